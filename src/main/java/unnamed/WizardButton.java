package unnamed;

import java.awt.Insets;

/**
 * A button of the designer wizard; a compact one has narrow margins.
 */
public class WizardButton extends MnemonicButton {
	public WizardButton(String text) {
		super(text);
	}

	public void setCompact(boolean compact) {
		// A null margin restores the look-and-feel default; compact uses 2 pixels vertically and 6
		// horizontally.
		setMargin(compact ? new Insets(2, 6, 2, 6) : null);
	}

	public void setCompactStyle(boolean compact) {
		setCompact(compact);
	}
}
