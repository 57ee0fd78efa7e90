/*
 * A Swing customizer panel that edits an ExpandTarArchive action. The archive source is either a
 * chosen .tar file or a typed path to an existing file, and the destination is a magic folder plus
 * a path. The constructor builds the controls, places them row by row in displaySpace, and
 * registers this panel as their listener. setup() copies the action's state into the controls.
 * Each handler writes an edit back through propertyChange, refreshes the parent view, and in some
 * cases calls setup() again so the controls match the action.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.ExpandTarArchive;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;

import unnamed.ArchiveChooser;
import unnamed.Features;
import unnamed.Colors;
import unnamed.Fonts;
import unnamed.PanelUtil;
import unnamed.TextActionHandler;
import unnamed.FormPanel;
import unnamed.ChooserHelper;
import unnamed.ZGButton;
import unnamed.ZGLabel;
import unnamed.ZGRadioButton;
import unnamed.ZGWrappedLabel;
import unnamed.ZGTextField;
import unnamed.ZGFiller;
import unnamed.TextActionEvent;

/**
 * Serves as the single listener for all of its own controls, and each handler tells controls apart
 * by comparing the event source by reference.
 */
public class AExpandTarArchive extends ActionDashboard implements ActionListener, ItemListener, TextActionHandler
{
	private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Cached from getAction(); it stays null until setup() runs or the first event arrives, which
     * is why each handler checks for null first.
     */
    private ExpandTarArchive action = null;
    private ZGButton chooseArchiveButton;
    private ZGLabel sourceLabel;    
    private ZGLabel destinationLabel;
    private ZGLabel pathLabel;
    private ZGRadioButton selectedArchiveButton;
    private ZGRadioButton existingArchiveButton;
    private ZGWrappedLabel formatsLabel;
    private JZGMagicFolderComboBox destinationFolderCombo;
    private ZGTextField sourcePathField;
    private ZGTextField destinationPathField;
    private ZGTextField existingFilePathField;
    /**
     * Putting both radio buttons in one group lets only one of them be selected at a time.
     */
    private ButtonGroup sourceTypeGroup;
    
    public AExpandTarArchive()
    {
        this(ExpandTarArchive.DESCRIPTION);
    }
    
    /**
     * The order matters: layoutComponents and addListeners use the fields that initComponents
     * creates, and PanelUtil.initialize runs only after displaySpace has been filled.
     */
    public AExpandTarArchive(String description)
    {
        super(description);
        
        setFont(Fonts.DEFAULT);
        initComponents();
        layoutComponents();
        addListeners();
        PanelUtil.initialize(displaySpace);
    }

    private void initComponents()
    {
        sourceLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.source"));
        
        sourceTypeGroup = new ButtonGroup();
            selectedArchiveButton = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.selectedArchive"));
            existingArchiveButton = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingArchive"));
            sourceTypeGroup.add(selectedArchiveButton);
            sourceTypeGroup.add(existingArchiveButton);
        
        destinationLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        pathLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        formatsLabel = new ZGWrappedLabel(IAResourceBundle.getValue("Designer.Customizer.AExpandTarArchive.supportedFormats"));
        destinationFolderCombo = Dashboard.createMagicFolderComboBox();
            destinationFolderCombo.setFolderFilter(139023);
            destinationFolderCombo.setDefaultFolder(MagicFolder.get(1111));
            
        chooseArchiveButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseArchive"));
        sourcePathField = new ZGTextField();
        destinationPathField = new ZGTextField();
        existingFilePathField = new ZGTextField();
        // Only the chooser fills the source field, through setup(). The destination path field is
        // display-only here. The existing-file field stays editable, and textActionPerformed
        // stores what the user types in it.
        sourcePathField.setEditable(false);
        destinationPathField.setEditable(false);
    }
    
    private void layoutComponents()
    {
        FormPanel sourcePanel = new FormPanel();
            // The text field takes all extra width (weightx 1.0). The button's gridwidth is 0
            // (GridBagConstraints.REMAINDER), so it ends the row, with a 5-pixel gap before it.
            sourcePanel.add(sourcePathField,        0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),   GridBagConstraints.WEST,    1.0,        0.0);
            sourcePanel.add(chooseArchiveButton,    1, 0, 0, 1, GridBagConstraints.NONE,       new Insets(0, 5, 0, 0),   GridBagConstraints.WEST,    0.0,        0.0);
    
        // y is increased before each row, so when the optional existing-archive row is left out,
        // the later rows move up with no empty row.
        int y = 0;
        displaySpace.add(sourceLabel,                   0,  y,   0,  1,  GridBagConstraints.HORIZONTAL,  new Insets(5, 10, 0, 10),  GridBagConstraints.WEST,  1.0,          0.0);
        
        y++;
        displaySpace.add(selectedArchiveButton,         0,  y,   1,  1,  GridBagConstraints.NONE,        new Insets(3, 30, 0, 0),   GridBagConstraints.WEST,  0.0,          0.0);
        displaySpace.add(sourcePanel,                   1,  y,   0,  1,  GridBagConstraints.HORIZONTAL,  new Insets(3, 5, 0, 10),   GridBagConstraints.WEST,  1.0,          0.0);
        // The existing-archive option is only offered when the feature is enabled
        if (Features.isEnabled(Features.FEATURE))
        {
            y++;
            displaySpace.add(existingArchiveButton,         0,  y,   1,  1,  GridBagConstraints.NONE,           new Insets(3, 30, 0, 0),    GridBagConstraints.WEST,    0.0,       0.0);
            displaySpace.add(existingFilePathField,         1,  y,   0,  1,  GridBagConstraints.HORIZONTAL,     new Insets(3, 5, 0, 10),    GridBagConstraints.WEST,    1.0,       0.0);
        }
        y++;
        // The formats note sits in column 1 under the source fields, and its -1 top inset pulls it
        // up against the row above.
        displaySpace.add(formatsLabel,                  1,  y,   0,  1,  GridBagConstraints.HORIZONTAL,  new Insets(-1, 5, 0, 10),  GridBagConstraints.WEST,  1.0,          0.0);
        y++;
        displaySpace.add(destinationLabel,              0,  y,   0,  1,  GridBagConstraints.HORIZONTAL,  new Insets(10, 10, 0, 10), GridBagConstraints.WEST,  1.0,          0.0);

        y++;
        displaySpace.add(pathLabel,                     0,  y,   1,  1,  GridBagConstraints.NONE,        new Insets(3, 30, 0, 0),   GridBagConstraints.WEST,  0.0,        0.0);
        // The destination row has three columns: the label, the combo at its preferred width, and
        // the path field, which fills the rest of the row.
        displaySpace.add(destinationFolderCombo,        1,  y,   1,  1,  GridBagConstraints.NONE,        new Insets(3, 5, 0, 0),    GridBagConstraints.WEST,  0.0,        0.0);        
        displaySpace.add(destinationPathField,          2,  y,   0,  1,  GridBagConstraints.HORIZONTAL,  new Insets(3, 5, 0, 10),   GridBagConstraints.WEST,  1.0,        0.0);

        y++;
        // The filler has weighty 1.0 and BOTH fill, so it takes up leftover vertical space and
        // keeps the rows packed at the top.
        displaySpace.add(new ZGFiller(),                0,   y,   0,  0,  GridBagConstraints.BOTH,       new Insets(10, 0, 0, 0),   GridBagConstraints.WEST,  1.0,        1.0);
    }
    
    private void addListeners()
    {
        destinationFolderCombo.addItemListener(this);
        chooseArchiveButton.addActionListener(this);
        selectedArchiveButton.addActionListener(this);
        existingArchiveButton.addActionListener(this);
        existingFilePathField.addTextActionListener(this);
    }
    
    @Override
    public void setup()
    {
        action = (ExpandTarArchive) getAction();
        destinationFolderCombo.setSelectedFolder(action.getDestinationFolder());
        destinationPathField.setText(action.getDestinationPath());

        // Only the value 1 counts as an existing file, and every other value shows the
        // selected-archive option. For example, with 1 the existing radio button is selected and
        // its field is enabled, while the source field and the choose button are disabled.
        boolean isExistingFile = (action.getSourceFileType()==1);
        existingArchiveButton.setSelected(isExistingFile);
        existingFilePathField.setEnabled(isExistingFile);
        selectedArchiveButton.setSelected(!isExistingFile);
        sourcePathField.setEnabled(!isExistingFile);
        sourcePathField.setEditable(false);
        chooseArchiveButton.setEnabled(!isExistingFile);
        
        String sourceName = action.getSourceName();
        // A name that is null, empty or only spaces shows the placeholder text in the invalid
        // color. Otherwise the directory and the name are joined with File.separator and passed
        // through ZGUtil.removeDoubleSlashes.
        if ((sourceName != null) && (!sourceName.trim().equals("")))
        {
            sourcePathField.setText(ZGUtil.removeDoubleSlashes(action.getSourcePath() + File.separator + sourceName));
            sourcePathField.setForeground(Colors.getValidColor());
        }
        else
        {
            sourcePathField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
            sourcePathField.setForeground(Colors.getInvalidColor());
        }
        
        String filePath = action.getExistingFilePath();
        // This follows the same rule as the source name: a blank path shows the placeholder in the
        // invalid color.
        if ((filePath != null) && ((!"".equals(filePath.trim()))))
        {
            existingFilePathField.setText(ZGUtil.removeDoubleSlashes(filePath));
            existingFilePathField.setForeground(Colors.getValidColor());
        }
        else
        {
            existingFilePathField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
            existingFilePathField.setForeground(Colors.getInvalidColor());
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        Component eventSource = (Component) event.getSource();
        // An event can arrive before setup() has cached the action, so the action is fetched here
        // when needed.
        if (action == null)
        {
            action = (ExpandTarArchive) getAction();
        }

        if ((eventSource == selectedArchiveButton) ||
            (eventSource == existingArchiveButton))
        {
            // The radio button's state is read after the click. It writes 1 for an existing file
            // and 0 for the selected archive. setup() then reads the action again, so the enabled
            // states follow the new value.
            boolean existingArchive = existingArchiveButton.isSelected();
            propertyChange(getAction(),"sourceFileType",null,new Integer(existingArchive ? 1 : 0));
            updateParentView();
            setup();
        }
        else if (eventSource == chooseArchiveButton)
        {
            // The chooser shows only .tar files because the all-files filter is turned off.
            ArchiveChooser chooser = new ArchiveChooser(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseAnArchive"), 0);
            chooser.setFileFilters(new String[]{".tar"}, "");
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setCallback(ChooserHelper.createCallback(this));
            
            // Nothing is written unless a file name was selected. The directory is stored before
            // the name, and setup() then shows the joined path. The chooser is disposed whether or
            // not a file was picked.
            if (chooser.getSelectedFileName() != null)
            {
                propertyChange(action,"sourcePath", null, chooser.getSelectedDirectory());
                propertyChange(action,"sourceName", null, chooser.getSelectedFileName());
                setup();
                updateParentView();
            }
            chooser.dispose();
        }
    }

    public void itemStateChanged(ItemEvent event)
    {
        Component eventSource = (Component) event.getSource();
        if (action == null)
        {
            action = (ExpandTarArchive) getAction();
            // The parent view is refreshed here only when the action was first fetched inside this
            // handler.
            updateParentView();
        }
        
        if (eventSource == destinationFolderCombo)
        {
            MagicFolder selectedFolder = destinationFolderCombo.getSelectedFolder();
            // A null selection is ignored. The reference check skips the write when the combo
            // already holds the action's folder, for example after setup() has pushed that folder
            // into the combo.
            if (selectedFolder != null && selectedFolder != action.getDestinationFolder())
            {
                propertyChange(action, "destinationFolder", null, selectedFolder);
                readjustParentView(null);
            }
        }
    }

    public void textActionPerformed(TextActionEvent event)
    {
        Component src = (Component) event.getSource();
        if (src == existingFilePathField)
        {
            // The field's text is stored exactly as typed, with no check for blank input. The
            // color is then set to valid and the parent view is refreshed.
            propertyChange(getAction(),"existingFilePath", null, existingFilePathField.getText());
            existingFilePathField.setForeground(Colors.getValidColor());
            updateParentView();
        }
    }
}
