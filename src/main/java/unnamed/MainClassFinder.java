package unnamed;

import java.awt.Frame;

/**
 * The main-class finder as a launcher's customizer uses it (see MirebexMainClassFinder).
 */
public class MainClassFinder extends MirebexMainClassFinder {
	/**
	 * Passes both frames on unchanged; it adds no behaviour to MirebexMainClassFinder.
	 */
	public MainClassFinder(Frame owner, Frame parent) {
		super(owner, parent);
	}
}
