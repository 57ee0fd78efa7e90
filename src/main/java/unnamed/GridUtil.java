/*
 * Places a component in any GridBagLayout container with one call, as GridBagPanel.add does.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * The GridBagPanel add for any container that has a GridBagLayout.
 */
public class GridUtil {

	/**
	 * Arguments are reordered into GridBagConstraints' constructor order; internal padding stays
	 * 0.
	 */
	public static void add(Container container, Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		container.add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
	}
}
