/*
 * TextArea sized by rows and columns, with no other constructors or members.
 */
package unnamed;

public class DetailsTextArea extends TextArea {
	public DetailsTextArea(int rows, int columns) {
		super(rows, columns);
	}
}
