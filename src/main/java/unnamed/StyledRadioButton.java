/*
 * DesignerRadioButton under another name, with its text and text-plus-selection constructors.
 */
package unnamed;

public class StyledRadioButton extends DesignerRadioButton {
	public StyledRadioButton(String text) {
		super(text);
	}

	public StyledRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
