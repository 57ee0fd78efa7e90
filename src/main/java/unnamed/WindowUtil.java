package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Static window helpers of the designer: the owner frame or window of a component, centring, and
 * loading images and resources by class-path (or file) path.
 */
public class WindowUtil {
	/**
	 * This list is kept apart from WindowRegistry. An entry leaves only on windowClosed, so a
	 * window that is hidden but never disposed stays listed.
	 */
	private static final Vector<Window> registeredWindows = new Vector<Window>();

	/**
	 * The frame that holds the component; for a component not (yet) in a frame, the active
	 * visible frame of the application, or null when there is none.
	 */
	public static Frame getFrame(Component c) {
		// A Window starts the search from itself; a null component goes straight to the fallback.
		Window w = c instanceof Window ? (Window)c : c == null ? null : SwingUtilities.getWindowAncestor(c);
		while (w != null && !(w instanceof Frame)) {
			// Climbs the owners, so a dialog yields the frame that owns it.
			w = w.getOwner();
		}
		if (w != null) {
			return (Frame)w;
		}
		Frame fallback = null;
		for (Frame f : Frame.getFrames()) {
			// The first showing frame is kept unless a later one is active. With A showing and B
			// showing and active, B is returned.
			if (f.isShowing() && (fallback == null || f.isActive())) {
				fallback = f;
			}
		}
		return fallback;
	}

	public static Frame getParentFrame(Component c) {
		return getFrame(c);
	}

	public static Frame getOwnerFrame(Component c) {
		return getFrame(c);
	}

	public static Frame findFrame(Component c) {
		return getFrame(c);
	}

	public static Frame getFrameOf(Component c) {
		return getFrame(c);
	}

	public static Frame owner(Component c) {
		return getFrame(c);
	}

	public static Frame ownerOf(Component c) {
		return getFrame(c);
	}

	public static Frame getOwner(Component c) {
		return getFrame(c);
	}

	public static Frame parentFrame(Component c) {
		return getFrame(c);
	}

	public static Frame parentOf(Component c) {
		return getFrame(c);
	}

	public static Frame forComponent(Component c) {
		return getFrame(c);
	}

	/** The window that holds the component (a dialog as well as a frame), else its frame. */
	public static Window getOwnerWindow(Component c) {
		Window w = c instanceof Window ? (Window)c : c == null ? null : SwingUtilities.getWindowAncestor(c);
		return w != null ? w : getFrame(c);
	}

	public static Window getWindow(Component c) {
		return getOwnerWindow(c);
	}

	public static Window getParent(Component c) {
		return getOwnerWindow(c);
	}

	public static Window getParentWindow(Component c) {
		return getOwnerWindow(c);
	}

	/** Puts the window in the middle of the screen. */
	public static void center(Window w) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Clamped at 0: a 2000-pixel-wide window on a 1920-pixel screen gets x 0, not -40, so its
		// top-left corner stays visible.
		w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
	}

	public static void centerWindow(Window w) {
		center(w);
	}

	public static void centerOnScreen(Window w) {
		center(w);
	}

	public static void centerDialog(Window w) {
		center(w);
	}

	public static void positionWindow(Window w) {
		center(w);
	}

	/** Puts the window in the middle of the component, or of the screen when it is not shown. */
	public static void centerOver(Window w, Component c) {
		// getLocationOnScreen throws IllegalComponentStateException for a component that is not
		// showing.
		if (c == null || !c.isShowing()) {
			center(w);
			return;
		}
		Rectangle r = new Rectangle(c.getLocationOnScreen(), c.getSize());
		w.setLocation(Math.max(0, r.x + (r.width - w.getWidth()) / 2), Math.max(0, r.y + (r.height - w.getHeight()) / 2));
	}

	/** Keeps the window in the list of open designer windows until it is closed. */
	public static void registerWindow(final Window w) {
		// A window registered twice is listed twice and gets two close listeners.
		registeredWindows.add(w);
		w.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosed(java.awt.event.WindowEvent e) {
				registeredWindows.remove(w);
			}
		});
	}

	/** The class-path resource at the path, else the file at the path, else null. */
	public static URL getResource(String path) {
		// The class path is searched first, so a resource wins over a file with the same relative
		// path.
		URL url = WindowUtil.class.getClassLoader().getResource(path);
		if (url == null && new File(path).isFile()) {
			try {
				url = new File(path).toURI().toURL();
			}
			catch (IOException e) {
				url = null;
			}
		}
		return url;
	}

	public static URL resourceUrl(String path) {
		return getResource(path);
	}

	/** The image at the class-path or file path, fully loaded (a broken image when missing). */
	public static Image loadImage(String path) {
		URL url = getResource(path);
		// With no URL, ImageIcon loads the path directly; a missing file yields an image whose
		// loading failed.
		return url != null ? new ImageIcon(url).getImage() : new ImageIcon(path).getImage();
	}

	public static Image loadImage(String path, Component c) {
		// The component is ignored; the result is the same as loadImage(path).
		return loadImage(path);
	}

	public static Image loadImage(String path, Component c, int width, int height) {
		return scale(loadImage(path), width, height);
	}

	public static Image loadImage(String path, int width, int height) {
		return loadImage(path, null, width, height);
	}

	public static Image load(String path, Component c, int width, int height) {
		return loadImage(path, c, width, height);
	}

	public static Image getImage(String path) {
		return loadImage(path);
	}

	public static Image loadIcon(String path, Component c) {
		return loadImage(path);
	}

	public static Image loadScaledImage(String path, int width, int height) {
		return loadImage(path, null, width, height);
	}

	public static Image loadScaledImage(String path, Component c, int width, int height) {
		return loadImage(path, c, width, height);
	}

	/** The image read from the stream (of the given size) instead of the path, scaled. */
	public static Image loadScaledImage(String path, Component c, int width, int height, InputStream in, long size, boolean closeStream) {
		if (in == null) {
			return loadImage(path, c, width, height);
		}
		try {
			// A known size presizes the buffer; a size of 0 or less starts it at 4096 bytes.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(size > 0 ? (int)size : 4096);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			if (closeStream) {
				// The stream is closed only after a successful read. If reading throws, it stays
				// open whatever closeStream says.
				in.close();
			}
			return scale(new ImageIcon(bytes.toByteArray()).getImage(), width, height);
		}
		catch (IOException e) {
			return loadImage(path, c, width, height);
		}
	}

	public static Image scale(Image image, int width, int height) {
		// Wrapping the result in ImageIcon waits for the scaled image to load. A width or height
		// of -1 keeps the aspect ratio.
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH)).getImage();
	}
}
