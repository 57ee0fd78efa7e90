package unnamed;

import java.awt.Component;

/**
 * WindowUtil's helpers, plus applyTheme, which hands the component to ComponentStyler.
 */
public class UiUtil extends WindowUtil {
	/** Gives the component tree the designer's fonts and colours. */
	public static void applyTheme(Component component) {
		ComponentStyler.apply(component);
	}
}
