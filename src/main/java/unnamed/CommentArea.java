/*
 * A TextArea made empty, from text, or from text with rows and columns.
 */
package unnamed;

public class CommentArea extends TextArea {
	public CommentArea() {
		super();
	}

	public CommentArea(String text) {
		super(text);
	}

	public CommentArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
