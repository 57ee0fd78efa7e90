package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;

/** Window and image helpers: an the frame of a component, ac centres a window, at loads an image. */
public class Flexeraasa extends WindowUtil {
	/**
	 * Each method here only calls the matching WindowUtil method.
	 */
	public static Frame an(Component c) {
		return getFrame(c);
	}

	public static void ac(Window w) {
		center(w);
	}

	public static Image at(String path) {
		return loadImage(path);
	}
}
