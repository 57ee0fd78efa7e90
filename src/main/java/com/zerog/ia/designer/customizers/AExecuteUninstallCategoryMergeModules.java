/*
 * Provides a designer panel for an uninstall-category action made of one text label taken from the
 * resource bundle. Construction creates the label, sets the display space font, lays the label out
 * and finishes the panel. setup reloads the text when the current action is one of the installer's
 * uninstall actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryMergeModules;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryMergeModules extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryMergeModules(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryMergeModules() {
		// Passes the action class's VISUALNAME constant on as the dashboard name.
		this(ExecuteUninstallCategoryMergeModules.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryMergeModules.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryMergeModules.info"));
	}
	
	public void majorLayout() {
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
