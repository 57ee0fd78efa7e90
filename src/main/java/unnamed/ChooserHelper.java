package unnamed;

import java.awt.Component;
import java.awt.Frame;

/**
 * Finds the owner frame for a chooser through WindowUtil.getFrame.
 */
public class ChooserHelper {
	/** The owner over which a chooser given this callback shows itself. */
	public static Frame createCallback(Component c) {
		return WindowUtil.getFrame(c);
	}
}
