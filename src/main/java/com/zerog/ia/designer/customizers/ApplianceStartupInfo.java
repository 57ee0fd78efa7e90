/*
 * Edits the startup and stop delays, in seconds, of the appliance's first virtual machine through
 * two numeric text fields. createUI builds and lays out the fields and registers this panel on
 * their documents. refreshSettings then loads both delays from the current configuration and
 * enables the fields only for hypervisor type 0. Each later non-blank change to either field is
 * parsed and stored back to the same machine's startup info, and the installer is marked as having
 * unsaved changes.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.FormTextField;
import unnamed.LayoutConstants;
import unnamed.UIFonts;

public class ApplianceStartupInfo extends FormPanel implements DocumentListener {
	private FormLabel startupDelayLabel;
	private FormTextField startupDelayField;
	private FormLabel stopDelayLabel;
	private FormTextField stopDelayField;
	private TBuildAppliance buildAppliance;
	/**
	 * Stays null until refreshSettings receives a non-null installer; applyStartupValues ignores
	 * every edit until then.
	 */
	private Installer installer;

	public ApplianceStartupInfo(TBuildAppliance buildAppliance) {
		super();
		if (buildAppliance != null) {
			this.buildAppliance = buildAppliance;
		}

	}
	
	public void createUI() {
		startupDelayLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceStartupInfo.startupDelay"));
		stopDelayLabel = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceStartupInfo.stopDelay"));
		startupDelayField = new FormTextField(10); 
		startupDelayField.setNumericOnly(true);
		stopDelayField = new FormTextField(10); 
		stopDelayField.setNumericOnly(true);
		majorLayout();
		addListeners();
	}
	
	private void addListeners() {
		startupDelayField.getDocument().addDocumentListener(this);
		stopDelayField.getDocument().addDocumentListener(this);
	}

	public void majorLayout()
	{
		FormPanel startupToolsPanel = new FormPanel();
		startupToolsPanel.setBackground(getBackground());
	
		setFont(UIFonts.defaultFont);
		startupToolsPanel.add(startupDelayLabel, 0, 0, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
		
		startupToolsPanel.add(startupDelayField, 1, 0, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 1.0, 0.0);
		startupToolsPanel.add(stopDelayLabel, 0, 1, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
		startupToolsPanel.add(stopDelayField, 1, 1, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
		
		// Empty label that takes up the remaining space
		JLabel filLabel = new JLabel();
		startupToolsPanel.add(filLabel, 0, 2, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
		add(startupToolsPanel, 0, 0, 1, 1, 1, new Insets(5, 5, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}

	/**
	 * RefreshSettings for the tab
	 */
	public void refreshSettings(Installer installer) {
		if (installer != null) {
			this.installer = installer;
			ApplianceBuildConfiguration configuration = buildAppliance.currentApplianceConfiguration;
			if(configuration != null) {
				// Reads from child virtual machine 0 of the appliance settings, the same machine
				// applyStartupValues writes, so that list must not be empty.
				VirtualSystemEntityStartupInfo info = ((VirtualMachineEntity) configuration.getApplianceSettings().getAllChildVirtualMachinesInAppliance().get(0)).getStartupInfo();
				// The installer is already set here, so these setText calls fire
				// applyStartupValues, which stores the loaded numbers back and sets the
				// installer's save-dirty flag.
				startupDelayField.setText(""+info.getStartupDelaySeconds());
				stopDelayField.setText(""+info.getStopDelaySeconds());
				// Delays can only be edited for hypervisor type 0
				int hypervisorType = configuration.getSupportedHypervisorType().getHypervisorType();
				if(hypervisorType==0){
					startupDelayField.setEnabled(true);
					stopDelayField.setEnabled(true);
				} else {
					startupDelayField.setEnabled(false);
					stopDelayField.setEnabled(false);
				}
			}
		}
	}

	public void insertUpdate(DocumentEvent event) {
		applyStartupValues(event);
	}
	
	public void removeUpdate(DocumentEvent event) {
		applyStartupValues(event);
	}

	public void changedUpdate(DocumentEvent event) {
		applyStartupValues(event);
	}

	/**
	 * A blank field is skipped, so the stored delay keeps its last value while the user clears and
	 * retypes. Example: replacing 30 with 45 by backspacing and typing leaves "3", then "", then
	 * "4", then "45", so the stored value becomes 3, stays 3, then becomes 4 and finally 45.
	 */
	private void applyStartupValues(DocumentEvent event) {
		if (installer == null) {
			return;
		}
		ApplianceBuildConfiguration configuration = buildAppliance.currentApplianceConfiguration;
		VirtualMachineEntity vm0 = (VirtualMachineEntity) configuration.getApplianceSettings().getAllChildVirtualMachinesInAppliance().get(0);
		VirtualSystemEntityStartupInfo info = vm0.getStartupInfo();

		if (event.getDocument() == startupDelayField.getDocument()) {
			if(startupDelayField.getText().trim().equals("")){
				return;
			}
			info.setStartupDelaySeconds(Long.parseLong(startupDelayField.getText()));
			// Only a stored value marks the installer dirty; skipped blank edits do not.
			installer.setSaveDirty(true);
		} 
		else if (event.getDocument() == stopDelayField.getDocument()) {
			if (stopDelayField.getText().trim().equals("")) {
				return;
			}
			info.setStopDelaySeconds(Long.parseLong(stopDelayField.getText()));
			installer.setSaveDirty(true);
		} 
	}
}
