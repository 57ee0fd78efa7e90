/*
 * TextArea subclass that passes initial text, rows and columns to its parent.
 */
package unnamed;

public class ZGTextArea extends TextArea {
	public ZGTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
