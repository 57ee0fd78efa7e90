package unnamed;

/**
 * The style object a task customizer is given (applyDefaults). It carries no settings of its own: the
 * customizer's fonts and colours come from DesignerFonts and DesignerColors.
 */
public class CustomizerDefaults {
	/**
	 * getDefaults always returns this one instance; the class has no state.
	 */
	private static final CustomizerDefaults instance = new CustomizerDefaults();

	public static CustomizerDefaults getDefaults() {
		return instance;
	}
}
