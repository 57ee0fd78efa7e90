/*
 * Lets the user pick the JeOS type and the baseline VM for the appliance's single child VM. The OS
 * combo lists the enabled JeOS values. fineTuneUI rebuilds the baseline combo from the installed
 * baseline VMs for that JeOS and for the hypervisor chosen on the info page. Choosing a baseline
 * stores its resolved path on the VM. Choosing an OS stores the JeOS, resets the baseline path to
 * the chosen VM's template path and runs fineTuneUI again. fineTuneUI removes this page's
 * listeners while it changes the combos itself, so those changes do not loop back into
 * actionPerformed.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.util.ZGPathManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class OperatingSystemAndBaselineVMInfoPage extends WizardMainPanel
		implements ActionListener {
	private JLabel osLabel, baselineLabel;
	private JComboBox osComboBox, baselineComboBox;

	private VAppWizard vAppWizard;

	public OperatingSystemAndBaselineVMInfoPage(VAppWizard vAppWizard) {
		super();
		this.vAppWizard = vAppWizard;
	}

	@Override
	public void createUI() {
		osLabel = new JLabel("Select Operating System :");
		osComboBox = new JComboBox();

		baselineLabel = new JLabel("Select BaseLine VM :");
		baselineComboBox = new JComboBox();

		// Only enabled JeOS values are added. If the VM's type is not in this list, the
		// setSelectedItem call in fineTuneUI leaves the non-editable combo's selection unchanged.
		for (final JeOS jeosType : JeOS.values()) {
			if (jeosType.isEnabled()) {
				osComboBox.addItem(jeosType);
			}
		}

		// The OS combo is filled before listeners are attached, so adding items here runs no
		// handler. fineTuneUI runs after the listeners are attached, but it detaches the OS and
		// baseline listeners while it sets their selections.
		layoutComponents();
		addListeners();
		fineTuneUI();
	}

	private void addListeners() {
		// add event listeners to comboboxes
		osComboBox.addActionListener(this);
		baselineComboBox.addActionListener(this);
	}

	private void layoutComponents() {
		int currentRow = 0;

		this.setLayout(new GridBagLayout());

		this.add(osLabel,
				WizardUtils.addIntoGrid(0, currentRow, 1, 1, 0,
						new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0,
						0.0, GridBagConstraints.NONE, 0));
		this.add(osComboBox,
				WizardUtils.addIntoGrid(1, currentRow, 0, 1, 2, new Insets(5, 5, 5, 5),
						GridBagConstraints.WEST, 1.0, 0.0,
						GridBagConstraints.NONE, 0));
		currentRow++;

		this.add(baselineLabel,
				WizardUtils.addIntoGrid(0, currentRow, 1, 1, 0,
						new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0,
						0.0, GridBagConstraints.NONE, 0));
		this.add(baselineComboBox,
				WizardUtils.addIntoGrid(1, currentRow, 1, 1,
						2, new Insets(5, 5, 5, 5),
						GridBagConstraints.WEST, 0.0, 0.0,
						GridBagConstraints.NONE, 0));
		currentRow++;

		// filler label that takes up the remaining space
		this.add(new JLabel(), WizardUtils.addIntoGrid(0, currentRow, 2, 0, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));

	}

	@Override
	public void fineTuneUI() {

		// Makes the OS combo show the VM's current JeOS type and fills the baseline combo with the
		// baseline VMs installed for that JeOS and the chosen hypervisor, selecting the one the VM
		// already uses, if any. With no appliance or no child VM, nothing changes.
		VirtualAppliance vAppliance = (VirtualAppliance) vAppWizard
				.getDataForWizard();
		if (vAppliance != null) {
			VirtualMachineEntity vme = vAppliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
			if (vme != null) {
				JeOS jeosType = vme.getOSInformation().getJeosType();
				// Without removing the listener first, this selection would fire actionPerformed.
				// That would overwrite the VM's baseline path with the template path and call
				// fineTuneUI again.
				osComboBox.removeActionListener(this);
				osComboBox.setSelectedItem(jeosType);
				osComboBox.addActionListener(this);
				// The baseline listener stays off while the items are cleared and refilled and a
				// selection is set, so none of these steps writes a path back to the VM.
				baselineComboBox.removeActionListener(this);
				baselineComboBox.removeAllItems();
				BaselineVM chosen = null;
				for (BaselineVM vm : BaselineVMManager.getInstance().getInstalledBaseLineVMs(
						new TargetHypervisorType(vAppWizard.getInfoPage().isAmazonSelected() ? 1 : 0), jeosType)) {
					baselineComboBox.addItem(vm);
					// Each baseline's info XML path is resolved and then compared with the path
					// stored on the VM. If several match, the last one wins. If none match, chosen
					// stays null.
					if (ZGPathManager.getInstance().createPathBasedOnAccessPath(vm.getPathOfBaselineInfoXML()).equals(vme.getBaselineVMPath())) {
						chosen = vm;
					}
				}
				// When chosen is null, this clears the selection instead of keeping the first item
				// that was added.
				baselineComboBox.setSelectedItem(chosen);
				baselineComboBox.addActionListener(this);

			}
		}

	}

	@Override
	public String getName() {
		return "osInfo";
	}

	@Override
	public String getHTMLTitleForPanel() {
		return "<html><b>Operating System Information</b><br/>"
				+ "Specify Operating System Information for Appliance"
				+ "</html>";
	}

	@Override
	public boolean okToGoNext() {
		return true;
	}

	@Override
	public boolean okToGoPrevious() {
		return true;
	}

	@Override
	public WizardMainPanel getNextPanel() {
		return vAppWizard.getHwInfoPage();
	}

	@Override
	public WizardMainPanel getPreviousPanel() {
		return vAppWizard.getInfoPage();
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}

	@Override
	public boolean isThisTheLastPanel() {
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// if source is baseline combo box
		if (e.getSource() == baselineComboBox) {
			final Object selected = baselineComboBox.getSelectedItem();
			// The instanceof check also filters out a null selection, such as when the combo is
			// empty.
			if (selected instanceof BaselineVM) {
				BaselineVM vm = (BaselineVM) selected;
				final VirtualMachineEntity vme = ((VirtualAppliance) vAppWizard.getDataForWizard())
						.getChildVirtualMachineOfASingleVMVirtualAppliance();
				vme.setBaselineVMPath(ZGPathManager.getInstance().createPathBasedOnAccessPath(vm.getPathOfBaselineInfoXML()));
				vAppWizard.changesHaveHappenedOnWizard();
			}
		} else if (e.getSource() == osComboBox) {
			final JeOS jeos = (JeOS) osComboBox.getSelectedItem();
			final VirtualMachineEntity vme = ((VirtualAppliance) vAppWizard.getDataForWizard()).getChildVirtualMachineOfASingleVMVirtualAppliance();
			vme.getOSInformation().setJeosType(jeos);

			// After the OS changes, the baseline path falls back to the chosen VM's template path.
			// fineTuneUI then lists the baselines for the new JeOS and selects the one whose
			// resolved path equals that template path, if any does.
			vme.setBaselineVMPath(vme.getChoosenVMInfo().getVmTemplatePath());
			fineTuneUI();

			vAppWizard.changesHaveHappenedOnWizard();

		}

	}
}
