/*
 * Shows one bundle-loaded text label as the whole customizer panel for an uninstall-category
 * action. The constructor runs three steps in order: createUI makes the label, majorLayout places
 * it, and the panel is then finished. After that, setup only touches the label's text.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryLAX;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.DesignerPanels;
import unnamed.GridBagDefaults;
import unnamed.TextLabel;

public class AExecuteUninstallCategoryLAX extends ActionDashboard {
	private TextLabel infoText;
	
	  public AExecuteUninstallCategoryLAX(String actionName) {
	    super(actionName);
	    createUI();
	    this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
	    majorLayout();
	    DesignerPanels.finishPanel(this.displaySpace);
	  }
	  
	  public AExecuteUninstallCategoryLAX() {
		  this(ExecuteUninstallCategoryLAX.VISUALNAME);
	  }

	  @Override
	  public void setup() {
		  // The text is reloaded only when the current action is found in the installer's full
		  // uninstall action list; otherwise the label keeps the text set in createUI.
		  if (getCurrentInstaller().getAllUninstallActions().contains(getCurrentAction())) {
			  this.infoText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryLAX.info"));
	      } 
	  }
	  
	  public void createUI() {
		  this.infoText = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryLAX.info"));
	  }
	  
	  public void majorLayout() {
		  this.displaySpace.add(this.infoText, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, 10, 220, 10), GridBagDefaults.constraints.NORTHWEST, 1.0D, 0.0D);
		  this.infoText.normalize();
	  }
}
