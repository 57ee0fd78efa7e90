/*
 * Mirrors TextArea's four constructors, passing text, rows and columns straight through and adding
 * nothing else.
 */
package unnamed;

public class DesignerTextArea extends TextArea {
	public DesignerTextArea() {
		super();
	}

	public DesignerTextArea(String text) {
		super(text);
	}

	public DesignerTextArea(int rows, int columns) {
		super(rows, columns);
	}

	public DesignerTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
