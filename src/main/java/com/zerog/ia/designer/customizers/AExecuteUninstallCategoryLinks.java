/*
 * Presents a single informational text label, loaded from the resource bundle, as the customizer
 * panel for an uninstall-category action. The constructor builds and lays it out once, and setup
 * refreshes its text for actions registered as uninstall actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryLinks;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryLinks extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryLinks(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryLinks() {
		this(ExecuteUninstallCategoryLinks.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryLinks.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryLinks.info"));
	}
	
	public void majorLayout() {
		// The label goes in cell (0,0). Insets of 0, 10, 220, 10 leave 10 pixels at each side and
		// 220 below it, and weights 1.0 and 0.0 let it grow in width only.
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
