/*
 * Gives an uninstall-category action a customizer panel holding only one text label from the
 * resource bundle. The constructor builds, places and finishes it, and setup reloads the text for
 * actions in the installer's uninstall list.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryNativePackages;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryNativePackages extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryNativePackages(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryNativePackages() {
		this(ExecuteUninstallCategoryNativePackages.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			// This branch and createUI both read the AExecuteUninstallCategoryRPMPackages.info
			// key, so the two paths take the label text from the same bundle entry.
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRPMPackages.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRPMPackages.info"));
	}
	
	public void majorLayout() {
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
