/*
 * A DesignerLabel with three constructors: empty, from text, or from text with alignment.
 */
package unnamed;

public class FormLabel extends DesignerLabel {
	public FormLabel() {
		super();
	}

	public FormLabel(String text) {
		super(text);
	}

	public FormLabel(String text, int alignment) {
		super(text, alignment);
	}
}
