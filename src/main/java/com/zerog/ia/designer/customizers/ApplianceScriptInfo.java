/*
 * Builds a form of four rows, each with a label, a text field and a browse button, for the shell
 * scripts an appliance's virtual machine runs at first boot, first login, subsequent boot and
 * subsequent login. createUI must run before refreshSettings or any event, because it creates the
 * components the other methods use. refreshSettings stores the VM collection and copies the four
 * script paths of that collection's first virtual machine into the fields. After that, every
 * change to a field reaches saveScriptField, which writes that one field's path back to the same
 * machine. A change can be typed or filled in through a browse button via actionPerformed. Only
 * the first machine in the collection is ever read or written.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.FormButton;
import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.FormTextField;
import unnamed.LayoutConstants;

/**
 * The panel is its own listener for the browse buttons and for the four field documents, so each
 * handler tells its sources apart by identity comparison.
 */
public class ApplianceScriptInfo extends FormPanel implements ActionListener, DocumentListener
{
	private FormLabel firstBootLabel;
	private FormLabel firstLoginLabel;
	private FormLabel subsequentBootLabel;
	private FormLabel subsequentLoginLabel;
	private FormTextField firstBootField;
	private FormTextField firstLoginField;
	private FormTextField subsequentBootField;
	private FormTextField subsequentLoginField;
	private FormButton firstBootBrowseButton;
	private FormButton firstLoginBrowseButton;
	private FormButton subsequentBootBrowseButton;
	private FormButton subsequentLoginBrowseButton;
	/**
	 * Read on every refresh and edit for its currentApplianceConfiguration; left unassigned when
	 * the constructor receives null.
	 */
	private TBuildAppliance buildAppliance;
	private Installer installer;
	/**
	 * Collection whose first virtual machine the fields show and update; reassigned on each
	 * refreshSettings call, even when the installer passed there is null.
	 */
	private VirtualMachineCollectionEntity vmCollection;

	public ApplianceScriptInfo(TBuildAppliance buildAppliance) {
		super();
		if (buildAppliance != null) {
			this.buildAppliance = buildAppliance;
		}

	}
	
	/**
	 * The components are created before majorLayout and addListeners run, since both use these
	 * fields; all four browse buttons share one resource-bundle caption.
	 */
	public void createUI() {
		firstBootLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceScriptInfo.FirstBootScript"));
		firstLoginLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceScriptInfo.FirstLoginScript"));
		subsequentBootLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceScriptInfo.SubsequentBootScript"));
		subsequentLoginLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceScriptInfo.SubsequentLoginScript"));
		firstBootField = new FormTextField();
		firstLoginField = new FormTextField();
		subsequentBootField = new FormTextField();
		subsequentLoginField = new FormTextField();
		firstBootBrowseButton = new FormButton(IAResourceBundle.getValue("Designer.ColorPanel.choose"));
		firstLoginBrowseButton = new FormButton(IAResourceBundle.getValue("Designer.ColorPanel.choose"));
		subsequentBootBrowseButton = new FormButton(IAResourceBundle.getValue("Designer.ColorPanel.choose"));
		subsequentLoginBrowseButton = new FormButton(IAResourceBundle.getValue("Designer.ColorPanel.choose"));
		majorLayout();
		addListeners();
	}
	

	/**
	 * Registering on each field's document rather than on the field means typing, deleting and
	 * programmatic setText calls all reach saveScriptField.
	 */
	private void addListeners() {
		firstBootField.getDocument().addDocumentListener(this);
		firstLoginField.getDocument().addDocumentListener(this);
		subsequentBootField.getDocument().addDocumentListener(this);
		subsequentLoginField.getDocument().addDocumentListener(this);
		firstBootBrowseButton.addActionListener(this);
		firstLoginBrowseButton.addActionListener(this);
		subsequentBootBrowseButton.addActionListener(this);
		subsequentLoginBrowseButton.addActionListener(this);
	}

	/**
	 * Each row puts its label, field and button at positions 0, 1 and 2, in rows 0 to 3 in the
	 * order first boot, first login, subsequent boot, subsequent login; only the fields get a
	 * non-zero horizontal weight, so they take the extra width.
	 */
	public void majorLayout() {
		FormPanel locationPanel = new FormPanel();
		locationPanel.setBackground(getBackground());
		
		locationPanel.add(firstBootLabel, 0, 0, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		locationPanel.add(firstBootField, 1, 0, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		locationPanel.add(firstBootBrowseButton, 2, 0, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		
		locationPanel.add(firstLoginLabel, 0, 1, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		locationPanel.add(firstLoginField, 1, 1, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		locationPanel.add(firstLoginBrowseButton, 2, 1, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		
		locationPanel.add(subsequentBootLabel, 0, 2, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		locationPanel.add(subsequentBootField, 1, 2, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		locationPanel.add(subsequentBootBrowseButton, 2, 2, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		
		locationPanel.add(subsequentLoginLabel, 0, 3, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		locationPanel.add(subsequentLoginField, 1, 3, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
		locationPanel.add(subsequentLoginBrowseButton, 2, 3, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
		
		// Empty label that takes up the remaining vertical space
		JLabel filLabel = new JLabel();
		locationPanel.add(filLabel, 0, 4, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.BOTH, new Insets(2, 2, 0, 2), GridBagConstraints.WEST, 0.0, 1.0);

		add(locationPanel, 0, 0, 1, 1, 1, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
	}

	/**
	 * RefreshSettings for the tab
	 */
	public void refreshSettings(Installer installer, VirtualMachineCollectionEntity vmCollection) {
		// Stored before the installer check, so a refresh with a null installer still switches the
		// collection later edits write to, but leaves the fields showing their old text.
		this.vmCollection = vmCollection;
		
		if (installer != null) {
			this.installer = installer;
			ApplianceBuildConfiguration configuration = buildAppliance.currentApplianceConfiguration;
			if(configuration != null) {
				configuration.getApplianceSettings();
				// The collection must hold at least one virtual machine, since get(0) throws on an
				// empty list.
				VirtualMachineEntity vm0 = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
				// Each setText fires this panel's document listener, so the loaded paths pass
				// through saveScriptField and are written back to vm0 after
				// createPathBasedOnAccessPath.
				firstBootField.setText(vm0.getScriptsInformation().getFirstBootScript());
				firstLoginField.setText(vm0.getScriptsInformation().getFirstLoginScript());
				subsequentBootField.setText(vm0.getScriptsInformation().getSubsequentBootScript());
				subsequentLoginField.setText(vm0.getScriptsInformation().getSubsequentLoginScript());
			}
		}
	}
	
	/**
	 * Does nothing while there is no configuration, so no chooser opens. Which button fired
	 * decides which field receives the chosen file. That field's document listener then saves the
	 * path to the model; this method never writes the machine itself.
	 */
	public void actionPerformed(ActionEvent event) {
		ApplianceBuildConfiguration configuration = buildAppliance.currentApplianceConfiguration;
		if(configuration != null) {
			configuration.getApplianceSettings();
			VirtualMachineEntity vm0 = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);

			//
			// Browse Button invoked.
			//
			if (event.getSource() == firstBootBrowseButton) {
				// A null result means the dialog was not approved, and the field is left
				// unchanged.
				String scriptFile = chooseScriptFile("Choose First Boot Script");						
				if(scriptFile != null) {
					firstBootField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(scriptFile));
				}
			} 
			else if (event.getSource() == firstLoginBrowseButton) {
				String scriptFile = chooseScriptFile("Choose First Login Script");						
				if(scriptFile != null) {
					firstLoginField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(scriptFile));
				}				
			} 
			else if (event.getSource() == subsequentBootBrowseButton) {
				String scriptFile = chooseScriptFile("Choose Subsequent Boot Script");						
				if(scriptFile != null) {
					subsequentBootField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(scriptFile));
				}				
			} 
			else if (event.getSource() == subsequentLoginBrowseButton) {
				String scriptFile = chooseScriptFile("Choose Subsequent Login Script");						
				if(scriptFile != null) {
					subsequentLoginField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(scriptFile));
				}				
			}
		}
	}
	
	/**
	 * Shows a modal open dialog limited to a single selection. It lists directories, so the user
	 * can navigate, and files whose absolute path ends in .sh. It returns the selected file's
	 * absolute path on approval, otherwise null.
	 */
	private String chooseScriptFile(String title) {
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(title);
		fileChooser.setFileFilter( new javax.swing.filechooser.FileFilter() {
			public boolean accept( File f ) {
				if ( f.isDirectory() ) {
					return true;
				}
				String absolute = f.getAbsolutePath();
				// The suffix test is case-sensitive, so a file named run.SH is not listed.
				if ( absolute.endsWith(".sh") ) {
					return true;
				}
				return false;
			}

			public String getDescription() {
				return "Unix / Linux Shell Script (*.sh)";
			}
		});
		fileChooser.setMultiSelectionEnabled(false);
		int result = fileChooser.showOpenDialog(this);

		// 0 is JFileChooser.APPROVE_OPTION; cancel (1) and error (-1) fall through to null.
		if(result == 0 ) {
			return fileChooser.getSelectedFile().getAbsolutePath(); 
		}
		return null;
	}

	public void insertUpdate(DocumentEvent event) {
		saveScriptField(event);
	}

	/**
	 * Shared by insertUpdate, removeUpdate and changedUpdate, so every change rewrites the whole
	 * path of the one field whose document fired. With no configuration, the edit stays only in
	 * the field. Example: typing "ab" into the first-boot field fires two inserts, calling
	 * setFirstBootScript with the converted "a" and then the converted "ab".
	 */
	private void saveScriptField(DocumentEvent event) {
		ApplianceBuildConfiguration configuration = buildAppliance.currentApplianceConfiguration;
		if(configuration != null) {
			configuration.getApplianceSettings();
			VirtualMachineEntity vm0 = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
			if (event.getDocument() == firstBootField.getDocument()) {
				vm0.getScriptsInformation().setFirstBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(firstBootField.getText()));
			} 
			else if (event.getDocument() == firstLoginField.getDocument()) {
				vm0.getScriptsInformation().setFirstLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(firstLoginField.getText()));
			} 
			else if (event.getDocument() == subsequentBootField.getDocument()) {
				vm0.getScriptsInformation().setSubsequentBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(subsequentBootField.getText()));
			} 
			else if (event.getDocument() == subsequentLoginField.getDocument()) {
				vm0.getScriptsInformation().setSubsequentLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(subsequentLoginField.getText()));
			}
		}
	}

	/**
	 * Deletions are saved too, so the stored path follows the field through every intermediate
	 * state.
	 */
	public void removeUpdate(DocumentEvent event) {
		saveScriptField(event);
	}

	public void changedUpdate(DocumentEvent event) {
		saveScriptField(event);
	}
}
