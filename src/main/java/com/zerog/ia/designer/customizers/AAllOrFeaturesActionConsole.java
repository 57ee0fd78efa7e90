/*
 * Customizer for an AllOrFeaturesActionConsole action, editing its step title, instructions and
 * prompt in single-line fields and the descriptions of the choose-all and choose-by-feature
 * options in two text areas. The constructor creates the components, places them as one
 * label-and-editor pair per row, registers listeners and finishes the layout, in that order. setup
 * copies the action's values into the editors and keeps the action in a field; textActionPerformed
 * sends each committed edit back under its property name through the inherited propertyChange
 * helper.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.AllOrFeaturesActionConsole;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;
import unnamed.LayoutHelper;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

//==============================================================
// class declaration
//==============================================================

public class AAllOrFeaturesActionConsole extends ActionDashboard implements TextActionListener {

  //==========================================================
  // instance variables
  //==========================================================

  private DesignerLabel titleLabel;
  private DesignerLabel instructionsLabel;
  private DesignerLabel promptLabel;
  private DesignerLabel chooseAllLabel;
  private DesignerLabel chooseByFeatureLabel;

  private DesignerTextField stepTitleField;
  private DesignerTextField instructionsField;
  private DesignerTextField promptField;
  
  private DesignerTextArea someDescriptionArea;
  private DesignerTextArea allDescriptionArea;

  private PropertyChangeSupport propertyChangeSupport = null;  // Track the bean property changes
  /**
   * Assigned in setup and read by every branch of textActionPerformed.
   */
  public AllOrFeaturesActionConsole allOrFeaturesActionConsole; // The AllOrFeaturesActionConsole action instance
 
  //==========================================================
  // constructors
  //==========================================================

  public AAllOrFeaturesActionConsole(String description) {
    super(description);
    setFont(DesignerFonts.defaultFont);
    // createComponents must come first because layoutComponents and addListeners use the fields it
    // sets; finishLayout runs last, after all rows are added.
    createComponents();
    layoutComponents();
    addListeners();	
    LayoutHelper.finishLayout(displaySpace);        
  }  

  public AAllOrFeaturesActionConsole() {
    // Falls back to the action's own description.
    this(AllOrFeaturesActionConsole.DESCRIPTION);
  }
  
  //==========================================================
  // instance methods
  //==========================================================

  /**
   * Creates the components used in the dashboard.
   */
  public void createComponents() {

    // Labels
    titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
    // Each label is created next to the editor it describes, matching the row order used in
    // layoutComponents.
    stepTitleField = new DesignerTextField(35);

    instructionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
    instructionsField = new DesignerTextField(35);

    promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
    promptField = new DesignerTextField(35);

    chooseAllLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAllOrFeaturesActionConsole.chooseAllText")); 
    // Both description areas start empty; setup fills them from the action.
    allDescriptionArea = new DesignerTextArea(2, 36);

    chooseByFeatureLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AAllOrFeaturesActionConsole.chooseByFeatureText")); 
    someDescriptionArea = new DesignerTextArea(2, 36);

  }

  /**
   * Layout the scrolling text areas and the labels describing each one.  Using the
   * rowIndex int to keep track of how many rows we've used is pretty bogus.
   */
  public int layoutComponents() {
	  
    // Row 0, title fields
    int rowIndex = 0;
    // Each row puts its label in column 0 and its editor in column 1, with rowIndex as the grid
    // row.
    displaySpace.add(titleLabel, 0, rowIndex, 1, 1, 0,
		     new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 
		     0.0, 0.0);

    displaySpace.add(stepTitleField, 1, rowIndex, 0, 1, 2,
		     new Insets(10, 5, 0, 5), GridBagConstraints.WEST, 
		     1.0, 0.0);
	  
    // Row 1, instruction fields
    rowIndex = rowIndex + 1;
    displaySpace.add(instructionsLabel, 0, rowIndex, 1, 1, 0,
		     new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 
		     0.0, 0.0);

    displaySpace.add(instructionsField, 1, rowIndex, 0, 1, 2,
		     new Insets(10, 5, 0, 5), GridBagConstraints.WEST, 
		     1.0, 0.0);
	  
    // Row 2, prompt fields
    rowIndex =rowIndex + 1;

    displaySpace.add(promptLabel, 0, rowIndex, 1, 1, 0,
		     new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 
		     0.0, 0.0);

    displaySpace.add(promptField, 1, rowIndex, 0, 1, 2,
		     new Insets(10, 5, 0, 5), GridBagConstraints.WEST, 
		     1.0, 0.0);
	  
    // Row 3, choose all fields
    rowIndex = rowIndex + 1;

    displaySpace.add(chooseAllLabel, 0, rowIndex, 1, 1, 0,
		     new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 
		     0.0, 0.0);

    displaySpace.add(allDescriptionArea, 1, rowIndex, 0, 1, 1,
		     new Insets(10, 5, 0, 5), GridBagConstraints.WEST, 
		     1.0, 1.0);
	  
    // Row 4, choose by feature fields
    rowIndex = rowIndex + 1;

    displaySpace.add(chooseByFeatureLabel, 0, rowIndex, 1, 1, 0,
		     new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 
		     0.0, 0.0);

    displaySpace.add(someDescriptionArea, 1, rowIndex, 0, 0, 1,
		     new Insets(10, 5, 0, 5), GridBagConstraints.WEST, 
		     1.0, 1.0);

    // Five rows are laid out, so the returned index is 4; the constructor ignores this value.
    return rowIndex;	  
  } //~ layoutComponents

  /**
   * Add all the listeners to do their work
   */
  public void addListeners(){  
    // Every editor, both fields and text areas, reports committed text to textActionPerformed.
    stepTitleField.addTextActionListener(this);	  
    instructionsField.addTextActionListener(this);
    promptField.addTextActionListener(this);
    allDescriptionArea.addTextActionListener(this);
    someDescriptionArea.addTextActionListener(this);
  }

  /**
   * Initialize all the field values of the customizer dialog.
   */
  public void setup() {
	  
    // Get the action
    allOrFeaturesActionConsole = (AllOrFeaturesActionConsole)getDashboardAction();

    // Initialize the step title field
    String stepTitle = allOrFeaturesActionConsole.getStepTitle();
    // A null or blank title shows the NONE_YET placeholder in hint color; a title of "  " trims to
    // "" and takes this branch.
    if (stepTitle != null && !stepTitle.trim().equals("")) {
      stepTitleField.setText(stepTitle);
      stepTitleField.setForeground(DesignerColors.getTextColor());	    
    } else {
      stepTitleField.setText(InstallPanelAction.NONE_YET);
      stepTitleField.setForeground(DesignerColors.getHintColor());
    }	    
    // Initialize the instructions field
    instructionsField.setText(allOrFeaturesActionConsole.getInstructions());
	    
    // Initialize the prompt field
    promptField.setText(allOrFeaturesActionConsole.getPrompt());
	    
    // Initialize the allDescription field
    allDescriptionArea.setText(allOrFeaturesActionConsole.getAllDescription());
	    
    // Initialize the someDescription field
    someDescriptionArea.setText(allOrFeaturesActionConsole.getSomeDescription());
  }

  //==========================================================
  // event handling methods
  //==========================================================

  public void textActionPerformed(TextActionEvent evt) {
    // No lazy lookup happens here, so this handler relies on setup having stored the action first.
    Component source = (Component)evt.getSource();	  
    // Only the step title refreshes the parent view and resets the text color, undoing the
    // placeholder color set by setup.
    if (source == stepTitleField) {
      propertyChange(allOrFeaturesActionConsole, "stepTitle", null, stepTitleField.getText());
      stepTitleField.setForeground(DesignerColors.getTextColor());
      updateParentView();	    
    } else if (source == instructionsField) {
      // The remaining editors just forward their text with a null old value.
      propertyChange(allOrFeaturesActionConsole, "instructions", null, instructionsField.getText()); 	  
    } else if (source == promptField) {
      propertyChange(allOrFeaturesActionConsole, "prompt", null, promptField.getText()); 	  
    } else if (source == allDescriptionArea) {
      propertyChange(allOrFeaturesActionConsole, "allDescription", null, allDescriptionArea.getText());
    } else if (source == someDescriptionArea) {
      propertyChange(allOrFeaturesActionConsole, "someDescription", null, someDescriptionArea.getText());
    }
  }
	
} //~ AAllOrFeaturesActionConsole
