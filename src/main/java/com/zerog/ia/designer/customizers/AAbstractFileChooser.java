/*
 * Provides the shared part of designer customizers that edit an AbstractFileChooser action,
 * leaving the placement of controls to subclasses through layoutTabs. The constructor builds
 * labels, text fields, a text area, a check box and a magic folder combo box, lets the subclass
 * lay them out, registers this object as listener on the editable controls, then finishes the
 * layout. setup copies the action's current values into the controls, and the three event handlers
 * send each edit back as a named property through the inherited propertyChange helper. The
 * fileChooser field is shared by all of these; handlers fetch it from the dashboard themselves if
 * an event arrives before setup has stored it.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.AbstractFileChooser;
import com.zerog.ia.installer.actions.InstallPanelAction;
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

import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerPanel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;
import unnamed.LayoutHelper;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

//==============================================================
// class declaration
//==============================================================

public abstract class AAbstractFileChooser extends InstallPanelActionDashboard implements ActionListener, ItemListener, TextActionListener {

  //==========================================================
  // instance variables
  //==========================================================

  // Labels
  public DesignerLabel titleLabel;
  public DesignerLabel instructionsLabel;
  public DesignerLabel promptLabel;
  public DesignerLabel selectedFileLabel;
  public DesignerLabel defaultFileLabel;
  public DesignerLabel separatorLabel;
  public DesignerLabel parentFolderLabel;
  public DesignerLabel hintLabel;
  public DesignerLabel resultLabel;

  // Magic Folder components
  public JZGMagicFolderComboBox magicFolderComboBox;

  // Text fields
  public DesignerTextField stepTitleField;
  public DesignerTextField promptField;
  public DesignerTextField selectionField;
  public DesignerTextField defaultPathField;
  public DesignerTextField parentFolderField;
  public DesignerTextArea additionalTextArea;

  // Check box
  public DesignerCheckBox manualPathCheckBox;

  public DesignerPanel extraPanel;

  // Status variables
  public boolean syncMagicFolder = true;

  // Track the bean property changes
  public PropertyChangeSupport propertyChangeSupport = null;

  // the AbstractFileChooser action instance
  public AbstractFileChooser fileChooser;  

  // access to IA and thus installer variables
  public static VariableFacade variableFacade = VariableFacade.getInstance();  
  
  // various strings
  public String titleText = IAResourceBundle.getValue("Designer.Customizer.title");
  public String promptText = IAResourceBundle.getValue("Designer.Customizer.prompt");
  public String defaultFileText = IAResourceBundle.getValue("Designer.Customizer.defaultFile");
  public String selectedFileText = IAResourceBundle.getValue("Designer.Customizer.selectedFile");
  public String parentFolderText = IAResourceBundle.getValue("Designer.Customizer.parentFolder");
  public String instructionsText = IAResourceBundle.getValue("Designer.Customizer.instructions");

  //==========================================================
  // constructors
  //==========================================================

  public AAbstractFileChooser() {
    // Uses the install panel description as the dashboard description when none is given.
    this(InstallPanelAction.DESCRIPTION);
        
  }

  public AAbstractFileChooser(String description) {
    super(description);
        
    setFont(DesignerFonts.defaultFont);
    // Order matters: components must exist before layoutTabs places them and before
    // updateTabStates attaches listeners, since updateTabStates dereferences fields created here
    // and would throw NullPointerException if run first. layoutTabs is called while this
    // constructor runs, so a subclass implementation executes before that subclass's own field
    // initializers have run.
    createComponents();
    layoutTabs();
    updateTabStates();

    // Finish the layout of the display space
    LayoutHelper.finishLayout(displaySpace);    
  }  

  //==========================================================
  // instance methods
  //==========================================================

  public void createComponents() {
	    
    // Labels
    titleLabel = new DesignerLabel(titleText);
    promptLabel = new DesignerLabel(promptText);
    defaultFileLabel = new DesignerLabel(defaultFileText);
    selectedFileLabel = new DesignerLabel(selectedFileText);
    parentFolderLabel = new DesignerLabel(parentFolderText);
    instructionsLabel = new DesignerLabel(instructionsText);
    // Shows File.separator, which is a backslash on Windows and a slash on Unix-like systems.
    separatorLabel = new DesignerLabel(File.separator, 0);
    hintLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileChooser.LeaveBlankToHideText"));
    resultLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.Result"));

    // Magic Folders
    populateMagicFolders();
	    
    // Text fields
    stepTitleField = new DesignerTextField();
    promptField = new DesignerTextField();
    defaultPathField = new DesignerTextField();
    // Path separators, the colon, wildcards, the double quote, angle brackets and the pipe are
    // declared invalid, so this entry holds a single name rather than a path.
    defaultPathField.setInvalidCharacters("\\/:*?\"<>|");
    selectionField = new DesignerTextField();    
    parentFolderField = new DesignerTextField();
    additionalTextArea = new DesignerTextArea("", 1, 20);

    // Check box
    manualPathCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AAbstractFileChooser.disableManualUserPathEntry"), false);
  }

  /**
   * Subclasses add the components created above to displaySpace; it runs once from the
   * constructor, between createComponents and updateTabStates.
   */
  public abstract void layoutTabs();

  /**
   * Despite the name, it only wires this customizer as listener: item events from the combo box,
   * text actions from the five fields and the text area, and action events from the check box, all
   * dispatched to the handlers below.
   */
  public void updateTabStates() {
	    
    // Make all the components listen for the right events.
    magicFolderComboBox.addItemListener(this);
    stepTitleField.addTextActionListener(this);
    promptField.addTextActionListener(this);    
    defaultPathField.addTextActionListener(this);
    selectionField.addTextActionListener(this);
    parentFolderField.addTextActionListener(this);
    additionalTextArea.addTextActionListener(this);    
    manualPathCheckBox.addActionListener(this);
  }
  

  public void populateMagicFolders() {
    // Built by the inherited factory, then given a flag set and four additional folders looked up
    // by id.
    magicFolderComboBox = createMagicFolderComboBox();
    magicFolderComboBox.setFolderFlags(139023);
    magicFolderComboBox.addMagicFolder(MagicFolder.get(155));
    magicFolderComboBox.addMagicFolder(MagicFolder.get(156));
    magicFolderComboBox.addMagicFolder(MagicFolder.get(158));
    magicFolderComboBox.addMagicFolder(MagicFolder.get(993));
  }

  /**
   * Overridden so the extra panel gets the same background.
   */
  public void setBackground(Color background) {
    // extraPanel is not created in this class and stays null until a subclass assigns it, hence
    // the check.
    super.setBackground(background);  
    if (extraPanel != null) {
      extraPanel.setBackground(background);
    }
  }

  /**
   * Allows specification whether or not to synchronize the initial settings
   * of the magic folder combo box.  The default behavior is to synchronize.
   */
  public void setSyncMagicFolder(boolean sync) {
    // With false, setup leaves the combo box selection as it is instead of selecting the action's
    // folder.
    this.syncMagicFolder = sync;
  }

  /**
   * Initialize all the field values of the customizer dialog.
   */
  public void setup() {
	    
    // Runs the inherited setup before reading anything from the action.
    super.setup();
	    
    // Get the file chooser action
    fileChooser = (AbstractFileChooser)getDashboardAction();
    
    // Initialize the magic folder combo box
    if (syncMagicFolder) {
      // Selects the folder whose id the action stores, converted to a folder through
      // MagicFolder.get.
      magicFolderComboBox.setSelectedMagicFolder(MagicFolder.get(fileChooser.getMagicFolderId()));
    } 	  

    // Initialize the step title field
    String stepTitle = fileChooser.getStepTitle();
	
    // A null or whitespace-only title, such as "   " which trims to "", is replaced by the
    // NONE_YET placeholder in hint color; textActionPerformed switches the color back once the
    // user commits a value.
    if (stepTitle != null && !stepTitle.trim().equals("")) {
      stepTitleField.setText(stepTitle);
      stepTitleField.setForeground(DesignerColors.getTextColor());    
    } else {
      stepTitleField.setText(InstallPanelAction.NONE_YET);
      stepTitleField.setForeground(DesignerColors.getHintColor());
    }	    

    // Initialize the selection field
    String selection = fileChooser.getSelection();
    // Same placeholder rule as the title, but using the no-variable-specified message.
    if (selection != null && !selection.trim().equals("")) {
      selectionField.setText(selection);
      selectionField.setForeground(DesignerColors.getTextColor());
    } else {
      selectionField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
      selectionField.setForeground(DesignerColors.getHintColor());
    }	    

    // Initialize the parent folder field
    String parentFolder = fileChooser.getParentFolder();
    // Same rule again for the parent folder variable.
    if (parentFolder != null && !parentFolder.trim().equals("")) {
      parentFolderField.setText(parentFolder);
      parentFolderField.setForeground(DesignerColors.getTextColor());
    } else {
      parentFolderField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
      parentFolderField.setForeground(DesignerColors.getHintColor());
    }	    

    // Initialize the prompt field
    promptField.setText(fileChooser.getPrompt());
	    
    // Initialize the defaultPath field
    defaultPathField.setText(fileChooser.getDefaultFile());
	    
    // Initialize the additional text area
    additionalTextArea.setText(fileChooser.getAdditionalText());

    // Initialize the manual path checkbox
    // Reverse the request because it has a NOT in it
    manualPathCheckBox.setSelected(!fileChooser.getCanManuallyEnterPath());
    
  }

  //==========================================================
  // event handling methods
  //==========================================================

  /**
   * Handles events from buttons.
   */
  public void actionPerformed(ActionEvent evt) {    
    // The source is compared by identity with this customizer's own components.
    Component source = (Component) evt.getSource();
 
    // Make sure we have a file chooser
    if (fileChooser == null) {
      // Covers events that arrive before setup has stored the action.
      fileChooser = (AbstractFileChooser)getDashboardAction();
    }
    
    // Inverted on the way out: a selected box sends canManuallyEnterPath as false, an unselected
    // box sends true.
    if (source == manualPathCheckBox) {

      // Reverse the request because it has a NOT in it
      propertyChange(fileChooser, "canManuallyEnterPath", null, new Boolean(!manualPathCheckBox.isSelected()));      
    }  	  
  }
  
  /**
   * Handles text field events.
   */    
  public void textActionPerformed(TextActionEvent evt) {
    // Like actionPerformed, resolves the action lazily in case setup has not run yet.
    Component source = (Component)evt.getSource();
    if (fileChooser == null) {
      fileChooser = (AbstractFileChooser)getDashboardAction();
    }
    
    // The title also triggers updateParentView and restores normal text color in case the field
    // had shown the placeholder.
    if (source == stepTitleField) {
      propertyChange(fileChooser, "stepTitle", null, stepTitleField.getText());
      stepTitleField.setForeground(DesignerColors.getTextColor());
      updateParentView();	    
    } else if (source == promptField) {
      // Prompt, default path and additional text have no placeholder, so their branches only
      // forward the text.
      propertyChange(fileChooser, "prompt", null, promptField.getText()); 	  
    } else if (source == defaultPathField) {
      propertyChange(fileChooser, "defaultPath", null, defaultPathField.getText()); 	  
    } else if (source == selectionField) {
      // Selection and parent folder restore text color for the same reason as the title, but do
      // not refresh the parent view.
      propertyChange(fileChooser, "selection", null, selectionField.getText());
      selectionField.setForeground(DesignerColors.getTextColor());
    } else if (source == parentFolderField) {
      propertyChange(fileChooser, "parentFolder", null, parentFolderField.getText());
      parentFolderField.setForeground(DesignerColors.getTextColor());
    } else if (source == additionalTextArea) {
      propertyChange(fileChooser, "additionalText", null, additionalTextArea.getText());
    }
  }

  /**
   * Used merely for handling the changing of the Magic Folder System Variable.
   */
  public void itemStateChanged(ItemEvent evt) {
    // Only the combo box is registered for item events, yet the source is still checked before
    // acting.
    Component source = (Component)evt.getSource();
    if (fileChooser == null) {
      fileChooser = (AbstractFileChooser)getDashboardAction();
    }
    if (source == magicFolderComboBox) {
      // Sends the selected MagicFolder object itself as the new value, not its id.
      propertyChange(fileChooser, "magicFolder", null, magicFolderComboBox.getSelectedMagicFolder());    
    }
  }

  //==========================================================
  //  bean property methods (minimal)
  //==========================================================

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Registration is forwarded only when propertyChangeSupport is set; while it is null the
    // listener is dropped without notice.
    if (propertyChangeSupport != null) {
      propertyChangeSupport.addPropertyChangeListener(listener);
    }

  }

  /**
   * Removal follows the same null rule as addition.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (propertyChangeSupport != null) {
      propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * Incoming property change events are ignored by this customizer.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    // No response necessary
  }
	
} //~ AAbstractFileChooser
