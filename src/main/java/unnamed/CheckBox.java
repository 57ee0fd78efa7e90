/*
 * Three constructors, each passing its arguments straight to DesignerCheckBox's matching one.
 */
package unnamed;

public class CheckBox extends DesignerCheckBox {
	public CheckBox() {
		super();
	}

	public CheckBox(String text) {
		super(text);
	}

	public CheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
