/*
 * Its three constructors hand text and initial selection straight to IACheckBox.
 */
package unnamed;

public class DashCheckBox extends IACheckBox {
	public DashCheckBox() {
		super();
	}

	public DashCheckBox(String text) {
		super(text);
	}

	public DashCheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
