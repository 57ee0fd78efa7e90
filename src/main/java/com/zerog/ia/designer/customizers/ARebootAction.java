/*
 * Builds the designer dashboard for a reboot action, which shows two resource-bundle hint texts
 * stacked in the display space. The constructor creates the hints, then lays them out, then styles
 * the panel. When the current action is among the installer's uninstall actions, setup replaces
 * the first hint with uninstall wording.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.RebootAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.DesignerFonts;
import unnamed.GridBagDefaults;
import unnamed.InfoText;
import unnamed.PanelStyler;

public class ARebootAction extends ActionDashboard {
    private InfoText installCompleteHint;
    private InfoText ruleUsageHint;
    public ARebootAction(String name) {
        super(name);
        // createUI must run before majorLayout, because majorLayout adds the hint fields and they
        // are null until created.
        this.createUI();
        this.displaySpace.setFont(DesignerFonts.DEFAULT_FONT);
        this.majorLayout();
        PanelStyler.style(this.displaySpace);
    }

    public ARebootAction() {
        this(RebootAction.DESCRIPTION);
    }

    @Override
    public void setup() {
        // Only the uninstall case changes the text; otherwise the install-complete wording from
        // createUI stays.
        if (this.getCurrentInstaller().getAllUninstallActions().contains(this.getCurrentAction())) {
            this.installCompleteHint.setText(IAResourceBundle.getValue("Designer.Customizer.ARebootAction.bestUsedWithUninstallComplete"));
        }
    }

    public void createUI() {
        this.installCompleteHint = new InfoText(IAResourceBundle.getValue("Designer.Customizer.ARebootAction.bestUsedWithInstallComplete"));
        this.ruleUsageHint = new InfoText(IAResourceBundle.getValue("Designer.Customizer.ARebootAction.ruleUsageRecommended"));
    }

    public void majorLayout() {
        this.displaySpace.add(this.installCompleteHint, 0, 0, 1, 1, GridBagDefaults.constraints.BOTH, new Insets(15, 10, 0, 10), GridBagDefaults.constraints.NORTHWEST, 1.0, 0.0);
        this.installCompleteHint.normalize();
        // The second hint spans the remaining rows with a vertical weight of 1.0, so it takes any
        // spare height and keeps both texts at the top.
        this.displaySpace.add(this.ruleUsageHint, 0, 1, 1, GridBagDefaults.constraints.REMAINDER, GridBagDefaults.constraints.HORIZONTAL, new Insets(15, 10, 0, 10), GridBagDefaults.constraints.NORTHWEST, 1.0, 1.0);
        this.ruleUsageHint.normalize();
    }
}
