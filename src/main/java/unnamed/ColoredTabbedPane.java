/*
 * A MirebexTabbedPane with a no-argument constructor and a style constructor, adding nothing else.
 */
package unnamed;

public class ColoredTabbedPane extends MirebexTabbedPane {

	public ColoredTabbedPane() {
	}

	public ColoredTabbedPane(int style) {
		super(style);
	}
}
