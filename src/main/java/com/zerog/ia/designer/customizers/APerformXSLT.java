/*
 * Builds and drives a designer panel for editing a PerformXSLT action in three sections: the input
 * file, the XSLT stylesheet and the output. Each section's radio options map to an integer file
 * type on the action. User events push new values through propertyChange, and a refresh method
 * then rebuilds that section's selection, enabled state, text and valid or invalid colour from the
 * action's getters. setup runs all three refreshes, and inside a TPreActions customizer it first
 * disables the installer-file options and moves type 0 to 1. The browse buttons open an
 * ActionChooserDialog filtered to file actions.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.actions.PerformXSLT;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;

import unnamed.Assert;
import unnamed.ActionChooserDialog;
import unnamed.ObjectFilter;
import unnamed.TargetEvent;
import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.PanelLayouts;
import unnamed.TextEntry;
import unnamed.BrowseButton;
import unnamed.PresetComboBox;
import unnamed.FieldLabel;
import unnamed.RadioOption;
import unnamed.Spacer;
import unnamed.WindowUtil;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TargetListener;

/**
 * This instance handles browse-button, source-radio and combo events in actionPerformed, text
 * commits in textActionPerformed, and change notices from the chosen source action in
 * targetChanged. The transformation and destination radios use anonymous listeners instead.
 */
public class APerformXSLT extends ActionDashboard implements ActionListener, TextActionListener, TargetListener {
    private static final String chooseFileText = IAResourceBundle.getValue("Designer.Customizer.chooseAFile");
    /**
     * Becomes the combo's only item when the presets directory yields no names.
     */
    private static final String noPresetsMessage = IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.noPresetsFound");
    private FieldLabel inputLabel;
    private ButtonGroup sourceGroup;
    public RadioOption installedFileButton;
    public RadioOption existingFileButton;
    private TextEntry installedFileField;
    private TextEntry existingFileField;
    private BrowseButton chooseSourceButton;
    private FieldLabel transformationLabel;
    private ButtonGroup transformationGroup;
    private RadioOption targetInInstallerButton;
    private RadioOption targetOnLocalButton;
    private RadioOption predefinedButton;
    private PresetComboBox presetCombo;
    private TextEntry transformationInstalledField;
    private TextEntry transformationSystemField;
    private BrowseButton chooseTransformationButton;
    private FieldLabel outputLabel;
    private ButtonGroup destinationGroup;
    public RadioOption originalFileButton;
    private RadioOption newFileButton;
    private RadioOption iaVariableButton;
    private TextEntry destinationFileField;
    private TextEntry destinationVariableField;
    /**
     * Set as a side effect of listPresets during createComponents, and sent as the action's
     * resourcePath whenever a preset is picked.
     */
    private String presetsPath;
    private PropertyChangeSupport propertyChangeSupport=null;

    public APerformXSLT() {
        this(PerformXSLT.DESCRIPTION);
    }

    public APerformXSLT(String actionDescription) {
        super(actionDescription);
        this.setFont(FontScheme.DEFAULT);
        // The order matters: layoutComponents and addListeners use the fields that
        // createComponents fills, and PanelLayouts.apply runs only once every control is in
        // displaySpace.
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        PanelLayouts.apply(this.displaySpace);
    }

    public void createComponents() {
        // Every radio option starts unselected; the refresh methods set the real selection from
        // the action's stored types.
        this.installedFileButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.installedFile"), false);
        this.existingFileButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.existingFile"), false);
        this.sourceGroup = new ButtonGroup();
        this.sourceGroup.add(this.installedFileButton);
        this.sourceGroup.add(this.existingFileButton);
        this.installedFileField = new TextEntry();
        // The installed-file field only displays the chooser's result, so it is never editable,
        // and refreshSource reapplies this in both cases.
        this.installedFileField.setEditable(false);
        this.chooseSourceButton = new BrowseButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        this.existingFileField = new TextEntry();
        this.targetInInstallerButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.targetInInstaller"), false);
        this.targetOnLocalButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.targetOnLocalSystem"), false);
        this.predefinedButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.predefinedTransform") + " ", false);
        // Calling listPresets here also sets presetsPath before any combo event can read it.
        this.presetCombo = new PresetComboBox(this.listPresets());
        this.transformationInstalledField = new TextEntry();
        this.transformationSystemField = new TextEntry();
        this.chooseTransformationButton = new BrowseButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        this.transformationGroup = new ButtonGroup();
        this.transformationGroup.add(this.targetInInstallerButton);
        this.transformationGroup.add(this.targetOnLocalButton);
        this.transformationGroup.add(this.predefinedButton);
        this.originalFileButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.originalFile"), false);
        this.newFileButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.newFile"), false);
        this.iaVariableButton = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.iaVariable"), false);
        this.destinationGroup = new ButtonGroup();
        this.destinationGroup.add(this.originalFileButton);
        this.destinationGroup.add(this.newFileButton);
        this.destinationGroup.add(this.iaVariableButton);
        this.destinationFileField = new TextEntry();
        this.destinationVariableField = new TextEntry();
        this.inputLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.input"));
        this.outputLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.output"));
        this.transformationLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.transformation"));
    }

    public void layoutComponents() {
        // row is the grid row for the next controls; each increment moves the following controls
        // down one row.
        int row = 0;
        this.displaySpace.add(this.inputLabel, 0, row, 0, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.installedFileButton, 0, row, 1, 1, 0, new Insets(1, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.installedFileField, 1, row, 1, 1, 2, new Insets(1, 5, 0, 0), 17, 1.0, 0.0);
        this.displaySpace.add(this.chooseSourceButton, 2, row, 0, 1, 0, new Insets(1, 5, 0, 10), 13, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.existingFileButton, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.existingFileField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        // The second increment skips a row, leaving an empty row between the input and
        // transformation sections.
        ++row;
        this.displaySpace.add(this.transformationLabel, 0, row, 0, 1, 0, new Insets(2, 10, 0, 0), 17, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.targetInInstallerButton, 0, row, 1, 1, 0, new Insets(1, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.transformationInstalledField, 1, row, 1, 1, 2, new Insets(1, 5, 0, 0), 17, 1.0, 0.0);
        this.displaySpace.add(this.chooseTransformationButton, 2, row, 0, 1, 0, new Insets(1, 5, 0, 10), 17, 0.0, 0.0);
        ++row;
        this.displaySpace.add(this.targetOnLocalButton, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.transformationSystemField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.predefinedButton, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.presetCombo, 1, row, 0, 1, 0, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.outputLabel, 0, row, 0, 1, 2, new Insets(2, 10, 0, 0), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.newFileButton, 0, row, 1, 1, 0, new Insets(1, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.destinationFileField, 1, row, 0, 1, 2, new Insets(1, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.displaySpace.add(this.iaVariableButton, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.destinationVariableField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        // The original-file option sits on the last output row even though it is the first button
        // added to destinationGroup.
        this.displaySpace.add(this.originalFileButton, 0, row, 0, 1, 2, new Insets(3, 30, 5, 10), 17, 0.0, 0.0);
        ++row;
        // A Spacer fills the row after the last option; it is the only component added with 1.0 in
        // both trailing arguments.
        this.displaySpace.add(new Spacer(), 0, row, 0, 0, 1, new Insets(0, 0, 0, 0), 17, 1.0, 1.0);
    }

    public void addListeners() {
        this.addSourceListeners();
        this.addDestinationListeners();
        this.addTransformationListeners();
    }

    /**
     * The two source radios and the browse button all go to actionPerformed, which tells them
     * apart by event source.
     */
    private void addSourceListeners() {
        this.installedFileButton.addActionListener(this);
        this.chooseSourceButton.addActionListener(this);
        this.existingFileButton.addActionListener(this);
        this.existingFileField.addTextActionListener(this);
    }

    private void addTransformationListeners() {
        // The three transformation radios share one listener that calls transformationChanged. The
        // browse button and the preset combo go to actionPerformed, and the system path field
        // commits through textActionPerformed.
        ActionListener al = new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                APerformXSLT.this.transformationChanged();
            }
        };
        this.targetInInstallerButton.addActionListener(al);
        this.chooseTransformationButton.addActionListener(this);
        this.targetOnLocalButton.addActionListener(al);
        this.transformationSystemField.addTextActionListener(this);
        this.predefinedButton.addActionListener(al);
        this.presetCombo.addActionListener(this);
    }

    private void addDestinationListeners() {
        // The three destination radios share one listener that calls destinationChanged, while
        // both destination text fields commit through textActionPerformed.
        ActionListener al = new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                APerformXSLT.this.destinationChanged();
            }
        };
        this.newFileButton.addActionListener(al);
        this.destinationFileField.addTextActionListener(this);
        this.iaVariableButton.addActionListener(al);
        this.destinationVariableField.addTextActionListener(this);
        this.originalFileButton.addActionListener(al);
    }

    private void transformationChanged() {
        // The type codes match the cases in refreshTransformation. For example, selecting the
        // predefined option sends 2, and the refresh then enables the preset combo and disables
        // both path controls.
        int fileType = 0;
        if (this.targetInInstallerButton.isSelected()) {
            fileType = 0;
        } else if (this.targetOnLocalButton.isSelected()) {
            fileType = 1;
        } else if (this.predefinedButton.isSelected()) {
            fileType = 2;
        } else {
            Assert.fail("no radio button selected");
        }
        // The old value is always passed as null; only the new type is supplied.
        this.propertyChange(this.getAction(), "transformationFileType", null, new Integer(fileType));
        this.refreshTransformation();
    }

    // Maps the selected output option to the action's destination file type.
    private void destinationChanged() {
        // The output codes are 4, 1 and 3 and must stay in step with refreshDestination. A stored
        // 0 or 2 would reach its default branch and Assert.fail.
        int fileType = 0;
        if (this.originalFileButton.isSelected()) {
            fileType = 4;
        } else if (this.newFileButton.isSelected()) {
            fileType = 1;
        } else if (this.iaVariableButton.isSelected()) {
            fileType = 3;
        } else {
            Assert.fail("no radio button selected");
        }
        this.propertyChange(this.getAction(), "destinationFileType", null, new Integer(fileType));
        this.refreshDestination();
    }

    /**
     * Runs when the source FileAction registered in refreshSource reports a change, so the whole
     * panel is rebuilt with the action's current name and classpath.
     */
    public void targetChanged(TargetEvent tae) {
        this.setup();
    }

    @Override
    public void setup() {
        // The panel looks up its enclosing customizer on each setup, so the TPreActions
        // restriction follows wherever the panel is hosted.
        TaskCustomizer container = TaskCustomizer.find(this);
        if (container instanceof TPreActions) {
            Assert.check("invalid action", this.getAction() instanceof PerformXSLT);
            PerformXSLT xslt = (PerformXSLT)this.getAction();
            // In TPreActions the installed-file source is disabled; a stored type 0 is moved to
            // the existing-file type 1 before the refreshes below read the action.
            this.installedFileButton.setEnabled(false);
            if (xslt.getSourceFileType() == 0) {
                this.propertyChange(this.getAction(), "sourceFileType", null, new Integer(1));
            }
            // Same rule for the stylesheet: the installer option is disabled and a stored type 0
            // becomes 1.
            this.targetInInstallerButton.setEnabled(false);
            if (xslt.getTransformationFileType() == 0) {
                this.propertyChange(this.getAction(), "transformationFileType", null, new Integer(1));
            }
        }
        // The three refreshes read separate properties of the action, so their order does not
        // matter.
        this.refreshSource();
        this.refreshTransformation();
        this.refreshDestination();
    }

    public void refreshSource() {
        Assert.check("invalid action", this.getAction() instanceof PerformXSLT);
        PerformXSLT xslt = (PerformXSLT)this.getAction();
        // Only 0 (installed file) and 1 (existing file) are handled; the selected branch enables
        // that option's controls and disables the other's.
        switch (xslt.getSourceFileType()) {
            case 0: {
                this.installedFileButton.setSelected(true);
                this.installedFileField.setEnabled(true);
                this.installedFileField.setEditable(false);
                this.chooseSourceButton.setEnabled(true);
                this.existingFileButton.setSelected(false);
                this.existingFileField.setEnabled(false);
                break;
            }
            case 1: {
                this.installedFileButton.setSelected(false);
                this.installedFileField.setEnabled(false);
                this.installedFileField.setEditable(false);
                this.chooseSourceButton.setEnabled(false);
                this.existingFileButton.setSelected(true);
                this.existingFileField.setEnabled(true);
                break;
            }
            default: {
                Assert.fail("invalid source file type");
            }
        }
        FileAction action = xslt.getTargetAction();
        // A missing target action, or one whose destination name is null or blank, shows the
        // no-target text in the invalid colour. Otherwise this panel registers as its target
        // listener and the field shows its classpath.
        if (action == null || action.getDestinationName() == null || action.getDestinationName().trim().equals("")) {
            this.installedFileField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
            this.installedFileField.setForeground(ColorScheme.invalidColor());
        } else {
            action.addTargetListener(this);
            this.installedFileField.setText(action.getClasspath());
            this.installedFileField.setForeground(ColorScheme.validColor());
        }
        String existingFile = xslt.getSourceSystemFilePath();
        // A null path is treated as empty. For example, "  " trims to "", so the field shows the
        // no-target-file text in the invalid colour.
        existingFile = existingFile == null ? "" : existingFile.trim();
        this.existingFileField.setText(existingFile.equals("") ? IAResourceBundle.getValue("Designer.Customizer.noTargetFileSpecified") : existingFile);
        this.existingFileField.setForeground(existingFile.equals("") ? ColorScheme.invalidColor() : ColorScheme.validColor());
    }

    private void refreshTransformation() {
        Assert.check("invalid action", this.getAction() instanceof PerformXSLT);
        PerformXSLT xslt = (PerformXSLT)this.getAction();
        // Codes 0, 1 and 2 pick the installed, local-system and predefined options; each branch
        // selects one option and enables only its controls.
        switch (xslt.getTransformationFileType()) {
            case 0: {
                this.targetInInstallerButton.setSelected(true);
                this.transformationInstalledField.setEnabled(true);
                this.transformationInstalledField.setEditable(false);
                this.chooseTransformationButton.setEnabled(true);
                this.targetOnLocalButton.setSelected(false);
                this.transformationSystemField.setEnabled(false);
                this.predefinedButton.setSelected(false);
                this.presetCombo.setEnabled(false);
                break;
            }
            case 1: {
                this.targetInInstallerButton.setSelected(false);
                this.transformationInstalledField.setEnabled(false);
                this.transformationInstalledField.setEditable(false);
                this.chooseTransformationButton.setEnabled(false);
                this.targetOnLocalButton.setSelected(true);
                this.transformationSystemField.setEnabled(true);
                this.predefinedButton.setSelected(false);
                this.presetCombo.setEnabled(false);
                break;
            }
            case 2: {
                this.targetInInstallerButton.setSelected(false);
                this.transformationInstalledField.setEnabled(false);
                this.transformationInstalledField.setEditable(false);
                this.chooseTransformationButton.setEnabled(false);
                this.targetOnLocalButton.setSelected(false);
                this.transformationSystemField.setEnabled(false);
                this.predefinedButton.setSelected(true);
                this.presetCombo.setEnabled(true);
                // The combo's selection changes only when the action has a resource name; with
                // null it keeps whatever item it showed.
                if (xslt.getResourceName() == null) break;
                this.presetCombo.selectItem(xslt.getResourceName());
                break;
            }
            default: {
                Assert.fail("invalid file type for transformation");
            }
        }
        // Both stylesheet path fields are filled whatever option is selected, each falling back to
        // the no-stylesheet text in the invalid colour when its path is null or blank, so
        // switching options shows stored values.
        String transformationInstalledFile = IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.noXSLTstylesheetSpecified");
        if (xslt.getTransformationInstalledFilePath() == null || xslt.getTransformationInstalledFilePath().trim().equals("")) {
            this.transformationInstalledField.setForeground(ColorScheme.invalidColor());
        } else {
            this.transformationInstalledField.setForeground(ColorScheme.validColor());
            transformationInstalledFile = xslt.getTransformationInstalledFilePath();
        }
        this.transformationInstalledField.setText(transformationInstalledFile);
        String transformationSystemFile = IAResourceBundle.getValue("Designer.Customizer.APerformXSLT.noXSLTstylesheetSpecified");
        if (xslt.getTransformationSystemFilePath() == null || xslt.getTransformationSystemFilePath().trim().equals("")) {
            this.transformationSystemField.setForeground(ColorScheme.invalidColor());
        } else {
            this.transformationSystemField.setForeground(ColorScheme.validColor());
            transformationSystemFile = xslt.getTransformationSystemFilePath();
        }
        this.transformationSystemField.setText(transformationSystemFile);
    }

    private void refreshDestination() {
        Assert.check("invalid action", this.getAction() instanceof PerformXSLT);
        PerformXSLT xslt = (PerformXSLT)this.getAction();
        // Only 1 (new file), 3 (variable) and 4 (original file) are handled; the original-file
        // case enables neither text field.
        switch (xslt.getDestinationFileType()) {
            case 1: {
                this.originalFileButton.setSelected(false);
                this.newFileButton.setSelected(true);
                this.destinationFileField.setEnabled(true);
                this.iaVariableButton.setSelected(false);
                this.destinationVariableField.setEnabled(false);
                break;
            }
            case 3: {
                this.originalFileButton.setSelected(false);
                this.newFileButton.setSelected(false);
                this.destinationFileField.setEnabled(false);
                this.iaVariableButton.setSelected(true);
                this.destinationVariableField.setEnabled(true);
                break;
            }
            case 4: {
                this.originalFileButton.setSelected(true);
                this.newFileButton.setSelected(false);
                this.destinationFileField.setEnabled(false);
                this.iaVariableButton.setSelected(false);
                this.destinationVariableField.setEnabled(false);
                break;
            }
            default: {
                Assert.fail("invalid file type for output");
            }
        }
        String destinationVariable = xslt.getDestinationVariable();
        // A variable or path counts as present only when it is non-null and not blank after
        // trimming; otherwise a placeholder text is shown in the invalid colour.
        boolean hasVariable = destinationVariable != null && !destinationVariable.trim().equals("");
        this.destinationVariableField.setText(hasVariable ? destinationVariable : IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
        this.destinationVariableField.setForeground(hasVariable ? ColorScheme.validColor() : ColorScheme.invalidColor());
        String destinationPath = xslt.getDestinationFilePath();
        boolean hasPath = destinationPath != null && !destinationPath.trim().equals("");
        this.destinationFileField.setText(hasPath ? destinationPath : IAResourceBundle.getValue("Designer.Customizer.noPathSpecified"));
        this.destinationFileField.setForeground(hasPath ? ColorScheme.validColor() : ColorScheme.invalidColor());
    }

    public void textActionPerformed(TextActionEvent e) {
        // Fields are matched by identity. Each commit writes the field's raw text to its property
        // and sets the valid colour without checking the text; the next refresh reapplies the
        // colour rule.
        Component c = (Component)e.getSource();
        if (c == this.existingFileField) {
            this.propertyChange(this.getAction(), "sourceSystemFilePath", null, this.existingFileField.getText());
            this.existingFileField.setForeground(ColorScheme.validColor());
            // Only a change to the source path calls updateParentView; the other three commits
            // update just this panel.
            this.updateParentView();
        } else if (c == this.transformationSystemField) {
            this.propertyChange(this.getAction(), "transformationSystemFilePath", null, this.transformationSystemField.getText());
            this.transformationSystemField.setForeground(ColorScheme.validColor());
        } else if (c == this.destinationVariableField) {
            this.propertyChange(this.getAction(), "destinationVariable", null, this.destinationVariableField.getText());
            this.destinationVariableField.setForeground(ColorScheme.validColor());
        } else if (c == this.destinationFileField) {
            this.propertyChange(this.getAction(), "destinationFilePath", null, this.destinationFileField.getText());
            this.destinationFileField.setForeground(ColorScheme.validColor());
        }
    }

    public void actionPerformed(ActionEvent e) {
        FileAction action;
        Component c = (Component)e.getSource();
        // A cancelled chooser returns null, which leaves targetAction unchanged, but the source
        // section is still refreshed and the parent view updated.
        if (c == this.chooseSourceButton) {
            action = this.chooseTargetAction();
            if (action != null) {
                this.propertyChange(this.getAction(), "targetAction", null, action);
            }
            this.refreshSource();
            this.updateParentView();
        } else if (c == this.chooseTransformationButton) {
            action = this.chooseTransformationAction();
            if (action != null) {
                // For the stylesheet, only the chosen action's classpath string is stored, not the
                // action itself.
                this.propertyChange(this.getAction(), "transformationInstalledFilePath", null, action.getClasspath());
            }
            this.refreshTransformation();
        } else if (c == this.presetCombo) {
            // The preset name and the directory it was listed from are sent together, so the
            // action gets both the file name and its folder.
            this.propertyChange(this.getAction(), "resourceName", null, this.presetCombo.getSelectedItem());
            this.propertyChange(this.getAction(), "resourcePath", null, this.presetsPath);
        } else if (c == this.installedFileButton || c == this.existingFileButton) {
            // sourceGroup keeps one option selected, so if the installed option is not selected
            // the existing one is, giving 1.
            int index = this.installedFileButton.isSelected() ? 0 : 1;
            this.propertyChange(this.getAction(), "sourceFileType", null, new Integer(index));
            this.refreshSource();
            this.updateParentView();
        }
    }

    private FileAction chooseTargetAction() {
        // The source chooser goes through the public defaultFilter, so a subclass overriding it
        // changes only this chooser; the stylesheet chooser calls fileActionFilter directly.
        return this.chooseAction(this.chooseFileTitle(), this.defaultFilter());
    }

    private FileAction chooseTransformationAction() {
        return this.chooseAction(this.chooseFileTitle(), this.fileActionFilter());
    }

    /**
     * Both choosers take their title from here, so overriding it retitles both dialogs.
     */
    public String chooseFileTitle() {
        return chooseFileText;
    }

    private FileAction chooseAction(String title, ObjectFilter filter) {
        ActionChooserDialog chooser = new ActionChooserDialog(WindowUtil.owner(this), this.getInstaller(), filter);
        chooser.setTitle(title);
        chooser.setVisible(true);
        // The selection is read as soon as setVisible returns; null means nothing was chosen and
        // is passed back to the caller.
        Object chosenAction = chooser.getSelection();
        System.err.println("PerformXSLT: chosenAction = " + chosenAction);
        FileAction action = null;
        if (chosenAction != null) {
            // Any selection that is not a FileAction fails the assertion; a valid one is cast and
            // returned.
            Assert.check("invalid action was selected", chosenAction instanceof FileAction);
            action = (FileAction)chosenAction;
        }
        return action;
    }

    public ObjectFilter defaultFilter() {
        return this.fileActionFilter();
    }

    // Accepts file actions that install a plain file.
    private ObjectFilter fileActionFilter() {
        return new ObjectFilter(){

            public boolean isObjectAcceptable(Object o) {
                // Six FileAction subclasses are excluded by instanceof, which also rejects their
                // subclasses; any other FileAction passes, and objects that are not FileActions
                // are rejected.
                return o instanceof FileAction && !(o instanceof ExecFile) && !(o instanceof CreateShortcut) && !(o instanceof MakeExecutable) && !(o instanceof InstallDirCont) && !(o instanceof ExpandFile) && !(o instanceof InstallNTService);
            }
        };
    }

    // Lists the preset stylesheets in the resource directory's extras/presets folder.
    private String[] listPresets() {
        // The path is the resource directory followed by extras and then presets, joined with the
        // platform file separator, and is kept in presetsPath for later preset selections.
        this.presetsPath = new StringBuffer(ZGUtil.getResourceDirectory().getPath()).append(ZGUtil.FILE_SEPARATOR_AS_STRING).append("extras").append(ZGUtil.FILE_SEPARATOR_AS_STRING).append("presets").toString();
        File presetDir = new File(this.presetsPath);
        // File.list returns only the entry names, in no guaranteed order, and returns null when
        // the path is not a directory or cannot be read.
        String[] presets = presetDir.list();
        if (presets == null || presets.length == 0) {
            // When nothing is found the combo gets one item, the no-presets message, instead of an
            // empty list.
            presets = new String[]{noPresetsMessage};
        }
        return presets;
    }
}
