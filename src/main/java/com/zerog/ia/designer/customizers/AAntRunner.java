/*
 * Builds the designer panel that edits an AntRunner install action and keeps its controls in step
 * with that model. The controls cover the build script, an optional build-properties file, the Ant
 * target, the text of an indeterminate progress dialog and a property list. setup() fetches the
 * model from getCustomizedAction(), caches it in antRunner and copies each model value into the
 * controls through the update* methods. Edits flow the other way: Swing listeners and the text and
 * dependency callbacks pass a property name and new value to the inherited propertyChange helper,
 * and several handlers then refresh enabled states and dimmed placeholder text. Handlers that read
 * antRunner directly rely on setup() having stored the model first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.common.java.io.InputStreamUtil;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.AntRunner;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.ButtonGroup;

import unnamed.DependenciesPanel;
import unnamed.DependenciesListener;
import unnamed.FileChooserDialog;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerStyle;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.GridBagDefaults;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerDialog;
import unnamed.GridBagPanel;
import unnamed.DisplayPanel;
import unnamed.DesignerLabel;
import unnamed.ScrollingTextArea;
import unnamed.DesignerTextField;

/**
 * Receives text-commit events from three text fields through TextActionListener, and list edits
 * from the property list panel through DependenciesListener.
 */
public class AAntRunner
extends ActionDashboard
implements TextActionListener,
DependenciesListener {
    /**
     * Extension list handed to the script chooser, so only files ending in ".xml" are offered as
     * build scripts.
     */
    private static String[] xmlExtensions = new String[]{".xml"};
    private DesignerLabel buildScriptLabel;
    private DesignerLabel targetLabel;
    private DesignerLabel commandExplanationLabel;
    private DesignerButton viewScriptButton;
    private DesignerButton chooseScriptButton;
    private DesignerButton chooseBuildPropertiesButton;
    private DesignerTextField buildScriptField;
    private DesignerTextField existingBuildScriptField;
    private DesignerTextField buildPropertiesField;
    private DesignerTextField specifiedTargetField;
    private DesignerCheckBox useBuildPropertiesCheckBox;
    private DesignerCheckBox substituteVariablesCheckBox;
    private DesignerRadioButton specifyBuildScriptRadio;
    private DesignerRadioButton useExistingScriptRadio;
    private DesignerRadioButton useDefaultTargetRadio;
    private DesignerRadioButton useSpecifiedTargetRadio;
    /**
     * These two are public, unlike the other controls; the checkbox decides whether the text field
     * is enabled.
     */
    public DesignerTextField indeterminateDialogTextField;
    public DesignerCheckBox showIndeterminateCheckBox;
    /**
     * Each group makes its two radio buttons mutually exclusive, so selecting one clears the other
     * without extra code.
     */
    private ButtonGroup scriptButtonGroup;
    private ButtonGroup targetButtonGroup;
    private DependenciesPanel propertyListPanel;
    /**
     * Starts null and is not assigned anywhere in this class, so the add and remove listener
     * methods below do nothing unless it is set.
     */
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Model being edited, cached by setup() and lazily by textActionPerformed; most handlers
     * dereference it without a null check.
     */
    private AntRunner antRunner;
    /**
     * Becomes true the first time setup() runs inside a TActions customizer, so the layout refresh
     * there happens only once.
     */
    private boolean initialized = false;

    /**
     * Components must exist before they can be laid out or given listeners, hence this order; the
     * designer style is applied last, once every control is in displaySpace.
     */
    public AAntRunner() {
        super(AntRunner.DESCRIPTION);
        this.setFont(DesignerFonts.defaultFont);
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        DesignerStyle.apply(this.displaySpace);
    }

    private void createComponents() {
        // Index 0 is the shared "choose file" label and index 1 the "view script" label; each
        // button gets the whole array besides its own text.
        String[] buttonLabels = new String[]{IAResourceBundle.getValue("Designer.Customizer.chooseFile"), IAResourceBundle.getValue("Designer.Customizer.AAntRunner.viewScriptButton")};
        this.commandExplanationLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.commandExplanation"));
        this.buildScriptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.aNTBuildScript"));
        this.specifyBuildScriptRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.specifyBuildScript"), false);
        this.useExistingScriptRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.useExistingScript"), false);
        this.chooseScriptButton = new DesignerButton(buttonLabels[0], buttonLabels);
        this.viewScriptButton = new DesignerButton(buttonLabels[1], buttonLabels);
        this.buildScriptField = new DesignerTextField();
        this.existingBuildScriptField = new DesignerTextField();
        this.useBuildPropertiesCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.specifyBuildProperties"), false);
        this.buildPropertiesField = new DesignerTextField();
        this.chooseBuildPropertiesButton = new DesignerButton(buttonLabels[0], buttonLabels);
        this.substituteVariablesCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.subIAVariables"), false);
        this.targetLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.aNTTarget"));
        this.useDefaultTargetRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.useDefaultTarget"), false);
        this.useSpecifiedTargetRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.useSpecifiedTarge"), false);
        this.specifiedTargetField = new DesignerTextField();
        this.indeterminateDialogTextField = new DesignerTextField();
        this.showIndeterminateCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.showIndeterminate"));
        this.propertyListPanel = new DependenciesPanel();
        // Script radios and target radios form two separate groups, so one choice in each pair can
        // be active at the same time.
        this.scriptButtonGroup = new ButtonGroup();
        this.scriptButtonGroup.add(this.specifyBuildScriptRadio);
        this.scriptButtonGroup.add(this.useExistingScriptRadio);
        this.targetButtonGroup = new ButtonGroup();
        this.targetButtonGroup.add(this.useDefaultTargetRadio);
        this.targetButtonGroup.add(this.useSpecifiedTargetRadio);
    }

    /**
     * Places controls on displaySpace row by row, using a row counter that is incremented after
     * each row; two small sub-panels group the script and target controls.
     */
    private void layoutComponents() {
        // Sub-panel keeping the script path field, the choose button and the view button on one
        // line; only the field takes spare width (weight 1.0).
        GridBagPanel scriptPanel = new GridBagPanel();
        DesignerTextField scriptField = this.buildScriptField;
        GridBagConstraints gridBagConstraints = GridBagDefaults.constraints;
        Object object = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints2 = GridBagDefaults.constraints;
        scriptPanel.add(scriptField, 0, 0, 1, 1, 2, (Insets)object, 17, 1.0, 0.0);
        DesignerButton chooseButton = this.chooseScriptButton;
        GridBagConstraints gridBagConstraints3 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints4 = GridBagDefaults.constraints;
        object = new Insets(0, 5, 0, 0);
        GridBagConstraints gridBagConstraints5 = GridBagDefaults.constraints;
        scriptPanel.add(chooseButton, 1, 0, 1, 1, 0, (Insets)object, 17, 0.0, 0.0);
        DesignerButton viewButton = this.viewScriptButton;
        GridBagConstraints gridBagConstraints6 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints7 = GridBagDefaults.constraints;
        object = new Insets(0, 5, 0, 0);
        GridBagConstraints gridBagConstraints8 = GridBagDefaults.constraints;
        scriptPanel.add(viewButton, 2, 0, 0, 1, 0, (Insets)object, 17, 0.0, 0.0);
        // Sub-panel for the target line: label, the two target radios, and the target name field,
        // which alone gets horizontal weight 1.0.
        GridBagPanel targetPanel = new GridBagPanel();
        DesignerLabel targetLabelComponent = this.targetLabel;
        GridBagConstraints gridBagConstraints9 = GridBagDefaults.constraints;
        Object object2 = new Insets(0, 0, 0, 20);
        GridBagConstraints gridBagConstraints10 = GridBagDefaults.constraints;
        targetPanel.add(targetLabelComponent, 0, 0, 1, 1, 0, (Insets)object2, 17, 0.0, 0.0);
        DesignerRadioButton defaultTargetRadio = this.useDefaultTargetRadio;
        GridBagConstraints gridBagConstraints11 = GridBagDefaults.constraints;
        Object object3 = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints12 = GridBagDefaults.constraints;
        targetPanel.add(defaultTargetRadio, 1, 0, 1, 1, 0, (Insets)object3, 17, 0.0, 0.0);
        DesignerRadioButton specifiedTargetRadio = this.useSpecifiedTargetRadio;
        GridBagConstraints gridBagConstraints13 = GridBagDefaults.constraints;
        Object object4 = new Insets(0, 20, 0, 0);
        GridBagConstraints gridBagConstraints14 = GridBagDefaults.constraints;
        targetPanel.add(specifiedTargetRadio, 2, 0, 1, 1, 0, (Insets)object4, 17, 0.0, 0.0);
        DesignerTextField targetField = this.specifiedTargetField;
        GridBagConstraints gridBagConstraints15 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints16 = GridBagDefaults.constraints;
        Object object5 = new Insets(0, 5, 0, 0);
        GridBagConstraints gridBagConstraints17 = GridBagDefaults.constraints;
        targetPanel.add(targetField, 3, 0, 0, 1, 2, (Insets)object5, 17, 1.0, 0.0);
        // Rows run 0 to 8: script heading, specify-script line, existing-script line, explanation,
        // properties line, substitute checkbox, target panel, indeterminate line, property list.
        int row = 0;
        DesignerLabel scriptLabel = this.buildScriptLabel;
        GridBagConstraints gridBagConstraints18 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints19 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints20 = GridBagDefaults.constraints;
        Object object6 = new Insets(0, 10, 0, 10);
        GridBagConstraints gridBagConstraints21 = GridBagDefaults.constraints;
        // Row 0 holds only the build-script heading.
        this.displaySpace.add(scriptLabel, 0, row, 0, 1, 2, (Insets)object6, 17, 1.0, 0.0);
        ++row;
        DesignerRadioButton specifyScriptRadio = this.specifyBuildScriptRadio;
        GridBagConstraints gridBagConstraints22 = GridBagDefaults.constraints;
        Object object7 = new Insets(3, 30, 0, 0);
        GridBagConstraints gridBagConstraints23 = GridBagDefaults.constraints;
        // Row 1: the specify-script radio in column 0 and the script sub-panel in column 1.
        this.displaySpace.add(specifyScriptRadio, 0, row, 1, 1, 0, (Insets)object7, 17, 0.0, 0.0);
        DisplayPanel displayPanel = this.displaySpace;
        GridBagConstraints gridBagConstraints24 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints25 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints26 = GridBagDefaults.constraints;
        Object object8 = new Insets(3, 5, 0, 10);
        GridBagConstraints gridBagConstraints27 = GridBagDefaults.constraints;
        this.displaySpace.add(scriptPanel, 1, row, 0, 1, 2, (Insets)object8, 17, 1.0, 0.0);
        ++row;
        DesignerRadioButton existingScriptRadio = this.useExistingScriptRadio;
        GridBagConstraints gridBagConstraints28 = GridBagDefaults.constraints;
        Object object9 = new Insets(5, 30, 0, 0);
        GridBagConstraints gridBagConstraints29 = GridBagDefaults.constraints;
        // Row 2: the existing-script radio and its path field, which the user types into directly.
        this.displaySpace.add(existingScriptRadio, 0, row, 1, 1, 0, (Insets)object9, 17, 0.0, 0.0);
        DesignerTextField existingScriptField = this.existingBuildScriptField;
        GridBagConstraints gridBagConstraints30 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints31 = GridBagDefaults.constraints;
        Object object10 = new Insets(5, 5, 0, 10);
        GridBagConstraints gridBagConstraints32 = GridBagDefaults.constraints;
        this.displaySpace.add(existingScriptField, 1, row, 0, 1, 2, (Insets)object10, 17, 1.0, 0.0);
        ++row;
        DesignerLabel explanationLabel = this.commandExplanationLabel;
        GridBagConstraints gridBagConstraints33 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints34 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints35 = GridBagDefaults.constraints;
        Object object11 = new Insets(0, 5, 0, 10);
        GridBagConstraints gridBagConstraints36 = GridBagDefaults.constraints;
        // Row 3: explanation text placed in column 1, under the script fields rather than under
        // the radios.
        this.displaySpace.add(explanationLabel, 1, row, 0, 1, 2, (Insets)object11, 17, 1.0, 0.0);
        ++row;
        DesignerCheckBox buildPropertiesCheckBox = this.useBuildPropertiesCheckBox;
        GridBagConstraints gridBagConstraints37 = GridBagDefaults.constraints;
        Object object12 = new Insets(5, 10, 0, 0);
        GridBagConstraints gridBagConstraints38 = GridBagDefaults.constraints;
        // Row 4 uses columns 0, 1 and 3: checkbox, properties path field, then its choose button.
        this.displaySpace.add(buildPropertiesCheckBox, 0, row, 1, 1, 0, (Insets)object12, 17, 0.0, 0.0);
        DisplayPanel displayPanel2 = this.displaySpace;
        DesignerTextField propertiesField = this.buildPropertiesField;
        GridBagConstraints gridBagConstraints39 = GridBagDefaults.constraints;
        Object object13 = new Insets(5, 5, 0, 0);
        GridBagConstraints gridBagConstraints40 = GridBagDefaults.constraints;
        displayPanel2.add(propertiesField, 1, row, 2, 1, 2, (Insets)object13, 17, 1.0, 0.0);
        DisplayPanel displayPanel3 = this.displaySpace;
        DesignerButton choosePropertiesButton = this.chooseBuildPropertiesButton;
        GridBagConstraints gridBagConstraints41 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints42 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints43 = GridBagDefaults.constraints;
        Object object14 = new Insets(5, 5, 0, 10);
        GridBagConstraints gridBagConstraints44 = GridBagDefaults.constraints;
        displayPanel3.add(choosePropertiesButton, 3, row, 0, 1, 2, (Insets)object14, 17, 0.0, 0.0);
        ++row;
        DisplayPanel displayPanel4 = this.displaySpace;
        DesignerCheckBox substituteCheckBox = this.substituteVariablesCheckBox;
        GridBagConstraints gridBagConstraints45 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints46 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints47 = GridBagDefaults.constraints;
        Object object15 = new Insets(3, 30, 0, 10);
        GridBagConstraints gridBagConstraints48 = GridBagDefaults.constraints;
        // Row 5: the substitute-variables checkbox, indented by 30 like the script radios.
        displayPanel4.add(substituteCheckBox, 0, row, 0, 1, 2, (Insets)object15, 17, 1.0, 0.0);
        ++row;
        DisplayPanel displayPanel5 = this.displaySpace;
        GridBagConstraints gridBagConstraints49 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints50 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints51 = GridBagDefaults.constraints;
        Object object16 = new Insets(3, 10, 0, 10);
        GridBagConstraints gridBagConstraints52 = GridBagDefaults.constraints;
        // Row 6: the whole target sub-panel in one cell.
        displayPanel5.add(targetPanel, 0, row, 0, 1, 2, (Insets)object16, 17, 1.0, 0.0);
        ++row;
        DisplayPanel displayPanel6 = this.displaySpace;
        DesignerCheckBox indeterminateCheckBox = this.showIndeterminateCheckBox;
        GridBagConstraints gridBagConstraints53 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints54 = GridBagDefaults.constraints;
        object = new Insets(5, 10, 0, 20);
        GridBagConstraints gridBagConstraints55 = GridBagDefaults.constraints;
        // Row 7: indeterminate-dialog checkbox and the text field it enables.
        displayPanel6.add(indeterminateCheckBox, 0, row, 1, 1, 0, (Insets)object, 17, 0.0, 0.0);
        DisplayPanel displayPanel7 = this.displaySpace;
        DesignerTextField indeterminateTextField = this.indeterminateDialogTextField;
        GridBagConstraints gridBagConstraints56 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints57 = GridBagDefaults.constraints;
        object = new Insets(5, 5, 0, 10);
        GridBagConstraints gridBagConstraints58 = GridBagDefaults.constraints;
        displayPanel7.add(indeterminateTextField, 1, row, 0, 1, 2, (Insets)object, 17, 1.0, 0.0);
        ++row;
        DisplayPanel displayPanel8 = this.displaySpace;
        DependenciesPanel dependenciesPanel = this.propertyListPanel;
        GridBagConstraints gridBagConstraints59 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints60 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints61 = GridBagDefaults.constraints;
        Object object17 = new Insets(0, 10, 5, 10);
        GridBagConstraints gridBagConstraints62 = GridBagDefaults.constraints;
        // Row 8, the property list, is the only cell given vertical weight (1.0), so it absorbs
        // any extra height of the panel.
        displayPanel8.add(dependenciesPanel, 0, row, 0, 0, 1, (Insets)object17, 17, 1.0, 1.0);
    }

    /**
     * Connects each control to its handler; text fields report through textActionPerformed,
     * buttons and checkboxes through small anonymous listeners.
     */
    private void addListeners() {
        this.existingBuildScriptField.addTextActionListener(this);
        this.viewScriptButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.showScriptPreview();
            }
        });
        this.substituteVariablesCheckBox.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.onSubstituteVariablesChanged();
            }
        });
        // One listener serves both target radios; the handler reads useDefaultTargetRadio, so
        // either click yields the current choice.
        ActionListener actionListener = new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.onUseDefaultTargetChanged();
            }
        };
        this.useDefaultTargetRadio.addActionListener(actionListener);
        this.useSpecifiedTargetRadio.addActionListener(actionListener);
        this.specifiedTargetField.addTextActionListener(this);
        this.propertyListPanel.addDependenciesListener(this);
        this.chooseScriptButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.browseBuildScript();
            }
        });
        // Shared by both script radios; onScriptTypeChanged reads which one is selected.
        ActionListener actionListener2 = new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.onScriptTypeChanged();
            }
        };
        this.specifyBuildScriptRadio.addActionListener(actionListener2);
        this.useExistingScriptRadio.addActionListener(actionListener2);
        this.useBuildPropertiesCheckBox.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.onUseBuildPropertiesChanged();
            }
        });
        this.chooseBuildPropertiesButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.browseBuildProperties();
            }
        });
        this.indeterminateDialogTextField.addTextActionListener(this);
        // Writes the flag straight to the model instead of going through propertyChange, then
        // enables the message field only while the box is ticked.
        this.showIndeterminateCheckBox.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                AAntRunner.this.antRunner.setShowIndeterminateDialog(AAntRunner.this.showIndeterminateCheckBox.isSelected());
                AAntRunner.this.indeterminateDialogTextField.setEnabled(AAntRunner.this.showIndeterminateCheckBox.isSelected());
            }
        });
    }

    /**
     * Called to show the model's current state; it always refreshes every control group, whether
     * or not it is the first call.
     */
    @Override
    public void setup() {
        // The model is reloaded on every call, so a customizer reused for another action picks up
        // that action.
        this.antRunner = (AntRunner)this.getCustomizedAction();
        // The layout refresh runs only on the first call made while the enclosing TaskCustomizer
        // is a TActions; later calls skip it because initialized stays true.
        if (this.initialized || TaskCustomizer.find((Component)this) instanceof TActions) {
            boolean firstTime = !this.initialized;
            this.initialized = true;
            if (firstTime) {
                this.invalidate();
                this.validate();
                this.repaint();
            }
        }
        // The build-script fields must refresh before the others because they also set the radio
        // selection that updateScriptEnabledState reads.
        this.updateBuildScriptFields();
        this.updateBuildPropertiesFields();
        this.updateTargetFields();
        this.updateSubstituteVariablesField();
        this.updateIndeterminateFields();
        this.updatePropertyList();
    }

    /**
     * Dispatches a committed text edit by comparing the event source with each of the three text
     * fields; events from other sources are ignored.
     */
    @Override
    public void textActionPerformed(TextActionEvent event) {
        Component component = (Component)event.getSource();
        // Fetches the model if a text commit arrives before setup() has stored it.
        if (this.antRunner == null) {
            this.antRunner = (AntRunner)this.getCustomizedAction();
        }
        if (component == this.specifiedTargetField) {
            // The old value is passed as null, and the field colour is reset to normal text since
            // the user has typed a real value.
            this.propertyChange(super.customizedAction, "specifiedTarget", null, this.specifiedTargetField.getText());
            this.specifiedTargetField.setForeground(DesignerColors.getTextColor());
        } else if (component == this.existingBuildScriptField) {
            this.propertyChange(super.customizedAction, "existingBuildScriptPath", null, this.existingBuildScriptField.getText());
            this.existingBuildScriptField.setForeground(DesignerColors.getTextColor());
            // The existing-script path also triggers a parent view refresh, just as a script-type
            // change does.
            this.updateParentView();
        } else if (component == this.indeterminateDialogTextField) {
            // Unlike the other two branches, this one passes the model's current text as the old
            // value.
            this.propertyChange(this.antRunner, "indeterminateDialogText", this.antRunner.getIndeterminateDialogText(), this.indeterminateDialogTextField.getText());
        }
    }

    /**
     * Required by the listener interface; events delivered here are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    }

    /**
     * Sends the panel's whole dependency list as the new "propertyList" value each time it
     * changes.
     */
    @Override
    public void dependenciesChanged(DependenciesPanel dependenciesPanel) {
        this.propertyChange(this.antRunner, "propertyList", null, dependenciesPanel.getDependencies());
    }

    /**
     * Encodes the script choice as an int: 0 when "specify build script" is selected, 1 when using
     * an existing script, matching the check in updateBuildScriptFields.
     */
    private void onScriptTypeChanged() {
        boolean selected = this.specifyBuildScriptRadio.isSelected();
        this.updateScriptEnabledState();
        // Example: clicking the existing-script radio makes selected false, so fileType is 1 and
        // the model gets buildScriptFileType 1.
        int fileType = selected ? 0 : 1;
        this.propertyChange(this.getCustomizedAction(), "buildScriptFileType", null, new Integer(fileType));
        this.updateParentView();
    }

    /**
     * Stores the checkbox state, then enables the properties chooser, path field and substitute
     * checkbox only while it is ticked.
     */
    private void onUseBuildPropertiesChanged() {
        boolean selected = this.useBuildPropertiesCheckBox.isSelected();
        this.propertyChange(this.getCustomizedAction(), "useBuildProperties", null, new Boolean(selected));
        this.chooseBuildPropertiesButton.setEnabled(selected);
        this.buildPropertiesField.setEnabled(selected);
        // The path stays read-only, so it can change only through the chooser in
        // browseBuildProperties.
        this.buildPropertiesField.setEditable(false);
        this.substituteVariablesCheckBox.setEnabled(selected);
        // Dimmed colour signals that no properties path has been chosen yet; this reads the model,
        // so antRunner must already be set.
        this.buildPropertiesField.setForeground(this.antRunner.getBuildPropertiesPath().equals("") ? DesignerColors.getDimmedTextColor() : DesignerColors.getTextColor());
        this.substituteVariablesCheckBox.setEnabled(selected);
    }

    /**
     * Enables the target field only when "use specified target" is chosen, stores the choice, then
     * shows a dimmed placeholder when the model has no target.
     */
    private void onUseDefaultTargetChanged() {
        boolean selected = this.useDefaultTargetRadio.isSelected();
        this.specifiedTargetField.setEnabled(!selected);
        this.propertyChange(this.getCustomizedAction(), "useDefaultTarget", null, new Boolean(selected));
        // The placeholder is shown only in the field; the model's target stays empty.
        if (this.antRunner.getSpecifiedTarget().equals("")) {
            this.specifiedTargetField.setText(IAResourceBundle.getValue("Designer.Customizer.noDependancySpecified"));
            this.specifiedTargetField.setForeground(DesignerColors.getDimmedTextColor());
        } else {
            this.specifiedTargetField.setForeground(DesignerColors.getTextColor());
        }
    }

    /**
     * Stores the checkbox state as "substituteIAVariables"; no other control depends on it.
     */
    private void onSubstituteVariablesChanged() {
        boolean selected = this.substituteVariablesCheckBox.isSelected();
        this.propertyChange(this.getCustomizedAction(), "substituteIAVariables", null, new Boolean(selected));
    }

    /**
     * Opens a chooser filtered to .properties files and, when a file name comes back, stores its
     * directory and name as two model properties.
     */
    private void browseBuildProperties() {
        FileChooserDialog fileChooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.chooseANTBuildProperties"), 0);
        fileChooser.addFileFilter(".properties", "Properties Files");
        fileChooser.showDialog(WindowUtil.findFrame(this));
        String directory = fileChooser.getSelectedDirectory();
        String fileName = fileChooser.getSelectedFileName();
        // A null file name leaves the model untouched, so the field is refreshed only when
        // something was chosen.
        if (fileName != null) {
            this.propertyChange(this.antRunner, "buildPropertiesPath", null, directory);
            this.propertyChange(this.antRunner, "buildPropertiesName", null, fileName);
            this.updateBuildPropertiesFields();
        }
        // The chooser is released whether or not a file was picked.
        fileChooser.release();
    }

    /**
     * Same pattern as browseBuildProperties, but for the script: directory and name go to
     * "resourcePath" and "resourceName".
     */
    private void browseBuildScript() {
        FileChooserDialog fileChooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.chooseXMLANTScript"), 0);
        // Filter label comes from the resource bundle, while the properties chooser uses a fixed
        // English label.
        fileChooser.addFileFilters(xmlExtensions, IAResourceBundle.getValue("Designer.Customizer.AAntRunner.xmlFiles"));
        fileChooser.showDialog(WindowUtil.findFrame(this));
        String directory = fileChooser.getSelectedDirectory();
        String fileName = fileChooser.getSelectedFileName();
        if (fileName != null) {
            this.propertyChange(this.antRunner, "resourcePath", null, directory);
            this.propertyChange(this.antRunner, "resourceName", null, fileName);
            this.updateBuildScriptFields();
        }
        fileChooser.release();
    }

    /**
     * Shows the chosen script read-only in a 640 by 480 dialog, or a message when the file is
     * missing or cannot be read.
     */
    private void showScriptPreview() {
        // The path is built from the same resourcePath and resourceName that browseBuildScript
        // stores.
        String string = ZGUtil.makeFileSourcePath(this.antRunner.getResourcePath(), this.antRunner.getResourceName());
        File file = new File(string);
        final DesignerDialog dialog = new DesignerDialog(WindowUtil.findFrame((Component)this), true);
        dialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.antBuildScriptPreview"));
        dialog.setDefaultCloseOperation(2);
        ScrollingTextArea jTextArea = new ScrollingTextArea();
        jTextArea.setHorizontalScrollBarPolicy(30);
        // A monospaced face, so the XML keeps its alignment.
        jTextArea.setFont(new Font("Courier", Font.PLAIN, 12));
        jTextArea.setEditable(false);
        // Reading is attempted only for an existing regular file; a directory or missing path goes
        // to the "cannot find" message.
        if (file.exists() && file.isFile()) {
            try {
                jTextArea.setText(InputStreamUtil.getStringFromStream(new FileInputStream(file)));
            }
            catch (Exception e) {
                // Any read failure is shown inside the text area as the localized prefix, the
                // exception text and a closing ">", and the stack trace is printed.
                jTextArea.setText(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.unableToPreviewScript") + e + ">");
                e.printStackTrace();
            }
        } else {
            jTextArea.setText(IAResourceBundle.getValue("Designer.Customizer.AAntRunner.cannotFindScript"));
        }
        DesignerButton okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[]{IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel")});
        okButton.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        GridBagPanel contentPanel = new GridBagPanel();
        GridBagConstraints gridBagConstraints = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints2 = GridBagDefaults.constraints;
        Object object = new Insets(10, 10, 0, 10);
        GridBagConstraints gridBagConstraints3 = GridBagDefaults.constraints;
        contentPanel.add(jTextArea, 0, 0, 0, 1, 1, (Insets)object, 17, 1.0, 1.0);
        GridBagConstraints gridBagConstraints4 = GridBagDefaults.constraints;
        GridBagConstraints gridBagConstraints5 = GridBagDefaults.constraints;
        object = new Insets(10, 10, 10, 10);
        GridBagConstraints gridBagConstraints6 = GridBagDefaults.constraints;
        // The OK button sits on row 1 under the text area; its listener hides and disposes the
        // dialog.
        contentPanel.add(okButton, 0, 1, 0, 1, 0, (Insets)object, 13, 1.0, 0.0);
        dialog.getContentPane().add(contentPanel);
        dialog.pack();
        // The fixed size set after pack() replaces the packed size, so long scripts scroll instead
        // of growing the dialog.
        dialog.setSize(640, 480);
        dialog.setVisible(true);
    }

    /**
     * Copies the properties settings into the controls and sets their enabled states from the
     * useBuildProperties flag.
     */
    private void updateBuildPropertiesFields() {
        boolean useBuildProperties = this.antRunner.getUseBuildProperties();
        // Path and name are joined as is, with no separator added: "/cfg/" plus "b.properties"
        // gives "/cfg/b.properties".
        StringBuffer stringBuffer = new StringBuffer(this.antRunner.getBuildPropertiesPath());
        stringBuffer.append(this.antRunner.getBuildPropertiesName());
        String string = stringBuffer.toString();
        // Whitespace-only or empty text is replaced by the NO_BUILD_PROPERTIES placeholder in
        // dimmed colour.
        if (string.trim().equals("")) {
            string = AntRunner.NO_BUILD_PROPERTIES;
            this.buildPropertiesField.setForeground(DesignerColors.getDimmedTextColor());
        } else {
            this.buildPropertiesField.setForeground(DesignerColors.getTextColor());
        }
        this.buildPropertiesField.setText(string);
        this.useBuildPropertiesCheckBox.setSelected(useBuildProperties);
        this.substituteVariablesCheckBox.setEnabled(useBuildProperties);
        this.chooseBuildPropertiesButton.setEnabled(useBuildProperties);
        this.buildPropertiesField.setEnabled(useBuildProperties);
        // Field stays read-only even when enabled; only the chooser changes it.
        this.buildPropertiesField.setEditable(false);
        this.substituteVariablesCheckBox.setSelected(this.antRunner.getSubstituteIAVariables());
        // This last colour setting wins over the one chosen above: dimmed whenever the path is
        // empty, even if a name is set.
        this.buildPropertiesField.setForeground(this.antRunner.getBuildPropertiesPath().equals("") ? DesignerColors.getDimmedTextColor() : DesignerColors.getTextColor());
        this.substituteVariablesCheckBox.setSelected(this.antRunner.getSubstituteIAVariables());
    }

    /**
     * Sets the script radios from the model, then shows the full script path and the
     * existing-script path, each with a dimmed placeholder when empty.
     */
    private void updateBuildScriptFields() {
        // File type 0 selects "specify build script"; any other value selects "use existing
        // script".
        boolean specifyScript = this.antRunner.getBuildScriptFileType() == 0;
        this.specifyBuildScriptRadio.setSelected(specifyScript);
        this.useExistingScriptRadio.setSelected(!specifyScript);
        this.updateScriptEnabledState();
        String string = "";
        // A separator is added only when the path lacks one: "/opt/ant" with "build.xml" gives
        // "/opt/ant/build.xml", and "/opt/ant/" gives the same.
        if (this.antRunner.getResourcePath() != null && !"".equals(this.antRunner.getResourcePath().trim())) {
            string = this.antRunner.getResourcePath() + (this.antRunner.getResourcePath().endsWith(File.separator) ? "" : File.separator) + this.antRunner.getResourceName();
        }
        this.buildScriptField.setEditable(false);
        if (string.trim().equals("")) {
            string = AntRunner.NO_BUILD_SCRIPT;
            this.buildScriptField.setForeground(DesignerColors.getDimmedTextColor());
        } else {
            this.buildScriptField.setForeground(DesignerColors.getTextColor());
        }
        this.buildScriptField.setText(string);
        // Trimmed empty text shows NO_BUILD_SCRIPT dimmed; otherwise the stored path is shown as
        // it is.
        String existingBuildScriptPath = this.antRunner.getExistingBuildScriptPath();
        if (existingBuildScriptPath.trim().equals("")) {
            existingBuildScriptPath = AntRunner.NO_BUILD_SCRIPT;
            this.existingBuildScriptField.setForeground(DesignerColors.getDimmedTextColor());
        } else {
            this.existingBuildScriptField.setForeground(DesignerColors.getTextColor());
        }
        this.existingBuildScriptField.setText(existingBuildScriptPath);
    }

    /**
     * Enables the script controls for whichever radio is selected and puts the NO_BUILD_SCRIPT
     * placeholder in any field whose model value is empty.
     */
    private void updateScriptEnabledState() {
        boolean selected = this.specifyBuildScriptRadio.isSelected();
        this.buildScriptField.setEnabled(selected);
        // Only the resource name is checked here; an empty name overwrites whatever
        // updateBuildScriptFields put in the field.
        if (this.antRunner.getResourceName().equals("")) {
            this.buildScriptField.setForeground(DesignerColors.getDimmedTextColor());
            this.buildScriptField.setText(AntRunner.NO_BUILD_SCRIPT);
        } else {
            this.buildScriptField.setForeground(DesignerColors.getTextColor());
        }
        this.existingBuildScriptField.setEnabled(!selected);
        if (this.antRunner.getExistingBuildScriptPath().equals("")) {
            this.existingBuildScriptField.setForeground(DesignerColors.getDimmedTextColor());
            this.existingBuildScriptField.setText(AntRunner.NO_BUILD_SCRIPT);
        } else {
            this.existingBuildScriptField.setForeground(DesignerColors.getTextColor());
        }
        // Choose and view work only with a specified script, so both are disabled while "use
        // existing script" is selected.
        this.chooseScriptButton.setEnabled(selected);
        this.viewScriptButton.setEnabled(selected);
    }

    /**
     * Sets the target radios and field from the model; the field is editable only when the default
     * target is not used.
     */
    private void updateTargetFields() {
        boolean useDefaultTarget = this.antRunner.getUseDefaultTarget();
        this.useDefaultTargetRadio.setSelected(useDefaultTarget);
        this.useSpecifiedTargetRadio.setSelected(!useDefaultTarget);
        this.specifiedTargetField.setEnabled(!useDefaultTarget);
        this.specifiedTargetField.setForeground(this.antRunner.getSpecifiedTarget().equals("") ? DesignerColors.getDimmedTextColor() : DesignerColors.getTextColor());
        String specifiedTarget = this.antRunner.getSpecifiedTarget();
        // The trimmed target is shown, so "  dist " appears as "dist"; an empty result shows the
        // "no target" placeholder, dimmed.
        String trimmedTarget = specifiedTarget == null ? "" : specifiedTarget.trim();
        this.specifiedTargetField.setText(trimmedTarget.equals("") ? IAResourceBundle.getValue("Designer.Customizer.noTargetSpecified") : trimmedTarget);
        this.specifiedTargetField.setForeground(trimmedTarget.equals("") ? DesignerColors.getDimmedTextColor() : DesignerColors.getTextColor());
    }

    /**
     * Checkbox state and the text field's enabled state both follow the model's show-indeterminate
     * flag.
     */
    private void updateIndeterminateFields() {
        this.showIndeterminateCheckBox.setSelected(this.antRunner.getShowIndeterminateDialog());
        this.indeterminateDialogTextField.setText(this.antRunner.getIndeterminateDialogText());
        this.indeterminateDialogTextField.setEnabled(this.antRunner.getShowIndeterminateDialog());
    }

    /**
     * Hands the model's property list to the panel; later edits return through
     * dependenciesChanged.
     */
    private void updatePropertyList() {
        this.propertyListPanel.setDependencies(this.antRunner.getPropertyList());
    }

    private void updateSubstituteVariablesField() {
        this.substituteVariablesCheckBox.setSelected(this.antRunner.getSubstituteIAVariables());
    }

    /**
     * Forwards to propertyChangeSupport only when it is set; otherwise the listener is dropped.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }
}
