/*
 * A DesignerColors subclass whose static apply hands the component to ComponentStyler.apply.
 */
package unnamed;

import java.awt.Component;

public class Theme extends DesignerColors {

	public static void apply(Component component) {
		ComponentStyler.apply(component);
	}
}
