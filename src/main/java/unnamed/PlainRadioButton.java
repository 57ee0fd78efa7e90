/*
 * A DesignerRadioButton that forwards the text and an optional selected flag to super.
 */
package unnamed;

public class PlainRadioButton extends DesignerRadioButton {
	public PlainRadioButton(String text) {
		super(text);
	}

	public PlainRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
