/*
 * Builds and runs the designer panel for editing a console license agreement action: its title,
 * its prompt, and where its license text comes from. The license text can come from a file chosen
 * in the designer or from a path typed by the user. The constructor creates the widgets, lays them
 * out, registers this object as their listener and then styles the display space. setup() and
 * refreshFields() load the widgets from the action returned by getInstallAction(). Each user edit
 * is reported through propertyChange on super.propertyTarget under a property name. After a file
 * choice or a radio change, refreshFields() reads the action back so the panel shows its stored
 * state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.LicenseAgrActionConsole;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;

import unnamed.MirebexFileChooser;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentStyler;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexFrameFinder;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButton;
import unnamed.MirebexPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;
import unnamed.MirebexNoteLabel;

/**
 * The action console customizer for a license agreement.
 *
 */
public class ALicenseAgrActionConsole extends ActionDashboard implements ActionListener, MirebexTextActionListener {
    /**
     * Enabled only while the agreement file type is not 1, so the user can pick a file only in the
     * chosen-file mode.
     */
    public MirebexButton chooseFileButton;

    public MirebexLabel titleLabel;
    public MirebexLabel promptLabel;
    public MirebexLabel licenseSourceLabel;
    /**
     * The two radio buttons share fileTypeGroup, so only one of them is selected at a time;
     * together they map to agreement file types 0 and 1.
     */
    public MirebexRadioButton installedFileRadio;
    public MirebexRadioButton existingFileRadio;

    public MirebexTextField titleField;
    public MirebexTextField promptField;
    /**
     * Shows the chosen resource's path or a placeholder message; it is read-only and is set from
     * the action, not typed by the user.
     */
    public MirebexTextField installedFilePathField;
    public MirebexTextField existingFilePathField;

    public MirebexNoteLabel consoleSupportLabel;

    private PropertyChangeSupport changeSupport = null;
    private ButtonGroup fileTypeGroup;
    /**
     * Fetched again from getInstallAction() on each refresh, so it always points to the action
     * currently being edited.
     */
    private LicenseAgrActionConsole licenseAction;


    public ALicenseAgrActionConsole(String aDescription) {
        super(aDescription);
        setFont(MirebexFonts.DEFAULT);
        // The order matters: layoutComponents and addListeners use the fields that initComponents
        // creates, and styling runs last so it reaches every component added to displaySpace.
        initComponents();
        layoutComponents();
        addListeners();
        MirebexComponentStyler.style(displaySpace);
    }

    public ALicenseAgrActionConsole() {
        this(LicenseAgrActionConsole.DESCRIPTION);
    }


    public void initComponents() {
        // Create the title label
        this.titleLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.title"));

        // Create the title field
        this.titleField = new MirebexTextField(35);

        // Create the prompt label
        this.promptLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));

        // Create the prompt field
        this.promptField = new MirebexTextField(35);

        // Create the license text source label
        this.licenseSourceLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.licenseTextSource"));

        // Create the Choose file button
        this.chooseFileButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));

        // Create the two radio buttons
        this.installedFileRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.installedFile"));
        this.existingFileRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingFile"));

        // Create the console support label
        this.consoleSupportLabel = new MirebexNoteLabel(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.consoleSupportsHTMLandTXT"));

        // Create the text fields
        this.installedFilePathField = new MirebexTextField();
        this.existingFilePathField = new MirebexTextField();

        // Make it so that the installed file path field cannot be edited
        this.installedFilePathField.setEditable(false);

        // Group the radio buttons
        this.fileTypeGroup = new ButtonGroup();
        this.fileTypeGroup.add(this.installedFileRadio);
        this.fileTypeGroup.add(this.existingFileRadio);
    }


    public void layoutComponents() {
        // Each block below puts a label in the first column and its control beside it, then moves
        // down one row.
        int row = 0;

        MirebexPanel buttonPanel = new MirebexPanel();
        // The grid has one row and two columns with a 5-pixel horizontal gap, but only the Choose
        // file button is added to it.
        buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        buttonPanel.add(this.chooseFileButton);

        // Add the title label
        this.displaySpace.add(this.titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        // Add the title field
        this.displaySpace.add(this.titleField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        row++;

        // Add the prompt label
        this.displaySpace.add(this.promptLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        // Add the prompt field
        this.displaySpace.add(this.promptField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        row++;

        // Add the license text source label
        this.displaySpace.add(this.licenseSourceLabel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        row++;

        // Add the installed file radio button
        this.displaySpace.add(this.installedFileRadio, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        // Add the installed file path field
        this.displaySpace.add(this.installedFilePathField, 1, row, 1, 1, 2, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

        // Add the Choose button
        this.displaySpace.add(buttonPanel, 2, row, 0, 1, 2, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);

        row++;

        // Add the existing file radio button
        this.displaySpace.add(this.existingFileRadio, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        // Add the existing file path field
        this.displaySpace.add(this.existingFilePathField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        row++;

        // Add the console support label
        this.displaySpace.add(this.consoleSupportLabel, 1, row, 0, 1, 2, new Insets(-1, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

        row++;

        // Add the spacer panel
        MirebexPanel spacerPanel = new MirebexPanel();
        // The spacer is the only component with 1.0 for both trailing weights, so it takes the
        // leftover space and keeps the rows above it at the top.
        this.displaySpace.add(spacerPanel, 0, row, 0, 0, 1, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    }


    public void addListeners() {
        // Radio buttons and the button report through actionPerformed, and the four text fields
        // report through textActionPerformed.
        this.installedFileRadio.addActionListener(this);
        this.existingFileRadio.addActionListener(this);
        this.installedFilePathField.addTextActionListener(this);
        this.existingFilePathField.addTextActionListener(this);
        this.titleField.addTextActionListener(this);
        this.promptField.addTextActionListener(this);
        this.chooseFileButton.addActionListener(this);
    }


    @Override
    public void setup() {
        // Save off the current license action
        this.licenseAction = (LicenseAgrActionConsole)getInstallAction();

        // Load the properties in the customizer
        this.promptField.setText(this.licenseAction.getStepPrompt());

        // Refresh the customizer fields
        refreshFields();
    }


    private void refreshFields() {
        // Save the current license action
        this.licenseAction = (LicenseAgrActionConsole)getInstallAction();

        // Determine which radio button to select
        int fileType = this.licenseAction.getAgreementFileType();
        // Type 1 selects the existing-file mode and any other value selects the installed-file
        // mode. For example, type 0 selects installedFileRadio, enables its path field and the
        // Choose file button, and disables existingFilePathField.
        boolean preinstalledFileSelected = (fileType == 1);
        this.installedFileRadio.setSelected(!preinstalledFileSelected);
        this.installedFilePathField.setEnabled(!preinstalledFileSelected);
        this.installedFilePathField.setEditable(false);
        this.chooseFileButton.setEnabled(!preinstalledFileSelected);

        this.existingFileRadio.setSelected(preinstalledFileSelected);
        this.existingFilePathField.setEnabled(preinstalledFileSelected);

        // Set the title field
        String title = this.licenseAction.getTitle();
        // A null or blank title shows the NONE_YET text in the placeholder color instead of an
        // empty field.
        if (title != null && !title.trim().equals("")) {
            this.titleField.setText(title);
            this.titleField.setForeground(MirebexColors.getTextColor());
        } else {
            this.titleField.setText(InstallConsoleAction.NONE_YET);
            this.titleField.setForeground(MirebexColors.getPlaceholderColor());
        }

        // Set the current file
        String resName = this.licenseAction.getResourceName();
        if ((resName == null) || "".equals(resName.trim())) {
            this.installedFilePathField.setText(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.noLicenseAgreementFileSelected"));
            this.installedFilePathField.setForeground(MirebexColors.getPlaceholderColor());
        } else {
            // The directory and the file name are joined with the platform separator, and the
            // result is passed through ZGUtil.removeDoubleSlashes before it is shown.
            this.installedFilePathField.setText(ZGUtil.removeDoubleSlashes(this.licenseAction.getResourcePath() + File.separator + resName));
            this.installedFilePathField.setForeground(MirebexColors.getTextColor());
        }

        // Set the existing file path field
        String externalPath = this.licenseAction.getExistingFilePath();
        // If there is no path or the path is only whitespace, the field shows the same "no file
        // selected" message in the placeholder color.
        if ((externalPath == null) || "".equals(externalPath.trim())) {
            this.existingFilePathField.setText(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.noLicenseAgreementFileSelected"));
            this.existingFilePathField.setForeground(MirebexColors.getPlaceholderColor());
        } else {
            this.existingFilePathField.setText(externalPath);
            this.existingFilePathField.setForeground(MirebexColors.getTextColor());
        }
    }


    // Handle actions from the text fields
    public void textActionPerformed(MirebexTextActionEvent evt) {
        Component sourceComp = (Component)evt.getSource();

        // Title field
        if (sourceComp == this.titleField) {
            // The old value is passed as null, so only the new text is supplied.
            propertyChange(super.propertyTarget, "title", null, this.titleField.getText());
            // The field may have been showing the placeholder in the placeholder color, so once
            // the user commits a title it is switched back to the normal text color.
            this.titleField.setForeground(MirebexColors.getTextColor());
            // Only a title change calls updateParentView.
            updateParentView();
	    }

        // Prompt field
        else if (sourceComp == this.promptField) {
            propertyChange(super.propertyTarget, "stepPrompt", null, this.promptField.getText());
        }

        // Existing file path field
        else if (sourceComp == this.existingFilePathField) {
            propertyChange(super.propertyTarget, "existingFilePath", null, this.existingFilePathField.getText());
        }

        // Installed file path field
        else if (sourceComp == this.installedFilePathField) {
            // This field is non-editable, but if it raises a text action its text is still
            // reported as installedFilePath.
            propertyChange(super.propertyTarget, "installedFilePath", null, this.installedFilePathField.getText());
        }
    }


    // Handle actions from the button and the radio buttons
    public void actionPerformed(ActionEvent evt) {
        Component sourceComp = (Component)evt.getSource();

        if (sourceComp == this.chooseFileButton) {
            // Create a new file chooser
            MirebexFileChooser fileChooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.selectLicense"), 
                                                         0);

            // Add the text/html and license file filters and select one
            String[] textExtension = new String[]  {".txt", ".html", ".htm"};
            String[] licenseExtension = new String[]{".lic"};

            fileChooser.addExtensionFilter(textExtension, IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.commonLicenseFormants"));
            fileChooser.addExtensionFilter(licenseExtension, IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.commonLicenseFormants"));
            // Selects the filter at index 1 of the chooser's list as the starting filter; both
            // added filters use the same description text.
            fileChooser.setFileFilter(fileChooser.getChoosableFileFilters()[1]);

            // Show the dialog and retrieve the file name
            fileChooser.displayDialog(MirebexFrameFinder.findFrame(this));
            String filePath = fileChooser.getSelectedFileName();

            // If a file was selected, update property change on applicable properties only
            if ((filePath != null) && !filePath.equals("")) {
                propertyChange(super.propertyTarget, "resourcePath", null, fileChooser.getSelectedDirectory());
                propertyChange(super.propertyTarget, "resourceName", null, filePath);

                refreshFields();
            }
        }

        else if ((sourceComp == this.existingFileRadio) || (sourceComp == this.installedFileRadio)) {
            // The selected state is read after the click, so selecting existingFileRadio reports 1
            // and selecting installedFileRadio reports 0. refreshFields then re-reads the stored
            // type and enables or disables the matching fields.
            int fType = this.existingFileRadio.isSelected() ? 1 : 0;
            propertyChange(super.propertyTarget, "agreementFileType", null, new Integer(fType));

            refreshFields();
        }
    }

}
