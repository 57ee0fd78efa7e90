/*
 * Customizer for an HTML panel action that reuses the license-agreement customizer's controls and
 * build steps. createUI relabels inherited controls and adds an initial-page field and a read-form
 * checkbox. majorLayout places everything in a grid, and addListeners detaches the inherited agree
 * and disagree radios from this handler before hooking up the new controls. setup runs the
 * parent's indirectSetup and then createComponents, which copies the action's source type, title,
 * paths, initial page and read-form flag into the controls, showing blank values in the error
 * colour. Edits go back as named property changes; events from any control not handled here fall
 * through to the parent.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.HTMLPanelAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.installpanels.HTMLInstallPanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import unnamed.CheckBox;
import unnamed.ContainerPanel;
import unnamed.DialogHelper;
import unnamed.FileChooserDialog;
import unnamed.Palette;
import unnamed.StyledLabel;
import unnamed.TextActionEvent;
import unnamed.TextField;

public class AHTMLPanelAction extends ALicenseAgrAction {

    public StyledLabel initialPageLabel;
    public TextField initialPageField;
    public CheckBox readFormCheckBox;

    public AHTMLPanelAction() {
        super(HTMLPanelAction.DESCRIPTION);
    }

    @Override
    public void createUI() {
        super.createUI();
        initialPageLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customzier.AHTMLPanelAction.initialPage"));
        initialPageField = new TextField();
        readFormCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.readForm"));
        // Inherited controls keep their behaviour and only get HTML-specific wording here.
        sourceTypeLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.sourceFile"));
        existingFileRadio.setText(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.existingURL"));
    }

    @Override
    public void majorLayout() {
        // Choose and preview buttons share one grid cell, side by side with a 5-pixel gap.
        ContainerPanel buttonPanel = new ContainerPanel();
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        buttonPanel.add(chooseFileButton);
        buttonPanel.add(previewButton);

        agreeButtonsPanel = new ContainerPanel();
        agreeButtonsPanel.setLayout(new GridLayout(1, 2, 5, 0));
        agreeButtonsPanel.add(agreeRadio);
        agreeButtonsPanel.add(disagreeRadio);
        int curRow = 0;

        displaySpace.add(titleLabel, 0, curRow, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(titleField, 1, curRow, 0, 1, 2, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        curRow++;

        displaySpace.add(sourceTypeLabel, 0, curRow, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        curRow++;

        // The archive row holds three things: the path radio, the read-only archive field and the
        // button pair.
        displaySpace.add(pathRadio, 0, curRow, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(resourceField, 1, curRow, 1, 1, 2, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

        displaySpace.add(buttonPanel, 2, curRow, 0, 1, 2, new Insets(3, 5, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
        curRow++;

        // Anchored EAST so the label sits against the field rather than against the left margin.
        displaySpace.add(initialPageLabel, 0, curRow, 1, 1, 0, new Insets(10, 30, 10, 0), GridBagConstraints.EAST, 0.0, 0.0);
        displaySpace.add(initialPageField, 1, curRow, 0, 1, 2, new Insets(5, 5, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
        curRow++;

        displaySpace.add(existingFileRadio, 0, curRow, 1, 1, 0, new Insets(3, 30, 10, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(existingFileField, 1, curRow, 0, 1, 2, new Insets(3, 5, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
        curRow++;

        displaySpace.add(readFormCheckBox, 0, curRow, 0, 1, 2, new Insets(1, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        curRow++;

        // Filler with all the vertical weight, so the rows above stay at the top.
        displaySpace.add(new ContainerPanel(), 0, curRow, 0, 0, 1, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);

        return;

    }

    @Override
    public void addListeners() {
        super.addListeners();
        // The parent's addListeners registers these radios; removing them afterwards means agree
        // and disagree clicks no longer reach this class's actionPerformed.
        super.agreeRadio.removeActionListener(this);
        super.disagreeRadio.removeActionListener(this);

        readFormCheckBox.addActionListener(this);
        initialPageField.addTextActionListener(this);
    }

    @Override
    public void setup() {
        // The parent's indirect setup runs first, then createComponents overwrites the controls
        // with this action's values.
        super.indirectSetup();
        createComponents();
    }

    @Override
    public void createComponents() {

        HTMLPanelAction action = (HTMLPanelAction) getEditedObject();

        // source file
        boolean isExistingURL = (action.getSourceFileType() == 1);
        // The code treats source type 1 as existing-URL mode and every other value as archive
        // mode; each mode enables its own controls and disables the other's.
        pathRadio.setSelected(!isExistingURL);
        resourceField.setEnabled(!isExistingURL);
        // The archive field is never editable; it changes only through the file chooser.
        resourceField.setEditable(false);
        chooseFileButton.setEnabled(!isExistingURL);
        previewButton.setEnabled(!isExistingURL);
        existingFileRadio.setSelected(isExistingURL);
        existingFileField.setEnabled(isExistingURL);

        // page title
        String title = action.getTitle();
        // A null, empty or whitespace-only title shows the placeholder in the error colour.
        if (title == null || title.trim().equals("")) {
            titleField.setText(InstallPanelAction.NONE_YET);
            titleField.setForeground(Palette.errorForeground());
        } else {
            titleField.setText(title);
            titleField.setForeground(Palette.textForeground());
        }

        // source file
        String existingPath = action.getExistingFilePath();
        if (existingPath == null || existingPath.trim().equals("")) {
            existingFileField.setText(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.noURLSelected"));
            existingFileField.setForeground(Palette.errorForeground());
        } else {
            existingFileField.setText(existingPath);
            existingFileField.setForeground(Palette.textForeground());
        }

        // in a ZIP
        String zipName = action.getResourceName();
        if (zipName == null || zipName.trim().equals("")) {
            resourceField.setText(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.noArchiveSelected"));
            resourceField.setForeground(Palette.errorForeground());
        } else {
            // Path and name are stored separately and joined with the platform separator; a path
            // ending in a slash yields a doubled separator, which removeDoubleSlashes is applied
            // to.
            StringBuffer presentation = new StringBuffer();
            String zipPath = action.getResourcePath();
            presentation.append(zipPath);
            presentation.append(File.separator);
            presentation.append(zipName);
            resourceField.setText(ZGUtil.removeDoubleSlashes(presentation.toString()));
            resourceField.setForeground(Palette.textForeground());
        }

        // initial page
        initialPageField.setEnabled(!isExistingURL);
        String initialPage = action.getInitialPage();
        if (initialPage == null || initialPage.trim().equals("")) {
            initialPageField.setText(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.selectInitialPage"));
            initialPageField.setForeground(Palette.errorForeground());
        } else {
            initialPageField.setText(initialPage);
            initialPageField.setForeground(Palette.textForeground());
        }

        // read form
        readFormCheckBox.setSelected(action.isReadVariablesFromForm());
    }

    // Handles the archive chooser, preview and read-form controls
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == chooseFileButton) {
            // The chooser is limited to .jar and .zip files.
            FileChooserDialog fileChooserDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.selectArchive"), 0);
            fileChooserDialog.setFilter(new String[]{".jar", ".zip"}, IAResourceBundle.getValue("Archive Formats"));
            fileChooserDialog.setOwner(DialogHelper.ownerOf(this));

            String selectedFile = fileChooserDialog.showDialog();
            // A cancelled or empty selection leaves the action unchanged.
            if (selectedFile != null && !selectedFile.equals("")) {
                // The directory is reported before the file name; createComponents then redraws
                // the archive field from the updated values.
                propertyChange(editedObject, "resourcePath", null, fileChooserDialog.getSelectedDirectory());
                propertyChange(editedObject, "resourceName", null, selectedFile);
                createComponents();
            }
        } else if (e.getSource() == previewButton) {
            // The preview is built from the action's current settings and shown inside the
            // installer frame configuration, with its ordered labels and this action's label
            // index.
            HTMLInstallPanel panel = new HTMLInstallPanel((HTMLPanelAction) editedObject);
            String previewTitle = IAResourceBundle.getValue("Designer.Customizer.AHTMLPanelAction.previewTitle");
            String imagePath = AAMgr.getInstallPanelImagePath((HTMLPanelAction) editedObject);
            InstallerPreview.showPreview(this, previewTitle, getInstaller().getInstallFrameConfigurator(), panel.getPanel(), imagePath, getInstaller().getOrderedInstallLabels(), ((HTMLPanelAction) editedObject).getLabelIndex());
        } else if (e.getSource() == readFormCheckBox) {
            propertyChange(getEditedObject(), "readVariablesFromForm", null, new Boolean(readFormCheckBox.isSelected()));
        } else {
            // Anything else, such as the radios and the title field, is handled by the parent.
            super.actionPerformed(e);
        }

    }

    @Override
    public void textActionPerformed(TextActionEvent e) {
        if ((Component) e.getSource() == initialPageField) {
            // Each text action stores the field's current text as the initialPage property.
            propertyChange(getEditedObject(), "initialPage", null, initialPageField.getText());
            titleField.setForeground(Palette.textForeground());
        } else {
            // Text events from other fields go to the parent's handler.
            super.textActionPerformed(e);
        }
    }

}
