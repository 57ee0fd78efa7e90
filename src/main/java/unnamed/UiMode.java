package unnamed;

import java.awt.GraphicsEnvironment;

/** Whether windows can be shown at all. */
public class UiMode {
	/**
	 * True when AWT has no display, keyboard or mouse; creating windows then throws
	 * HeadlessException.
	 */
	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}
}
