/*
 * Provides the designer panel that edits an ASCIIFileManipulatorZip action: which archive holds
 * the file, the path of the entry inside it, line endings, encoding, added text,
 * search-and-replace pairs and option flags. setup() reads every value from the customized action
 * into the widgets. The two listener methods send each user edit back through propertyChange under
 * a named property. Edits that change the target type or the chosen archive call setup() again, so
 * the enabled state and placeholder text follow the new values. setup() also registers this panel
 * as a TargetListener on the chosen target and removes that registration when the target changes.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.actions.ASCIIFileManipulatorZip;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.util.SearchAndReplacePropertyData;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ButtonGroup;

import unnamed.ActionChooserDialog;
import unnamed.BeanTableEditor;
import unnamed.ObjectFilter;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.LayoutHelper;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowHelper;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerDialog;
import unnamed.DesignerPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;

/**
 * AASCIIFileManipulatorZip is the GUI for ASCIIFileManipulatorZip.
 */
    public class AASCIIFileManipulatorZip extends ActionDashboard implements ActionListener, TextActionListener, TargetListener {

    private DesignerCheckBox substituteIAVariablesBox;
    private DesignerCheckBox backupCheckBox;
    private DesignerCheckBox searchReplaceCheckBox;
    /**
     * Holds the text to prepend or append; it is enabled only while the prepend or append radio is
     * selected.
     */
    private DesignerTextArea additionalTextField;
    /**
     * Read-only; shows the chosen target's classpath, or a grey placeholder when no target is
     * chosen.
     */
    private DesignerTextField installFileField;
    /**
     * Editable path of an archive already on the target system; empty values are shown as a grey
     * placeholder.
     */
    private DesignerTextField systemFileField;
    /**
     * Path of the entry inside the archive; an empty value is shown as a placeholder.
     */
    private DesignerTextField entryPathField;
    private DesignerLabel lineEndingsLabel;
    private DesignerLabel additionalTextLabel;
    private DesignerLabel searchReplaceLabel;
    private DesignerLabel archivePathLabel;
    private DesignerButton chooseTargetButton;
    private DesignerButton configureButton;
    /**
     * The two target radios map to fileTargetType 0 (installed archive) and 1 (existing archive).
     */
    private DesignerRadioButton installedArchiveRadio;
    private DesignerRadioButton existingArchiveRadio;
    /**
     * Text options map to textOptions 0 for append, 1 for prepend and 2 for none.
     */
    private DesignerRadioButton prependRadio, appendRadio, noneRadio;
    private ButtonGroup targetTypeGroup, textOptionsGroup;
    /**
     * Both are rebuilt on every configureSearchReplace call and read by the dialog listeners
     * created there.
     */
    private BeanTableEditor searchReplaceEditor = null;
    private DesignerDialog searchReplaceDialog = null;
    private DesignerLabel encodingLabel;
    private DesignerTextField encodingField = null;

    /**
     * The target this panel is registered with as a TargetListener; setup() keeps at most one such
     * registration.
     */
    public FileAction targetAction = null;

    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Cached by each setup() call and read by configureSearchReplace, so setup() must run before
     * configuring.
     */
    private ASCIIFileManipulatorZip action;

    private DesignerComboBox lineEndingsComboBox = null;


	/**
	 * Widgets must exist before layoutComponents places them and addListeners attaches to them;
	 * finishLayout runs last, once displaySpace is filled.
	 */
	public AASCIIFileManipulatorZip() {
		super(ASCIIFileManipulatorZip.DESCRIPTION);
		setFont(DesignerFonts.defaultFont);
		createComponents();
		layoutComponents();
		addListeners();
        LayoutHelper.finishLayout(displaySpace);
	}


	private void createComponents() {
		//Main Radio Buttons
        installedArchiveRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.installedArchive"), false);
        existingArchiveRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingArchive"), false);

        targetTypeGroup = new ButtonGroup();
        targetTypeGroup.add(installedArchiveRadio);
        targetTypeGroup.add(existingArchiveRadio);

		//Line Endings Combo Box
        lineEndingsComboBox = new DesignerComboBox();
	// The combo order (user platform, macOS, Unix, DOS/Windows) differs from the stored
	// lineEndings codes (3, 0, 1, 2), so the code matches by item text rather than by combo index.
	lineEndingsComboBox.addItem(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
        lineEndingsComboBox.addItem(IAResourceBundle.getValue("Designer.Customizer.macOS"));
        lineEndingsComboBox.addItem(IAResourceBundle.getValue("Designer.Customizer.unix"));
        lineEndingsComboBox.addItem(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
	lineEndingsComboBox.setSelectedIndex(0);
		
		
        //target fields
        installFileField = new DesignerTextField();
        // The installed target is chosen only through chooseArchive, never typed.
        installFileField.setEditable(false);
        chooseTargetButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));

        systemFileField = new DesignerTextField();

        //labels
        lineEndingsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulatorZip.changeLineEndingsTo"));
        additionalTextLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.additionalText") + " ");
        
        //sub panel for additonal text
        prependRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.prepend"), false);
        appendRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.append"), false);
        noneRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.none"), false);

        textOptionsGroup = new ButtonGroup();
        textOptionsGroup.add(prependRadio);
        textOptionsGroup.add(appendRadio);
        textOptionsGroup.add(noneRadio);

        additionalTextField = new DesignerTextArea("");

        //sub panel for Search/Replace
        searchReplaceCheckBox = new DesignerCheckBox();
        // Disabled because it only shows whether search-and-replace pairs exist; setup() sets it
        // from the vector size.
        searchReplaceCheckBox.setEnabled(false);
        searchReplaceLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulatorZip.searchReplaceStrings"));
	configureButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.configure"));


        //miscellaneous checkboxes
        substituteIAVariablesBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulatorZip.subIAVariablesInFile"));
        backupCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.createBackup"));
        archivePathLabel=new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.archivePath"));

        entryPathField = new DesignerTextField();
        encodingLabel=new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.encoding.label"));
        // Sized for 20 columns; an empty entry is sent as an empty string, not null.
        encodingField = new DesignerTextField(20);
		
    }





    /**
     * Builds three nested panels (search/replace, options, top) and stacks them in displaySpace
     * with the additional-text rows between them.
     */
    private void layoutComponents() {
        //lay-out sub-panel for search/replace
        DesignerPanel searchReplacePanel = new DesignerPanel();
	searchReplacePanel.add(searchReplaceCheckBox, 0, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
	searchReplacePanel.add(searchReplaceLabel, 1, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
	searchReplacePanel.add(configureButton, 2, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

	//lay-out the options panel
        DesignerPanel optionsPanel = new DesignerPanel();
	optionsPanel.add(substituteIAVariablesBox,0,0,1,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.WEST,1.0,0.0);
	optionsPanel.add(backupCheckBox,1,0,1,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,10,0,0),GridBagConstraints.WEST,1.0,0.0);
	optionsPanel.add(searchReplacePanel,2,0,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.NONE,new Insets(0,10,0,0),GridBagConstraints.EAST,1.0,0.0);

	// lay-out the top panel
	DesignerPanel topPanel = new DesignerPanel();
	// topRow counts rows inside topPanel and row counts rows in displaySpace; the two run
	// separately.
	int topRow=0;
	int row=0;
	topPanel.add(installedArchiveRadio,0,topRow,1,1,GridBagConstraints.NONE,new Insets(10,10,0,0),GridBagConstraints.WEST,0.0,0.0);
	topPanel.add(installFileField,1,topRow,1,1,GridBagConstraints.HORIZONTAL,new Insets(10,5,0,0),GridBagConstraints.WEST,1.0,0.0);
	topPanel.add(chooseTargetButton,2,topRow,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(10,5,0,10),GridBagConstraints.EAST,0.0,0.0);
	topRow++;
	topPanel.add(existingArchiveRadio,0,topRow,1,1,GridBagConstraints.NONE,new Insets(5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
	topPanel.add(systemFileField,1,topRow,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,10),GridBagConstraints.WEST,1.0,0.0);
	topRow++;
	topPanel.add(archivePathLabel,0,topRow,1,1,GridBagConstraints.NONE,new Insets(5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
	topPanel.add(entryPathField,1,topRow,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,10),GridBagConstraints.WEST,1.0,0.0);
	topRow++;
	topPanel.add(lineEndingsLabel,0,topRow,1,1,GridBagConstraints.NONE,new Insets(5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
	topPanel.add(lineEndingsComboBox,1,topRow,1,1,GridBagConstraints.NONE,new Insets(5,5,0,0),GridBagConstraints.WEST,1.0,0.0);

	//add encoding panel
	DesignerPanel encodingPanel=new DesignerPanel();
	encodingPanel.add(encodingLabel,0,0,1,1,GridBagConstraints.NONE,new Insets(0,0,0,0),GridBagConstraints.WEST,0.0,0.0);
	encodingPanel.add(encodingField,1,0,1,1,GridBagConstraints.NONE,new Insets(0,10,0,10),GridBagConstraints.WEST,1.0,0.0);
	// The encoding panel shares the line endings row, in column 2 beside the combo box.
	topPanel.add(encodingPanel,2,topRow,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(5,5,0,10),GridBagConstraints.CENTER,1.0,0.0);

        //add contents to get displayed in pane
        displaySpace.add(topPanel,0,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),GridBagConstraints.NORTHWEST,1.0,0.0);
        // Row 1 holds the additional-text label and the three text-option radios.
        row++;
        displaySpace.add(additionalTextLabel,0,row,1,1,GridBagConstraints.NONE,new Insets(5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
        displaySpace.add(prependRadio,1,row,1,1,GridBagConstraints.NONE,new Insets(5,5,0,0),GridBagConstraints.CENTER,0.3,0.0);
        displaySpace.add(appendRadio,2,row,1,1,GridBagConstraints.NONE,new Insets(5,5,0,0),GridBagConstraints.CENTER,0.3,0.0);
        displaySpace.add(noneRadio,3,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(5,5,0,0),GridBagConstraints.CENTER,0.3,0.0);
        row++;
        // The text area is the only item here placed with BOTH fill and non-zero final weights, so
        // it takes the spare space as the panel grows.
        displaySpace.add(additionalTextField,0,row,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,new Insets(0,10,0,10),GridBagConstraints.CENTER,1.0,1.0);
        row++;
        // The options panel fills the last row, which holds the two check boxes and the
        // search/replace strip.
        displaySpace.add(optionsPanel,0,row,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER,GridBagConstraints.HORIZONTAL,new Insets(10,10,10,10),GridBagConstraints.WEST,1.0,0.0);
		
    }
	
	
  /**
   * This panel listens to all of its widgets, and each handler checks the event source. The
   * read-only install field is wired too, although only setup() writes to it.
   */
  private void addListeners() {
        lineEndingsComboBox.addActionListener(this);
        installedArchiveRadio.addActionListener(this);
        existingArchiveRadio.addActionListener(this);
        installFileField.addTextActionListener(this);
        chooseTargetButton.addActionListener(this);
        systemFileField.addTextActionListener(this);
        // When focus leaves the field, setup() runs again, so an emptied field goes back to the
        // grey placeholder.
        systemFileField.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    setup();
                }
            });
        prependRadio.addActionListener(this);
        appendRadio.addActionListener(this);
        noneRadio.addActionListener(this);
        additionalTextField.addTextActionListener(this);
	configureButton.addActionListener(this);
	substituteIAVariablesBox.addActionListener(this);
        backupCheckBox.addActionListener(this);
        entryPathField.addTextActionListener(this);
        encodingField.addTextActionListener(this);
    }

    /**
     * Fired by the watched target; setup() runs again so the install field shows that target's
     * current classpath.
     */
    public void targetChanged(TargetEvent evt) {
        setup();
    }


    @Override
    public void setup() {
        // Every read below comes from this cast object, so the customized object must be an
        // ASCIIFileManipulatorZip.
        action = (ASCIIFileManipulatorZip) getCustomizedObject();

        // Inside a TPreActions customizer, an installed-archive target (type 0) is switched to
        // type 1 through propertyChange, and the installed-archive controls are disabled.
        if (TaskCustomizer.find(this) instanceof TPreActions) {
            if (action.getFileTargetType() == 0)
                 propertyChange(super.customizedBean, "fileTargetType", null, new Integer(1));

            //preactions can neither access or modify relative to zip
            installedArchiveRadio.setEnabled(false);
            chooseTargetButton.setEnabled(false);
        }

	// Any type other than 0 or 1 leaves both radios unselected.
	boolean installedChosen = (action.getFileTargetType() == 0);
	boolean systemChosen = (action.getFileTargetType() == 1);
	installedArchiveRadio.setSelected(installedChosen);
	existingArchiveRadio.setSelected(systemChosen);
		
	// The selected radio also decides whether the text area can be edited: for example, option 2
	// selects none and disables it.
	int optionIndex = action.getTextOptions();
        if (textOptionsGroup != null) {
            // The else branch is reached only when textOptionsGroup is null; in that case any
            // value other than 1 is rewritten to prepend (1).
            switch (optionIndex) {
            case 0 :
                appendRadio.setSelected(true);
                setAdditionalTextEnabled(true);
                break;
            case 1 :
                prependRadio.setSelected(true);
                setAdditionalTextEnabled(true);
                break;
            case 2 :
                noneRadio.setSelected(true);
                setAdditionalTextEnabled(false);
                break;
            default :
                System.err.println("AASCIIFileManipulatorZip (ERROR): unrecognized text options directive");
                break;
            }
        } else {
            // no text option buttons: fall back to prepend
            if (optionIndex != 1)
                propertyChange(super.customizedBean, "textOptions", null, new Integer(1));
            prependRadio.setSelected(true);
            setAdditionalTextEnabled(true);
        }
	// Converts the stored code back to combo text, for example code 1 selects the Unix item.
	// Unknown codes leave the previous selection and only log the value.
	int LE_IA_VALUE = action.getLineEndings();
        switch (LE_IA_VALUE) {
        case 0:
            lineEndingsComboBox.selectItemText(IAResourceBundle.getValue("Designer.Customizer.macOS"));
            break;
        case 1:
            lineEndingsComboBox.selectItemText(IAResourceBundle.getValue("Designer.Customizer.unix"));
            break;
        case 2:
            lineEndingsComboBox.selectItemText(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
            break;
        case 3:
            lineEndingsComboBox.selectItemText(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
            break;
        default :
            System.err.println("Could not interpret lineEnding integer: " + action.getLineEndings());
            break;
        }
		
        // The text is loaded even when option none has disabled the area, so the old text comes
        // back if prepend or append is chosen again.
        additionalTextField.setText(action.getAdditionalText());

        // Only the controls for the chosen target type are enabled.
        installFileField.setEnabled(installedChosen);
        chooseTargetButton.setEnabled(installedChosen);

        systemFileField.setEnabled(systemChosen);
        
        substituteIAVariablesBox.setSelected(action.getSubstituteIAVariables());

        backupCheckBox.setSelected(action.getBackup());

        // Checked when the vector holds at least one pair; an empty vector leaves it cleared.
        searchReplaceCheckBox.setSelected(action.getSearchAndReplaceVector().size()>0);

        FileAction TargetActionBuff = action.getTargetAction();

        //stop listening to the previously watched target
        if (targetAction != null) {
            // Deregisters from the old target before a new one may be attached, so changes on an
            // unchosen target no longer trigger setup().
            targetAction.removeTargetListener(this);
            targetAction = null;
        }

        // Reset to read-only each time, since only chooseArchive may change the installed target.
        installFileField.setEditable(false);

        // A target counts as chosen only when its destination name is non-null and not blank;
        // otherwise the field shows the placeholder and nothing is registered.
        if ((TargetActionBuff != null) &&
            (TargetActionBuff.getDestinationName() != null) &&
            !TargetActionBuff.getDestinationName().trim().equals(""))
            {
                targetAction = TargetActionBuff;
                targetAction.addTargetListener(this);
                installFileField.setText(TargetActionBuff.getClasspath());
                installFileField.setForeground(DesignerColors.getTextColor());
            } else {
                installFileField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
                installFileField.setForeground(DesignerColors.getInactiveTextColor());
            }

	String systemFilePath = action.getSystemFilePath();

	// A null path is treated as empty, and surrounding spaces are trimmed before the empty check.
	systemFilePath = (systemFilePath == null) ? "" : systemFilePath.trim();
	systemFileField.setText(systemFilePath.equals("") ?
				IAResourceBundle.getValue("Designer.Customizer.noTargetFileSpecified") :
				systemFilePath);
	systemFileField.setForeground(systemFilePath.equals("") ? DesignerColors.getInactiveTextColor() : DesignerColors.getTextColor());

	// Unlike the system path, the entry path is not checked for null, and it is not trimmed before
	// the empty check.
	String entryPath = action.getEntryPath();

	entryPathField.setText(entryPath.equals("") ?
			       IAResourceBundle.getValue("Designer.Customizer.noPathSpecified") :
			       entryPath);
	entryPathField.setForeground(entryPath.equals("") ? DesignerColors.getInactiveTextColor() : DesignerColors.getTextColor());

	// A null encoding is shown as an empty field.
	if (action.getDesiredFileEncoding()!=null)
            encodingField.setText(action.getDesiredFileEncoding());
	else
            encodingField.setText("");

    }







    /**
       TextActionListener, responds directly to the text fields
    */
    public void textActionPerformed(TextActionEvent event) {
        // The source is compared by identity against each field to choose the property to update.
        Component component = (Component) event.getSource();
        // The install and system paths call updateParentView after recording the edit, while the
        // entry path only repaints the parent view.
        if (component == installFileField) {
            propertyChange(super.customizedBean, "installFilePath", null, installFileField.getText());

            updateParentView();
        } else if (component == systemFileField) {
            propertyChange(super.customizedBean, "systemFilePath", null, systemFileField.getText());
            // Switches from placeholder grey to normal text color once the user has entered a
            // value.
            systemFileField.setForeground(DesignerColors.getTextColor());

            updateParentView();
        }
        else if(component == entryPathField) {
            propertyChange(super.customizedBean, "entryPath", null, entryPathField.getText());
            entryPathField.setForeground(DesignerColors.getTextColor());

            getParentView().repaint();
        } else if (component == additionalTextField) {
            // Additional text and encoding are recorded without any view refresh.
            propertyChange(super.customizedBean, "additionalText", null, additionalTextField.getText());
        } else if(component == encodingField) {
            propertyChange(super.customizedBean, "desiredFileEncoding", null, encodingField.getText());
        }
    }






    /**
       ActionListener responds to widgets
    */
    public void actionPerformed(ActionEvent evt) {

        Component component = (Component) evt.getSource();

        if ((component == installedArchiveRadio) || (component == existingArchiveRadio)) {
            // Both radios share one branch; the type comes from installedArchiveRadio's state
            // (selected gives 0, otherwise 1), not from which radio fired.
            int newTargetType = (installedArchiveRadio.isSelected() ? 0 : 1);
            propertyChange(super.customizedBean, "fileTargetType", null, new Integer(newTargetType));

            updateParentView();
            // setup() reruns so that field enabling follows the new type.
            setup();
        }
        else if(component == chooseTargetButton) {
            chooseArchive();
        } else if ((component == prependRadio)) {
            setAdditionalTextEnabled(true);

            propertyChange(super.customizedBean, "textOptions", null, new Integer(1));

        } else if (component == appendRadio) {
            setAdditionalTextEnabled(true);
            propertyChange(super.customizedBean, "textOptions", null, new Integer(0));

        } else if (component == lineEndingsComboBox) {
	    // Stays 0 (macOS) if the selected text matches none of the four labels; for example
	    // DOS/Windows stores 2.
	    int indexNewLE = 0;

	    if (lineEndingsComboBox.getSelectedText().equals(IAResourceBundle.getValue("Designer.Customizer.userPlatform")))
		indexNewLE = 3;
	    else if (lineEndingsComboBox.getSelectedText().equals(IAResourceBundle.getValue("Designer.Customizer.macOS")))
		indexNewLE = 0;
	    else if (lineEndingsComboBox.getSelectedText().equals(IAResourceBundle.getValue("Designer.Customizer.unix")))
		indexNewLE = 1;
	    else if (lineEndingsComboBox.getSelectedText().equals(IAResourceBundle.getValue("Designer.Customizer.dosWin")))
		indexNewLE = 2;

	    propertyChange(super.customizedBean, "lineEndings", null, new Integer(indexNewLE));

        } else if (component == noneRadio) {
            setAdditionalTextEnabled(false);
            propertyChange(super.customizedBean, "textOptions", null, new Integer(2));
        } else if (component == configureButton) {
	    // setup() runs afterwards so the search/replace indicator reflects the vector.
	    configureSearchReplace();
            setup();
        } else if (component == substituteIAVariablesBox) {
	    propertyChange(super.customizedBean, "substituteIAVariables", null, new Boolean(substituteIAVariablesBox.isSelected()));

        } else if (component == backupCheckBox) {
            propertyChange(super.customizedBean, "backup", null, new Boolean(backupCheckBox.isSelected()));

        }
    }





    /**
     * Opens a chooser over the installer's actions and stores the picked item as targetAction,
     * then refreshes this panel and the parent view.
     */
    private void chooseArchive() {

        // The filter admits InstallDirectory, GhostDirectory and InstallZipfile objects.
        ObjectFilter filter = new ObjectFilter() {
                public boolean isObjectAcceptable(Object object) {
                    return ((object instanceof InstallDirectory)
                            || (object instanceof GhostDirectory)
                            || (object instanceof InstallZipfile));
                }
	    };

        ActionChooserDialog dialog = new ActionChooserDialog(WindowHelper.getParentFrame(this),
                                                 getInstaller(),
                                                 filter);

        dialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulatorZip.chooseArchiveFile"));
        dialog.setVisible(true);

        // A null result, meaning nothing was selected, leaves the current target unchanged.
        FileAction component = (FileAction) dialog.getSelectedObject();

        // An InstallDirectory is admitted by the filter but not stored, so only GhostDirectory or
        // InstallZipfile selections become the target.
        if ((component != null) && !(component instanceof InstallDirectory)) {
	    propertyChange(super.customizedBean, "targetAction", null, component);

            setup();

            updateParentView();
        }
    }








    /**
     * Edits the action's search-and-replace vector in a table dialog. OK stores the table data and
     * Cancel discards it.
     */
    private void configureSearchReplace() {
        // A fresh editor is built for each call, with rows typed as SearchAndReplacePropertyData
        // and loaded from the current vector.
        searchReplaceEditor = new BeanTableEditor(SearchAndReplacePropertyData.class);

	searchReplaceEditor.setData(action.getSearchAndReplaceVector());
        ActionListener okListener = new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    searchReplaceDialog.setVisible(false);
                    // Null table data is stored as an empty Vector, so the stored value is a
                    // vector in either case.
                    if ( searchReplaceEditor.getData() != null)
					propertyChange(action, "searchAndReplaceVector", null, searchReplaceEditor.getData());
                    else
					propertyChange(action, "searchAndReplaceVector", null, new Vector());
                }
            };

        // Cancel only hides the dialog; the action keeps its earlier vector.
        ActionListener cancelListener = new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    searchReplaceDialog.setVisible(false);
                }
            };

        // The dialog field is assigned here, before the listeners above can run, because they hide
        // it through that field.
        searchReplaceDialog = BeanTableEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulatorZip.configureSearchReplaceStrings"), searchReplaceEditor,  okListener, cancelListener);
        searchReplaceDialog.setVisible(true);
    }
	
	
    /**
     * Enabled state, editability and text color always change together; disabled text uses the
     * disabled color rather than the inactive one.
     */
    private void setAdditionalTextEnabled(boolean setting) {
	if (setting) {
	    additionalTextField.setEnabled(true);
	    additionalTextField.setEditable(true);
	    additionalTextField.setForeground(DesignerColors.getTextColor());
	} else {
	    additionalTextField.setEnabled(false);
	    additionalTextField.setEditable(false);
	    additionalTextField.setForeground(DesignerColors.getDisabledTextColor());
	}
    }






    /**
     * Forwards to propertyChangeSupport only when it is non-null; otherwise the call has no
     * effect.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null)
            propertyChangeSupport.addPropertyChangeListener(listener);
    }



    /**
     * Like addPropertyChangeListener, this does nothing while propertyChangeSupport is null.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null)
            propertyChangeSupport.removePropertyChangeListener(listener);
    }






    @Override
    public void propertyChange(PropertyChangeEvent event) {
	/* intentionally empty */
    }




	

    /**
     * These static accessors return an instance's private dialog, editor and cached action, each
     * of which stays null until configureSearchReplace or setup() has set it.
     */
    public static DesignerDialog getSearchReplaceDialog(AASCIIFileManipulatorZip _a) {
        return _a.searchReplaceDialog;
    }

    public static BeanTableEditor getSearchReplaceEditor(AASCIIFileManipulatorZip _a) {
        return _a.searchReplaceEditor;
    }

    public static ASCIIFileManipulatorZip getAction(AASCIIFileManipulatorZip _a) {
        return _a.action;
    }
}
