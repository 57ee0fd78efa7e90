package unnamed;

/**
 * The style object a task customizer is given (setCustomizerStyle). It carries no settings of its own: the
 * customizer's fonts and colours come from DesignerFonts and DesignerColors.
 */
public class CustomizerStyle {
	/**
	 * getDefault always returns this one instance; the class has no state.
	 */
	private static final CustomizerStyle instance = new CustomizerStyle();

	public static CustomizerStyle getDefault() {
		return instance;
	}
}
