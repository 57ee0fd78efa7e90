package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

/**
 * A panel with a GridBagLayout and a one-call add. A width or height of 0 is
 * GridBagConstraints.REMAINDER.
 */
public class GridBagPanel extends JPanel implements Normalizable {

	public GridBagPanel() {
		super(new GridBagLayout());
	}

	/**
	 * The argument order is not that of GridBagConstraints: fill, insets and anchor come before
	 * the weights. ipadx and ipady are always 0.
	 */
	public void add(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		add(component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0));
	}

	/**
	 * Once placed, a panel whose background was never set takes its parent's background.
	 */
	public void normalize() {
		// A UIResource background came from the look and feel. A colour set by code is kept, and
		// with no parent nothing changes.
		if (getParent() != null && getBackground() instanceof UIResource) {
			setBackground(getParent().getBackground());
		}
	}
}
