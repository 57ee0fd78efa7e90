package unnamed;

/**
 * A DesignerRadioButton under another name; both constructors pass their arguments straight up.
 */
public class RadioButton extends DesignerRadioButton {
	public RadioButton(String text) {
		super(text);
	}

	public RadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
