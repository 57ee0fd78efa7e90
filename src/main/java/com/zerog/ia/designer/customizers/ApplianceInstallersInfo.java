/*
 * Shows the installers of a single virtual machine in two tabbed lists, one for build time and one
 * for first boot time, and lets the user add, edit, remove and reorder them. Each list is rebuilt
 * by refreshSettings from the first virtual machine of the stored collection, and that method also
 * decides which buttons are enabled for the selected tab. actionPerformed changes the installer
 * lists on that machine and then calls refreshSettings, so what is shown always comes back from
 * the model. createUI must run before any other method, because it builds every component the
 * others use.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.ApplicationInstallationInformation;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.CustomizerButton;
import unnamed.CustomizerDialog;
import unnamed.CustomizerLabel;
import unnamed.CustomizerPanel;
import unnamed.CustomizerTabbedPane;
import unnamed.DialogOwners;
import unnamed.InstallerListPanel;
import unnamed.LayoutConstants;
import unnamed.UIFonts;

public class ApplianceInstallersInfo extends CustomizerPanel implements
		ActionListener {

	/**
	 * addMode and editMode tell the add/edit dialog whether it creates an installer or changes the
	 * one at a given index. The two operation constants tell it which list, build time or first
	 * boot time, it works on.
	 */
	public static final int addMode = 0;
	public static final int editMode = 1;
	public static final int buildTimeOperation = 2;
	public static final int firstBootTimeOperation = 3;
	private CustomizerLabel addInstallersLabel;
	private InstallerListPanel buildTimePanel;
	private InstallerListPanel firstBootTimePanel;
	private CustomizerButton addButton;
	private CustomizerButton removeButton;
	private CustomizerButton editButton;
	private CustomizerButton upButton;
	private CustomizerButton downButton;
	private CustomizerTabbedPane tabbedPane;
	/**
	 * Owner of the current appliance configuration and of the VM configuration customizer. It is
	 * read again on every action, so configuration changes made elsewhere are picked up.
	 */
	private TBuildAppliance buildAppliance;
	private Installer installer;
	/**
	 * Public so that the add/edit panel placed inside it can reach the dialog that holds it.
	 */
	public CustomizerDialog editorDialog;
	/**
	 * Build target names of the installers. Removing an installer also removes its build target
	 * from here.
	 */
	private Vector<String> buildTargetNames;
	/**
	 * Set from buildAppliance at the start of each add, edit, remove or move. It is public so the
	 * add/edit dialog, which receives this panel, can read the same configuration.
	 */
	public ApplianceBuildConfiguration currentConfiguration;
	/**
	 * Collection whose first virtual machine holds the installer lists. It is stored by
	 * refreshSettings, which runs even when the installer passed in is null.
	 */
	private VirtualMachineCollectionEntity vmCollection;

	/**
	 * buildTargetNames starts empty. A null buildAppliance is not stored, and then any later
	 * action that reads its configuration fails.
	 */
	public ApplianceInstallersInfo(TBuildAppliance buildAppliance) {
		buildTargetNames = new Vector<String>();
		if (buildAppliance != null) {
			this.buildAppliance = buildAppliance;
		}
	}

	/**
	 * Components are built before majorLayout places them and before addListeners wires them.
	 * Edit, remove, up and down start disabled, because no list has been loaded yet.
	 */
	public void createUI() {

		addInstallersLabel = new CustomizerLabel(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "AddInstallersToInstall"));
		buildTimePanel = new InstallerListPanel();
		firstBootTimePanel = new InstallerListPanel();
		addButton = new CustomizerButton(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "AddInstaller"));
		removeButton = new CustomizerButton(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "RemoveInstaller"));
		editButton = new CustomizerButton(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "EditInstaller"));

		upButton = new CustomizerButton(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "Up"));
		downButton = new CustomizerButton(IAResourceBundle.getValue(
				"Designer.VirtualApp.wizard.ApplianceInstaller."
						+ "Down"));
		tabbedPane = new CustomizerTabbedPane();
		tabbedPane.setFont(UIFonts.defaultFont);
		if (ZGUtil.MACOSX) {
			tabbedPane.setOpaque(false);
		} else {
			tabbedPane.setBackground(this.getBackground());
		}

		majorLayout();
		addListeners();

		editButton.setEnabled(false);
		removeButton.setEnabled(false);
		upButton.setEnabled(false);
		downButton.setEnabled(false);
	}

	private void addListeners() {

		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		editButton.addActionListener(this);
		upButton.addActionListener(this);
		downButton.addActionListener(this);
		buildTimePanel.addActionListener(this);
		buildTimePanel.addActionListener(this);
	}

	/**
	 * Grid layout: the label sits in row 0, and the tabbed pane fills column 0 over rows 1 to 4.
	 * Add, remove and edit span columns 1 and 2 in rows 1 to 3. Up and down share row 4, one
	 * column each, and are anchored to the bottom.
	 */
	public void majorLayout() {

		tabbedPane.add(buildTimePanel,
				IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceInstaller."
								+ "AddInstallersToInstallBuildTime"));
		tabbedPane.add(firstBootTimePanel,
				IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceInstaller."
								+ "AddInstallersToInstallFirstBootTime"));
		// Switching tabs rebuilds the lists with the stored installer and collection. This is
		// needed because the enabled buttons depend on how many installers the selected tab holds.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				refreshSettings(installer, vmCollection);
			}
		});

		CustomizerPanel contentPanel = new CustomizerPanel();
		contentPanel.setBackground(this.getBackground());

		contentPanel.add(addInstallersLabel, 0, 0, 1, 1, LayoutConstants.defaultConstraints.NONE,
				new Insets(2, 2, 2, 2),
				LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
		contentPanel.add(tabbedPane, 0, 1, 1, 4, LayoutConstants.defaultConstraints.BOTH,
				new Insets(2, 2, 0, 2),
				LayoutConstants.defaultConstraints.WEST, 1.0, 1.0);
		contentPanel.add(addButton, 1, 1, 2, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2),
				LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
		contentPanel.add(removeButton, 1, 2, 2, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2),
				LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
		contentPanel.add(editButton, 1, 3, 2, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
				new Insets(2, 2, 2, 2),
				LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
		contentPanel.add(upButton, 1, 4, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
				new Insets(2, 2, 0, 2),
				LayoutConstants.defaultConstraints.SOUTH, 0.1, 1.0);
		contentPanel.add(downButton, 2, 4, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
				new Insets(2, 2, 0, 2),
				LayoutConstants.defaultConstraints.SOUTH, 0.1, 1.0);

		this.add(contentPanel, 0, 0, 1, 1,
				LayoutConstants.defaultConstraints.BOTH, new Insets(2, 2, 2, 2),
				LayoutConstants.defaultConstraints.WEST, 1.0, 1.0);
	}

	/**
	 * Works out which button fired and acts on the list of the selected tab. index holds the
	 * selected row, -1 when nothing is selected. The up and down branches reuse it to select the
	 * moved row again after the lists are rebuilt.
	 */
	public void actionPerformed(final ActionEvent event) {

		int index = 0;
		if (event.getSource() == addButton) {

			ApplianceAddEditInstallerDialog applianceInstaller = null;
			editorDialog = new CustomizerDialog(
					DialogOwners.getOwnerWindow(this), IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceInstallersInfo.addInstaller"),
					true);
			// The dialog is 500x270 on Windows and 540x300 on other platforms.
			editorDialog.setSize(500, 270);
			if (!ZGUtil.WIN32) {
				editorDialog.setSize(540, 300);
			}
			editorDialog.setResizable(false);
			currentConfiguration = buildAppliance.currentApplianceConfiguration;
			if (tabbedPane.getSelectedComponent() == buildTimePanel) {
				// Add mode passes -1 as the index, because there is no existing installer to edit.
				applianceInstaller = new ApplianceAddEditInstallerDialog(this,
						buildTimeOperation, 
							installer, addMode, -1, vmCollection);
			} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
				applianceInstaller = new ApplianceAddEditInstallerDialog(this,
						firstBootTimeOperation, 
							installer, addMode, -1, vmCollection);
			}
			applianceInstaller.createUI();
			editorDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					editorDialog.dispose();
				}
			});

			editorDialog.getContentPane().add(applianceInstaller);
			editorDialog.show();

			// The lists are rebuilt after the dialog has been shown, so an installer it added
			// appears. The VM configuration panels are refreshed as well, because adding can
			// change what they display.
			this.refreshSettings(installer, vmCollection);

			buildAppliance.getVmConfigCustomizer().refreshPanels();

		}

		if (event.getSource() == editButton) {
			ApplianceAddEditInstallerDialog applianceInstaller = null;
			editorDialog = new CustomizerDialog(
					DialogOwners.getOwnerWindow(this), 
							IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceInstallersInfo.editInstaller"), true);
			// Edit uses 500x300 on Windows, taller than the add dialog, and 540x300 elsewhere.
			editorDialog.setSize(500, 300);
			if (!ZGUtil.WIN32) {
				editorDialog.setSize(540, 300);
			}
			editorDialog.setResizable(false);
			currentConfiguration = buildAppliance.currentApplianceConfiguration;
			if (tabbedPane.getSelectedComponent() == buildTimePanel) {
				index = buildTimePanel.getSelectedIndex();
				// Nothing selected means there is nothing to edit. The method returns before the
				// dialog is filled or shown.
				if (index == -1) {
					return;
				}
				applianceInstaller = new ApplianceAddEditInstallerDialog(this,
						buildTimeOperation, installer,
						editMode, buildTimePanel.getSelectedIndex(),vmCollection);
			} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
				index = firstBootTimePanel.getSelectedIndex();
				if (index == -1) {
					return;
				}
				
				applianceInstaller = new ApplianceAddEditInstallerDialog(this,
						firstBootTimeOperation, installer,
						editMode, firstBootTimePanel.getSelectedIndex(), vmCollection);
			}

			applianceInstaller.createUI();
			editorDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					editorDialog.dispose();
				}
			});

			editorDialog.getContentPane().add(applianceInstaller);
			editorDialog.show();

			this.refreshSettings(installer,  vmCollection);

		}

		if (event.getSource() == removeButton) {
			currentConfiguration = buildAppliance.currentApplianceConfiguration;
			if (currentConfiguration != null) {
				// The settings are fetched and the result is ignored. The installer lists always
				// come from the first virtual machine of vmCollection, the same one
				// refreshSettings displays, so list indexes match positions in the model.
				currentConfiguration.getApplianceSettings();

				ApplicationInstallationInformation appInfo = null;

				List vms = VirtualMachine
						.getAllVirtualMachinesForOneVMCollection(vmCollection);

				VirtualMachineEntity vm = (VirtualMachineEntity) vms.get(0);

				if (tabbedPane.getSelectedComponent() == buildTimePanel) {
					index = buildTimePanel.getSelectedIndex();
					if (index == -1) {
						return;
					}

					appInfo = vm.getBuildTimeApplicationInstallationInformation();

				} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
					index = firstBootTimePanel.getSelectedIndex();

					if (index == -1) {
						return;
					}

					appInfo = vm.getFirstBootTimeApplicationInstallationInformation();

				}
				
				// The selected row maps straight to this index in the installer list, because
				// refreshSettings adds the rows in iteration order.
				ApplicationInstaller appInstaller = (ApplicationInstaller) appInfo.getInstallers().get(index);
				
				// The product information entry is matched by the installer's internal UID, so the
				// installer and its product entry go together. For example, removing an installer
				// with UID "a1" also drops the product entry whose UID is "a1". The loop stops at
				// the first match.
				List<ProductInformation> pinfos = ((VirtualMachineEntity) VirtualMachine
						.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0))
						.getProductInformationList();
				ProductInformation pinfoToRemove = null;
				String uid = appInstaller.getInternalUID();
				for(ProductInformation pinfo : pinfos)
				{
					if(uid.equals(pinfo.getInternalUID()))
					{
						pinfoToRemove = pinfo;
						break;
					}
				}
				pinfos.remove(pinfoToRemove);
				// The installer's build target name is freed in the shared name list before the
				// installer itself is removed from the model.
				getBuildTargetNames().remove(appInstaller.getBuildTarget());
				appInfo.getInstallers().remove(index);
			}

			this.refreshSettings(installer, vmCollection);
		}

		if (event.getSource() == upButton) {

			currentConfiguration = buildAppliance.currentApplianceConfiguration;
			if (currentConfiguration != null) {
				currentConfiguration.getApplianceSettings();

				ApplicationInstallationInformation appInfo = null;

				List vms = VirtualMachine
						.getAllVirtualMachinesForOneVMCollection(vmCollection);
				
				VirtualMachineEntity vm = (VirtualMachineEntity) vms.get(0);

				if (tabbedPane.getSelectedComponent() == buildTimePanel) {

					appInfo = vm.getBuildTimeApplicationInstallationInformation();
					index = buildTimePanel.getSelectedIndex();
				} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {

					appInfo = vm.getFirstBootTimeApplicationInstallationInformation();
					index = firstBootTimePanel.getSelectedIndex();

				}

				// Returns when nothing is selected (-1) or the first row is selected (0), since
				// that row cannot move up.
				if (index < 1) {
					return;
				}

				// The move is a remove and then an insert one place earlier. For example, with [A,
				// B, C] and index 2, C is removed and inserted at 1, giving [A, C, B].
				ApplicationInstaller appInstaller = (ApplicationInstaller) appInfo
						.getInstallers().get(index);
				appInfo.getInstallers().remove(index);
				if (index >= 1) {
					appInfo.getInstallers()
							.add(index - 1, appInstaller);
				} else {
					appInfo.getInstallers().add(index, appInstaller);
				}
			}

			// refreshSettings selects row 0 of each list it fills, so the moved installer is
			// selected again afterwards at index - 1.
			this.refreshSettings(installer, vmCollection);
			if (tabbedPane.getSelectedComponent() == buildTimePanel) {
				buildTimePanel.setSelectedIndex(index - 1);
			} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
				firstBootTimePanel.setSelectedIndex(index - 1);
			}

		}

		if (event.getSource() == downButton) {

			currentConfiguration = buildAppliance.currentApplianceConfiguration;
			if (currentConfiguration != null) {
				// The down branch takes the virtual machine from the appliance settings, not from
				// the first entry of vmCollection as the other branches do.
				VirtualMachineEntity vm = currentConfiguration.getApplianceSettings()
						.getChildVirtualMachineOfASingleVMVirtualAppliance();

				ApplicationInstallationInformation appInfo = null;

				if (tabbedPane.getSelectedComponent() == buildTimePanel) {

					appInfo = vm.getBuildTimeApplicationInstallationInformation();
					index = buildTimePanel.getSelectedIndex();
				} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {

					appInfo = vm.getFirstBootTimeApplicationInstallationInformation();
					index = firstBootTimePanel.getSelectedIndex();

				}

				if (index == -1) {
					return;
				}

				// The last row cannot move down, so the method returns.
				if (index == appInfo.getInstallers().size() - 1) {
					return;
				}

				// For example, with [A, B, C] and index 1, B is removed, leaving size 2. Since 1 <
				// 2, B is inserted at 2, giving [A, C, B], and row 2 is selected again after the
				// refresh.
				ApplicationInstaller appInstaller = (ApplicationInstaller) appInfo
						.getInstallers().get(index);
				appInfo.getInstallers().remove(index);
				if (index < appInfo.getInstallers().size()) {
					appInfo.getInstallers().add(index + 1,
							appInstaller);
				} else {
					appInfo.getInstallers().add(index, appInstaller);
				}
			}

			this.refreshSettings(installer, vmCollection);
			if (tabbedPane.getSelectedComponent() == buildTimePanel) {
				buildTimePanel.setSelectedIndex(index + 1);
			} else if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
				firstBootTimePanel.setSelectedIndex(index + 1);
			}
		}

	}

	/**
	 * With a null installer, only vmCollection is stored: the lists and buttons are left as they
	 * were. Otherwise the buttons are disabled first and then enabled again only as the selected
	 * tab's contents allow.
	 */
	public void refreshSettings(Installer installer, VirtualMachineCollectionEntity vmCollection) {

		
		this.vmCollection = vmCollection;
		if (installer != null) {

			editButton.setEnabled(false);
			removeButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);

			this.installer = installer;
			ApplianceBuildConfiguration config = buildAppliance.currentApplianceConfiguration;
			if (config != null) {
				config.getApplianceSettings();

				List vms = VirtualMachine
						.getAllVirtualMachinesForOneVMCollection(vmCollection);

				// Only the first virtual machine of the collection is shown. An empty collection
				// makes this get fail.
				VirtualMachineEntity vm = (VirtualMachineEntity) vms.get(0);

				// Both lists are cleared before refilling, so repeated refreshes never duplicate
				// rows.
				buildTimePanel.clear();
				firstBootTimePanel.clear();

				if (vm != null) {
					ApplicationInstallationInformation umPreBootInfo = vm
							.getBuildTimeApplicationInstallationInformation();

					Iterator appInstallers = umPreBootInfo
							.getInstallers().iterator();

					while (appInstallers.hasNext()) {
						ApplicationInstaller appInstaller = (ApplicationInstaller) appInstallers
								.next();

						buildTimePanel.addItem(appInstaller.toString());
						// Selecting index 0 inside the loop leaves the first row selected whenever
						// the list is non-empty. An empty list keeps no selection.
						buildTimePanel.setSelectedIndex(0);

					}

					ApplicationInstallationInformation umPostBootInfo = vm
							.getFirstBootTimeApplicationInstallationInformation();
					appInstallers = umPostBootInfo
							.getInstallers().iterator();

					while (appInstallers.hasNext()) {
						ApplicationInstaller appInstaller = (ApplicationInstaller) appInstallers
								.next();

						firstBootTimePanel
								.addItem(appInstaller.toString());
						firstBootTimePanel.setSelectedIndex(0);

					}

					// Edit and remove need at least one installer in the selected tab. Up and down
					// need at least two, because with one installer there is nothing to swap.
					if (tabbedPane.getSelectedComponent() == buildTimePanel) {
						if (umPreBootInfo.getInstallers().size() != 0) {
							editButton.setEnabled(true);
							removeButton.setEnabled(true);
							if (umPreBootInfo.getInstallers().size() >= 2) {
								upButton.setEnabled(true);
								downButton.setEnabled(true);
							}
						}
					}
					if (tabbedPane.getSelectedComponent() == firstBootTimePanel) {
						if (umPostBootInfo.getInstallers().size() != 0) {
							editButton.setEnabled(true);
							removeButton.setEnabled(true);

							if (umPostBootInfo.getInstallers().size() >= 2) {
								upButton.setEnabled(true);
								downButton.setEnabled(true);
							}
						}
					}
				}
			}
		}
	}

	public Vector<String> getBuildTargetNames() {
		return buildTargetNames;
	}

	public void setBuildTargetNames(Vector<String> buildTargetNames) {
		this.buildTargetNames = buildTargetNames;
	}
}
