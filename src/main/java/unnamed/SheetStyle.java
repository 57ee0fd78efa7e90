package unnamed;

/**
 * The style object a task customizer is given (setSheetStyle). It carries no settings of its own: the
 * customizer's fonts and colours come from DesignerFonts and DesignerColors.
 */
public class SheetStyle {
	/**
	 * One shared style object; getDefault always returns the same instance.
	 */
	private static final SheetStyle instance = new SheetStyle();

	public static SheetStyle getDefault() {
		return instance;
	}
}
