/*
 * A DashCheckBox whose three constructors pass text and initial selection straight through.
 */
package unnamed;

public class DesignerCheckBox extends DashCheckBox {
	public DesignerCheckBox() {
		super();
	}

	public DesignerCheckBox(String text) {
		super(text);
	}

	public DesignerCheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
