/*
 * Edits an action that expands a 7z or xz archive in a designer panel. The constructor builds the
 * widgets, lays them out in one grid, then registers this object as their listener. setup() copies
 * the action's destination, source type, archive name and existing path into the widgets. Event
 * handlers write each user change back through propertyChange and then call setup() or a
 * parent-view refresh so the display matches the action again. The cached action may still be null
 * when an event arrives, so each handler fetches it itself.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.Expand7zipArchieve;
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

import unnamed.ZGFileChooser;
import unnamed.ZGFeatures;
import unnamed.ZGColors;
import unnamed.ZGFonts;
import unnamed.ZGComponentUtil;
import unnamed.ZGTextActionListener;
import unnamed.ZGTextEvent;
import unnamed.ZGDialogs;
import unnamed.ZGRadioButton;
import unnamed.ZGButton;
import unnamed.ZGSpacer;
import unnamed.ZGGridPanel;
import unnamed.ZGLabel;
import unnamed.ZGTextField;
import unnamed.ZGNoteLabel;

/**
* Customizer for the action that expands a 7z or xz archive.
*/
public class AExpand7zipArchieve extends ActionDashboard implements ActionListener, ItemListener, ZGTextActionListener {
   //Components relating to source archive
   private ZGButton chooseArchiveButton;
   private ZGLabel sourceLabel;

   //Destination labels, source options and format note
   private ZGLabel destinationLabel;
   private ZGLabel pathLabel;
   /**
    * The two radios share one ButtonGroup, so only one is selected at a time; the selection is
    * stored on the action as sourceFileType 1 for existing and 0 otherwise.
    */
   private ZGRadioButton selectedArchiveRadio;
   private ZGRadioButton existingArchiveRadio;
   private ZGNoteLabel supportedFormatsLabel;

   //Components relating to destination
   private JZGMagicFolderComboBox destinationFolderCombo;

   //Text fields for source and destination
   private ZGTextField sourceNameField;
   private ZGTextField destinationPathField;
   /**
    * Editable, unlike the other two fields; its text is saved only when a text action event fires,
    * in textActionPerformed.
    */
   private ZGTextField existingFileField;

   //Group
   private ButtonGroup archiveSourceGroup;
   private PropertyChangeSupport propertyChangeSupport = null;
   /**
    * The action being edited. It is set by setup() or, when null, by the first event handler that
    * needs it.
    */
   private Expand7zipArchieve action;

   /**
    * The order matters: layout adds the components that createComponents made, and listeners
    * attach to those same objects. prepareContainer runs last, on the filled displaySpace.
    */
   public AExpand7zipArchieve(String text) {
      super(text);
      setFont(ZGFonts.DEFAULT);
      createComponents();
      layoutComponents();
      addListeners();
      ZGComponentUtil.prepareContainer(displaySpace);
   }

   public AExpand7zipArchieve() {
      this(Expand7zipArchieve.DESCRIPTION);
   }

   public void createComponents() {
      //Choose Archive
      sourceLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.source"));
      archiveSourceGroup = new ButtonGroup();

      //Selected archive option
      selectedArchiveRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.selectedArchive"));
      existingArchiveRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingArchive"));
      archiveSourceGroup.add(selectedArchiveRadio);
      archiveSourceGroup.add(existingArchiveRadio);

      //Destination
      destinationLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
      pathLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.path"));

      destinationFolderCombo = Dashboard.createMagicFolderComboBox();
      destinationFolderCombo.setFolderFlags(139023);
      supportedFormatsLabel = new ZGNoteLabel(IAResourceBundle.getValue("Designer.Customizer.AExpand7zipArchive.supportedFormats"));
      destinationFolderCombo.setDefaultMagicFolder(MagicFolder.get(1111));

      //Source and destination sub-components
      chooseArchiveButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseArchive"));
      sourceNameField = new ZGTextField();
      destinationPathField = new ZGTextField();
      existingFileField = new ZGTextField();

      //Make some fields read-only
      sourceNameField.setEditable(false);
      destinationPathField.setEditable(false);
   }

   public void layoutComponents() {
      //Construct sub-component panels
      ZGGridPanel SUBPANEL = new ZGGridPanel();  //subpanel used in source
      // A sub-row where the field takes all spare width (weight 1.0) and the button keeps its own
      // size, 5 pixels to the right.
      SUBPANEL.add(sourceNameField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
      SUBPANEL.add(chooseArchiveButton, 1, 0, 0, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);


      //Construct display space
      int y = 0;

      //Choose Archive
      displaySpace.add(sourceLabel, 0, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
      y++;

      //Selected Archive option
      displaySpace.add(selectedArchiveRadio, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
      displaySpace.add(SUBPANEL, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
      //Existing Archive option
      if (ZGFeatures.isEnabled(ZGFeatures.FEATURE_ARCHIVE_OPTIONS)) {
         y++;
         displaySpace.add(existingArchiveRadio, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
         displaySpace.add(existingFileField, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
      }

      y++;
      // Placed in column 1, under the source inputs rather than under the radios; the -1 top inset
      // draws it slightly closer to the row above.
      displaySpace.add(supportedFormatsLabel, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
      y++;

      //Destination
      displaySpace.add(destinationLabel, 0, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
      y++;
      // The destination row has three columns: label, folder combo, and the read-only path field,
      // which takes the remaining width.
      displaySpace.add(pathLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
      displaySpace.add(destinationFolderCombo, 1, y, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
      displaySpace.add(destinationPathField, 2, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);

      y++;
      // The spacer has weighty 1.0, so it takes all spare vertical space and keeps the rows at the
      // top.
      displaySpace.add(new ZGSpacer(), 0, y, 0, 0, 1, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 1.0D);
   }

   public void addListeners() {
      destinationFolderCombo.addItemListener(this);
      chooseArchiveButton.addActionListener(this);
      selectedArchiveRadio.addActionListener(this);
      existingArchiveRadio.addActionListener(this);
      existingFileField.addTextActionListener(this);
   }

   @Override
   public void setup() {
      // setup() reads everything from the action again, so it can be called after any property
      // change to refresh the whole panel.
      action = (Expand7zipArchieve) getAction();
      destinationFolderCombo.setSelectedMagicFolder(action.getDestinationFolder());
      destinationPathField.setText(action.getDestinationPath());

      // source file type 1 means an existing archive on the target system
      boolean useExisting = (action.getSourceFileType() == 1);
      existingArchiveRadio.setSelected(useExisting);
      existingFileField.setEnabled(useExisting);
      selectedArchiveRadio.setSelected(!useExisting);
      sourceNameField.setEnabled(!useExisting);
      // Read-only is set again here because setup() also runs after events, not only at start.
      sourceNameField.setEditable(false);
      chooseArchiveButton.setEnabled(!useExisting);

      String sourceArchiveName = action.getSourceName();
      // A null or blank name shows a placeholder in the error color. Otherwise path and name are
      // joined with File.separator, e.g. "/in/" + "/" + "a.7z" gives "/in//a.7z", and passed
      // through removeDoubleSlashes before display.
      if (sourceArchiveName == null || sourceArchiveName.trim().equals("")) {
         sourceNameField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
         sourceNameField.setForeground(ZGColors.getErrorColor());
      } else {
         sourceNameField.setText(ZGUtil.removeDoubleSlashes(action.getSourcePath() + File.separator + sourceArchiveName));
         sourceNameField.setForeground(ZGColors.getValidColor());
      }

      String sourceExistingPath = action.getExistingFilePath();
      // Same rule for the existing-archive path: null or blank shows the placeholder in the error
      // color.
      if ((sourceExistingPath == null) || "".equals(sourceExistingPath.trim())) {
         existingFileField.setText(IAResourceBundle.getValue("Designer.Action.ExpandArchive.noArchiveSpecified"));
         existingFileField.setForeground(ZGColors.getErrorColor());
      } else {
         existingFileField.setText(ZGUtil.removeDoubleSlashes(sourceExistingPath));
         existingFileField.setForeground(ZGColors.getValidColor());
      }
   }

   /**
    * Of the text fields, only existingFileField is registered for text actions. Its text is stored
    * as existingFilePath with a null old value, and the color turns valid whatever the text is.
    */
   public void textActionPerformed(ZGTextEvent e) {
      Component source = (Component) e.getSource();
      if (source == existingFileField) {
         propertyChange((getAction()), "existingFilePath", null, existingFileField.getText()); //NOI18N
         existingFileField.setForeground(ZGColors.getValidColor());
         updateParentView();
      }
   }

   public void actionPerformed(ActionEvent e) {
      Component source = (Component) e.getSource();
      // Events can come before setup(), so the action is fetched here when it is still null.
      if (action == null) {
         action = (Expand7zipArchieve) getAction();
      }
      if (source == selectedArchiveRadio || source == existingArchiveRadio) {
         // By the time the click is handled the ButtonGroup has updated the selection, so this
         // reads the new choice: existing gives 1, selected gives 0.
         boolean usingExisting = existingArchiveRadio.isSelected();
         propertyChange((getAction()), "sourceFileType", null, new Integer(usingExisting ? 1 : 0)); //NOI18N
         updateParentView();
         // setup() switches which inputs are enabled to match the new source type.
         setup();
      } else if (source == chooseArchiveButton) {
         ZGFileChooser fileChooser = new ZGFileChooser(IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseAnArchive"), 0);
         // The chooser offers only .7z and .xz files; the all-files filter is turned off below.
         String supportedArchiveFormats[] = {".7z", ".xz"};
         fileChooser.setFileFilters(supportedArchiveFormats, IAResourceBundle.getValue("Designer.Customizer.AExpand7zipArchive.supportedArchiveFormats"));
         fileChooser.setAcceptAllFileFilterUsed(false);
         fileChooser.setOwner(ZGDialogs.getOwnerFrame(this));
         fileChooser.showDialog();

         // A null file name means nothing was chosen, so no change is made. Path and name are
         // stored separately, and setup() rebuilds the combined display text. The dialog is
         // disposed either way.
         if (fileChooser.getSelectedFileName() != null) {
            propertyChange(action, "sourcePath", null, fileChooser.getSelectedFilePath()); //NOI18N
            propertyChange(action, "sourceName", null, fileChooser.getSelectedFileName()); //NOI18N
            setup();
            updateParentView();
         }
         fileChooser.dispose();
      }
   }

   /**
    * An event whose folder is null, or the same object already stored on the action, records
    * nothing, so selecting the current folder again causes no property change.
    */
   public void itemStateChanged(ItemEvent ie) {
      Component source = (Component) ie.getSource();
      if (action == null) {
         action = (Expand7zipArchieve) getAction();
         updateParentView();
      }
      if (source == destinationFolderCombo) {
         MagicFolder selectedItem = destinationFolderCombo.getSelectedMagicFolder();
         if ((selectedItem != null) && (selectedItem != action.getDestinationFolder())) {
            propertyChange(action, "destinationFolder", null, selectedItem); //NOI18N
            // A destination change refreshes through readjustParentView rather than
            // updateParentView.
            readjustParentView(null);
         }
      }
   }
}
