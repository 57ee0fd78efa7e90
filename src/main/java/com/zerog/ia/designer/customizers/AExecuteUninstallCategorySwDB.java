/*
 * Supplies a customizer panel for an uninstall-category action consisting of a single text label
 * taken from the resource bundle. The label is built and laid out once during construction. setup
 * sets its text again when the current action appears in the installer's uninstall actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategorySwDB;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategorySwDB extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategorySwDB(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategorySwDB() {
		this(ExecuteUninstallCategorySwDB.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategorySwDB.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategorySwDB.info"));
	}
	
	public void majorLayout() {
		// Weight 1.0 across and 0.0 down means the label takes spare width but no spare height,
		// and the 220-pixel bottom inset keeps space under it.
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
	  
}
