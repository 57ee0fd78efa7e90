package unnamed;

import java.awt.Image;
import java.awt.image.ImageObserver;

/** Observes an image only until its width and height are known. */
public class SizeImageObserver implements ImageObserver {
	public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {
		// Returning false stops further updates, and it does so only when this call's flags hold
		// both WIDTH and HEIGHT.
		return (flags & (WIDTH | HEIGHT)) != (WIDTH | HEIGHT);
	}
}
