/*
 * Creates a MirebexSplashDialog from its arguments; the owner comes last here but first in the
 * constructor it calls.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;

public class MirebexSplashScreens {
	public static MirebexSplashDialog createSplashDialog(String title, String confirm, String instructions, Image image, Locale[] locales, Frame owner) {
		return new MirebexSplashDialog(owner, title, confirm, instructions, image, locales);
	}
}
