package com.mirebex.ia.vapp.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.wizard.framework.Wizard;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class VAppWizardTest {

	private static JComboBox findCombo(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JComboBox) {
				return (JComboBox) child;
			}
		}
		return null;
	}

	private static VAppWizard newWizard() throws Exception {
		Wizard.viaDesigner = true;
		VAppWizard[] holder = new VAppWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new VAppWizard(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(new Installer(), ""));
			holder[0].refreshFirstTime();
		});
		return holder[0];
	}

	@Test
	void memoryAndDiskKeepTheirSizeWhileTheTextIsNoNumber() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		VAppWizard wizard = newWizard();
		VirtualHardwareProfile profile = ((VirtualAppliance) wizard.getDataForWizard()).getChildVirtualMachineOfASingleVMVirtualAppliance()
				.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component child : wizard.getHwInfoPage().getComponents()) {
			if (child instanceof JTextField) {
				fields.add((JTextField) child);
			}
		}
		long ram = profile.getRAM().getVirtualQuantity();
		long disk = profile.getFirstHardDisk().getVirtualQuantity();
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText("-");
			fields.get(1).setText("12 GB");
		});
		assertEquals(ram, profile.getRAM().getVirtualQuantity());
		assertEquals(disk, profile.getFirstHardDisk().getVirtualQuantity());
		SwingUtilities.invokeAndWait(wizard::dispose);
	}

	@Test
	void theChosenHypervisorPicksTheCredentialsPage() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Wizard.viaDesigner = true;
		VAppWizard[] holder = new VAppWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new VAppWizard(VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(new Installer(), ""));
			holder[0].refreshFirstTime();
		});
		VAppWizard wizard = holder[0];
		assertSame(wizard.getVmWareCredPage(), wizard.getInstallerInfoPage().getNextPanel());

		SwingUtilities.invokeAndWait(() -> findCombo(wizard.getInfoPage()).setSelectedIndex(1));
		assertSame(wizard.getAmazonCredPage(), wizard.getInstallerInfoPage().getNextPanel());
		assertSame(wizard.getScriptInfoPage(), wizard.getAmazonCredPage().getNextPanel());
		assertSame(wizard.getAmazonCredPage(), wizard.getScriptInfoPage().getPreviousPanel());
		SwingUtilities.invokeAndWait(wizard::dispose);
	}
}
