/*
 * A DesignerColors subclass whose static register hands the component to ComponentStyler.apply.
 */
package unnamed;

import java.awt.Component;

public class ThemeRegistry extends DesignerColors {

	public static void register(Component component) {
		ComponentStyler.apply(component);
	}
}
