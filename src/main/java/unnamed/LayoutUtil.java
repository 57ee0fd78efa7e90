package unnamed;

import java.awt.Component;

/**
 * The layout pass at the end of a customizer's createUI, under the names callers use. It is the
 * style pass of ComponentStyler.
 */
public class LayoutUtil extends ComponentStyler {

	/**
	 * Every method below runs the same style pass on the component. They differ only in name, so
	 * they are interchangeable.
	 */
	public static void layout(Component component) {
		apply(component);
	}

	public static void finishLayout(Component component) {
		apply(component);
	}

	public static void completeLayout(Component component) {
		apply(component);
	}

	public static void arrangeSpace(Component component) {
		apply(component);
	}

	public static void packPanel(Component component) {
		apply(component);
	}

	public static void applyToDescendants(Component component) {
		apply(component);
	}

	public static void fit(Component component) {
		apply(component);
	}

	public static void fixLayout(Component component) {
		apply(component);
	}
}
