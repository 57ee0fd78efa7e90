package unnamed;

/**
 * The layout style a task customizer is given (initLayout, setCustomizerLayout). The customizers
 * lay themselves out with GridBagPanel, so the style carries no settings of its own.
 */
public class LayoutFactory {

	/**
	 * Each call returns a new, settingless instance, so instances need not be shared.
	 */
	public static LayoutFactory createLayout() {
		return new LayoutFactory();
	}
}
