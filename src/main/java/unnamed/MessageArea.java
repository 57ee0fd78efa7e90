/*
 * A TextArea subclass passing text, rows and columns straight through.
 */
package unnamed;

public class MessageArea extends TextArea {
	public MessageArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
