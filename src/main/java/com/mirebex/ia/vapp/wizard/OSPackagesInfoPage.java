/*
 * Shows a wizard page with two lists for the single child VM of the wizard's appliance. The left
 * list holds the OS packages for the VM's JeOS type that the VM does not have yet, and the right
 * list holds those it already has. The Add and Remove buttons change the VM's own package
 * collection. Then fineTuneUI rebuilds both lists from the package manager, and the wizard is told
 * that something changed. createUI must run before any other method, because it creates the
 * models, lists and buttons that the other methods use.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.OperatingSystemPackageManager;
import com.mirebex.ia.wizard.framework.WizardMainPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OSPackagesInfoPage extends WizardMainPanel implements ListSelectionListener, ActionListener {

	private VAppWizard vAppWizard;

	private VirtualAppliance virtualAppliance;

	private JList availablePackagesList; // left side list which will show
											// available operating system packages

	private DefaultListModel availablePackagesModel; // model for the preceding

	private JButton addButton, removeButton; // bulk of data for this page will
												// be added with 2 button

	private JList selectedPackagesList; // right side list which will show
										// operating system packages choosen by
										// user

	private DefaultListModel selectedPackagesModel; // model for the preceding

	public OSPackagesInfoPage(VAppWizard vAppWizard) {
		super();
		this.vAppWizard = vAppWizard;
		virtualAppliance = (VirtualAppliance) this.vAppWizard.getDataForWizard();
	}

	@Override
	public void createUI() {

		// create availablePackagesList init
		availablePackagesModel = new DefaultListModel();
		// The list has a fixed preferred size of 170 by 120, and its maximum size returns the same
		// value, so the layout cannot make it bigger.
		availablePackagesList = new JList(availablePackagesModel) {
			@Override
			public Dimension getPreferredSize() {
				return new Dimension(170, 120);
			}

			@Override
			public Dimension getMaximumSize() {
				return this.getPreferredSize();
			}
		};
		availablePackagesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The model is still empty at this point. The selection that takes effect is set again at
		// the end of fineTuneUI, after the list has been filled.
		availablePackagesList.setSelectedIndex(0);
		availablePackagesList.addListSelectionListener(this);
		// create list init complete

		// create right side list for selected packages

		selectedPackagesModel = new DefaultListModel();
		// The right list copies the left list's preferred size, so both lists always have the same
		// size.
		selectedPackagesList = new JList(selectedPackagesModel) {
			@Override
			public Dimension getPreferredSize() {
				return availablePackagesList.getPreferredSize();
			}

			@Override
			public Dimension getMaximumSize() {
				return this.getPreferredSize();
			}
		};

		// layoutComponents creates addButton and removeButton, so it must run before
		// addButtonListeners. Otherwise that method would get null buttons. fineTuneUI runs last
		// because it fills the models.
		layoutComponents();
		addButtonListeners();
		fineTuneUI();
	}

	private void addButtonListeners() {
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
	}

	private void layoutComponents() {
		JScrollPane scrolledAvailablePackagesList = new JScrollPane(availablePackagesList);
		JScrollPane scrolledSelectedPackagesList = new JScrollPane(selectedPackagesList);

		addButton = new JButton("Add");
		removeButton = new JButton("Remove");

		// This panel goes in the middle column between the two lists. Empty labels in rows 0 and 3
		// sit above and below the buttons in rows 1 and 2, and they get a weight of 1.0 where the
		// buttons get 0.0.
		JPanel panel = new JPanel();
		{
			panel.setLayout(new GridBagLayout());
			panel.add(new JLabel(),
					WizardUtils.addIntoGrid(0, 0, 1, 1, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 1.0,
							GridBagConstraints.NONE, GridBagConstraints.REMAINDER));
			panel.add(addButton,
					WizardUtils.addIntoGrid(0, 1, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0,
							GridBagConstraints.NONE, GridBagConstraints.REMAINDER));
			panel.add(removeButton,
					WizardUtils.addIntoGrid(0, 2, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0,
							GridBagConstraints.NONE, GridBagConstraints.REMAINDER));
			panel.add(new JLabel(),
					WizardUtils.addIntoGrid(0, 3, 1, 1, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 1.0,
							GridBagConstraints.NONE, GridBagConstraints.REMAINDER));

		}

		// Row 0 holds the two header labels in columns 0 and 2. Row 1 holds the two lists, each
		// two rows tall, with the button panel between them in column 1.
		int currentRow = 0;

		this.setLayout(new GridBagLayout());
		this.add(new JLabel("Available OS Packages"),
				WizardUtils.addIntoGrid(0, currentRow, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0,
						0.0, GridBagConstraints.NONE, 0));
		this.add(new JLabel("Selected OS Packages for Appliance"),
				WizardUtils.addIntoGrid(2, currentRow, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0,
						0.0, GridBagConstraints.NONE, 0));

		currentRow++;

		this.add(scrolledAvailablePackagesList,
				WizardUtils.addIntoGrid(0, currentRow, 1, 2, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0,
						0.0, GridBagConstraints.NONE, 0));
		this.add(panel, WizardUtils.addIntoGrid(1, currentRow, 1, 2, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST,
				0.0, 0.0, GridBagConstraints.NONE, 0));
		this.add(scrolledSelectedPackagesList,
				WizardUtils.addIntoGrid(2, currentRow, 1, 2, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0,
						0.0, GridBagConstraints.NONE, 0));

		// An empty label at row currentRow + 2, which is row 3, sits below the two-row lists.
		this.add(new JLabel(),
				WizardUtils.addIntoGrid(0, currentRow + 2, 0, 0, 1, new Insets(0, 0, 0, 0), GridBagConstraints.WEST,
						0., 1.0, GridBagConstraints.NONE, 0));

	}

	@Override
	public void fineTuneUI() {
		// get list of available os packages data
		final VirtualAppliance va = (VirtualAppliance) vAppWizard.getDataForWizard();
		// Both models are cleared so that each rebuild starts empty. Every package the manager
		// returns then lands in exactly one list. For example, if the manager returns A, B and C
		// and the VM holds B, the left list gets A and C and the right list gets B. A package the
		// VM holds that the manager does not return shows up in neither list.
		availablePackagesModel.removeAllElements();
		selectedPackagesModel.removeAllElements();
		if (va != null) {
			VirtualMachineEntity vme = va.getChildVirtualMachineOfASingleVMVirtualAppliance();
			if (vme != null) {
				JeOS jeosType = vme.getOSInformation().getJeosType();
				List<OperatingSystemPackage> osps = OperatingSystemPackageManager.getInstance()
						.getOperatingSystemPackagesForJeOS(jeosType);
				for (OperatingSystemPackage osp : osps) {
					if (vme.isOperatingSystemPackagePresent(osp)) {
						// goes into the selected OS packages list.
						selectedPackagesModel.addElement(osp);
					} else {
						// goes into the available OS packages list.
						availablePackagesModel.addElement(osp);
					}

				}
			}
		}

		// This selects the first available package so that Add has a target. If the left list is
		// empty, nothing gets selected and getSelectedValue returns null, which the add branch
		// checks for.
		availablePackagesList.setSelectedIndex(0);

	}

	@Override
	public String getName() {
		return "OSPackageInfo";
	}

	@Override
	public String getHTMLTitleForPanel() {
		return "<html><b>OS Packages Information</b><br/>" + "Specify OS Packages to be installed on Appliance" + "</html>";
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
		// In the wizard's page order, the hardware page comes before this one and the installer
		// info page comes after it.
		return vAppWizard.getInstallerInfoPage();
	}

	@Override
	public WizardMainPanel getPreviousPanel() {
		return vAppWizard.getHwInfoPage();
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
	public void valueChanged(ListSelectionEvent e) {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// if add button is clicked
		if (e.getSource() == addButton) {

			final OperatingSystemPackage osp = (OperatingSystemPackage) availablePackagesList.getSelectedValue();
			final VirtualAppliance va = (VirtualAppliance) vAppWizard.getDataForWizard();
			if (va != null) {
				VirtualMachineEntity vme = va.getChildVirtualMachineOfASingleVMVirtualAppliance();
				if (vme != null && osp != null) {
					// The package comes from the available list, so the VM did not have it yet.
					// After fineTuneUI runs, it shows up in the right list.
					vme.getOperatingSystemPackageInformation().add(osp);
				}
			}

			fineTuneUI();
			vAppWizard.changesHaveHappenedOnWizard();
		} else if (e.getSource() == removeButton) {
			final OperatingSystemPackage osp = (OperatingSystemPackage) selectedPackagesList.getSelectedValue();
			final VirtualAppliance va = (VirtualAppliance) vAppWizard.getDataForWizard();
			if (va != null) {
				VirtualMachineEntity vme = va.getChildVirtualMachineOfASingleVMVirtualAppliance();
				if (vme != null) {
					// removeAll with a singleton removes every element equal to osp, not just the
					// first one that List.remove would remove.
					vme.getOperatingSystemPackageInformation().removeAll(Collections.singleton(osp));
				}
			}
			fineTuneUI();
			vAppWizard.changesHaveHappenedOnWizard();
		}
	}

}
