/*
 * MirebexTabbedPane with the given tab placement, where addSection adds a tab in its own colours
 * through addColoredTab.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

public class SnapPanel extends MirebexTabbedPane {

	public SnapPanel(int tabPlacement) {
		super(tabPlacement);
	}

	public void addSection(String title, Component component, Color background, Color foreground) {
		addColoredTab(title, component, background, foreground);
	}
}
