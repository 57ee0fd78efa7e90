/*
 * Passes rows and columns to TextArea's constructor; adds nothing else.
 */
package unnamed;

public class MirebexScrollingTextArea extends TextArea {
	public MirebexScrollingTextArea(int rows, int columns) {
		super(rows, columns);
	}
}
