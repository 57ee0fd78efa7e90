/*
 * A TextArea built from initial text, row count and column count, all passed unchanged.
 */
package unnamed;

public class TextAreaField extends TextArea {
	public TextAreaField(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
