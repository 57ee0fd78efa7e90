/*
 * Customizes an InstallDirAction on top of the inherited file-chooser panel and adds a platform
 * task label and a checkbox that lets the end user set the install folder name. Each override
 * calls the superclass first and then adds its own part: components, layout rows, setup and
 * listener wiring. setup() loads the checkbox from the action's canSpecifyInstallFolderName value.
 * A click writes the value back in actionPerformed, which then passes every event on to the
 * superclass.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerCheckBox;
import unnamed.DesignerLabel;

public class AInstallDirAction extends com.zerog.ia.designer.customizers.AAbstractFileChooser implements ActionListener {
    private DesignerLabel taskLabel;
    private DesignerCheckBox installFolderNameCheckBox;
    public String title = IAResourceBundle.getValue("Designer.Customizer.title");
    public String prompt = IAResourceBundle.getValue("Designer.Customizer.prompt");
    public String instructions = IAResourceBundle.getValue("Designer.Customizer.instructions");

    public AInstallDirAction() {
        super(InstallDirAction.DESCRIPTION);
        this.setSyncMagicFolder(false);
    }

    @Override
    public void createComponents() {
        // The superclass builds its components first; this method then creates the task label,
        // with "#TASK_NAME#" replaced by the platforms text, and the checkbox, whose
        // "#PLATFORM_NAMES#" becomes the Mac OS X-only text in parentheses.
        super.createComponents();
        String tasksText = IAResourceBundle.getValue("Designer.Customizer.platforms");
        String macOSXOnlyText = " " + IAResourceBundle.getValue("Designer.Customizer.AInstallDirAction.macOSXonly");
        IAStatement taskLabelText = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AInstallDirAction.setInstallFolderTask"));
        taskLabelText.setVariable("#TASK_NAME#", tasksText);
        this.taskLabel = new DesignerLabel(taskLabelText.toString());
        IAStatement setInstallFolderNameText = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AInstallDirAction.allowUserToSetInstallFolderName"));
        setInstallFolderNameText.setVariable("#PLATFORM_NAMES#", "(" + IAResourceBundle.getValue("Designer.Customizer.AInstallDirAction.macOSXonly") + ")");
        // Starts unchecked; setup() replaces this with the stored value.
        this.installFolderNameCheckBox = new DesignerCheckBox(setInstallFolderNameText.toString(), false);
    }

    @Override
    public void layoutTabs() {
        // Places the inherited title, instructions, hint and prompt rows first, then the task
        // label, the manual-path checkbox and the folder-name checkbox, each on its own row.
        int row = 0;
        this.displaySpace.add(super.titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.stepTitleField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(super.instructionsLabel, 0, row, 1, 1, 0, new Insets(2, 10, 0, 0), 18, 0.0, 0.0);
        this.displaySpace.add(this.additionalTextArea, 1, row, 0, 1, 1, new Insets(2, 5, 0, 10), 17, 1.0, 1.0);
        ++row;
        this.displaySpace.add(this.hintLabel, 1, row, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(super.promptLabel, 0, row, 1, 1, 0, new Insets(2, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.promptField, 1, row, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.taskLabel, 0, row, 0, 1, 0, new Insets(7, 10, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.manualPathCheckBox, 0, row, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.installFolderNameCheckBox, 0, row, 0, 1, 0, new Insets(5, 10, 10, 10), 17, 1.0, 0.0);
    }

    @Override
    public void setup() {
        super.setup();
        // Casts fileChooser to InstallDirAction, so fileChooser must already be set when this line
        // runs.
        this.installFolderNameCheckBox.setSelected(((InstallDirAction)this.fileChooser).getCanSpecifyInstallFolderName());
    }

    @Override
    public void updateTabStates() {
        super.updateTabStates();
        // Checkbox clicks reach actionPerformed only after this registration.
        this.installFolderNameCheckBox.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Component source = (Component)e.getSource();
        // Falls back to the panel's action when fileChooser is still unset, so the property write
        // below has a target.
        if (this.fileChooser == null) {
            this.fileChooser = (InstallDirAction)this.getAction();
        }
        if (source == this.installFolderNameCheckBox) {
            // Stores the checkbox state as a boxed Boolean, for example TRUE once it is ticked.
            this.propertyChange(this.fileChooser, "canSpecifyInstallFolderName", null, new Boolean(this.installFolderNameCheckBox.isSelected()));
        }
        // Runs for every event, the checkbox included, so the inherited handling still sees each
        // source.
        super.actionPerformed(e);
    }
}
