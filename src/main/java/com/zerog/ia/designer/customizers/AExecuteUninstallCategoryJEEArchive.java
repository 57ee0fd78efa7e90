/*
 * Builds a designer panel for an uninstall-category action whose only content is one text label
 * read from the resource bundle. The constructor creates the label, places it in the display space
 * and finishes the panel. Later, setup reloads the label text when the current action is among the
 * installer's uninstall actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryJEEArchive;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryJEEArchive extends ActionDashboard {
	private TextLabel infoText;
	
	public AExecuteUninstallCategoryJEEArchive(String actionName) {
		super(actionName);
		// createUI has to run before majorLayout, since majorLayout adds infoText to the panel and
		// would get a null label otherwise.
		createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	}
	
	public AExecuteUninstallCategoryJEEArchive() {
		this(ExecuteUninstallCategoryJEEArchive.VISUALNAME);
	}

	@Override
	public void setup() {
		if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryJEEArchive.info"));
	    } 
	}
	  
	public void createUI() {
		this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryJEEArchive.info"));
	}
	
	public void majorLayout() {
		this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		this.infoText.normalize();
	}
}
