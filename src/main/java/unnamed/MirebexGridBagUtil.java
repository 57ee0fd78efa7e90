/*
 * Holds one static helper that passes its eleven grid bag placement arguments, in the same order,
 * to GridUtil's inherited add method.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

public class MirebexGridBagUtil extends GridUtil {

	public static void addToGridBag(Container container, Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		add(container, component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}
}
