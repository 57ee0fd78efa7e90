package unnamed;

import com.zerog.ia.installer.util.Preferences;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The look and feel's own colours, which the look-and-feel colour scheme (3) is built from, and the
 * designer theme chosen in the preferences (1 lighter, 2 darker).
 */
public class LookAndFeelColors {
	/**
	 * Read once, when the class loads; it is 1 (lighter) when no theme is set.
	 */
	public static int theme = Preferences.getPreferences().getIntegerProperty("designer.color.currentTheme", 1);

	public static Color getBaseColor() {
		return UIManager.getColor("Panel.background");
	}
}
