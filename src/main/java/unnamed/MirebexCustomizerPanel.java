package unnamed;

/**
 * A panel that edits part of an object; subclasses build their widgets in createUI, place them in
 * majorLayout and read the object into them in setup.
 */
public class MirebexCustomizerPanel extends GridBagPanel {

	/**
	 * Empty by default; a subclass overrides only the steps it needs.
	 */
	public void createUI() {
	}

	public void majorLayout() {
	}

	public void setup() {
	}
}
