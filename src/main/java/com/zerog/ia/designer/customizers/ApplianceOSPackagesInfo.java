/*
 * Swing panel that lets the user move operating-system packages between an "available" list and a
 * "selected" list for the first virtual machine of a VM collection. createUI builds the labels,
 * lists and buttons, so it must run before any list refresh or button click. refreshSettings
 * stores the collection and, when an installer and a current appliance configuration exist, calls
 * refreshOSPackagesForVM, which rebuilds both lists later on the Swing event thread. The Add and
 * Remove buttons edit the first VM's package list directly and then call refreshSettings so both
 * lists are redrawn from that VM.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.OperatingSystemPackageManager;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import unnamed.ActionButton;
import unnamed.GridBagPanel;
import unnamed.SelectionList;
import unnamed.TextLabel;

/**
 * <pre>
 * [Class] ActionHandler for OS Packages Panel
 * </pre>
 */
public class ApplianceOSPackagesInfo extends GridBagPanel implements ActionListener {

    private TextLabel selectedPackagesLabel;
    private TextLabel availablePackagesLabel;
    private SelectionList selectedPackagesList;
    private SelectionList availablePackagesList;
    private ActionButton addButton;
    private ActionButton removeButton;
    /**
     * Supplies currentApplianceConfiguration; the refresh and both button handlers skip their work
     * when that configuration is null.
     */
    private TBuildAppliance buildAppliance;
    private Installer installer;
    /**
     * Set by refreshSettings; every lookup takes element 0 of this collection's virtual machines,
     * so the panel only shows and edits that first VM.
     */
    private VirtualMachineCollectionEntity vmCollection;

    /**
     * A null argument leaves buildAppliance unset; no components are built here, createUI does
     * that.
     */
    public ApplianceOSPackagesInfo(TBuildAppliance buildAppliance) {

        if (buildAppliance != null) {
            this.buildAppliance = buildAppliance;
        }
    }

    /**
     * Components are created before majorLayout and addListeners because both read these fields
     * and would fail on nulls otherwise.
     */
    public void createUI() {

        selectedPackagesLabel = new TextLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceOSPackageInfo.selectedPackagesToInstall"));
        availablePackagesLabel = new TextLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceOSPackageInfo.availablePackagesToInstall"));

        selectedPackagesList = new SelectionList();
        // Both lists use the same selection mode; the button handlers read every selected entry
        // through getSelectedObjects.
        selectedPackagesList.setSelectionMode(2);

        availablePackagesList = new SelectionList();
        availablePackagesList.setSelectionMode(2);

        addButton = new ActionButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceOSPackageInfo.addPackages"));
        removeButton = new ActionButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceOSPackageInfo.removePackages"));

        majorLayout();
        addListeners();
    }

    /**
     * This panel handles both buttons itself, and actionPerformed tells them apart by event
     * source.
     */
    private void addListeners() {
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
    }

    public void majorLayout() {
        GridBagPanel packagesPanel = new GridBagPanel();
        // The nested panel copies this panel's background so it blends in; it is then added with
        // BOTH fill so resizing reaches the two lists.
        packagesPanel.setBackground(getBackground());

        packagesPanel.add(selectedPackagesLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 0);

        packagesPanel.add(selectedPackagesList, 0, 1, 1, 0, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 1);

        packagesPanel.add(addButton, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.SOUTH, 0, 1);

        packagesPanel.add(removeButton, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.NORTH, 0, 1);

        packagesPanel.add(new JLabel(), 1, 5, 1, 0, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.NORTH, 0, 1);

        packagesPanel.add(availablePackagesLabel, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 0);

        packagesPanel.add(availablePackagesList, 2, 1, 1, 0, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 1);

        add(packagesPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 1);
    }

    /**
     * vmCollection is stored even when installer is null, so later button clicks use it; the lists
     * are rebuilt only when installer and the current configuration are both non-null.
     */
    public void refreshSettings(Installer installer, VirtualMachineCollectionEntity vmCollections) {

        this.vmCollection = vmCollections;

        if (installer != null) {
            this.installer = installer;

            ApplianceBuildConfiguration currentApplianceBuildConfiguration = buildAppliance.currentApplianceConfiguration;

            if (currentApplianceBuildConfiguration != null) {

                refreshOSPackagesForVM(currentApplianceBuildConfiguration.getApplianceSettings());
            }
        }

    }

    public void refreshOSPackagesForVM(VirtualAppliance applianceCopy) {

        final VirtualAppliance copy = applianceCopy;
        // The Runnable reads the vmCollection field when it runs, not when it is scheduled, so a
        // later refreshSettings call changes which collection it sees.
        Runnable runnable = new Runnable() {
            public void run() {

                VirtualMachineEntity disForVM = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);

                // Both lists are emptied before refilling so repeated refreshes do not pile up
                // duplicate rows.
                if (selectedPackagesList.getItemCount() > 0) {
                    selectedPackagesList.removeAllItems();
                }

                if (availablePackagesList.getItemCount() > 0) {
                    availablePackagesList.removeAllItems();
                }

                if (disForVM != null) {

                    List<OperatingSystemPackage> availablePackagesToMigrateList = disForVM.getOperatingSystemPackageInformation();
                    for (OperatingSystemPackage operatingSystemPackage : availablePackagesToMigrateList) {

                        // Only packages whose targeted JeOS equals the VM's JeOS type by == go to
                        // the selected list; for example, a VM holding three packages, two aimed
                        // at its own JeOS type, shows two selected rows.
                        if (operatingSystemPackage.getTargetedJeOS() == disForVM.getOSInformation().getJeosType()) {

                            selectedPackagesList.addItem(operatingSystemPackage);
                        }
                    }

                    // The available list comes from the package manager for this VM, not from the
                    // VM's own package list.
                    availablePackagesToMigrateList = OperatingSystemPackageManager.getInstance().getOperatingSystemPackagesAvailableToInstallForVirtualMachine(disForVM);

                    for (OperatingSystemPackage operatingSystemPackage : availablePackagesToMigrateList) {

                        availablePackagesList.addItem(operatingSystemPackage);
                    }
                }
            }
        };

        // invokeLater queues the rebuild on the Swing event thread, so this method returns before
        // either list has changed.
        SwingUtilities.invokeLater(runnable);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Add appends each selected OperatingSystemPackage from the available list to the first
        // VM's package list; null and non-package entries are skipped.
        if (e.getSource() == addButton) {
            Object[] selectedValues = availablePackagesList.getSelectedObjects();
            if (selectedValues != null) {
                for (Object selectedValue : selectedValues) {

                    if (selectedValue != null) {
                        if (selectedValue instanceof OperatingSystemPackage) {

                            OperatingSystemPackage packageToAdd = (OperatingSystemPackage) selectedValue;

                            ApplianceBuildConfiguration currentApplianceBuildConfiguration = buildAppliance.currentApplianceConfiguration;
                            if (currentApplianceBuildConfiguration != null) {

                                VirtualAppliance copyOfAppliance = currentApplianceBuildConfiguration.getApplianceSettings();
                                VirtualMachineEntity machineEntityCopy = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
                                machineEntityCopy.getOperatingSystemPackageInformation().add(packageToAdd);
                            }
                        }
                    }
                }
                // One refresh after the loop redraws both lists; it runs only when
                // getSelectedObjects returned a non-null array.
                refreshSettings(installer, vmCollection);
            }
        } else if (e.getSource() == removeButton) {
            Object[] selectedValues = selectedPackagesList.getSelectedObjects();
            if (selectedValues != null) {
                for (Object selectedValue : selectedValues) {

                    if (selectedValue != null) {
                        if (selectedValue instanceof OperatingSystemPackage) {

                            OperatingSystemPackage packageToRemove = (OperatingSystemPackage) selectedValue;

                            ApplianceBuildConfiguration currentApplianceBuildConfiguration = buildAppliance.currentApplianceConfiguration;
                            if (currentApplianceBuildConfiguration != null) {

                                VirtualAppliance copyOfAppliance = currentApplianceBuildConfiguration.getApplianceSettings();
                                VirtualMachineEntity machineEntityCopy = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
                                // List.remove(Object) drops the first element equal to the package
                                // and leaves the list unchanged when none matches.
                                machineEntityCopy.getOperatingSystemPackageInformation().remove(packageToRemove);
                            }
                        }
                    }
                }
                refreshSettings(installer, vmCollection);
            }
        }
    }

}

// End of ApplianceOSPackagesInfo class
