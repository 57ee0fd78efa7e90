/*
 * Read-only panel for a BuildTimeMergeModule action that shows the merge module's full path or a
 * placeholder. The constructor builds one non-editable field and lays it out next to a label, and
 * setup() fills the field from the action's source path and name each time it runs.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.io.File;

import unnamed.GridBagDefaults;
import unnamed.TextInputField;
import unnamed.TextLabel;
import unnamed.ThemeColors;
import unnamed.ThemeFonts;

public class ABuildTimeMergeModule extends ActionDashboard {
    private ZGDesignTimePathManager designTimePathManager = (ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance();
    private TextInputField mergeModulePathField;
    
    /**
     * The field must exist before createLayout() adds it to displaySpace.
     */
    public ABuildTimeMergeModule() {
        super(BuildTimeMergeModule.VISUALNAME);
        this.setFont(ThemeFonts.defaultFont);
        this.createMergeModulePathField();
        this.createLayout();
    }
    
    private BuildTimeMergeModule getBuildTimeMergeModule() {
        return (BuildTimeMergeModule)this.getAction();
    }
    
    private void createMergeModulePathField() {
        this.mergeModulePathField = new TextInputField();
        this.mergeModulePathField.setEditable(false);
    }
    
    /**
     * A single row: the label keeps its natural width and the field takes the extra width; a
     * weighty of 1.0 with NORTHWEST pins both to the top.
     */
    private void createLayout() {
        int row = 0;
        TextLabel mergeModuleNameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.BTMM.mergeModule") + ": ");
        mergeModuleNameLabel.setFont(ThemeFonts.defaultFont);
        super.displaySpace.add(mergeModuleNameLabel, 0, row, 1, 1, GridBagDefaults.constraints.NONE,
                new Insets(5, 5, 0, 0), GridBagDefaults.constraints.NORTHWEST, 0.0, 1.0);
        super.displaySpace.add(this.mergeModulePathField, 1, row, 1, 1, GridBagDefaults.constraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), GridBagDefaults.constraints.NORTHWEST, 1.0, 1.0);
    }
    
    /**
     * Both parts must be non-null to show a path, joined with the platform separator; for example,
     * "/mods" and "x.msm" give "/mods/x.msm" on Unix. Otherwise a placeholder is shown in the
     * inactive text colour.
     */
    @Override
    public void setup() {
        if (this.getBuildTimeMergeModule().getSourcePath() != null && this.getBuildTimeMergeModule().getSourceName() != null) {
            this.mergeModulePathField.setText(this.getBuildTimeMergeModule().getSourcePath() + File.separator + this.getBuildTimeMergeModule().getSourceName());
            this.mergeModulePathField.setForeground(ThemeColors.getTextColor());
        } else {
            this.mergeModulePathField.setText(IAResourceBundle.getValue("Designer.Customizer.BTMM.noMergeModule"));
            this.mergeModulePathField.setForeground(ThemeColors.getInactiveTextColor());
        }
    }
}
