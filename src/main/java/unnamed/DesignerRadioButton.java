package unnamed;

import javax.swing.JRadioButton;

public class DesignerRadioButton extends JRadioButton {
	public DesignerRadioButton() {
		super();
	}

	public DesignerRadioButton(String text) {
		super(text);
	}

	public DesignerRadioButton(String text, boolean selected) {
		super(text, selected);
	}
}
