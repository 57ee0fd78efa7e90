/*
 * Builds the designer panel for an uninstall-category action: one text label read from the
 * resource bundle, created and placed once in the constructor. Afterwards, setup sets the label
 * text again from the same key, but only if the current action is among the installer's uninstall
 * actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryRPMEntries;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryRPMEntries extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryRPMEntries(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryRPMEntries() {
		this(ExecuteUninstallCategoryRPMEntries.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRPMEntries.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRPMEntries.info"));
	}
	
	public void majorLayout() {
		// Insets of 0, 10, 220, 10 put 10 pixels to the left and right and 220 below the label,
		// which is anchored northwest and fills horizontally only.
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
