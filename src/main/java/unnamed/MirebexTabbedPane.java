package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose coloured tabs show one colour while selected and another while not.
 */
public class MirebexTabbedPane extends JTabbedPane {
	private HashMap<Component, Color[]> tabColors = new HashMap<Component, Color[]>();

	public MirebexTabbedPane() {
	}

	/** The tasks pass a style (0 or 1), not a tab placement: the tabs stay on top. */
	public MirebexTabbedPane(int style) {
	}

	public void addColoredTab(String title, Component component, Color selectedColor, Color unselectedColor) {
		// Keyed by component, so a component added twice keeps only its last colours.
		this.tabColors.put(component, new Color[] {selectedColor, unselectedColor});
		addTab(title, component);
		updateTabColors();
	}

	public void addTab(String title, Component component, Color selectedColor, Color unselectedColor) {
		addColoredTab(title, component, selectedColor, unselectedColor);
	}

	/**
	 * Colours are set first, so listeners already see the new tab colours.
	 */
	protected void fireStateChanged() {
		updateTabColors();
		super.fireStateChanged();
	}

	private void updateTabColors() {
		for (int i = 0; i < getTabCount(); i++) {
			Color[] colors = this.tabColors.get(getComponentAt(i));
			if (colors != null) {
				// Tabs added with plain addTab have no colours and keep their own background.
				setBackgroundAt(i, i == getSelectedIndex() ? colors[0] : colors[1]);
			}
		}
	}
}
