/*
 * Customizer for an ActionGroup action, offering a group name field, a comment check box and an
 * explanatory note. setup loads both values from the action; a committed name is sent through the
 * inherited propertyChange helper on dashboardAction, while toggling the check box calls
 * setCommentActionGroup on the action directly, and both paths then refresh the parent view.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.DesignerCheckBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class AActionGroup extends ActionDashboard implements TextActionListener, ActionListener {

  private DesignerTextField groupNameField;
  private DesignerLabel groupNameLabel;
  private DesignerCheckBox commentCheckBox;
  private ActionGroup actionGroup;
  private DesignerLabel commentNoteLabel;

  public AActionGroup() {
    this(IAResourceBundle.getValue("ActionGroup.visualName.self"));
  }

  public AActionGroup(String description) {
    super(description);
    setFont(DesignerFonts.defaultFont);
		
    // Components are created and placed before addListeners runs, since it uses groupNameField.
    layoutComponents();

    addListeners();	
  }

  private void addListeners(){
    // Only the name field is registered here; the check box gets its listener when it is created
    // in layoutComponents.
    groupNameField.addTextActionListener(this);
  }

  private void layoutComponents() {

    groupNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AActionGroup.groupName") + ":");
    groupNameLabel.setFont(DesignerFonts.defaultFont);

    groupNameField = new DesignerTextField();

    // CheckBoxes:
    commentCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AActionGroup.CommentActionGroup"));
    commentCheckBox.addActionListener(this);

    // GridBagConstraints
    this.displaySpace.add(groupNameLabel, 0, 0, 1, 1, 0,
			    new Insets(10, 10, 10, 5), GridBagConstraints.NORTHWEST,
			    0.0, 0.05);

    this.displaySpace.add(groupNameField, 1, 0, 1, 1, 2, 
			    new Insets(5, 5, 10, 10), GridBagConstraints.NORTHWEST, 
			    1.0, 0.05);

    this.displaySpace.add(commentCheckBox, 0, 1, 0, 0, 0,
			    new Insets(5, 5, 10, 10), GridBagConstraints.NORTHWEST,
			    1.0, 0.05);

    commentNoteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AActionGroup.commentActionGroupNote"));
    commentNoteLabel.setFont(DesignerFonts.defaultFont);
    this.displaySpace.add(commentNoteLabel, 0, 2, 0, 0, 0,
		    new Insets(30, 10, 10, 10), GridBagConstraints.NORTHWEST,
						  1.0, 0.90);
  } //~ layoutComponents

  /**
   * When we first open the customizer
   */
  public void setup() {
    // Stores the action for actionPerformed, which uses this field rather than fetching the action
    // again.
    actionGroup = (ActionGroup)getDashboardAction();
    groupNameField.setText(actionGroup.getGroupName());
    commentCheckBox.setSelected(actionGroup.isCommentActionGroup());
  }

  /**
   * Interface TextActionListener
   */
  public void textActionPerformed(TextActionEvent evt){
    if (evt.getSource() == groupNameField){
      // Uses the inherited dashboardAction field rather than actionGroup, passing null as the old
      // value.
      propertyChange(dashboardAction, "groupName",null,
		     groupNameField.getText());
      updateParentView();
    }
  }

  public void actionPerformed(java.awt.event.ActionEvent evt) {
    Component source = (Component)evt.getSource();
    if (source == commentCheckBox){
      // Writes the flag straight to the action instead of going through propertyChange.
      actionGroup.setCommentActionGroup(commentCheckBox.isSelected());
      updateParentView();
    }	
  }
  

} //~ AActionGroup
