/*
 * Edits a FileFolderPathChk rule: a path plus four optional conditions (exists or not, file or
 * folder, readable and/or writeable, in use or not), each switched on by a check box that gates
 * its own options. The constructor creates the controls, lays them out in rows and registers this
 * object with every one of them. setup(boolean) copies the rule into the controls and recomputes
 * which options are enabled. actionPerformed writes the single changed property through
 * propertyChange and, after gating controls, calls setup(false) so enablement follows the rule
 * without overwriting the path field. Typed paths arrive through textActionPerformed.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.rules.FileFolderPathChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.MirebexColors;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexGridPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;

public class RFileFolderPathChk extends RuleDashboard implements ActionListener, MirebexTextActionListener {

    public RFileFolderPathChk() {
        super(ClassInfoManager.getClassInfo(FileFolderPathChk.class));
        // The order matters: layoutComponents and addListeners dereference fields that
        // createComponents assigns, so they would hit null if run first.
        createComponents();
        layoutComponents();
        addListeners();
    }

    private void createComponents() {
        fileFolderPathLabel = 
                new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.fileFolderPath"));
        pathField = new MirebexTextField();
        thisInstallPathButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.thisInstallPath"));
        checkExistsBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFileFolder"));
        existsRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.a;readtExists"));
        notExistsRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.doesntAlreadyExist"));
        // Each ButtonGroup keeps its pair exclusive, so one radio's state decides the pair;
        // actionPerformed relies on this when it negates notExistsRadio or folderRadio.
        existsGroup = new ButtonGroup();
        existsGroup.add(existsRadio);
        existsGroup.add(notExistsRadio);
        checkIsFileFolderBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfFileFoldIsA"));
        fileRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.file"));
        folderRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.folder"));
        fileFolderGroup = new ButtonGroup();
        fileFolderGroup.add(fileRadio);
        fileFolderGroup.add(folderRadio);
        checkReadWriteBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFFis"));
        readableBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.readable"));
        writeableBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.writeable"));
        checkInUseBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.installOnlyIfTheFFis2"));
        inUseRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.inUse"));
        notInUseRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.notInUse"));
        inUseGroup = new ButtonGroup();
        inUseGroup.add(inUseRadio);
        inUseGroup.add(notInUseRadio);
    }

    private void layoutComponents() {
        // Each condition is built as its own one-row sub-panel: the gating check box first, then
        // its two options. The sub-panel is then added to displaySpace as a single row.
        MirebexGridPanel existsRow = new MirebexGridPanel();
        existsRow.add(checkExistsBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 
                         17, 0.0D, 0.0D);
        existsRow.add(existsRadio, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 
                         17, 0.0D, 0.0D);
        existsRow.add(notExistsRadio, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 
                         1.0D, 0.0D);
        MirebexGridPanel fileFolderRow = new MirebexGridPanel();
        fileFolderRow.add(checkIsFileFolderBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 
                         17, 0.0D, 0.0D);
        fileFolderRow.add(fileRadio, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 
                         0.0D, 0.0D);
        fileFolderRow.add(folderRadio, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 
                         17, 1.0D, 0.0D);
        MirebexGridPanel readWriteRow = new MirebexGridPanel();
        readWriteRow.add(checkReadWriteBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 
                         17, 0.0D, 0.0D);
        readWriteRow.add(readableBox, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 
                         17, 0.0D, 0.0D);
        readWriteRow.add(writeableBox, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 
                         17, 1.0D, 0.0D);
        MirebexGridPanel inUseRow = new MirebexGridPanel();
        inUseRow.add(checkInUseBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 
                         17, 0.0D, 0.0D);
        inUseRow.add(inUseRadio, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 
                         0.0D, 0.0D);
        inUseRow.add(notInUseRadio, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 
                         17, 1.0D, 0.0D);
        // k counts displaySpace rows. The label, the field and the button share row 0, and the k++
        // on the button moves on, so the exists, file/folder, read/write and in-use rows land on
        // rows 1 to 4.
        int k = 0;
        displaySpace.add(fileFolderPathLabel, 0, k, 1, 1, 0, new Insets(5, 10, 0, 0), 
                                   17, 0.0D, 0.0D);
        displaySpace.add(pathField, 1, k, 1, 1, 2, new Insets(5, 5, 0, 0), 
                                   17, 1.0D, 0.0D);
        displaySpace.add(thisInstallPathButton, 2, k++, 0, 1, 0, new Insets(5, 5, 
                                   0, 10), 17, 0.0D, 0.0D);
        displaySpace.add(existsRow, 0, k++, 0, 1, 2, new Insets(5, 10, 0, 10), 
                                   17, 1.0D, 0.0D);
        displaySpace.add(fileFolderRow, 0, k++, 0, 1, 2, new Insets(5, 30, 0, 10), 
                                   17, 1.0D, 0.0D);
        displaySpace.add(readWriteRow, 0, k++, 0, 1, 2, new Insets(0, 0, 0, 0), 
                                   17, 1.0D, 0.0D);
        displaySpace.add(inUseRow, 0, k++, 0, 1, 2, new Insets(0, 0, 0, 0), 
                                   16, 1.0D, 0.0D);
    }

    private void addListeners() {
        pathField.addTextActionListener(this);
        thisInstallPathButton.addActionListener(this);
        checkExistsBox.addActionListener(this);
        existsRadio.addActionListener(this);
        notExistsRadio.addActionListener(this);
        checkIsFileFolderBox.addActionListener(this);
        fileRadio.addActionListener(this);
        folderRadio.addActionListener(this);
        checkReadWriteBox.addActionListener(this);
        readableBox.addActionListener(this);
        writeableBox.addActionListener(this);
        inUseRadio.addActionListener(this);
        notInUseRadio.addActionListener(this);
        checkInUseBox.addActionListener(this);
    }

    @Override
    public void setup() {
        // The no-argument form always refreshes the path text as well as the options.
        setup(true);
    }

    /**
     * With refreshPath false the path field is left untouched, so option clicks do not replace
     * text the user has typed but not yet committed.
     */
    public void setup(boolean refreshPath) {
        FileFolderPathChk rfileFolderPathChk = (FileFolderPathChk) rule;
        // actionPerformed copies a path only from a FileAction container, so the button is
        // disabled for any other container.
        if (!(rfileFolderPathChk.getContainer() instanceof FileAction)) {
            thisInstallPathButton.setEnabled(false);
        }
        boolean checkExists = rfileFolderPathChk.getCheckExists();
        boolean checkIsFileFolder = rfileFolderPathChk.getCheckIsFileFolder();
        boolean checkReadWrite = rfileFolderPathChk.getCheckReadWrite();
        boolean checkInUse = rfileFolderPathChk.getCheckInUse();
        boolean checksInUse = rfileFolderPathChk.getChecksInUseNotNotInUse();
        if (refreshPath) {
            String filePath = rfileFolderPathChk.getPath();
            // A null or whitespace-only path shows the placeholder text in the placeholder colour.
            // textActionPerformed compares against this exact text so that the placeholder is
            // never stored as the path.
            if(filePath == null || filePath.trim().equals("")) {
                pathField.setText(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.noFilePathIndicated"));
                pathField.setForeground(MirebexColors.getPlaceholderColor());
            } else {
                pathField.setText(rfileFolderPathChk.getPath());
                pathField.setForeground(MirebexColors.getTextColor());
            }
        }
        checkExistsBox.setSelected(checkExists);
        existsRadio.setSelected(rfileFolderPathChk.getExists());
        notExistsRadio.setSelected(!rfileFolderPathChk.getExists());
        // The exists radios are usable only while the exists check is on.
        existsRadio.setEnabled(checkExists);
        notExistsRadio.setEnabled(checkExists);
        checkIsFileFolderBox.setSelected(checkIsFileFolder);
        fileRadio.setSelected(rfileFolderPathChk.getIsFile());
        folderRadio.setSelected(!rfileFolderPathChk.getIsFile());
        // The file/folder check needs both checkExists and exists set to true. For example, with
        // checkExists true and exists false, this box and both file/folder radios are disabled
        // even if checkIsFileFolder is stored as true.
        checkIsFileFolderBox.setEnabled(checkExists && rfileFolderPathChk.getExists());
        fileRadio.setEnabled(checkExists && checkIsFileFolder && rfileFolderPathChk.getExists());
        folderRadio.setEnabled(checkExists && checkIsFileFolder && rfileFolderPathChk.getExists());
        checkReadWriteBox.setSelected(checkReadWrite);
        readableBox.setSelected(rfileFolderPathChk.getIsReadable());
        writeableBox.setSelected(rfileFolderPathChk.getIsWriteable());
        readableBox.setEnabled(checkReadWrite);
        writeableBox.setEnabled(checkReadWrite);
        checkInUseBox.setSelected(checkInUse);
        inUseRadio.setSelected(checksInUse);
        notInUseRadio.setSelected(!checksInUse);
        // This reads the check box rather than the local checkInUse; the two agree because the box
        // was just set from it.
        inUseRadio.setEnabled(checkInUseBox.isSelected());
        notInUseRadio.setEnabled(checkInUseBox.isSelected());
    }

    public void actionPerformed(ActionEvent event) {
        // Every registered source is a Swing component, so the cast holds; the source is matched
        // by identity against each field.
        Component c = (Component) event.getSource();

        if (c == checkExistsBox) {
            // After each gating control, setup(false) re-reads the rule so the dependent options
            // are re-enabled or disabled to match the new value.
            propertyChange(rule, "checkExists", null, new Boolean(checkExistsBox.isSelected()));
            setup(false);
        } else if (c == existsRadio) {
            propertyChange(rule, "exists", null, new Boolean(existsRadio.isSelected()));
            setup(false);
        } else if (c == notExistsRadio) {
            // A selected notExistsRadio means exists is false, so the selection is negated to
            // store the rule's positive flag.
            propertyChange(rule, "exists", null, new Boolean(!notExistsRadio.isSelected()));
            setup(false);
        } else if (c == checkIsFileFolderBox) {
            propertyChange(rule, "checkIsFileFolder", null, new Boolean(checkIsFileFolderBox.isSelected()));
            setup(false);
        } else if (c == fileRadio) {
            // Neither file/folder nor readable/writeable gates another control, so these branches
            // skip setup.
            propertyChange(rule, "isFile", null, new Boolean(fileRadio.isSelected()));
        } else if (c == folderRadio) {
            propertyChange(rule, "isFile", null, new Boolean(!folderRadio.isSelected()));
        } else if (c == checkReadWriteBox) {
            propertyChange(rule, "checkReadWrite", null, new Boolean(checkReadWriteBox.isSelected()));
            setup(false);
        } else if (c == readableBox) {
            propertyChange(rule, "isReadable", null, new Boolean(readableBox.isSelected()));
        } else if (c == writeableBox) {
            propertyChange(rule, "isWriteable", null, new Boolean(writeableBox.isSelected()));
        } else if (c == inUseRadio || c == notInUseRadio) {
            // One branch serves both in-use radios; because the group is exclusive, inUseRadio's
            // state alone gives the flag.
            propertyChange(rule, "checksInUseNotNotInUse", null, new Boolean(inUseRadio.isSelected()));
            setup(false);
        } else if (c == checkInUseBox) {
            propertyChange(rule, "checkInUse", null, new Boolean(checkInUseBox.isSelected()));
            // setup(false) below recomputes the same enablement from the rule, so these two lines
            // only apply it earlier.
            inUseRadio.setEnabled(checkInUseBox.isSelected());
            notInUseRadio.setEnabled(checkInUseBox.isSelected());
            setup(false);
        } else if (c == thisInstallPathButton) {
            FileAction ruleFileAction = null;
            // If the container is not a FileAction, ruleFileAction stays null and the click
            // changes nothing.
            InstallPiece installpiece = ((Rule) rule).getContainer();

            if (installpiece instanceof FileAction) {
                ruleFileAction = (FileAction) installpiece;
            }

            if (ruleFileAction != null) {
                // The container's getClasspath(true) becomes the rule's path. setup(true) then
                // shows it with the normal text colour, or shows the placeholder if it is blank.
                propertyChange(rule, "path", null, ruleFileAction.getClasspath(true));
                setup(true);
            }
        }
    }

    public void textActionPerformed(MirebexTextActionEvent event) {
        // Typing a committed path clears the placeholder look by switching to normal text colour;
        // the text itself is stored as the path, unless it is the unedited placeholder.
        if ((Component) event.getSource() == pathField
                && !pathField.getText().equals(IAResourceBundle.getValue("Designer.Customizer.RFileFolderPathChk.noFilePathIndicated"))) {
            propertyChange(rule, "path", null, pathField.getText());
            pathField.setForeground(MirebexColors.getTextColor());
        }
    }

    public MirebexLabel fileFolderPathLabel;

    /**
     * Holds either the rule's path or the placeholder text; only string equality with the resource
     * value tells the two apart.
     */
    public MirebexTextField pathField;

    public MirebexButton thisInstallPathButton;

    public MirebexCheckBox checkExistsBox;

    public MirebexRadioButton existsRadio;

    public MirebexRadioButton notExistsRadio;

    public ButtonGroup existsGroup;

    public MirebexCheckBox checkIsFileFolderBox;

    public MirebexRadioButton fileRadio;

    public MirebexRadioButton folderRadio;

    public ButtonGroup fileFolderGroup;

    /**
     * The in-use controls are private, unlike the other controls, so they are reachable only
     * through this class's own methods.
     */
    private MirebexCheckBox checkInUseBox;

    private MirebexRadioButton inUseRadio;

    private MirebexRadioButton notInUseRadio;

    private ButtonGroup inUseGroup;

    public MirebexCheckBox checkReadWriteBox;

    public MirebexCheckBox readableBox;

    public MirebexCheckBox writeableBox;
}
