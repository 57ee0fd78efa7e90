/*
 * Provides the designer panel that edits an ExpandFile action: where the archive to expand comes
 * from and the destination folder and path. The constructor builds, lays out and wires the widgets
 * once, and setup later copies the action's values into them. Each listener reports an edit with
 * propertyChange and then refreshes the parent view. The radio and chooser handlers also call
 * setup again, so the enabled state and field text follow the action. The expandFile field caches
 * the action for every handler and is filled by setup, or lazily by a handler that fires first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;

import unnamed.ArchiveFileChooser;
import unnamed.DialogOwners;
import unnamed.Colors;
import unnamed.FeatureFlags;
import unnamed.Fonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.ZGButton;
import unnamed.ZGGridPanel;
import unnamed.ZGInfoLabel;
import unnamed.ZGLabel;
import unnamed.TextActionEvent;
import unnamed.ZGRadioButton;
import unnamed.ZGSpacer;
import unnamed.ZGTextField;

public class AExpandFile extends ActionDashboard implements ActionListener, ItemListener, TextActionListener {

    //
    //  I N S T A N C E   V A R I A B L E S
    //
    private ZGButton chooseArchiveButton;
    private ZGLabel sourceLabel;
    private ZGLabel destinationLabel;
    private ZGLabel pathLabel;
    private ZGRadioButton selectedArchiveRadio;
    private ZGRadioButton existingArchiveRadio;
    private ZGInfoLabel supportedFormatsLabel;
    private JZGMagicFolderComboBox destinationFolderComboBox;
    private ZGTextField sourceArchiveField;
    private ZGTextField destinationPathField;
    private ZGTextField existingArchiveField;
    private ButtonGroup archiveTypeGroup;

    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Cached action being edited; assigned in setup, or lazily from getAction() in actionPerformed
     * and itemStateChanged.
     */
    private ExpandFile expandFile;

    /**
     * No-arg public constructor
     */
    public AExpandFile() {
	super(ExpandFile.DESCRIPTION);
        setFont(Fonts.defaultFont);

	// The order matters: layout places the widgets that createComponents built, listeners attach
	// to those same widgets, and styling is applied once everything is in displaySpace.
	createComponents();
	layoutComponents();
	addListeners();
    PanelStyler.apply(displaySpace);
    }

    /**
     * Creates all of the components that we will use.
     */
    private void createComponents() {
        // Labels
        sourceLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.source"));
        
        // Radio buttons.
        archiveTypeGroup = new ButtonGroup();
        selectedArchiveRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.selectedArchive"));
        existingArchiveRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingArchive"));
        // In one ButtonGroup the two radios are exclusive, so actionPerformed can read the choice
        // from existingArchiveRadio alone.
        archiveTypeGroup.add(selectedArchiveRadio);
        archiveTypeGroup.add(existingArchiveRadio);

        // Labels
        destinationLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        pathLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        
        // Labels
        supportedFormatsLabel = new ZGInfoLabel(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.supportedFormats"));

        // Choosers
        destinationFolderComboBox = Dashboard.createMagicFolderComboBox();
        destinationFolderComboBox.setFolderTypes(139023);
        destinationFolderComboBox.setDefaultFolder(MagicFolder.get(1111));
        
        chooseArchiveButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseArchive"));
        
        // Fields
        sourceArchiveField = new ZGTextField();
        destinationPathField = new ZGTextField();
        existingArchiveField = new ZGTextField();
        // The source field is read-only; its text comes only from setup, after an archive is
        // picked with chooseArchiveButton.
        sourceArchiveField.setEditable(false);
        destinationPathField.setEditable(false);
        
    }

    /**
     * Sets up the layout of the panels.
     */
    private void layoutComponents() {

        ZGGridPanel sourceArchivePanel = new ZGGridPanel();
        // The field takes all extra width (weightx 1.0), and the button keeps its natural size
        // beside it.
        sourceArchivePanel.add(sourceArchiveField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        // The button ends the row.
        sourceArchivePanel.add(chooseArchiveButton, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        
        // The row index grows as rows are added, so the optional existing-archive row shifts
        // everything below it. With the flag on, the formats label sits in row 3, destination in
        // 4, path in 5 and the spacer in 6. With it off, each of these is one row higher.
        int i = 0;
        // A grid width of 0 equals GridBagConstraints.REMAINDER, so the label spans the rest of
        // the row.
        displaySpace.add(sourceLabel, 0, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(  5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        i++;
        displaySpace.add(selectedArchiveRadio, 0, i,         1, 1, GridBagConstraints.NONE,       new Insets(  3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(sourceArchivePanel,   1, i,         0, 1, GridBagConstraints.HORIZONTAL, new Insets(  3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        if (FeatureFlags.isEnabled(FeatureFlags.existingArchiveSupport)) {
            i++;
            displaySpace.add(existingArchiveRadio,   0, i,         1, 1, GridBagConstraints.NONE,       new Insets(  3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            displaySpace.add(existingArchiveField,   1, i,         0, 1, GridBagConstraints.HORIZONTAL, new Insets(  3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        } 

        i++;
        // The negative top inset pulls the formats hint up against the source rows it describes.
        displaySpace.add(supportedFormatsLabel,     1, i,         0, 1, GridBagConstraints.HORIZONTAL, new Insets( -1, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);


        i++;
        displaySpace.add(destinationLabel, 0, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets( 10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        i++;
        displaySpace.add(pathLabel, 0, i, 1, 1, GridBagConstraints.NONE, new Insets( 3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
        displaySpace.add(destinationFolderComboBox, 1, i, 1, 1, GridBagConstraints.NONE, new Insets( 3, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
        // Only the path field gets horizontal weight, so it absorbs extra width while the label
        // and combo box keep their size.
        displaySpace.add(destinationPathField, 2, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets( 3, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

        i++;
        // This spacer forces the components above to the top.
        displaySpace.add(new ZGSpacer(), 0, i, 0, 0, GridBagConstraints.BOTH, new Insets( 10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    }

    // Adds event listeners to components
    private void addListeners() {
	destinationFolderComboBox.addItemListener(this);
	chooseArchiveButton.addActionListener(this);
	selectedArchiveRadio.addActionListener(this);
	existingArchiveRadio.addActionListener(this);
	existingArchiveField.addTextActionListener(this);
	// While no existing archive is stored the field shows the placeholder. It is cleared on focus,
	// so typing does not add to it.
	existingArchiveField.addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) {
		// The check matches the one in setup that chooses the placeholder, so the field is cleared
		// only when it is showing placeholder text.
		String existingPath = expandFile.getExistingFilePath();
		if (existingPath == null || "".equals(existingPath.trim())) {
		    existingArchiveField.setText("");
		    existingArchiveField.setForeground(Colors.valid());
		}
	    }
	});
    }


    // Customizer overrides

    /**
     * Sets the state of the Customizer from the action.
     */
    @Override
    public void setup() {
	// Must run before the radio and text handlers read or report on the action; it also reloads
	// the widgets after those handlers report a change.
	expandFile = (ExpandFile)getAction();

	// This can fire itemStateChanged, but the stored folder is the same reference, so that handler
	// reports no change.
	destinationFolderComboBox.setSelectedFolder(expandFile.getDestinationFolder());
	destinationPathField.setText(expandFile.getDestinationPath());
    // Type 1 maps to the existing-archive radio and any other value to the selected-archive radio,
    // mirroring the 1/0 that actionPerformed reports.
    boolean useExisting = expandFile.getSourceFileType() == 1;
    existingArchiveRadio.setSelected(useExisting);
    existingArchiveField.setEnabled(useExisting);
    selectedArchiveRadio.setSelected(!useExisting);
    sourceArchiveField.setEnabled(!useExisting);
    // Editable is set to false again after enabling, so the field stays display-only.
    sourceArchiveField.setEditable(false);
    chooseArchiveButton.setEnabled(!useExisting);
	String sourceName = expandFile.getSourceName();
	if( sourceName != null && !sourceName.trim().equals("")) {
	    // Path and name are joined with File.separator. A sourcePath that already ends in a
	    // separator would leave it doubled, so the result goes through removeDoubleSlashes.
	    sourceArchiveField.setText(ZGUtil.removeDoubleSlashes(expandFile.getSourcePath() + File.separator + sourceName));
	    sourceArchiveField.setForeground(Colors.valid());
	} else {
	    // With no source name, placeholder text in the invalid colour is shown instead of a path.
	    sourceArchiveField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
	    sourceArchiveField.setForeground(Colors.invalid());
	}

	// Existing archive
    String existingPath = expandFile.getExistingFilePath();
	if( existingPath != null && !"".equals(existingPath.trim())) {
	    existingArchiveField.setText(ZGUtil.removeDoubleSlashes(existingPath));
	    existingArchiveField.setForeground(Colors.valid());
	} else {
	    // This placeholder is what the focus listener clears before the user types.
	    existingArchiveField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
	    existingArchiveField.setForeground(Colors.invalid());
	}
    }

	/**
	 * Stores the path typed into the existing archive field.
     */
    public void textActionPerformed(TextActionEvent e) {
	Component component = (Component)e.getSource();
	if (component == existingArchiveField) {
	    // The field's whole text is reported as the new existingFilePath, then the colour switches
	    // from the placeholder's invalid colour to valid.
	    propertyChange(getAction(), "existingFilePath", null, existingArchiveField.getText());
	    existingArchiveField.setForeground(Colors.valid());
	    updateParentView();
	}
    }

    /**
     * Handle radio button & archive chooser button events.
     */
    public void actionPerformed(ActionEvent e) {
        Component source = (Component)e.getSource();
	    // A button event can arrive before setup has cached the action.
	    expandFile =  (expandFile==null)? (ExpandFile)getAction() : expandFile;

	if (source == selectedArchiveRadio ||
	    source == existingArchiveRadio ) {
	    boolean existing = existingArchiveRadio.isSelected();
        // Either radio reports the full choice: 1 when the existing-archive radio is selected,
        // otherwise 0.
        propertyChange(getAction(), "sourceFileType", null, new Integer(existing
                ? 1
                : 0));
        updateParentView();
        // Calling setup again updates which source field and button are enabled to match the new
        // type.
        setup();
	} else if( source == chooseArchiveButton ) {
	    ArchiveFileChooser fc = new ArchiveFileChooser( IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseAnArchive"), JFileChooser.OPEN_DIALOG);

	    fc.setFilters(new String[]{".zip", ".jar", ".bin", ".sit", ".war", ".ear"}, IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.supportedArchiveFormats"));
	    fc.setAcceptAllFileFilterUsed(false);
	    fc.setParent( DialogOwners.owner(this));
	    fc.showDialog();
	    // Nothing is reported unless the dialog returns a file name.
	    if( fc.getSelectedName() != null ) {
		// Directory and name are reported as two separate properties; setup then joins them for
		// display.
		propertyChange(expandFile, "sourcePath", null, fc.getSelectedDirectory());
		propertyChange(expandFile, "sourceName", null, fc.getSelectedName());
		setup();
		updateParentView();
	    }
	    // The chooser is disposed whether or not a file was chosen.
	    fc.dispose();
	}
    }

    /**
     * Handle a selection in the desired component.
     */
    public void itemStateChanged(ItemEvent e) {
	Component component = (Component)e.getSource();
	// When an item event comes first, the action is fetched here and the parent view is refreshed
	// once.
	if (expandFile==null) {
	    expandFile = (ExpandFile)getAction();
	    updateParentView();
	}

	if (component == destinationFolderComboBox) {
	    MagicFolder mf =  destinationFolderComboBox.getSelectedFolder();
	    // The reference comparison skips null selections and reselection of the folder already
	    // stored, including the echo from setSelectedFolder in setup.
	    if ( mf != null && mf != expandFile.getDestinationFolder()) {
		propertyChange(expandFile, "destinationFolder", null, mf);
		readjustParentView(null);
	    }
	}
    }

}
