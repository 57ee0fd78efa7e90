/*
 * A MirebexTextField with empty, initial-text and column-count constructors, each passed through.
 */
package unnamed;

public class TextField extends MirebexTextField {
	public TextField() {
		super();
	}

	public TextField(String text) {
		super(text);
	}

	public TextField(int columns) {
		super(columns);
	}
}
