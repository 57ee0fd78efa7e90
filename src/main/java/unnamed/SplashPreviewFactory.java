/*
 * Builds a SplashPreviewDialog, moving the owner frame from the last argument to the constructor's
 * first.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;

public class SplashPreviewFactory {
	public static SplashPreviewDialog createPreview(String title, String confirm, String instructions, Image image, Locale[] locales, Frame owner) {
		return new SplashPreviewDialog(owner, title, confirm, instructions, image, locales);
	}
}
