/*
 * A DesignerRadioButton made from text, optionally with its initial selection.
 */
package unnamed;

public class FormRadioButton extends DesignerRadioButton {
	public FormRadioButton(String text) {
		super(text);
	}

	public FormRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
