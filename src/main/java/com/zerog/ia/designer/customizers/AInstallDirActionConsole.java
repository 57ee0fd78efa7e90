/*
 * Builds the designer panel for the console install-directory action, with a step-title field, an
 * additional-text area, a prompt field and two fixed notes. The constructor creates the
 * components, lays them out in rows on displaySpace, registers this panel as their text listener
 * and then styles the panel. setup() takes the action from getAction() and copies its step title,
 * prompt and additional text into the fields. Edits come back through textActionPerformed, which
 * writes each field's text to the action as a named property. setup() must run before any edit
 * event, because it is where installDirAction is assigned.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallDirActionConsole;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.Spacer;
import unnamed.TextLabel;
import unnamed.InputArea;
import unnamed.InputField;

public class AInstallDirActionConsole extends ActionDashboard implements TextActionListener {
  public TextLabel titleLabel;
  public TextLabel instructionsLabel;
  public TextLabel promptLabel;
  public TextLabel blankHintLabel;
  public TextLabel defaultFoldersLabel;
  public InputField stepTitleField;
  public InputField promptField;
  public InputArea additionalTextArea;
  public PropertyChangeSupport propertyChangeSupport = null;
  /**
   * Assigned only in setup(), then passed by textActionPerformed as the object whose property
   * changes.
   */
  public InstallDirActionConsole installDirAction;
  /**
   * Field initializers run after super(title) returns but before createComponents, so these three
   * strings are ready when the labels are built.
   */
  public String titleText = IAResourceBundle.getValue("Designer.Customizer.title");
  public String promptText = IAResourceBundle.getValue("Designer.Customizer.prompt");
  public String instructionsText = IAResourceBundle.getValue("Designer.Customizer.instructions");

  /**
   * The components must exist before they are laid out or listened to, and styling runs last so it
   * sees everything already added to displaySpace.
   */
  public AInstallDirActionConsole(String title) {
    super(title);
    this.setFont(FontScheme.DEFAULT_FONT);
    this.createComponents();
    this.layoutComponents();
    this.registerListeners();
    PanelStyler.applyStyle(this.displaySpace);
  }

  /**
   * Uses the action's DESCRIPTION as the panel title.
   */
  public AInstallDirActionConsole() {
    this(InstallDirActionConsole.DESCRIPTION);
  }

  private void createComponents() {
    this.titleLabel = new TextLabel(this.titleText);
    this.promptLabel = new TextLabel(this.promptText);
    this.instructionsLabel = new TextLabel(this.instructionsText);
    this.blankHintLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallDirActionConsole.leaveBlankToNotShowText"));
    this.stepTitleField = new InputField();
    this.promptField = new InputField();
    this.additionalTextArea = new InputArea("", 1, 20);
    this.defaultFoldersLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallDirActionConsole.defaultInstallFoldersSetInPlatforms"));
  }

  /**
   * Places six rows, with labels in column 0 and inputs in column 1: title, instructions with the
   * text area, the blank-text hint under the area, prompt, the default-folders note, and a
   * trailing spacer; row is incremented after each one so they land on rows 0 to 5.
   */
  private void layoutComponents() {
    int row = 0;
    this.displaySpace.add(this.titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
    this.displaySpace.add(this.stepTitleField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0D, 0.0D);
    ++row;
    this.displaySpace.add(this.instructionsLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0), 18, 0.0D, 0.0D);
    this.displaySpace.add(this.additionalTextArea, 1, row, 0, 1, 1, new Insets(3, 5, 0, 10), 17, 1.0D, 1.0D);
    ++row;
    // The top inset of -1 pulls the hint up against the text area it describes.
    this.displaySpace.add(this.blankHintLabel, 1, row, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0D, 0.0D);
    ++row;
    this.displaySpace.add(this.promptLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0D, 0.0D);
    this.displaySpace.add(this.promptField, 1, row, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0D, 0.0D);
    ++row;
    this.displaySpace.add(this.defaultFoldersLabel, 0, row, 0, 1, 0, new Insets(7, 10, 0, 10), 17, 1.0D, 0.0D);
    ++row;
    this.displaySpace.add(new Spacer(), 0, row, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0D, 0.0D);
  }

  /**
   * All three editable components report to textActionPerformed, which tells them apart by
   * identity.
   */
  private void registerListeners() {
    this.stepTitleField.addTextActionListener(this);
    this.additionalTextArea.addTextActionListener(this);
    this.promptField.addTextActionListener(this);
  }

  @Override
  public void setup() {
    // getAction() must return an InstallDirActionConsole here, or the cast throws
    // ClassCastException.
    this.installDirAction = (InstallDirActionConsole)this.getAction();
    String stepTitle = this.installDirAction.getStepTitle();
    // A null or whitespace-only title shows NONE_YET in the placeholder color; for example "  "
    // trims to "" and takes this branch.
    if (stepTitle == null || stepTitle.trim().equals("")) {
      this.stepTitleField.setText(InstallConsoleAction.NONE_YET);
      this.stepTitleField.setForeground(ColorScheme.getPlaceholderColor());
    } else {
      this.stepTitleField.setText(stepTitle);
      this.stepTitleField.setForeground(ColorScheme.getTextColor());
    }

    // The prompt and additional text are copied as they are, with no placeholder handling.
    this.promptField.setText(this.installDirAction.getPrompt());
    this.additionalTextArea.setText(this.installDirAction.getAdditionalText());
  }

  public void textActionPerformed(TextActionEvent event) {
    Component source = (Component)event.getSource();
    if (source == this.stepTitleField) {
      // The old value is passed as null; only a step-title change also calls updateParentView, so
      // the parent view can show the new title.
      this.propertyChange(this.installDirAction, "stepTitle", (Object)null, this.stepTitleField.getText());
      this.updateParentView();
    } else if (source == this.promptField) {
      this.propertyChange(this.installDirAction, "prompt", (Object)null, this.promptField.getText());
    } else if (source == this.additionalTextArea) {
      this.propertyChange(this.installDirAction, "additionalText", (Object)null, this.additionalTextArea.getText());
    }

  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Registration happens only when a support object exists; otherwise the call does nothing.
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (this.propertyChangeSupport != null) {
      this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

  }

  /**
   * Incoming property change events are ignored by this panel.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }
}
