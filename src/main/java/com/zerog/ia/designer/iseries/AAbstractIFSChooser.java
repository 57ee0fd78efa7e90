/*
 * Builds a designer panel for an IFS chooser install action and keeps the panel and the action in
 * step. The constructor reads captions from the resource bundle, then calls createComponents, the
 * subclass's layoutTabs and updateTabStates. Because this all runs inside the base constructor,
 * subclass overrides execute before the subclass's own field initialisers. setup copies the
 * action's current values into the widgets, and shows a placeholder in the placeholder colour when
 * the step title, selection or parent folder is blank. After that, every edit reaches
 * actionPerformed, textActionPerformed or itemStateChanged, which identify the source widget by
 * reference and pass the new value to propertyChange under a named property.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.InstallPanelActionDashboard;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.iseries.AbstractIFSChooser;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import unnamed.ThemeColors;
import unnamed.ThemeFonts;
import unnamed.PanelStyler;
import unnamed.TextChangeListener;
import unnamed.TextChangeEvent;
import unnamed.LabeledCheckBox;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.TextInputArea;
import unnamed.TextInputField;

public abstract class AAbstractIFSChooser extends InstallPanelActionDashboard implements ActionListener, ItemListener, TextChangeListener
{
    public TextLabel titleLabel;
    public TextLabel instructionsLabel;
    public TextLabel promptLabel;
    public TextLabel selectedFileLabel;
    public TextLabel defaultFileLabel;
    public TextLabel separatorLabel;
    public TextLabel parentFolderLabel;
    public TextLabel hintLabel;
    public TextLabel resultLabel;
    public JZGMagicFolderComboBox magicFolderComboBox;
    public TextInputField stepTitleField;
    public TextInputField promptField;
    public TextInputField selectionField;
    public TextInputField defaultFileField;
    public TextInputField parentFolderField;
    public TextInputArea additionalTextArea;
    public LabeledCheckBox manualEntryCheckBox;
    public GridBagPanel innerPanel;
    /**
     * Stays null unless something assigns it, and while null the add and remove listener overrides
     * below do nothing.
     */
    public PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Assigned by setup from getAction, and lazily by each event handler when an event arrives
     * before setup has run.
     */
    public AbstractIFSChooser action;
    /**
     * Shared by all instances and filled once by the static initialiser.
     */
    public static VariableFacade variableFacade;
    /**
     * Captions read in the constructor before createComponents turns them into labels, so they
     * must be assigned first.
     */
    public String title;
    public String prompt;
    public String defaultFile;
    public String selectedFile;
    public String parentFolder;
    public String instructions;
    
    /**
     * Uses InstallPanelAction.DESCRIPTION as the visual name when no name is given.
     */
    public AAbstractIFSChooser() {
        this(InstallPanelAction.DESCRIPTION);
    }
    
    public AAbstractIFSChooser(final String visualName) {
        super(visualName);
        this.title = IAResourceBundle.getValue("Designer.Customizer.title");
        this.prompt = IAResourceBundle.getValue("Designer.Customizer.prompt");
        this.defaultFile = IAResourceBundle.getValue("Designer.Customizer.defaultFile");
        this.selectedFile = IAResourceBundle.getValue("Designer.Customizer.selectedFile");
        this.parentFolder = IAResourceBundle.getValue("Designer.Customizer.parentFolder");
        this.instructions = IAResourceBundle.getValue("Designer.Customizer.instructions");
        this.setFont(ThemeFonts.dashboardFont);
        // Order matters: layoutTabs places the widgets created here, and updateTabStates registers
        // listeners on them, so reversing these calls would dereference null fields.
        this.createComponents();
        this.layoutTabs();
        this.updateTabStates();
        // Styling runs last, once displaySpace holds the laid-out widgets.
        PanelStyler.applyStyle(this.displaySpace);
    }
    
    public void createComponents() {
        this.titleLabel = new TextLabel(this.title);
        this.promptLabel = new TextLabel(this.prompt);
        this.defaultFileLabel = new TextLabel(this.defaultFile);
        this.selectedFileLabel = new TextLabel(this.selectedFile);
        this.parentFolderLabel = new TextLabel(this.parentFolder);
        this.instructionsLabel = new TextLabel(this.instructions);
        // Shows the platform's File.separator, for example a backslash on Windows.
        this.separatorLabel = new TextLabel(File.separator, 0);
        this.hintLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AAbstractIFSChooser.leaveBlankToHideText"));
        this.resultLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Result"));
        // Creates the magic folder combo here so that updateTabStates finds it when it adds the
        // item listener.
        this.initMagicFolders();
        this.stepTitleField = new TextInputField();
        this.promptField = new TextInputField();
        (this.defaultFileField = new TextInputField()).setDisallowedCharacters("\\/:*?\"<>|");
        this.selectionField = new TextInputField();
        this.parentFolderField = new TextInputField();
        this.additionalTextArea = new TextInputArea("", 1, 20);
        // The check box is the inverse of the action's canManuallyEnterPath; see setup and
        // actionPerformed.
        this.manualEntryCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.AAbstractIFSChooser.disableManualUserPathEntry"), false);
    }
    
    /**
     * Called from the base constructor, so an implementation cannot rely on instance fields that
     * its own class initialises.
     */
    public abstract void layoutTabs();
    
    /**
     * Registers this panel as the listener on every editable widget, which routes each edit into
     * the three handlers below.
     */
    public void updateTabStates() {
        this.magicFolderComboBox.addItemListener(this);
        this.stepTitleField.addTextChangeListener(this);
        this.promptField.addTextChangeListener(this);
        this.defaultFileField.addTextChangeListener(this);
        this.selectionField.addTextChangeListener(this);
        this.parentFolderField.addTextChangeListener(this);
        this.additionalTextArea.addTextChangeListener(this);
        this.manualEntryCheckBox.addActionListener(this);
    }
    
    /**
     * Creates the combo and seeds it with four magic folders looked up by id.
     */
    public void initMagicFolders() {
        this.magicFolderComboBox = this.createMagicFolderComboBox();
        this.magicFolderComboBox.setFolderFlags(139023);
        this.magicFolderComboBox.addMagicFolder(MagicFolder.get(155));
        this.magicFolderComboBox.addMagicFolder(MagicFolder.get(156));
        this.magicFolderComboBox.addMagicFolder(MagicFolder.get(158));
        this.magicFolderComboBox.addMagicFolder(MagicFolder.get(993));
    }
    
    @Override
    public void setBackground(final Color color) {
        super.setBackground(color);
        // innerPanel is null until it is set, so the check keeps this override from throwing.
        if (this.innerPanel != null) {
            this.innerPanel.setBackground(color);
        }
    }
    
    /**
     * Loads the action's values into the widgets. Replacing a blank value with a placeholder
     * changes only what is displayed; the action is not written here.
     */
    @Override
    public void setup() {
        super.setup();
        this.action = (AbstractIFSChooser)this.getAction();
        String stepTitle = this.action.getStepTitle();
        // Blank means null, empty or whitespace only; for example "  " displays NONE_YET in the
        // placeholder colour.
        if (stepTitle == null || stepTitle.trim().equals("")) {
            stepTitle = InstallPanelAction.NONE_YET;
            this.stepTitleField.setText(stepTitle);
            this.stepTitleField.setForeground(ThemeColors.getPlaceholderColor());
        }
        else {
            this.stepTitleField.setText(stepTitle);
            this.stepTitleField.setForeground(ThemeColors.getValueColor());
        }
        // Selection and parent folder follow the same rule but use the "no variable specified"
        // text as the placeholder.
        String selection = this.action.getSelection();
        if (selection == null || selection.trim().equals("")) {
            selection = IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified");
            this.selectionField.setText(selection);
            this.selectionField.setForeground(ThemeColors.getPlaceholderColor());
        }
        else {
            this.selectionField.setText(selection);
            this.selectionField.setForeground(ThemeColors.getValueColor());
        }
        String parentFolder = this.action.getParentFolder();
        if (parentFolder == null || parentFolder.trim().equals("")) {
            parentFolder = IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified");
            this.parentFolderField.setText(parentFolder);
            this.parentFolderField.setForeground(ThemeColors.getPlaceholderColor());
        }
        else {
            this.parentFolderField.setText(parentFolder);
            this.parentFolderField.setForeground(ThemeColors.getValueColor());
        }
        // These values are copied as they are, with no placeholder or colour change.
        this.promptField.setText(this.action.getPrompt());
        this.defaultFileField.setText(this.action.getDefaultFile());
        this.additionalTextArea.setText(this.action.getAdditionalText());
        // Ticked means manual path entry is disabled, so the stored flag is negated.
        this.manualEntryCheckBox.setSelected(!this.action.getCanManuallyEnterPath());
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        final Component component = (Component)actionEvent.getSource();
        if (this.action == null) {
            this.action = (AbstractIFSChooser)this.getAction();
        }
        if (component == this.manualEntryCheckBox) {
            // Stores the negation of the box; ticking it sends canManuallyEnterPath as false.
            this.propertyChange(this.action, "canManuallyEnterPath", null, new Boolean(!this.manualEntryCheckBox.isSelected()));
        }
    }
    
    /**
     * Matches the source against each field and writes its text to the action. Fields that can
     * show a placeholder switch to the value colour once they are edited.
     */
    public void textActionPerformed(final TextChangeEvent textChangeEvent) {
        final Component component = (Component)textChangeEvent.getSource();
        if (this.action == null) {
            this.action = (AbstractIFSChooser)this.getAction();
        }
        if (component == this.stepTitleField) {
            this.propertyChange(this.action, "stepTitle", null, this.stepTitleField.getText());
            this.stepTitleField.setForeground(ThemeColors.getValueColor());
            // Only an edit to the step title triggers updateParentView.
            this.updateParentView();
        }
        else if (component == this.promptField) {
            this.propertyChange(this.action, "prompt", null, this.promptField.getText());
        }
        else if (component == this.defaultFileField) {
            // Text from the default file field is stored under the property name defaultPath.
            this.propertyChange(this.action, "defaultPath", null, this.defaultFileField.getText());
        }
        else if (component == this.selectionField) {
            this.propertyChange(this.action, "selection", null, this.selectionField.getText());
            this.selectionField.setForeground(ThemeColors.getValueColor());
        }
        else if (component == this.parentFolderField) {
            this.propertyChange(this.action, "parentFolder", null, this.parentFolderField.getText());
            this.parentFolderField.setForeground(ThemeColors.getValueColor());
        }
        else if (component == this.additionalTextArea) {
            this.propertyChange(this.action, "additionalText", null, this.additionalTextArea.getText());
        }
    }
    
    public void itemStateChanged(final ItemEvent itemEvent) {
        final Component component = (Component)itemEvent.getSource();
        if (this.action == null) {
            this.action = (AbstractIFSChooser)this.getAction();
        }
        if (component == this.magicFolderComboBox) {
            // Sends whichever magic folder is selected when the event fires.
            this.propertyChange(this.action, "magicFolder", null, this.magicFolderComboBox.getSelectedMagicFolder());
        }
    }
    
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }
    
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }
    
    /**
     * Ignores incoming events; the four-argument propertyChange calls above are a different
     * overload.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
    }
    
    static {
        AAbstractIFSChooser.variableFacade = VariableFacade.getInstance();
    }
}
