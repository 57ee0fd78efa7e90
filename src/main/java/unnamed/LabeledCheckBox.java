/*
 * DesignerCheckBox taking text, and optionally an initial selected state, unchanged.
 */
package unnamed;

public class LabeledCheckBox extends DesignerCheckBox {
	public LabeledCheckBox(String text) {
		super(text);
	}

	public LabeledCheckBox(String text, boolean selected) {
		super(text, selected);
	}
}
