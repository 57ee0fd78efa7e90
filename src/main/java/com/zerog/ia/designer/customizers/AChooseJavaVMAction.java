/*
 * Builds a designer panel for a Java VM chooser install-panel action. Two text fields edit the
 * action's "title" and "header" strings, and three check boxes edit its userHasVMChoice,
 * allowSearchInOtherLocations and allowChooseSpecificExe flags, with an HTML hint underneath.
 * setup() loads these values from the action after the parent setup has run. Each edit pushes one
 * named property back through propertyChange.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseJavaVMAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridBagHelper;
import unnamed.DesignerCheckBox;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AChooseJavaVMAction
extends InstallPanelActionDashboard
implements ActionListener, TextActionListener {
    private DesignerLabel titleLabel;
    private DesignerLabel promptLabel;
    private DesignerTextField titleField;
    private DesignerTextField headerField;
    private DesignerCheckBox offerInstallVMCheckBox;
    private DesignerCheckBox searchOtherLocationsCheckBox;
    private DesignerCheckBox chooseSpecificExeCheckBox;
    private ChooseJavaVMAction action;
    private DesignerLabel hintLabel;

    /**
     * Controls are created and then placed, and layoutTabs registers this class as listener on the
     * five editable controls. PanelStyler runs last, on the filled displaySpace.
     */
    public AChooseJavaVMAction() {
        super(ChooseJavaVMAction.DESCRIPTION);
        this.setFont(DesignerFonts.defaultFont);
        this.createComponents();
        this.majorLayout();
        this.layoutTabs();
        PanelStyler.apply(this.displaySpace);
    }

    private void createComponents() {
        this.titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.titleField = new DesignerTextField(35);
        this.promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.headerField = new DesignerTextField(35);
        this.offerInstallVMCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.offerInstallVMoption"));
        this.searchOtherLocationsCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.allowSearchInOtherLocations"));
        this.chooseSpecificExeCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.allowChooseSpecificExe"));
        // The hint text is wrapped in html tags, which Swing labels render as HTML, so long text
        // can wrap.
        this.hintLabel = new DesignerLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.hint") + "</html>");
    }

    public void majorLayout() {
        int n = 0;
        // Labels sit in column 0 with weightx 0, and fields span from column 1 with weightx 1.0,
        // so only the fields grow with the panel's width.
        this.displaySpace.add(this.titleLabel, 0, n, 1, 1, GridBagHelper.constraints.NONE, new Insets(10, 10, 0, 0), GridBagHelper.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.titleField, 1, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagHelper.constraints.WEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.promptLabel, 0, n, 1, 1, GridBagHelper.constraints.NONE, new Insets(5, 10, 0, 0), GridBagHelper.constraints.WEST, 0.0, 0.0);
        this.displaySpace.add(this.headerField, 1, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagHelper.constraints.WEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.offerInstallVMCheckBox, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagHelper.constraints.NORTHWEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.searchOtherLocationsCheckBox, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagHelper.constraints.NORTHWEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.chooseSpecificExeCheckBox, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagHelper.constraints.NORTHWEST, 1.0, 0.0);
        ++n;
        // The hint is the only row with weighty 1.0, so it takes all extra height and keeps the
        // rows above packed at the top.
        this.displaySpace.add(this.hintLabel, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagHelper.constraints.NORTHWEST, 1.0, 1.0);
    }

    private void layoutTabs() {
        this.titleField.addTextActionListener(this);
        this.headerField.addTextActionListener(this);
        this.offerInstallVMCheckBox.addActionListener(this);
        this.searchOtherLocationsCheckBox.addActionListener(this);
        this.chooseSpecificExeCheckBox.addActionListener(this);
    }

    /**
     * Only a title edit resets the text color from the placeholder color and refreshes the parent
     * view; a header edit just pushes "header" with a null old value.
     */
    public void textActionPerformed(TextActionEvent textActionEvent) {
        Component component = (Component)textActionEvent.getSource();
        if (component == this.titleField) {
            this.propertyChange(super.targetAction, "title", null, this.titleField.getText());
            this.titleField.setForeground(DesignerColors.getTextColor());
            this.updateParentView();
        } else if (component == this.headerField) {
            this.propertyChange(super.targetAction, "header", null, this.headerField.getText());
        }
    }

    /**
     * Each box stores its current checked state under its own property name. The event has a
     * single source, so at most one of the three tests matches.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Component component = (Component)actionEvent.getSource();
        if (component == this.offerInstallVMCheckBox) {
            this.propertyChange(this.getAction(), "userHasVMChoice", null, new Boolean(this.offerInstallVMCheckBox.isSelected()));
        }
        if (component == this.searchOtherLocationsCheckBox) {
            this.propertyChange(this.getAction(), "allowSearchInOtherLocations", null, new Boolean(this.searchOtherLocationsCheckBox.isSelected()));
        }
        if (component == this.chooseSpecificExeCheckBox) {
            this.propertyChange(this.getAction(), "allowChooseSpecificExe", null, new Boolean(this.chooseSpecificExeCheckBox.isSelected()));
        }
    }

    @Override
    public void setup() {
        // super.setup() runs first, before this class fills its own controls from the action.
        super.setup();
        this.action = (ChooseJavaVMAction)this.getAction();
        String string = this.action.getTitle();
        // A null or blank title shows the NONE_YET placeholder in the placeholder color. The
        // header has no such fallback and is shown exactly as the action returns it.
        if (string != null && !string.trim().equals("")) {
            this.titleField.setText(string);
            this.titleField.setForeground(DesignerColors.getTextColor());
        } else {
            this.titleField.setText(InstallPanelAction.NONE_YET);
            this.titleField.setForeground(DesignerColors.getPlaceholderColor());
        }
        this.headerField.setText(this.action.getHeader());
        // With standard Swing buttons, setSelected fires no ActionEvent, so loading the flags does
        // not write them back through actionPerformed.
        this.offerInstallVMCheckBox.setSelected(this.action.getUserHasVMChoice());
        this.searchOtherLocationsCheckBox.setSelected(this.action.getAllowSearchInOtherLocations());
        this.chooseSpecificExeCheckBox.setSelected(this.action.getAllowChooseSpecificExe());
    }
}
