/*
 * Edits one application installer entry of a virtual appliance VM collection in a Swing panel. The
 * user picks one of three kinds of installer: an already built IA installer, the current project's
 * installer with a build configuration and target, or a third party executable with an
 * installation command. Each kind also takes a response file. After construction, createUI must be
 * called; it builds the controls, lays them out, registers this object as listener and, in edit
 * mode, fills them from the installer at installerIndex in the first VM's build time or first boot
 * list. The three show methods switch which controls are visible and recompute whether OK is
 * enabled, while filterBuildTargetNames stores the build targets matching the VM's OS in
 * installersInfo, whose size also gates OK. On OK, actionPerformed builds a new
 * ApplicationInstaller, derives product information under a fresh UID, lets the user edit its
 * properties, then adds or replaces the installer and disposes the owning dialog.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.ApplicationInstallationInformation;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.product.properties.DiscoverInstallerProperties;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import unnamed.FormButton;
import unnamed.FormComboBox;
import unnamed.FormLabel;
import unnamed.FormRadioButton;
import unnamed.FormTextField;
import unnamed.GridBagPanel;
import unnamed.PropertiesEditorDialog;
import unnamed.PropertiesEditorPanel;

/**
 * Is a panel rather than a window: closing goes through installersInfo.editorDialog, so the caller
 * must host this panel in that dialog.
 */
public class ApplianceAddEditInstallerDialog extends GridBagPanel implements ActionListener, FocusListener {


	/**
	 * Class constructor
	 */

	public ApplianceAddEditInstallerDialog(ApplianceInstallersInfo ii, int installationTime, Installer productInstaller, int editMode, int installerIndex, VirtualMachineCollectionEntity vmCollection){
		// A null ii leaves installersInfo unset, but createUI and the listeners read it, so
		// callers must pass a non-null value before calling createUI.
		if (ii != null) {
			this.installersInfo = ii;
		}
		// Only the values 2 (build time) and 3 (first boot time) select an installation list
		// elsewhere in this class.
		this.installationTime = installationTime;
		// editMode 0 adds a new installer and 1 edits the one at installerIndex.
		this.editMode = editMode;
		this.installerIndex = installerIndex;
		// A null productInstaller leaves the field unset, but loadExistingInstaller reads its
		// build configurations, so it is needed before createUI.
		if (productInstaller != null) {
			this.productInstaller = productInstaller;
		}
		this.vmCollection = vmCollection;
	}


	/**
	 * createUI method for creating user interface
	 */

	public void createUI() {

		installerTypeLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.installerType"));
		alreadyBuiltRadio = new FormRadioButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.alreadyBuiltIAInstaller"), false);
		currentIaRadio = new FormRadioButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.currentIAInstaller"), true);
		thirdPartyRadio = new FormRadioButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.thirdPartyInstaller"), false);
		installerTypeGroup = new ButtonGroup();
		installerTypeGroup.add(alreadyBuiltRadio);
		installerTypeGroup.add(currentIaRadio);
		installerTypeGroup.add(thirdPartyRadio);

		installerLocationLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.locationOfInstaller"));
		installerLocationField = new FormTextField();
		installerLocationField.setEditable(false);
		chooseInstallerButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseButton"));

		executableLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.executable"));
		executableField = new FormTextField();
		executableField.setEditable(false);
		chooseExecutableButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseButton"));

		installationCommandLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.installationCommand"));
		installationCommandField = new FormTextField();
		installationCommandField.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.installationCommand.tooltip"));

		buildConfigLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.nameOfInstallerBuildConfig"));
		buildConfigCombo = new FormComboBox();
		buildTargetLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.nameOfBuildTarget"));
		buildTargetCombo = new FormComboBox();

		responseFileLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.locationOfResponseFile"));
		executableResponseField = new FormTextField();
		chooseExecutableResponseButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseButton"));
		currentResponseField = new FormTextField();
		chooseCurrentResponseButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseButton"));
		iaResponseField = new FormTextField();
		chooseIaResponseButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseButton"));

		okButton = new FormButton(IAResourceBundle.getValue("Designer.FontChooser.ok"));
		cancelButton = new FormButton(IAResourceBundle.getValue("Designer.FontChooser.cancel"));

		majorLayout();
		registerListeners();
		loadExistingInstaller();

	}

	/**
	 * Fills the build configuration and target combos and sets the initial OK state. In edit mode
	 * it also selects the radio and fills the fields that match the stored installer. It must run
	 * after majorLayout and registerListeners, because it reads controls that createUI creates
	 * first.
	 */
	private void loadExistingInstaller() {

		// The configurations must be loaded before filterBuildTargetNames runs, because that
		// method casts the combo's selected item to BuildConfiguration.
		buildConfigCombo.setItems(productInstaller.getBuildConfigurations());
		// Each configuration change refills the target combo with the new configuration's targets
		// for the VM's OS, and OK is enabled only when that list is non-empty.
		buildConfigCombo.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				buildConfigCombo.setSelectedItem(e.getItem());
				buildTargetCombo.setItems(ApplianceAddEditInstallerDialog.this.filterBuildTargetNames());
				if(installersInfo.getBuildTargetNames().size() == 0){
					okButton.setEnabled(false);
				}else{
					okButton.setEnabled(true);
				}
			}
		});

		// Display build target combo box with appropriate build target names matching with the platform type

		buildTargetCombo.setItems(this.filterBuildTargetNames());
		// Calling the filter again recomputes the same list and overwrites installersInfo's stored
		// names with it.
		if(filterBuildTargetNames().size() > 0){
			buildTargetCombo.setEnabled(true);
		}else{
			buildTargetCombo.setEnabled(false);
		}
		if(installersInfo.getBuildTargetNames().size() == 0){
			okButton.setEnabled(false);
		}else{
			okButton.setEnabled(true);
		}

		// A new entry starts on the current installer controls, matching currentIaRadio, which
		// createUI constructs as the selected radio.
		if (editMode == 0) {
			// New Installer to be added
			showCurrentInstallerControls();
		}

		if (editMode == 1 && installersInfo.currentConfiguration != null) {
			installersInfo.currentConfiguration.getApplianceSettings();

			// Get the first virtual machine of the collection
			VirtualMachineEntity bigJ = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
			ApplicationInstallationInformation appInfo = null;

			// 2: build time, 3: first boot time
			if (installationTime == 2) {
				appInfo = bigJ.getBuildTimeApplicationInstallationInformation();
			} else if (installationTime == 3) {
				appInfo = bigJ.getFirstBootTimeApplicationInstallationInformation();
			}

			// Prepopulate
			if(this.installerIndex == -1){
				// An index of -1 is treated as the first installer of the list.
				this.installerIndex = 0;
			}

			// Get the installer being edited and prepopulate it on this dialog
			((VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0)).getProductInformationList();
			// The installer's UID is saved in installerUid so that OK can find and drop the
			// product information that was linked to it.
			ApplicationInstaller installer = (ApplicationInstaller)appInfo.getInstallers().get(this.installerIndex);

			installerUid = installer.getInternalUID();

			// The branches are tested in order. An IA installer with a non-empty location that is
			// not this project's installer counts as already built. An entry matching none of the
			// three keeps the radio selection and fields as created.
			if (installer.getIaInstaller() && !installer.getLocationOfInstaller().equals("")  && !installer.isThisInstaller()) {

				// VApp Installer is an installer built with IA

				alreadyBuiltRadio.setSelected(true);
				currentIaRadio.setSelected(false);
				thirdPartyRadio.setSelected(false);

				installerLocationField.setText(installer.getLocationOfInstaller());
				iaResponseField.setText(installer.getLocationOfResponseFile());
				showBuiltInstallerControls();

			}else if (installer.getThisInstaller() && !installer.getBuildConfiguration().equals("")) {

				// VApp Installer is current Installer

				alreadyBuiltRadio.setSelected(false);
				currentIaRadio.setSelected(true);
				thirdPartyRadio.setSelected(false);

				Vector bTargetConfigurations = productInstaller.getBuildConfigurations();

				int k = 0;
				int l = 0;
				showCurrentInstallerControls();

				// This finds the configuration by name, not by identity. If none matches, k ends
				// equal to the list size and the combo keeps its current selection.
				while (l < bTargetConfigurations.size() && !(((BuildConfiguration)bTargetConfigurations.get(l)).getName().equals(installer.getBuildConfiguration().getName())) ) {
					l++;
					k++;
				}
				if (k < bTargetConfigurations.size()) {
					buildConfigCombo.setSelectedIndex(k);
				}

				// Filtering again here uses the configuration just selected above, so the index n
				// refers to that configuration's targets in the combo.
				int n = 0;
				Vector buildTargetNames = this.filterBuildTargetNames();
				while (n < buildTargetNames.size() && !(((String)buildTargetNames.get(n)).toString().equals(installer.getBuildTarget())) ) {
					n++;
					l++;
				}
				// The target is selected only when it was found in the filtered list, which avoids
				// setting an index outside the combo.
				if(n < buildTargetNames.size()){
					buildTargetCombo.setSelectedIndex(n);
				}
				// The stored response path is shown in the current installer's own response field,
				// one of three fields that share one grid cell.
				currentResponseField.setText(installer.getLocationOfResponseFile());

			}else if (!installer.getIaInstaller() && !installer.getThisInstaller() && !installer.getExecutable().equals("") ) {

				// VApp Installer is a third party Installer

				alreadyBuiltRadio.setSelected(false);
				currentIaRadio.setSelected(false);
				thirdPartyRadio.setSelected(true);

				// A third party installer fills executable, command and response fields.
				// showThirdPartyControls then enables OK only when both executable and command are
				// non-empty.
				executableField.setText(installer.getExecutable());
				installationCommandField.setText(installer.getInstallationCommand());
				executableResponseField.setText(installer.getLocationOfResponseFile());
				showThirdPartyControls();

			}
		}
	}
	/**
	 * Returns the output directories of the selected configuration's build targets whose OS type
	 * matches the first VM's JeOS type. It also stores the result in installersInfo, which the OK
	 * enable checks read.
	 */
	private Vector<String> filterBuildTargetNames(){
		String buildTargetName = "";
		// A BuildConfiguration must be selected in the combo, because its build targets are read
		// without a null check.
		Vector buildTargetOfBuildConfigrations = ((BuildConfiguration)buildConfigCombo.getSelectedItem()).getBuildTargets();
		Vector filteredBuildTargetNames = new Vector();
		ApplicationInstallationInformation appInfo = null;
		// Without a current configuration no VM is read, and no OS type is taken from it.
		if (installersInfo.currentConfiguration != null) {
			installersInfo.currentConfiguration.getApplianceSettings();
			VirtualMachineEntity bigJ = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
			if (installationTime == 2) {
				appInfo = bigJ.getBuildTimeApplicationInstallationInformation();
			} else if (installationTime == 3) {
				appInfo = bigJ.getFirstBootTimeApplicationInstallationInformation();
			}
			buildTargetName = bigJ.getOSInformation().getJeosType().toString();
		}
		JeOS[] enums = JeOS.values();
		// For the JeOS constant whose text matches the VM's type name, that constant's OS type
		// number selects the targets of the same type, and each one's output directory becomes an
		// entry.
		for (JeOS jeos : enums) {
			if (jeos.toString() == buildTargetName) { // if we have a match
				int type = jeos.getOsType(); // get the type, and filter on that
				for (BuildTarget t : (Vector<BuildTarget>) buildTargetOfBuildConfigrations) {
					if (t.getType() == type) {
						filteredBuildTargetNames.add(t.getOutputDir());
					}
				}
			}
		}
		// The list is returned through installersInfo, so callers and the stored state always see
		// the same list.
		installersInfo.setBuildTargetNames(filteredBuildTargetNames);
		return installersInfo.getBuildTargetNames();
	}
	/**
	 * majorLayout method for adding all the elements to the main panel
	 */

	public void majorLayout() {

		// ---------------------Start: controls laid out on a panel --------------------- //

		GridBagPanel panel = new GridBagPanel();
		// The inner panel copies this panel's background so that the nested layout looks seamless.
		panel.setBackground(this.getBackground());
		// Column 0 holds labels, column 1 holds fields or combos and column 2 holds choose
		// buttons, and rowCounter advances once per visual row.
		int columnCounter = 0;
		int rowCounter = 0;

		// REMAINDER makes the title and each radio span every column, and only the title takes
		// horizontal weight.
		panel.add(installerTypeLabel, columnCounter, rowCounter, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), GridBagConstraints.NORTHWEST, 1.0, 0.0 );
		rowCounter++;

		panel.add(alreadyBuiltRadio, columnCounter, rowCounter, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0 );
		rowCounter++;

		panel.add(currentIaRadio, columnCounter, rowCounter, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0 );
		rowCounter++;

		panel.add(thirdPartyRadio, columnCounter, rowCounter, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0 );
		rowCounter++;

		//Location of Installer
		panel.add(installerLocationLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		// The location field has weight 1.0, so it absorbs extra width while its label and button
		// keep their preferred size.
		panel.add(installerLocationField, columnCounter+1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 1.0,0.0);
		panel.add(chooseInstallerButton, columnCounter+2, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(1, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		//Executable
		panel.add(executableLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(executableField, columnCounter+1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(chooseExecutableButton, columnCounter+2, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(1, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		//Installation Command
		panel.add(installationCommandLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		// The command field spans two columns because this row has no choose button.
		panel.add(installationCommandField, columnCounter+1, rowCounter, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(1, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		//Build Configurations name & Build Targets name
		panel.add(buildConfigLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(buildConfigCombo, columnCounter+1, rowCounter, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		panel.add(buildTargetLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(buildTargetCombo, columnCounter+1, rowCounter, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		//Response Files location
		panel.add(responseFileLabel, columnCounter, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
		// All three response field and button pairs occupy the same two cells. The show methods
		// keep exactly one pair visible, so only the pair for the chosen installer type is seen
		// and read.
		panel.add(executableResponseField, columnCounter+1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 1.0,0.0);
		panel.add(chooseExecutableResponseButton, columnCounter+2, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(currentResponseField, columnCounter+1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 1.0,0.0);
		panel.add(chooseCurrentResponseButton, columnCounter+2, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		panel.add(iaResponseField, columnCounter+1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), GridBagConstraints.NORTHWEST, 1.0,0.0);
		panel.add(chooseIaResponseButton, columnCounter+2, rowCounter, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0,0.0);
		rowCounter++;

		//Buttons panel
		GridBagPanel buttonsPanel = new GridBagPanel();

		buttonsPanel.add(okButton, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 4), GridBagConstraints.CENTER, 0.0, 0.0);
		buttonsPanel.add(cancelButton, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 2), GridBagConstraints.CENTER, 0.0, 0.0);
		// The OK and Cancel pair sits in column 1, under the fields, rather than at the left edge.
		panel.add(buttonsPanel, 1, rowCounter, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 2, 2, 2), GridBagConstraints.NORTH, 0.0, 0.0);

		// ---------------------: End controls laid out on a panel --------------------- //

		// Controls laid out on a parent panel
		add(panel, 0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), GridBagConstraints.NORTH, 1.0, 1.0);


		// Added "space label" to adjust the panel content to top of page
		FormLabel spaceLabel = new FormLabel();
		// This empty label takes the remaining vertical weight in row 1, which keeps the form
		// pinned to the top when the dialog grows.
		add(spaceLabel, 0, 1, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 1.0);
	}


	/**
	 * Registering listeners
	 */

	private void registerListeners() {

		// All three radios, all five choose buttons and both dialog buttons go to the single
		// actionPerformed, which tells them apart by event source.
		alreadyBuiltRadio.addActionListener(this);
		currentIaRadio.addActionListener(this);
		thirdPartyRadio.addActionListener(this);

		chooseInstallerButton.addActionListener(this);
		chooseExecutableButton.addActionListener(this);
		chooseIaResponseButton.addActionListener(this);
		chooseCurrentResponseButton.addActionListener(this);
		chooseExecutableResponseButton.addActionListener(this);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// Leaving the command field rechecks the OK state, because typing in it fires no action
		// event.
		installationCommandField.addFocusListener(this);

	}


	/**
	 * Action Listener
	 */

	public void actionPerformed(ActionEvent ae) {

		// Cancel closes the owning dialog without touching the VM data.
		if (ae.getSource() == cancelButton) {

			installersInfo.editorDialog.dispose();
		} else if (ae.getSource() == okButton) {
			// The fresh UID is assigned both to the new product information and, at the end, to
			// the installer, which links the two for later edits.
			String uid = UUID.generate().toString();

			ProductInformation pi = null;
			ProductInformation newProductInformation = null;
			if (installersInfo.currentConfiguration != null) {
				installersInfo.currentConfiguration.getApplianceSettings();
				// Only the first VM of the collection is read and updated.
				VirtualMachineEntity bigJ = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
				// Handle Product Information, if present
				List<ProductInformation> productInformationList = bigJ.getProductInformationList();

				// This is either an add or an edit (of the Installer) - if the Main Application Installer, which was selected for editing,  has associated Product Information
				// then delete the old Product Info, insert the updated/new main application installer information
				if (editMode == 1 && installerUid != null) {
					// Breaking right after remove means the iterator is never advanced past the
					// change, so no ConcurrentModificationException is raised. At most one product
					// information entry is removed.
					Iterator<ProductInformation> iter = productInformationList.iterator();
					while (iter.hasNext()) {
						pi  = iter.next();
						if (installerUid.equals(pi.getInternalUID())) {
							productInformationList.remove(pi);
							break;
						}
					}
				}
				// This is a create operation for the Main Installer or a set of additional Pre- and Post-Installers
				if (alreadyBuiltRadio.isSelected()) {
					// An already built installer is read from its file to discover product
					// information: Windows EXE parsing for WINDOWS_CORE VMs, and Unix bin parsing
					// otherwise.
					installer = ApplicationInstaller.newIABasedApplicationInstaller(installerLocationField.getText(), iaResponseField.getText());
					/* Discover the Product Information from the built installer */
					if (installersInfo.currentConfiguration != null) {
						try {
							if(JeOS.WINDOWS_CORE.equals(bigJ.getOSInformation().getJeosType())){

								// Both the installer path and the response path pass through
								// ZGPathManager's substitution before the files are read.
								newProductInformation = DiscoverInstallerProperties.getProductPropertyInformationFromWindowsEXECreatedByIA(new File(ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfInstaller())),ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfResponseFile()));

							}else{
								String subPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfResponseFile());
								newProductInformation = DiscoverInstallerProperties.getProductPropertyInformationFromUnixBinFilesCreatedByIA(new File(ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfInstaller())),subPath);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else if (currentIaRadio.isSelected()) {
					// The current project's installer records the selected configuration and
					// response path, and product information is taken from productInstaller
					// itself.
					installer = ApplicationInstaller.newIABasedThisInstaller((BuildConfiguration)buildConfigCombo.getSelectedItem(), currentResponseField.getText());
					// A target must be selected here. OK stays disabled while the filtered target
					// list is empty, which keeps this call from running without a target.
					installer.setBuildTarget(buildTargetCombo.getSelectedItem().toString());

					if(installersInfo.currentConfiguration != null){
						String respPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getLocationOfResponseFile());
						newProductInformation = DiscoverInstallerProperties.getProductPropertyInformationFromInstaller(productInstaller,respPath);
					}
				} else if (thirdPartyRadio.isSelected()) {
					// A third party installer has nothing to parse, so its product information
					// gets only a name taken from the executable's file name.
					installer = ApplicationInstaller.newNonIABasedInstaller(executableField.getText(), installationCommandField.getText(), executableResponseField.getText());
					newProductInformation = new ProductInformation();
					String exePath = installer.getExecutable();
					// The name runs from after the last separator to before the last dot. For
					// "/opt/setup.sh", start 5 and end 10 give "setup". With no separator, start
					// is 0.
					int nameStart = exePath.lastIndexOf(File.separator) + 1;
					int nameEnd = exePath.lastIndexOf(".");
					// A dot before the file name, or no dot at all (-1), moves the end to the
					// string length. For "/opt/v1.2/run", the dot is at 7 and the start is 10, so
					// the name is "run".
					if (nameEnd < nameStart) {
						nameEnd = exePath.length();
					}
					newProductInformation.setProductName(exePath.substring(nameStart, nameEnd));
				}

				if (newProductInformation != null) {

					newProductInformation.setInternalUID(uid);

					// check to see if one exist for the given Installer UUID
					boolean found = false;
					// Scans for an entry that already carries this UID; only when none exists is
					// the new information shown for editing and added.
					Iterator<ProductInformation> iter = productInformationList.iterator();

					while (iter.hasNext()) {
						ProductInformation info = iter.next();
						if (uid.equals(info.getInternalUID())) {
							found = true;
							break;
						}
					}

					// Add to the collection, if it does not exist
					if (!found && newProductInformation != null) {

						// Let the user edit the discovered properties before they are stored
						pendingProperties=newProductInformation.getProductProperties();

						// The editor's OK and Cancel listeners both fill propertiesDataList, and
						// that list is what gets stored on the next line.
						showPropertiesEditor();


						newProductInformation.setProductProperties(this.propertiesDataList);
						productInformationList.add(newProductInformation);
					}
				}
				// The updated list is set back on the VM after removal and insertion.
				bigJ.setProductInformationList(productInformationList);
			}

			if (installersInfo.currentConfiguration != null) {
				VirtualMachineEntity bigJ = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
				ApplicationInstallationInformation appInfo = null;

				// The same choice of list by installationTime as in loadExistingInstaller decides
				// where the installer goes.
				if (installationTime == 2) {
					appInfo = bigJ.getBuildTimeApplicationInstallationInformation();
				} else if (installationTime == 3) {
					appInfo = bigJ.getFirstBootTimeApplicationInstallationInformation();
				}

				if (editMode == 0) {
					// Adding a new installer
					appInfo.getInstallers().add(installer);
				}

				// Removing and then inserting at installerIndex keeps the edited installer at the
				// same position among its neighbours.
				if (editMode == 1) {
					/* For Editing a Installer, delete and then add the same to the underlying Product Installation information */
					appInfo.getInstallers().remove(installerIndex);
					appInfo.getInstallers().add(installerIndex, installer);
				}
			}

			// The UID is set after the installer is placed in the list, so the stored object
			// carries the same UID as its product information.
			installer.setInternalUID(uid);
			// Closing goes through installersInfo's dialog, because this panel does not own a
			// window.
			installersInfo.editorDialog.dispose();
		} else if (ae.getSource() == chooseInstallerButton) {
			// Only .bin files are offered for an already built installer.
			List choices = new ArrayList();
			choices.add(".bin");
			String location = chooseFile(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseIAInstaller"), choices);
			if (location != null) {
				installerLocationField.setText(location);
				// Cancelling the chooser disables OK even when the field still shows an earlier
				// location.
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		} else if (ae.getSource() == chooseExecutableResponseButton) {
			// An empty extension list makes chooseFile accept any file.
			ArrayList choices = new ArrayList();
			String location = chooseFile(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseResponseFile"), choices);
			if (location != null) {
				executableResponseField.setText(location);
			}
		} else if (ae.getSource() == chooseIaResponseButton) {
			List choices = new ArrayList();
			choices.add(".properties");
			String location = chooseFile(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseResponseFile"), choices);
			if (location != null) {
				iaResponseField.setText(location);
			}
		} else if (ae.getSource() == chooseCurrentResponseButton) {
			List choices = new ArrayList();
			choices.add(".properties");
			String location = chooseFile(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseResponseFile"), choices);
			if (location != null) {
				currentResponseField.setText(location);
				// Picking a response file enables OK only when the selected configuration has
				// targets for the VM's OS.
				okButton.setEnabled(installersInfo.getBuildTargetNames().size() != 0);
			} else {
				okButton.setEnabled(false);
			}
		} else if (ae.getSource() == chooseExecutableButton) {
			ArrayList choices = new ArrayList();
			String location = chooseFile(IAResourceBundle.getValue("Designer.Customizer.VirtualApp.Wizard.ApplianceAddEditInstallerDialog.chooseExecutable"), choices);
			if (location != null) {
				executableField.setText(location);
			}
			// OK requires both executable and command, the same rule used by focusLost and
			// showThirdPartyControls.
			if(!executableField.getText().equals("") && !installationCommandField.getText().equals("")){
				okButton.setEnabled(true);
			}else{
				okButton.setEnabled(false);
			}
		} else if (ae.getSource() == alreadyBuiltRadio) {
			// Switching radios only changes which controls are visible and the OK state; field
			// contents are kept.
			showBuiltInstallerControls();
			if (editMode == 1) {
			}
		} else if (ae.getSource() == currentIaRadio) {
			showCurrentInstallerControls();
			if (editMode == 1) {
			}
		} else if (ae.getSource() == thirdPartyRadio) {
			showThirdPartyControls();
		}
	}

	/**
	 * Opens a single-selection open dialog filtered by suffix, and returns the absolute path of
	 * the chosen file or null when the user cancels.
	 */
	private String chooseFile(String title, final List<String> extensions) {
		final StringBuffer description = new StringBuffer();
		description.append(title);

		// The filter description becomes, for example, "Title (*.bin)", or "Title (*.a, *.b)" for
		// two suffixes. It stays just the title when there are no suffixes.
		if (extensions.size() > 0) {
			description.append(" (");
			for (int i = 0; i < extensions.size(); i++) {
				if (i != 0) {
					description.append(", ");
				}

				description.append("*" + extensions.get(i));
			}

			description.append(")");
		}

		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);

		fc.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				// Directories always pass so that the user can navigate into them.
				if (f.isDirectory()) {
					return true;
				}

				if (extensions.size() < 1) {
					return true;
				}

				for (int i = 0; i < extensions.size(); i++) {
					// Matching is a plain, case-sensitive suffix test on the full path.
					if (f.getAbsolutePath().endsWith((String) extensions.get(i))) {
						return true;
					}
				}

				return false;
			}

			public String getDescription() {
				return description.toString();
			}
		});

		fc.setMultiSelectionEnabled(false);

		String path = null;
		// Any result other than APPROVE_OPTION, such as cancel or close, leaves path null.
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			path = fc.getSelectedFile().getAbsolutePath();
		}

		return path;
	}

	/**
	 * Shows the fields for the current IA installer and hides the others.
	 */

	private void showCurrentInstallerControls() {
		// Hides location, executable and command controls, and shows the build configuration and
		// target combos with the current installer's response pair.
		installerLocationLabel.setVisible(false);
		installerLocationField.setVisible(false);
		chooseInstallerButton.setVisible(false);

		executableLabel.setVisible(false);
		executableField.setVisible(false);
		chooseExecutableButton.setVisible(false);

		installationCommandLabel.setVisible(false);
		installationCommandField.setVisible(false);

		buildConfigLabel.setVisible(true);
		buildConfigCombo.setVisible(true);
		buildTargetLabel.setVisible(true);
		buildTargetCombo.setVisible(true);

		responseFileLabel.setVisible(true);

		executableResponseField.setVisible(false);
		chooseExecutableResponseButton.setVisible(false);
		currentResponseField.setVisible(true);
		chooseCurrentResponseButton.setVisible(true);
		iaResponseField.setVisible(false);
		chooseIaResponseButton.setVisible(false);

		// OK depends only on whether targets exist for the VM's OS, not on a response file having
		// been chosen.
		if(installersInfo.getBuildTargetNames().size() == 0){
			okButton.setEnabled(false);
		}else{
			okButton.setEnabled(true);
		}

	}

	/**
	 * Shows the fields for an already built IA installer and hides the others.
	 */

	private void showBuiltInstallerControls() {
		// Shows the installer location and IA response pair and hides the others.
		installerLocationLabel.setVisible(true);
		installerLocationField.setVisible(true);
		chooseInstallerButton.setVisible(true);

		executableLabel.setVisible(false);
		executableField.setVisible(false);
		chooseExecutableButton.setVisible(false);

		installationCommandLabel.setVisible(false);
		installationCommandField.setVisible(false);

		buildConfigLabel.setVisible(false);
		buildConfigCombo.setVisible(false);
		buildTargetLabel.setVisible(false);
		buildTargetCombo.setVisible(false);

		responseFileLabel.setVisible(true);

		executableResponseField.setVisible(false);
		chooseExecutableResponseButton.setVisible(false);
		currentResponseField.setVisible(false);
		chooseCurrentResponseButton.setVisible(false);
		iaResponseField.setVisible(true);
		chooseIaResponseButton.setVisible(true);

		// OK needs a chosen installer location.
		if(installerLocationField.getText().equals("")){
			okButton.setEnabled(false);
		}else{
			okButton.setEnabled(true);
		}
	}

	/**
	 * Shows the fields for a third party installer and hides the others.
	 */

	private void showThirdPartyControls() {
		// Shows executable, command and their response pair, and hides the IA specific controls.
		installerLocationLabel.setVisible(false);
		installerLocationField.setVisible(false);
		chooseInstallerButton.setVisible(false);

		executableLabel.setVisible(true);
		executableField.setVisible(true);
		chooseExecutableButton.setVisible(true);

		installationCommandLabel.setVisible(true);
		installationCommandField.setVisible(true);

		buildConfigLabel.setVisible(false);
		buildConfigCombo.setVisible(false);

		buildTargetLabel.setVisible(false);
		buildTargetCombo.setVisible(false);

		responseFileLabel.setVisible(true);

		executableResponseField.setVisible(true);
		chooseExecutableResponseButton.setVisible(true);
		currentResponseField.setVisible(false);
		chooseCurrentResponseButton.setVisible(false);
		iaResponseField.setVisible(false);
		chooseIaResponseButton.setVisible(false);

		if(!executableField.getText().equals("") && !installationCommandField.getText().equals("")){
			okButton.setEnabled(true);
		}else{
			okButton.setEnabled(false);
		}

	}

	/**
	 * Focus Listener
	 */

	@Override
	public void focusGained(FocusEvent e) {

	}

	/**
	 * Checks the OK state when focus leaves the command field, as the focus listener registered
	 * for that field only.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if(e.getSource() == installationCommandField){
			if(!executableField.getText().equals("") && !installationCommandField.getText().equals("")){
				okButton.setEnabled(true);
			}else{
				okButton.setEnabled(false);
			}
		}
	}



	/**
	 * Shows the product properties in a PropertiesEditorPanel dialog centred on the screen. Its OK
	 * and Cancel handlers both copy the editor's current properties into propertiesDataList.
	 */
	private void showPropertiesEditor(){
		// pendingProperties must be set before this call. addAll appends to propertiesDataVector,
		// so entries from earlier calls remain in it.
		propertiesDataVector.addAll(pendingProperties);
		propertiesEditor = new PropertiesEditorPanel();
		if(this.propertiesDataVector!=null){


			propertiesEditor.setProperties(propertiesDataVector);
		}
		else{
			propertiesEditor.setProperties(new Vector());
		}

		// OK hides the dialog and replaces propertiesDataList with the editor's current entries,
		// each cast to ProductInformationProperty.
		ActionListener okListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				propertiesDialog.setVisible(false);

				Vector data = propertiesEditor.getProperties();
				propertiesDataList.clear();

				if(data!=null){
					for(int i=0;i<data.size();i++){
						ProductInformationProperty p = (ProductInformationProperty) data.elementAt(i);
						propertiesDataList.add(p);
					}
				}
			}
		};

		// Cancel does the same copy as OK, so edits made before cancelling are kept as well.
		ActionListener cancelListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				propertiesDialog.setVisible(false);

				Vector data = propertiesEditor.getProperties();
				propertiesDataList.clear();

				if(data!=null){
					for(int i=0;i<data.size();i++){
						ProductInformationProperty p = (ProductInformationProperty) data.elementAt(i);
						propertiesDataList.add(p);
					}
				}
			}
		};

		// This panel is passed as the dialog's parent component, along with the two listeners
		// above.
		propertiesDialog = PropertiesEditorPanel.createEditorDialog(ApplianceAddEditInstallerDialog.this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceGeneralInfo.VappInstallerPropertiesEditor.title"), propertiesEditor, okListener, cancelListener);

		Rectangle gcBounds = propertiesDialog.getGraphicsConfiguration().getBounds();
		Dimension preferredSize = propertiesDialog.getPreferredSize();
		// The dialog is placed by half the screen size minus half its own size. A 1920x1080 screen
		// and a 600x400 dialog give a location of (660, 340).
		propertiesDialog.setLocation((int)(gcBounds.width / 2 - preferredSize.getWidth()/2), (int) (gcBounds.height / 2 - preferredSize.getHeight()/2));

		propertiesDialog.setVisible(true);
	}

	/** Instance variables and controls */

	private FormLabel installerTypeLabel;
	private FormRadioButton alreadyBuiltRadio;
	private FormRadioButton currentIaRadio;
	private FormRadioButton thirdPartyRadio;
	private ButtonGroup installerTypeGroup;

	private FormLabel installerLocationLabel;
	private FormTextField installerLocationField;
	private FormButton chooseInstallerButton;

	private FormLabel executableLabel;
	private FormTextField executableField;
	private FormButton chooseExecutableButton;

	private FormLabel installationCommandLabel;
	private FormTextField installationCommandField;

	private FormLabel buildConfigLabel;
	private FormComboBox buildConfigCombo;
	private FormLabel buildTargetLabel;
	private FormComboBox buildTargetCombo;

	private FormLabel responseFileLabel;
	private FormTextField currentResponseField;
	private FormButton chooseCurrentResponseButton;
	private FormTextField iaResponseField;
	private FormButton chooseIaResponseButton;
	private FormTextField executableResponseField;
	private FormButton chooseExecutableResponseButton;

	private FormButton okButton;
	private FormButton cancelButton;

	/**
	 * Shared with the caller: it holds the current configuration and the owning dialog, and the
	 * filtered build target names that gate OK are stored in it.
	 */
	private ApplianceInstallersInfo installersInfo;
	/**
	 * Replaced by a newly built installer each time OK is pressed, and then put into the VM's
	 * installer list.
	 */
	private ApplicationInstaller installer;
	private int installationTime;
	private Installer productInstaller;
	private int editMode;
	/**
	 * Position in the chosen installation list of the entry being edited, with -1 mapped to 0 at
	 * load time.
	 */
	private int installerIndex;
	/**
	 * UID of the installer loaded for editing, and null in add mode, so OK removes no product
	 * information then.
	 */
	private String installerUid;

	private PropertiesEditorPanel propertiesEditor = null;
	private PropertiesEditorDialog propertiesDialog = null;

	/**
	 * Accumulates properties handed to the editor; showPropertiesEditor appends pendingProperties
	 * to it on each call.
	 */
	public Vector propertiesDataVector = new Vector();
	/**
	 * Filled by the editor's OK and Cancel listeners, and stored as the product information's
	 * properties.
	 */
	public List<ProductInformationProperty> propertiesDataList = new ArrayList<ProductInformationProperty>();

	/**
	 * Properties discovered for the new product information, which actionPerformed sets just
	 * before opening the editor.
	 */
	public List<ProductInformationProperty> pendingProperties = new ArrayList<ProductInformationProperty>();

	/**
	 * Only its first VM is read and updated by this panel.
	 */
	private VirtualMachineCollectionEntity vmCollection;
}
