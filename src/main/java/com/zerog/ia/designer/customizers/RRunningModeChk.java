/*
 * Provides a designer panel for editing a running-mode rule, offering option buttons that set that
 * rule's mode flags. A static tab number chooses which buttons exist: tabs 1 to 3 get
 * installation, add-features, repair and upgrade options, and tabs 4 to 6 get uninstallation and
 * remove-features options. The constructor and setup() both build buttons, lay them out and attach
 * listeners, in that order. setup() also tears down the previous buttons and copies the rule's
 * flags onto the new ones. actionPerformed writes the clicked choice back into the rule, so the
 * rule object is the state shared between display and edits.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.RunningModeChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.OptionButton;

/**
 * Works on the rule stored in the inherited rule field, which both setup() and actionPerformed
 * cast to RunningModeChk.
 */
public class RRunningModeChk extends RuleDashboard implements ActionListener {

	/**
	 * Each group makes its buttons mutually exclusive, so at most one option per group is selected
	 * at a time.
	 */
	private ButtonGroup installModeGroup;
	private ButtonGroup uninstallModeGroup;
	/**
	 * Only the fields for the current tab's group are reassigned on each build; the other group's
	 * fields keep whatever buttons an earlier build left there, or stay null.
	 */
	private OptionButton installationButton;
	private OptionButton addFeaturesButton;
	private OptionButton repairInstallationButton;
	private OptionButton uninstallationButton;
	private OptionButton removeFeaturesButton;
	private OptionButton upgradeButton;
	
	// Tabs 1-3 show the install mode options, tabs 4-6 the uninstall mode options
	public static int selectedTabInDesigner = 1;
	/**
	 * Sentinel compared against the rule's running mode in setup(); when they match, the first
	 * option of the current group is forced on.
	 */
	private short runningModeCode = -1;

	/**
	 * The super call binds the dashboard to the class info of the rule type it edits; the three
	 * build calls must run in this order because later ones dereference the fields that
	 * createButtons() assigns.
	 */
	public RRunningModeChk() {
		super(ClassInfoManager.getClassInfo(RunningModeChk.class));
		createButtons();
		layoutButtons();
		addListeners();
		
	}
	
	/**
	 * Builds labelled buttons for the current selectedTabInDesigner and adds them to fresh groups;
	 * a tab value outside 1 to 6 matches no case and creates nothing.
	 */
	private void createButtons(){
		
		// New groups on every call mean buttons from an earlier build never share exclusivity with
		// the new ones.
		installModeGroup = new ButtonGroup();
		uninstallModeGroup = new ButtonGroup();
		
		// Tabs 1, 2 and 3 build the same four install-side buttons; only the group they join
		// differs from the uninstall tabs.
		switch(selectedTabInDesigner){
			case 1:
				installationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.installation"));
				installModeGroup.add(installationButton);
				addFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.addFeatures"));
				installModeGroup.add(addFeaturesButton);
				repairInstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.repairInstallation"));
				installModeGroup.add(repairInstallationButton);
				upgradeButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.upgrade"));
				installModeGroup.add(upgradeButton);
			break;
				
			case 2:
				installationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.installation"));
				installModeGroup.add(installationButton);
				addFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.addFeatures"));
				installModeGroup.add(addFeaturesButton);
				repairInstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.repairInstallation"));
				installModeGroup.add(repairInstallationButton);
				upgradeButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.upgrade"));
				installModeGroup.add(upgradeButton);
			break;
				
			case 3:
				installationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.installation"));
				installModeGroup.add(installationButton);
				addFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.addFeatures"));
				installModeGroup.add(addFeaturesButton);
				repairInstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.repairInstallation"));
				installModeGroup.add(repairInstallationButton);
				upgradeButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.upgrade"));
				installModeGroup.add(upgradeButton);
			break;

			// Tabs 4, 5 and 6 build just the two uninstall-side buttons, leaving the install-side
			// fields untouched.
			case 4:
				uninstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.uninstallation"));
				uninstallModeGroup.add(uninstallationButton);
				removeFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.removeFeatures"));
				uninstallModeGroup.add(removeFeaturesButton);
			break;
				
			case 5:
				uninstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.uninstallation"));
				uninstallModeGroup.add(uninstallationButton);
				removeFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.removeFeatures"));
				uninstallModeGroup.add(removeFeaturesButton);
			break;
				
			case 6:
				uninstallationButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.uninstallation"));
				uninstallModeGroup.add(uninstallationButton);
				removeFeaturesButton = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.RRunningModeChk.removeFeatures"));
				uninstallModeGroup.add(removeFeaturesButton);
			break;
		}
	}
	
	/**
	 * Places the current tab's buttons into displaySpace, one per row in column 0, in the same
	 * order createButtons() made them.
	 */
	private void layoutButtons(){ 
		
		// Starts at row 0 and increments after each add, so with four buttons the rows are 0, 1, 2
		// and 3.
		int row = 0;
		
		switch(selectedTabInDesigner){
		case 1:
			this.displaySpace.add(installationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(addFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(repairInstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
			row++;
			this.displaySpace.add(upgradeButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
		break;
		case 2:
			this.displaySpace.add(installationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(addFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(repairInstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
			row++;
			this.displaySpace.add(upgradeButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
		break;
		case 3:
			this.displaySpace.add(installationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(addFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(repairInstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
			row++;
			this.displaySpace.add(upgradeButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1, 0);
		break;
		case 4:
			this.displaySpace.add(uninstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(removeFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		break;
		case 5:
			this.displaySpace.add(uninstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(removeFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		break;
		case 6:
			this.displaySpace.add(uninstallationButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			row++;
			this.displaySpace.add(removeFeaturesButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		break;
		}
	}
	
	/**
	 * Registers this panel as listener on exactly the buttons the current tab created; other
	 * fields are skipped, so calling this before createButtons() would dereference null.
	 */
	private void addListeners() {
		
		switch(selectedTabInDesigner){
		
			case 1:
				installationButton.addActionListener(this);
				addFeaturesButton.addActionListener(this);
				repairInstallationButton.addActionListener(this);
				upgradeButton.addActionListener(this);
			break;
			
			case 2:
				installationButton.addActionListener(this);
				addFeaturesButton.addActionListener(this);
				repairInstallationButton.addActionListener(this);
				upgradeButton.addActionListener(this);
			break;
			
			case 3:
				installationButton.addActionListener(this);
				addFeaturesButton.addActionListener(this);
				repairInstallationButton.addActionListener(this);
				upgradeButton.addActionListener(this);
			break;
			
			case 4:
				uninstallationButton.addActionListener(this);
				removeFeaturesButton.addActionListener(this);
			break;
			
			case 5:
				uninstallationButton.addActionListener(this);
				removeFeaturesButton.addActionListener(this);
			break;
			
			case 6:
				uninstallationButton.addActionListener(this);
				removeFeaturesButton.addActionListener(this);
			break;
		}
	}
	
	/**
	 * Rebuilds the panel for the current tab and loads the rule's state into it, since
	 * selectedTabInDesigner may have changed since the last build.
	 */
	@Override
	public void setup(){
		
		RunningModeChk dash = (RunningModeChk)this.rule;
		
		// Clears the previous buttons off the panel before new ones are laid out, otherwise old
		// and new rows would both show.
		if(this.displaySpace != null){
			this.displaySpace.removeAll();
		}
				
		// Every non-null button field is detached, including fields from the group not rebuilt
		// this time, so leftover buttons no longer call actionPerformed.
		if(installationButton != null){
			installationButton.removeActionListener(this);
		}
		
		if(addFeaturesButton != null){
			addFeaturesButton.removeActionListener(this);
		}
		
		if(repairInstallationButton != null){
			repairInstallationButton.removeActionListener(this);
		}
		
		if(uninstallationButton != null){
			uninstallationButton.removeActionListener(this);
		}
		
		if(removeFeaturesButton != null){
			removeFeaturesButton.removeActionListener(this);
		}
		
		if(upgradeButton != null){
			upgradeButton.removeActionListener(this);
		}
		
		// Same build order as the constructor: create, lay out, then listen.
		createButtons();
		layoutButtons();
		addListeners();		
		
		// With no rule attached the new buttons stay unselected and keep default visibility and
		// enabled state.
		if(dash != null){
			switch(selectedTabInDesigner){
			case 1:
				// When the rule's mode equals the sentinel, installation is selected and also
				// written to the rule, so the next line reads it back as true.
				if (dash.getRunningMode() == runningModeCode  ) {
					installationButton.setSelected(true);
					dash.setCheckIsInstallation(true);
				}
				// Flags are applied in order and the group keeps only one selection; if both the
				// installation and upgrade flags were true, upgrade would end up selected because
				// a later true selection replaces an earlier one.
				installationButton.setSelected(dash.getCheckIsInstallation());
				addFeaturesButton.setSelected(dash.getCheckIsAddFeatures());
				repairInstallationButton.setSelected(dash.getCheckIsRepairInstallation());
				upgradeButton.setSelected(dash.getCheckIsUpgrade());
				
				// Add-features and repair are greyed out when the rule sits on an action inside a
				// merge module, and re-enabled otherwise since the flag can change between setup
				// calls.
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					addFeaturesButton.setEnabled(false);
					repairInstallationButton.setEnabled(false);
				}else{	
					addFeaturesButton.setEnabled(true);
					repairInstallationButton.setEnabled(true);
				}		
							
				// Upgrade shows only when upgrade support is on in the project settings, and
				// add-features and repair show only when maintenance mode support is on; the two
				// checks are independent.
				installationButton.setVisible(true);
				if(getSettings().getUpgradeSettings().isEnableUpgrade()){
					upgradeButton.setVisible(true);
					if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
						addFeaturesButton.setVisible(true);
						repairInstallationButton.setVisible(true);
					}else{
						addFeaturesButton.setVisible(false);
						repairInstallationButton.setVisible(false);
					}
				}else{
					upgradeButton.setVisible(false);
					if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
						addFeaturesButton.setVisible(true);
						repairInstallationButton.setVisible(true);
					}else{
						addFeaturesButton.setVisible(false);
						repairInstallationButton.setVisible(false);
					}
				}
			break;
			
			// Tab 2 repeats tab 1's selection, enabling and visibility steps unchanged.
			case 2:
				if (dash.getRunningMode() == runningModeCode  ) {
					installationButton.setSelected(true);
					dash.setCheckIsInstallation(true);
				}
				installationButton.setSelected(dash.getCheckIsInstallation());
				addFeaturesButton.setSelected(dash.getCheckIsAddFeatures());
				repairInstallationButton.setSelected(dash.getCheckIsRepairInstallation());
				upgradeButton.setSelected(dash.getCheckIsUpgrade());
				
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					addFeaturesButton.setEnabled(false);
					repairInstallationButton.setEnabled(false);
				}else{	
					addFeaturesButton.setEnabled(true);
					repairInstallationButton.setEnabled(true);
				}	
					
				installationButton.setVisible(true);
				if(getSettings().getUpgradeSettings().isEnableUpgrade()){
				    upgradeButton.setVisible(true);
				    if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
				    	addFeaturesButton.setVisible(true);
				    	repairInstallationButton.setVisible(true);
				    }else{
				    	addFeaturesButton.setVisible(false);
				    	repairInstallationButton.setVisible(false);
				    }
				}else{
				    upgradeButton.setVisible(false);
				    if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
				    	addFeaturesButton.setVisible(true);
				    	repairInstallationButton.setVisible(true);
				    }else{
				    	addFeaturesButton.setVisible(false);
				    	repairInstallationButton.setVisible(false);
				    }
				}
			break;
			
			// Tab 3 matches tab 1 except that installationButton.setVisible(true) is called only
			// inside the upgrade-enabled branch.
			case 3:
				if (dash.getRunningMode() == runningModeCode  ) {
					installationButton.setSelected(true);
					dash.setCheckIsInstallation(true);
				}
				installationButton.setSelected(dash.getCheckIsInstallation());
				addFeaturesButton.setSelected(dash.getCheckIsAddFeatures());
				repairInstallationButton.setSelected(dash.getCheckIsRepairInstallation());
				upgradeButton.setSelected(dash.getCheckIsUpgrade());
				
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					addFeaturesButton.setEnabled(false);
					repairInstallationButton.setEnabled(false);
				}else{	
					addFeaturesButton.setEnabled(true);
					repairInstallationButton.setEnabled(true);
				}	
					
				if(getSettings().getUpgradeSettings().isEnableUpgrade()){
					upgradeButton.setVisible(true);
					installationButton.setVisible(true);
					if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
						addFeaturesButton.setVisible(true);
						repairInstallationButton.setVisible(true);
					}else{
						addFeaturesButton.setVisible(false);
						repairInstallationButton.setVisible(false);
					}
				}else{
					upgradeButton.setVisible(false);
					if(getSettings().getMaintModeConfigs().isMaintModeSupportEnabled()){
						addFeaturesButton.setVisible(true);
						repairInstallationButton.setVisible(true);
					}else{
						addFeaturesButton.setVisible(false);
						repairInstallationButton.setVisible(false);
					}
				}
			break;
				
			// Uninstall tabs apply the same sentinel default to uninstallation, then copy the two
			// flags; they change no visibility.
			case 4:
				if (dash.getRunningMode() == runningModeCode  ) {
					uninstallationButton.setSelected(true);
					dash.setCheckIsUninstallation(true);
				}
				uninstallationButton.setSelected(dash.getCheckIsUninstallation());
				removeFeaturesButton.setSelected(dash.getCheckIsRemoveFeatures());
				// Remove-features follows the same merge-module enabling rule as add-features and
				// repair.
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					removeFeaturesButton.setEnabled(false);
				}else{	
					removeFeaturesButton.setEnabled(true);
				}	
			break;
				
			// Tab 5 repeats tab 4's steps.
			case 5:
				if (dash.getRunningMode() == runningModeCode  ) {
					uninstallationButton.setSelected(true);
					dash.setCheckIsUninstallation(true);
				}
				uninstallationButton.setSelected(dash.getCheckIsUninstallation());
				removeFeaturesButton.setSelected(dash.getCheckIsRemoveFeatures());
				
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					removeFeaturesButton.setEnabled(false);
				}else{	
					removeFeaturesButton.setEnabled(true);
				}
			break;
				
			// Tab 6 repeats tab 4's steps.
			case 6:
				if (dash.getRunningMode() == runningModeCode  ) {
					uninstallationButton.setSelected(true);
					dash.setCheckIsUninstallation(true);
				}
				uninstallationButton.setSelected(dash.getCheckIsUninstallation());
				removeFeaturesButton.setSelected(dash.getCheckIsRemoveFeatures());
				if(dash.isThisRuleAppliedOnAnActionIncludedInMergeModule()){
					removeFeaturesButton.setEnabled(false);
				}else{	
					removeFeaturesButton.setEnabled(true);
				}	
			break;
		}
		}
	}
	
	/**
	 * Turns a button click into rule flags, leaving at most the clicked option set.
	 */
	public void actionPerformed(ActionEvent e) {
		
		// The event source is matched by identity against the button fields below, so only the
		// buttons held in fields are recognised.
		Component comp = (Component)e.getSource();
		
		RunningModeChk dash = (RunningModeChk)this.rule;
		
		// All six flags are cleared first so only the clicked option can remain true, matching the
		// one-selection rule of the button groups.
		if(dash != null){
			dash.setCheckIsInstallation(false);
			dash.setCheckIsAddFeatures(false);
			dash.setCheckIsRepairInstallation(false);
			dash.setCheckIsRemoveFeatures(false);
			dash.setCheckIsUninstallation(false);
			dash.setCheckIsUpgrade(false);
		}
		
		// Each branch copies the clicked button's current selected state; clicking installation
		// while selected leaves checkIsInstallation true and the other five false.
		if(comp == installationButton){
			dash.setCheckIsInstallation(installationButton.isSelected());
			
		} else if(comp == addFeaturesButton){
			dash.setCheckIsAddFeatures(addFeaturesButton.isSelected());
			
		}else if(comp == repairInstallationButton){
			dash.setCheckIsRepairInstallation(repairInstallationButton.isSelected());
			
		}else if(comp == uninstallationButton){
			dash.setCheckIsUninstallation(uninstallationButton.isSelected());
			
		}else if(comp == removeFeaturesButton){
			dash.setCheckIsRemoveFeatures(removeFeaturesButton.isSelected());
		
		}else{
			// Any source that matches no field leaves all flags cleared.
			if(comp == upgradeButton){
				dash.setCheckIsUpgrade(upgradeButton.isSelected());
			}
		}
		
	}

}
