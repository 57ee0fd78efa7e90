/*
 * The static aa hands a component unchanged to the inherited ComponentStyler apply.
 */
package unnamed;

import java.awt.Component;

public class Flexeraar9 extends ComponentStyler {
	public static void aa(Component component) {
		apply(component);
	}
}
