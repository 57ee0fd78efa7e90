package unnamed;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

/**
 * Shows a frame where this machine can show windows at all.
 */
public class FrameSupport {
	/**
	 * False in a headless JVM, where AWT windows cannot be shown.
	 */
	public static boolean isSupported() {
		return !GraphicsEnvironment.isHeadless();
	}

	public static void install(Frame frame) {
		frame.setVisible(true);
	}
}
