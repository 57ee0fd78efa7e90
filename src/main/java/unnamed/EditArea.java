/*
 * TextArea that must be created with initial text, rows and columns.
 */
package unnamed;

public class EditArea extends TextArea {
	public EditArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
