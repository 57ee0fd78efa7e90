/*
 * Displays one resource-bundle text label as the customizer panel for an uninstall-category
 * action. The constructor creates the label, sets the display space font, places the label and
 * finishes the panel. setup may rewrite the label text afterwards.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryRegistries;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryRegistries extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryRegistries(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryRegistries() {
		this(ExecuteUninstallCategoryRegistries.VISUALNAME);
	}

	@Override
	public void setup() {
		// The check uses the installer's full uninstall action list; actions outside it keep the
		// text given in createUI.
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRegistries.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRegistries.info"));
	}
	
	public void majorLayout() {
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		// normalize is called only after the label is in the display space.
		this.infoText.normalize();
	}
	  
}
