package com.mirebex.ia.vapp.wizard;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.wizard.framework.Wizard;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class VAppWizardTest {

	/**
	 * Looks only at the direct children of the container, not nested ones, and returns the first
	 * combo box found, or null if there is none.
	 */
	private static JComboBox findCombo(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JComboBox) {
				return (JComboBox) child;
			}
		}
		return null;
	}

	@Test
	void theChosenHypervisorPicksTheCredentialsPage() throws Exception {
		// The wizard is a real Swing window, so the test is skipped where no display exists.
		assumeFalse(GraphicsEnvironment.isHeadless());
		Wizard.viaDesigner = true;
		VAppWizard[] holder = new VAppWizard[1];
		// The wizard is built on the event thread, and the one-slot array carries it back out of
		// the lambda.
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new VAppWizard(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(new Installer(), ""));
			holder[0].refreshFirstTime();
		});
		VAppWizard wizard = holder[0];
		assertSame(wizard.getVmWareCredPage(), wizard.getInstallerInfoPage().getNextPanel());

		// Choosing the second entry of the info page's combo box moves the installer info page's
		// next step from the VMware page to the Amazon credentials page.
		SwingUtilities.invokeAndWait(() -> findCombo(wizard.getInfoPage()).setSelectedIndex(1));
		assertSame(wizard.getAmazonCredPage(), wizard.getInstallerInfoPage().getNextPanel());
		assertSame(wizard.getScriptInfoPage(), wizard.getAmazonCredPage().getNextPanel());
		assertSame(wizard.getAmazonCredPage(), wizard.getScriptInfoPage().getPreviousPanel());
		SwingUtilities.invokeAndWait(wizard::dispose);
	}
}
