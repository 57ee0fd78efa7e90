/*
 * A DesignerLabel with empty, text, and text-with-alignment constructors, each passed through.
 */
package unnamed;

public class TextLabel extends DesignerLabel {
	public TextLabel() {
		super();
	}

	public TextLabel(String text) {
		super(text);
	}

	public TextLabel(String text, int alignment) {
		super(text, alignment);
	}
}
