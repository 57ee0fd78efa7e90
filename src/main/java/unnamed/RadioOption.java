package unnamed;

/**
 * Like RadioButton: a DesignerRadioButton whose constructors pass their arguments straight up.
 */
public class RadioOption extends DesignerRadioButton {
	public RadioOption(String text) {
		super(text);
	}

	public RadioOption(String text, boolean selected) {
		super(text, selected);
	}
}
