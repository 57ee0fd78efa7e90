/*
 * Shows a localized multi-line information label, and nothing editable, for
 * ExecuteUninstallCategoryDBScript actions. The constructor runs createUI() before majorLayout()
 * because the layout step adds and normalizes the label that createUI() made. Styling is applied
 * afterwards to everything now in displaySpace.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteUninstallCategoryDBScript;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;

import unnamed.ComponentStyler;
import unnamed.Fonts;
import unnamed.MultiLineLabel;

public class AExecuteUninstallCategoryDBScript extends ActionDashboard {

    private MultiLineLabel infoArea;

    public AExecuteUninstallCategoryDBScript(String title) {
        super(title);
        this.createUI();
        this.displaySpace.setFont(Fonts.defaultFont);
        this.majorLayout();
        ComponentStyler.applyTo(this.displaySpace);
    }

    public AExecuteUninstallCategoryDBScript() {
        // Uses ExecuteUninstallCategoryDBScript.VISUALNAME as the dashboard title.
        this(ExecuteUninstallCategoryDBScript.VISUALNAME);
    }

    @Override
    public void setup() {
        // Writes the info text again only when the installer lists the edited action among its
        // uninstall actions.
        if (this.getInstaller().getAllUninstallActions().contains(this.getEditedAction())) {
            this.infoArea.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryDBScript.info"));
        }
    }

    public void createUI() {
        this.infoArea = new MultiLineLabel(IAResourceBundle.getValue("Designer.Customizer.AExecuteUninstallCategoryDBScript.info"));
    }

    public void majorLayout() {
        // Anchor 18 (NORTHWEST) with a large bottom inset keeps the text near the top.
        this.displaySpace.add(this.infoArea, 0, 0, 1, 1, 2, new Insets(0, 10, 220, 10), 18, 1.0, 0.0);
        this.infoArea.normalize();
    }
}
