package unnamed;

/**
 * The colour scheme a task customizer applies (applyColorScheme): the designer's own scheme, read
 * through the DesignerColors getters.
 */
public class ColorSchemes extends DesignerColors {
	/**
	 * getDefaultScheme always hands out this one instance; the class declares no fields.
	 */
	private static final ColorSchemes defaultScheme = new ColorSchemes();

	public static ColorSchemes getDefaultScheme() {
		return defaultScheme;
	}
}
