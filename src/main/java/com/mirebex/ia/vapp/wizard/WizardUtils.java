package com.mirebex.ia.vapp.wizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Helpers for laying out wizard pages.
 */
public class WizardUtils {

	/**
	 * A GridBagConstraints with every field set from the arguments.
	 */
	public static GridBagConstraints addIntoGrid(int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets,
			int anchor, double weightx, double weighty, int ipadx, int ipady) {
		// The arguments are put back into the constructor's order: weights first, then anchor,
		// fill, insets and padding.
		return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
	}
}
