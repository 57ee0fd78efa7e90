/*
 * Passes owner, title, confirm text, instructions, image and locales unchanged to
 * SplashPreviewDialog's constructor.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;

public class MirebexSplashDialog extends SplashPreviewDialog {
	public MirebexSplashDialog(Frame owner, String title, String confirm, String instructions, Image image, Locale[] locales) {
		super(owner, title, confirm, instructions, image, locales);
	}
}
