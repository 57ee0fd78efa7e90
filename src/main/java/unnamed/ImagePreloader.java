package unnamed;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Panel;
import java.net.URL;

/**
 * Loads the designer's common icons ahead of use. The toolkit keeps images it has loaded by URL,
 * so later loads of the same icons are served from memory.
 */
public class ImagePreloader {
	private static MediaTracker tracker;

	/**
	 * Made lazily, once. MediaTracker needs a component, and a bare Panel serves.
	 */
	public static synchronized void init() {
		if (tracker == null) {
			tracker = new MediaTracker(new Panel());
		}
	}

	/** Loads the image at the class path location; a missing image is skipped. */
	public static void preload(String path) {
		init();
		URL url = ImagePreloader.class.getClassLoader().getResource(path);
		if (url == null) {
			return;
		}
		Image image = Toolkit.getDefaultToolkit().getImage(url);
		// Every image shares ID 0, so the wait also covers any earlier image still loading.
		tracker.addImage(image, 0);
		try {
			// A load error also ends the wait, and the image is not retried.
			tracker.waitForID(0);
		}
		catch (InterruptedException e) {
		}
	}
}
