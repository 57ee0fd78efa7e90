/*
 * Designer panel that edits a library override console action: its step title, instructions text,
 * prompt and a line of library override names. The constructor creates the widgets, lays them out
 * and registers this panel as their text listener, in that order. setup copies the action's values
 * into the fields and then calls updateRequiredFields to handle the step title placeholder. After
 * that, textActionPerformed forwards each edit to the action through propertyChange under the
 * matching property name.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.iseries.i5OSLibraryOverrideConsole;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import unnamed.ThemeColors;
import unnamed.ThemeFonts;
import unnamed.PanelStyler;
import unnamed.TextChangeListener;
import unnamed.TextChangeEvent;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.TextInputArea;
import unnamed.TextInputField;

public class Ai5OSLibraryOverrideConsoleDash extends ActionDashboard implements ActionListener, TextChangeListener
{
    private TextLabel titleLabel;
    private TextLabel instructionsLabel;
    private TextLabel promptLabel;
    private TextLabel libOverridesLabel;
    private TextInputField stepTitleField;
    private TextInputField promptField;
    private TextInputField libraryOverrideNamesField;
    private TextInputArea additionalTextArea;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Fetched by setup and updateRequiredFields, or lazily by textActionPerformed when an edit
     * arrives first.
     */
    private i5OSLibraryOverrideConsole consoleAction;
    
    public Ai5OSLibraryOverrideConsoleDash() {
        super(i5OSLibraryOverrideConsole.DESCRIPTION);
        this.setFont(ThemeFonts.dashboardFont);
        this.createFields();
        this.layoutComponents();
        this.addListeners();
        PanelStyler.applyStyle(this.displaySpace);
    }
    
    private void createFields() {
        this.titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.promptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.libOverridesLabel = new TextLabel(IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSLibraryOverrideConsoleDash.libOverrides"));
        this.instructionsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        this.stepTitleField = new TextInputField();
        this.promptField = new TextInputField();
        (this.libraryOverrideNamesField = new TextInputField()).setEditable(true);
        this.additionalTextArea = new TextInputArea();
    }
    
    /**
     * Rows are counted by n: title on row 0, instructions on row 1, prompt on row 2, then a panel
     * holding the overrides label alone on row 3 and the names field on row 4 in column 1. The
     * label therefore appears above the field it describes, not beside it.
     */
    private void layoutComponents() {
        final GridBagPanel labelPanel = new GridBagPanel();
        labelPanel.add(this.libOverridesLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        int n = 0;
        this.displaySpace.add(this.titleLabel, 0, n, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.stepTitleField, 1, n++, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(this.instructionsLabel, 0, n, 1, 1, 0, new Insets(3, 10, 0, 0), 18, 0.0, 0.0);
        this.displaySpace.add(this.additionalTextArea, 1, n++, 0, 1, 1, new Insets(3, 5, 0, 10), 17, 1.0, 1.0);
        this.displaySpace.add(this.promptLabel, 0, n, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.promptField, 1, n++, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(labelPanel, 0, n++, 0, 1, 2, new Insets(1, 30, 0, 10), 17, 1.0, 0.0);
        this.displaySpace.add(this.libraryOverrideNamesField, 1, n++, 1, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0, 0.0);
    }
    
    /**
     * Only text change listeners are registered; no action listener is added here.
     */
    private void addListeners() {
        this.stepTitleField.addTextChangeListener(this);
        this.promptField.addTextChangeListener(this);
        this.additionalTextArea.addTextChangeListener(this);
        this.libraryOverrideNamesField.addTextChangeListener(this);
    }
    
    /**
     * Loads text fields first; updateRequiredFields then sets the step title.
     */
    @Override
    public void setup() {
        this.consoleAction = (i5OSLibraryOverrideConsole)this.getAction();
        this.additionalTextArea.setText(this.consoleAction.getAdditionalText());
        this.promptField.setText(this.consoleAction.getPrompt());
        // The names are loaded here and loaded again in updateRequiredFields when a resource name
        // is set.
        this.libraryOverrideNamesField.setText(this.consoleAction.getLibraryOverrideNamesAsText());
        this.updateRequiredFields();
    }
    
    /**
     * Re-reads the action and fills the step title with NONE_YET in the placeholder colour when it
     * is null, empty or whitespace only.
     */
    public void updateRequiredFields() {
        this.consoleAction = (i5OSLibraryOverrideConsole)this.getAction();
        String stepTitle = this.consoleAction.getStepTitle();
        if (stepTitle == null || stepTitle.trim().equals("")) {
            stepTitle = InstallPanelAction.NONE_YET;
            this.stepTitleField.setText(stepTitle);
            this.stepTitleField.setForeground(ThemeColors.getPlaceholderColor());
        }
        else {
            this.stepTitleField.setText(stepTitle);
            this.stepTitleField.setForeground(ThemeColors.getValueColor());
        }
        final String resourceName = this.consoleAction.getResourceName();
        // When a resource name is set, the field keeps showing the stored override names.
        if (resourceName != null && !"".equals(resourceName.trim())) {
            this.libraryOverrideNamesField.setText(this.consoleAction.getLibraryOverrideNamesAsText());
            this.libraryOverrideNamesField.setForeground(ThemeColors.getValueColor());
        }
    }
    
    /**
     * Matches the source by reference; only a step title edit also resets the colour and triggers
     * updateParentView.
     */
    public void textActionPerformed(final TextChangeEvent textChangeEvent) {
        final Component component = (Component)textChangeEvent.getSource();
        if (this.consoleAction == null) {
            this.consoleAction = (i5OSLibraryOverrideConsole)this.getAction();
        }
        if (component == this.stepTitleField) {
            this.propertyChange(this.consoleAction, "stepTitle", null, this.stepTitleField.getText());
            this.stepTitleField.setForeground(ThemeColors.getValueColor());
            this.updateParentView();
        }
        else if (component == this.promptField) {
            this.propertyChange(this.consoleAction, "prompt", null, this.promptField.getText());
        }
        else if (component == this.libraryOverrideNamesField) {
            // The names are stored as one text value through the libraryOverrideNamesAsText
            // property.
            this.propertyChange(this.consoleAction, "libraryOverrideNamesAsText", null, this.libraryOverrideNamesField.getText());
        }
        else if (component == this.additionalTextArea) {
            this.propertyChange(this.consoleAction, "additionalText", null, this.additionalTextArea.getText());
        }
    }
    
    /**
     * Handles only events from promptField, resending its text as prompt; events from any other
     * source are ignored.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if ((Component)actionEvent.getSource() == this.promptField) {
            this.propertyChange(this.consoleAction, "prompt", null, this.promptField.getText());
        }
    }
}
