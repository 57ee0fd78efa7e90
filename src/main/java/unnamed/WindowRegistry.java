/*
 * Keeps one shared list of windows with no duplicates. Every method is synchronized, so register
 * and unregister can be called from any thread.
 */
package unnamed;

import java.awt.Window;
import java.util.Vector;

/** The designer's open windows, closed together when the designer shuts down. */
public class WindowRegistry {
	private static final WindowRegistry instance = new WindowRegistry();
	private final Vector windows = new Vector();

	public static WindowRegistry getInstance() {
		return instance;
	}

	public synchronized void register(Window window) {
		if (!windows.contains(window)) {
			windows.addElement(window);
		}
	}

	public synchronized void unregister(Window window) {
		windows.removeElement(window);
	}

	/**
	 * Returns a new Vector on each call, so callers can iterate over it while windows register or
	 * unregister.
	 */
	public synchronized Vector getWindows() {
		return new Vector(windows);
	}
}
