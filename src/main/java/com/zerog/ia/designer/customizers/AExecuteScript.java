/*
 * Builds the designer panel that edits an ExecuteScript action. The panel has controls for the
 * comment, the script text, the unknown-variable option, the wait option, the progress dialog and
 * the names of the output variables. The constructor creates the controls, lays them out on the
 * inherited displaySpace and registers this panel as listener on each of them. setup() copies the
 * edited action's values into the controls. Each listener callback passes the changed value to the
 * inherited propertyChange helper under a property name. Checkbox callbacks then re-run setup() so
 * that the enabled and selected states rebuild from the action's getters, which means setup() must
 * run once before any event arrives.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ExecuteScript;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ColorScheme;
import unnamed.ComponentStyler;
import unnamed.DesignerCheckBox;
import unnamed.EditableTextArea;
import unnamed.EditableTextField;
import unnamed.Filler;
import unnamed.Fonts;
import unnamed.GridBagPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextLabel;

/**
 * Implements both listener kinds so that one instance handles clicks from the three checkboxes and
 * edits from the six text controls.
 */
public class AExecuteScript extends ActionDashboard implements ActionListener, TextActionListener {

    /**
     * Set from getEditedAction() on each setup() and null until then; the substitute checkbox and
     * the three output-variable handlers dereference it, so setup() must run before those events.
     */
    private ExecuteScript action = null;
    private TextLabel scriptLabel;
    private TextLabel commentLabel;
    private EditableTextArea scriptText;
    private EditableTextField commentText;
    private DesignerCheckBox waitCheckBox;
    private DesignerCheckBox indeterminateCheckBox;
    private EditableTextField dialogLabelText;
    private TextLabel stdoutLabel;
    private TextLabel stderrLabel;
    private TextLabel exitCodeLabel;
    private EditableTextField stdoutField;
    private EditableTextField stderrField;
    private EditableTextField exitCodeField;
    private PropertyChangeSupport changeSupport = null;
    private DesignerCheckBox substituteCheckBox;
    private boolean updating = false;

    public AExecuteScript() {
        super(IAResourceBundle.getValue("Designer.Customizer.AExecuteScript.executeScript"));
        this.setFont(Fonts.defaultFont);
        // Order matters here: the components must exist before layoutFields() places them and
        // attachListeners() registers on them. Styling runs last so that it reaches every
        // component already added to displaySpace.
        this.createComponents();
        this.layoutFields();
        this.attachListeners();
        ComponentStyler.applyTo(displaySpace);
    }

    /**
     * Fills a localized template by replacing #INSTALL_TYPE# with the localized word for
     * installation, or with the word for uninstallation when uninstall is true.
     */
    private String suspendInstallationStatement(boolean uninstall) {
        String installType = IAResourceBundle.getValue("Designer.Customizer.installation");
        if (uninstall) {
            installType = IAResourceBundle.getValue("Designer.Customizer.uninstallation");
        }
        IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AExec.suspendInstallationUntilProcessCompletes"));
        statement.setVariable("#INSTALL_TYPE#", installType);
        return statement.toString();
    }

    @Override
    public void setup() {
        String script;
        this.action = (ExecuteScript)this.getEditedAction();
        String comment = this.action.getComment();
        // A null, empty or whitespace-only comment shows a localized hint in the hint colour
        // instead; the script and the dialog label below follow the same pattern.
        if (comment == null || comment.trim().equals("")) {
            this.commentText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteScript.noCommentSpecified"));
            this.commentText.setForeground(ColorScheme.getHintColor());
        } else {
            this.commentText.setText(comment);
            this.commentText.setForeground(ColorScheme.getTextColor());
        }
        if ((script = this.action.getScript()) == null || script.trim().equals("")) {
            this.scriptText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteScript.noScriptTextSpecified"));
            this.scriptText.setForeground(ColorScheme.getHintColor());
        } else {
            this.scriptText.setText(script);
            this.scriptText.setForeground(ColorScheme.getTextColor());
        }
        boolean waitForProcess = this.action.getWaitForProcess();
        // The constructor gave the wait checkbox the installation wording; only actions found
        // among the installer's uninstall actions get the uninstallation wording here.
        if (this.getInstaller().getAllUninstallActions().contains(this.action)) {
            this.waitCheckBox.setText(this.suspendInstallationStatement(true));
        }
        this.waitCheckBox.setSelected(waitForProcess);
        // The stdout, stderr and exit-code rows are editable only while the wait box is ticked.
        this.stdoutLabel.setEnabled(this.waitCheckBox.isSelected());
        this.stdoutField.setEnabled(this.waitCheckBox.isSelected());
        this.stderrLabel.setEnabled(this.waitCheckBox.isSelected());
        this.stderrField.setEnabled(this.waitCheckBox.isSelected());
        this.exitCodeLabel.setEnabled(this.waitCheckBox.isSelected());
        this.exitCodeField.setEnabled(this.waitCheckBox.isSelected());
        // The dialog option counts only while waiting. For example, waitForProcess false with
        // showIndeterminateDialog true leaves the box unticked and disabled and the label field
        // disabled. With both true, the box is ticked and the label field is enabled.
        this.indeterminateCheckBox.setSelected(waitForProcess && this.action.getShowIndeterminateDialog());
        this.indeterminateCheckBox.setEnabled(waitForProcess);
        this.dialogLabelText.setEnabled(waitForProcess && this.action.getShowIndeterminateDialog());
        String dialogLabel = this.action.getDialogLabel();
        if (dialogLabel == null || dialogLabel.trim().equals("")) {
            this.dialogLabelText.setText(IAResourceBundle.getValue("Designer.Customizer.AExecuteScript.noDialogMessageText"));
            this.dialogLabelText.setForeground(ColorScheme.getHintColor());
        } else {
            this.dialogLabelText.setText(dialogLabel);
            this.dialogLabelText.setForeground(ColorScheme.getTextColor());
        }
        // The output-variable fields take the action's values as they are, with no hint text for
        // empty values.
        this.stdoutField.setText(this.action.getStdoutVar());
        this.stderrField.setText(this.action.getStderrVar());
        this.exitCodeField.setText(this.action.getExitCodeVar());
        this.substituteCheckBox.setSelected(this.action.isSubstituteUnknownVariable());
    }

    private void createComponents() {
        this.scriptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.script") + " ");
        this.commentLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.comment") + " ");
        this.commentText = new EditableTextField("");
        this.scriptText = new EditableTextArea();
        this.substituteCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.doNotSubstituteUnknownVariable"));
        this.waitCheckBox = new DesignerCheckBox(this.suspendInstallationStatement(false));
        this.indeterminateCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.showIndeterminateDialog"));
        this.dialogLabelText = new EditableTextField();
        this.stderrLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stderrVarL"));
        this.stderrField = new EditableTextField();
        this.stdoutLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stdoutVarL"));
        this.stdoutField = new EditableTextField();
        this.exitCodeLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.exitVarL"));
        this.exitCodeField = new EditableTextField();
        // The output-variable controls start disabled, which matches an unticked wait box until
        // setup() applies the action's setting.
        this.stderrLabel.setEnabled(false);
        this.stderrField.setEnabled(false);
        this.stdoutLabel.setEnabled(false);
        this.stdoutField.setEnabled(false);
        this.exitCodeLabel.setEnabled(false);
        this.exitCodeField.setEnabled(false);
    }

    private void layoutFields() {
        GridBagPanel outputPanel = new GridBagPanel();
        // The grid has two columns: labels in column 0 with zero horizontal weight, and fields in
        // column 1 with weight 1.0 so that they absorb the extra width.
        outputPanel.add(this.stdoutLabel, 0, 0, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0, 0.0);
        outputPanel.add(this.stdoutField, 1, 0, 1, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0, 0.0);
        outputPanel.add(this.stderrLabel, 0, 1, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0, 0.0);
        outputPanel.add(this.stderrField, 1, 1, 1, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0, 0.0);
        outputPanel.add(this.exitCodeLabel, 0, 2, 1, 1, 0, new Insets(5, 5, 0, 5), 17, 0.0, 0.0);
        outputPanel.add(this.exitCodeField, 1, 2, 1, 1, 2, new Insets(5, 5, 0, 5), 17, 1.0, 0.0);
        GridBagPanel dialogPanel = new GridBagPanel();
        dialogPanel.add(this.indeterminateCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        // The dialog label ends the row and takes the space left after the checkbox.
        dialogPanel.add(this.dialogLabelText, 1, 0, GridBagConstraints.REMAINDER, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);
        this.displaySpace.add(this.commentLabel, 0, 0, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        // A width of 0 equals GridBagConstraints.REMAINDER, so the comment field and each
        // following row extend to the end of their row.
        this.displaySpace.add(this.commentText, 1, 0, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(this.scriptLabel, 0, 1, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        // The script area is the only cell with vertical weight 1.0 and fill 1 (BOTH), so it takes
        // the panel's spare height.
        this.displaySpace.add(this.scriptText, 0, 2, 0, 1, 1, new Insets(0, 10, 0, 10), 17, 1.0, 1.0);
        this.displaySpace.add(this.substituteCheckBox, 0, 3, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(this.waitCheckBox, 0, 4, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        // A left inset of 25 indents the dialog options and the output panel beneath the wait
        // checkbox.
        this.displaySpace.add(dialogPanel, 0, 5, 0, 1, 2, new Insets(3, 25, 0, 10), 17, 1.0, 0.0);
        // The output panel is anchored NORTHEAST, while the other rows use 17, which is WEST.
        this.displaySpace.add(outputPanel, 0, 6, 0, 1, 2, new Insets(0, 25, 5, 5), GridBagConstraints.NORTHEAST, 1.0, 0.0);
        // The filler has a height of 0 (REMAINDER), so it closes the grid at row 7 and adds bottom
        // padding.
        this.displaySpace.add(new Filler(), 0, 7, 0, 0, 2, new Insets(0, 10, 10, 10), 17, 1.0, 0.0);
    }

    private void attachListeners() {
        // The text controls report through TextActionListener and the checkboxes through
        // ActionListener, so events split between textActionPerformed and actionPerformed.
        this.scriptText.addTextActionListener(this);
        this.commentText.addTextActionListener(this);
        this.waitCheckBox.addActionListener(this);
        this.indeterminateCheckBox.addActionListener(this);
        this.dialogLabelText.addTextActionListener(this);
        this.stdoutField.addTextActionListener(this);
        this.stderrField.addTextActionListener(this);
        this.exitCodeField.addTextActionListener(this);
        this.substituteCheckBox.addActionListener(this);
    }

    /**
     * Dispatches by the identity of the event source. Each new boolean goes out with a null old
     * value, and any source other than the three checkboxes is ignored.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == this.waitCheckBox) {
            this.propertyChange(super.editedObject, "waitForProcess", null, new Boolean(this.waitCheckBox.isSelected()));
            this.stdoutLabel.setEnabled(this.waitCheckBox.isSelected());
            this.stdoutField.setEnabled(this.waitCheckBox.isSelected());
            this.stderrLabel.setEnabled(this.waitCheckBox.isSelected());
            this.stderrField.setEnabled(this.waitCheckBox.isSelected());
            this.exitCodeLabel.setEnabled(this.waitCheckBox.isSelected());
            this.exitCodeField.setEnabled(this.waitCheckBox.isSelected());
            // setup() then refreshes the indeterminate checkbox and the dialog label field, whose
            // enabled state depends on the wait setting.
            this.setup();
        } else if (source == this.indeterminateCheckBox) {
            this.propertyChange(super.editedObject, "showIndeterminateDialog", null, new Boolean(this.indeterminateCheckBox.isSelected()));
            this.setup();
        } else if (source == this.substituteCheckBox) {
            this.propertyChange(this.action, "substituteUnknownVariable", null, new Boolean(this.substituteCheckBox.isSelected()));
            this.setup();
        }
    }

    /**
     * Script, comment and dialog-label edits send a null old value and switch from the hint colour
     * to the normal text colour. The three variable fields instead pass the action's current
     * getter value as the old value.
     */
    public void textActionPerformed(TextActionEvent event) {
        Object source = event.getSource();
        if (source == this.scriptText) {
            this.propertyChange(super.editedObject, "script", null, this.scriptText.getText());
            this.scriptText.setForeground(ColorScheme.getTextColor());
            // A script edit repaints the parent view, while a comment edit below calls
            // updateParentView() instead.
            this.getParentView().repaint();
        } else if (source == this.commentText) {
            this.propertyChange(super.editedObject, "comment", null, this.commentText.getText());
            this.commentText.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        } else if (source == this.dialogLabelText) {
            this.propertyChange(super.editedObject, "dialogLabel", null, this.dialogLabelText.getText());
            this.dialogLabelText.setForeground(ColorScheme.getTextColor());
        } else if (source == this.stdoutField) {
            this.propertyChange(this.action, "stdoutVar", this.action.getStdoutVar(), this.stdoutField.getText());
        } else if (source == this.stderrField) {
            this.propertyChange(this.action, "stderrVar", this.action.getStderrVar(), this.stderrField.getText());
        } else if (source == this.exitCodeField) {
            this.propertyChange(this.action, "exitCodeVar", this.action.getExitCodeVar(), this.exitCodeField.getText());
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(listener);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }
}
