package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

/**
 * The style pass of ComponentStyler, and the owner-frame and resource look-ups of WindowUtil.
 */
public class ComponentUtil extends ComponentStyler {

	/**
	 * All three frame getters return the same WindowUtil.getFrame result.
	 */
	public static Frame getFrame(Component component) {
		return WindowUtil.getFrame(component);
	}

	public static Frame getParentFrame(Component component) {
		return WindowUtil.getFrame(component);
	}

	public static Frame getOwnerFrame(Component component) {
		return WindowUtil.getFrame(component);
	}

	/**
	 * This is the resource look-up of WindowUtil.getResource under this class's name.
	 */
	public static URL getResourceUrl(String path) {
		return WindowUtil.getResource(path);
	}
}
