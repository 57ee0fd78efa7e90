package unnamed;

import java.awt.Color;

/**
 * Colours of the wizard pages' result texts.
 */
public class WizardColors extends DesignerColors {

	public static Color getSuccessColor() {
		// Creates a new medium green (0, 128, 0) on every call.
		return new Color(0, 128, 0);
	}
}
