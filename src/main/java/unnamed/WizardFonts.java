package unnamed;

import java.awt.Font;

/** Fonts of the licence wizard pages. */
public class WizardFonts {
	/**
	 * Plain 12-point Dialog, a logical font that every Java runtime maps to a real one.
	 */
	public static final Font PANEL_FONT = new Font("Dialog", Font.PLAIN, 12);
}
