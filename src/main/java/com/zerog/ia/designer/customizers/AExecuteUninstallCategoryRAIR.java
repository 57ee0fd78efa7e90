/*
 * Lays out a customizer panel for an uninstall-category action that shows one text label loaded
 * from the resource bundle and nothing else. The constructor runs createUI, the font setup,
 * majorLayout and finishPanel in sequence. setup refreshes the label text when the current action
 * is in the installer's uninstall action list.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryRAIR;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryRAIR extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryRAIR(String actionName) {
		super(actionName);
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    // finishPanel comes last, after the label has been added and normalized.
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryRAIR() {
		this(ExecuteUninstallCategoryRAIR.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRAIR.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryRAIR.info"));
	}
	
	public void majorLayout() {
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
