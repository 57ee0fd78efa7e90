/*
 * A TextArea subclass that passes text, rows and columns to its constructor unchanged.
 */
package unnamed;

public class InputArea extends TextArea {
	public InputArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
