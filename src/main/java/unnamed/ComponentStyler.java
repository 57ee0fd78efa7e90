package unnamed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.plaf.UIResource;

/**
 * The pass a customizer runs over its panel once the panel is built: every component below it
 * that still has the look-and-feel font gets the designer's default font, panels, check boxes and
 * radio buttons that still have the look-and-feel background take their parent's background, and
 * every Normalizable below it is normalized. The panel itself is left as it is, since it may not
 * have a parent yet. The other method names are the same pass under the names callers use.
 */
public class ComponentStyler {

	/**
	 * The walk is depth first, and each child is styled before its own children. A panel's
	 * background is therefore settled before its children copy it.
	 */
	public static void apply(Component component) {
		// A root that is not a Container is left untouched, and leaves end the recursion.
		if (component instanceof Container) {
			Component[] children = ((Container)component).getComponents();
			for (int i = 0; i < children.length; i++) {
				styleChild(children[i]);
				apply(children[i]);
			}
		}
	}

	private static void styleChild(Component child) {
		// A font set in code (not a UIResource) is kept. A null font also gets the default.
		if (child.getFont() == null || child.getFont() instanceof UIResource) {
			child.setFont(DesignerFonts.defaultFont);
		}
		if ((child instanceof JPanel || child instanceof JCheckBox || child instanceof JRadioButton) && child.getBackground() instanceof UIResource) {
			// getParent cannot be null here, because the child came from its parent's
			// getComponents. If the parent still has a UIResource background, the child copies
			// that background.
			child.setBackground(child.getParent().getBackground());
		}
		// normalize runs after the font and background are set.
		if (child instanceof Normalizable) {
			((Normalizable)child).normalize();
		}
	}

	/**
	 * This and every method below run exactly the same pass and do nothing more.
	 */
	public static void applyStyle(Component component) {
		apply(component);
	}

	public static void applyTo(Component component) {
		apply(component);
	}

	public static void style(Component component) {
		apply(component);
	}

	public static void applyDefaults(Component component) {
		apply(component);
	}

	public static void applyDefaultStyle(Component component) {
		apply(component);
	}

	public static void configure(Component component) {
		apply(component);
	}

	public static void configureComponents(Component component) {
		apply(component);
	}

	public static void configurePanel(Component component) {
		apply(component);
	}

	public static void initialize(Component component) {
		apply(component);
	}

	public static void setUp(Component component) {
		apply(component);
	}

	public static void setupPanel(Component component) {
		apply(component);
	}

	public static void prepare(Component component) {
		apply(component);
	}

	public static void preparePanel(Component component) {
		apply(component);
	}

	public static void prepareContainer(Component component) {
		apply(component);
	}

	public static void decorate(Component component) {
		apply(component);
	}

	public static void install(Component component) {
		apply(component);
	}

	public static void register(Component component) {
		apply(component);
	}

	public static void attach(Component component) {
		apply(component);
	}

	public static void finish(Component component) {
		apply(component);
	}

	public static void finishSetup(Component component) {
		apply(component);
	}

	public static void finishPanel(Component component) {
		apply(component);
	}

	public static void complete(Component component) {
		apply(component);
	}

	public static void adjustSize(Component component) {
		apply(component);
	}

	public static void setFontRecursively(Component component) {
		apply(component);
	}
}
