package unnamed;

import java.awt.Color;

/** The designer's colours: af the normal text colour, ah the dimmed colour of placeholder text. */
public class Flexeraar3 extends DesignerColors {
	/**
	 * Each call returns what DesignerColors gives at that moment.
	 */
	public static Color af() {
		return getTextColor();
	}

	public static Color ah() {
		return getPlaceholderColor();
	}
}
