/*
 * A DesignerLabel made empty, from text, or from text with an alignment.
 */
package unnamed;

public class CustomLabel extends DesignerLabel {
	public CustomLabel() {
		super();
	}

	public CustomLabel(String text) {
		super(text);
	}

	public CustomLabel(String text, int alignment) {
		super(text, alignment);
	}
}
