/*
 * Builds the designer's editing panel for the choose-folder action and keeps an extra
 * write-permission check box in step with the fileChooser model. The constructor relabels the
 * inherited file labels with folder wording, and createComponents adds the check box after the
 * base components. layoutTabs places everything in the same grid as the file customizer, with the
 * check box as an added row. setup copies the model's flag into the check box, updateTabStates
 * registers this object as its listener, and actionPerformed turns each click into a property
 * change while passing other sources to the base class.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseFolder;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.FormCheckBox;
import unnamed.FormPanel;
import unnamed.GridBagDefaults;

/**
 * Extends the shared file-chooser customizer with one check box and the listener wiring it needs.
 */
public class AChooseFolder extends AAbstractFileChooser implements ActionListener {

  /**
   * Both strings are read from the resource bundle by key. Field initializers run only after the
   * super(...) call returns, so these fields are still null during the base constructor and first
   * usable in this constructor's body.
   */
  public String defaultFolder = IAResourceBundle.getValue("Designer.Customizer.defaultFolder");
  public String selectedFolder = IAResourceBundle.getValue("Designer.Customizer.selectedFolder");
  /**
   * Has no initializer, so a value assigned by createComponents is never reset by field
   * initialization, even if that method runs from the superclass constructor. setup and
   * updateTabStates call methods on it, so createComponents must have run before them.
   */
  public FormCheckBox checkPermissions;

  /**
   * Relabels the inherited selectedFileLabel and defaultFileLabel with the folder texts; this
   * works because the field initializers above have run by the time this body executes.
   */
  public AChooseFolder() {
    super(ChooseFolder.DESCRIPTION);
    // relabel the inherited file labels for folder selection
    this.selectedFileLabel.setText(this.selectedFolder);
    this.defaultFileLabel.setText(this.defaultFolder);
  }

  /**
   * Creates the base components first, then the permission check box, whose label text comes from
   * the resource bundle.
   */
  @Override
  public void createComponents() {
    super.createComponents();
    checkPermissions = new FormCheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseFolder.checkWritePermOnFolder"));
  }

  /**
   * Uses the same grid as the file customizer up to row 5, with the check box inserted at row 6: 0
   * title, 1 instructions, 2 hint, 3 prompt, 4 default folder, 5 manual path, 6 permission check
   * box, 7 result label, 8 extra panel.
   */
  @Override
  public void layoutTabs() {
    int currentRow = 0;
    FormPanel thirdRow = new FormPanel();
        thirdRow.add( this.magicFolderComboBox,
          0,
          0,
          1,
          1,
          GridBagDefaults.constraints.NONE,
          new Insets(0,
            0,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          0.0D,
          0.0D);
        thirdRow.add( this.separatorLabel,
          1,
          0,
          1,
          1,
          GridBagDefaults.constraints.NONE,
          new Insets(0,
            3,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          0.0D,
          0.0D);
        thirdRow.add( this.defaultPathField,
          2,
          0,
          GridBagDefaults.constraints.REMAINDER,
          1,
          GridBagDefaults.constraints.HORIZONTAL,
          new Insets(0,
            3,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          1.0D,
          0.0D);
        // Unlike the file customizer, the extra panel gets only the selected-folder row;
        // parentFolderLabel and parentFolderField are not placed.
        this.extraPanel = new FormPanel();
        this.extraPanel.add(this.selectedFileLabel,
          0,
          0,
          1,
          1,
          GridBagDefaults.constraints.NONE,
          new Insets(0,
            0,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          0.0D,
          0.0D);
        this.extraPanel.add(this.selectionField,
          1,
          0,
          GridBagDefaults.constraints.REMAINDER,
          1,
          GridBagDefaults.constraints.HORIZONTAL,
          new Insets(0,
            5,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          1.0D,
          0.0D);

    this.displaySpace.add( this.titleLabel,
              0,
              currentRow,
              1,
              1,
              GridBagDefaults.constraints.NONE,
              new Insets(10,
                         10,
                         0,
                         0),
              GridBagDefaults.constraints.WEST,
              0.0D,
              0.0D);
    this.displaySpace.add( this.stepTitleField,
              1,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              1,
              GridBagDefaults.constraints.HORIZONTAL,
              new Insets(10,
                         5,
                         0,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              0.0D);
    this.displaySpace.add( this.instructionsLabel,
              0,
              currentRow,
              1,
              1,
              GridBagDefaults.constraints.NONE,
              new Insets(2,
                         10,
                         0,
                         0),
              GridBagDefaults.constraints.NORTHWEST,
              0.0D,
              0.0D);
    this.displaySpace.add( this.additionalTextArea,
              1,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              1,
              GridBagDefaults.constraints.BOTH,
              new Insets(2,
                         5,
                         0,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              1.0D);
    this.displaySpace.add( this.hintLabel,
                          1,
                          currentRow++,
                          GridBagDefaults.constraints.REMAINDER,
                          1,
                          GridBagDefaults.constraints.HORIZONTAL,
                          new Insets(-1,
                                     5,
                                     0,
                                     10),
                          GridBagDefaults.constraints.WEST,
                          1.0D,
                          0.0D);
    this.displaySpace.add( this.promptLabel,
              0,
              currentRow,
              1,
              1,
              GridBagDefaults.constraints.NONE,
              new Insets(2,
                         10,
                         0,
                         0),
              GridBagDefaults.constraints.WEST,
              0.0D,
              0.0D);
    this.displaySpace.add( this.promptField,
              1,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              1,
              GridBagDefaults.constraints.HORIZONTAL,
              new Insets(2,
                         5,
                         0,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              0.0D);
    this.displaySpace.add( this.defaultFileLabel,
              0,
              currentRow,
              1,
              1,
              GridBagDefaults.constraints.NONE,
              new Insets(2,
                         10,
                         0,
                         0),
              GridBagDefaults.constraints.WEST,
              0.0D,
              0.0D);
    this.displaySpace.add( thirdRow,
              1,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              1,
              GridBagDefaults.constraints.HORIZONTAL,
              new Insets(2,
                         5,
                         0,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              0.0D);
    this.displaySpace.add( this.manualPathCheckBox,
              0,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              1,
              GridBagDefaults.constraints.HORIZONTAL,
              new Insets(2,
                         10,
                         0,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              0.0D);
    // Spans the full width from column 0 like the manual-path check box, and its currentRow++
    // shifts the result label and extra panel down one row.
    this.displaySpace.add( this.checkPermissions,
		                       0,
		                       currentRow++,
		                       GridBagDefaults.constraints.REMAINDER,
		                       1,
		                       GridBagDefaults.constraints.HORIZONTAL,
		                       new Insets(2,
		                                  10,
		                                  0,
		                                  10),
		                       GridBagDefaults.constraints.WEST,
		                       1.0D,
		                       0.0D);
    this.displaySpace.add( this.resultLabel,
                              0,
                              currentRow++,
                              GridBagDefaults.constraints.REMAINDER,
                              1,
                              GridBagDefaults.constraints.HORIZONTAL,
                              new Insets(2,
                                         10,
                                         0,
                                         10),
                              GridBagDefaults.constraints.WEST,
                              1.0D,
                              0.0D);
    this.displaySpace.add( this.extraPanel,
              0,
              currentRow++,
              GridBagDefaults.constraints.REMAINDER,
              GridBagDefaults.constraints.REMAINDER,
              GridBagDefaults.constraints.HORIZONTAL,
              new Insets(-2,
                         30,
                         10,
                         10),
              GridBagDefaults.constraints.WEST,
              1.0D,
              0.0D);
  }

  /**
   * Runs the base setup first, then copies the model's getCheckPermissions value into the check
   * box so the control shows the stored setting.
   */
  @Override
  public void setup() {
    super.setup();
    this.checkPermissions.setSelected(fileChooser.getCheckPermissions());
  }

  /**
   * Registers this customizer as the check box's listener after the base state update; this
   * registration is how clicks reach actionPerformed below.
   */
  @Override
  public void updateTabStates() {
    super.updateTabStates();
    this.checkPermissions.addActionListener(this);
  }

  /**
   * Check-box events are matched by reference against checkPermissions, and any other source goes
   * to the base handler.
   */
  @Override
  public void actionPerformed( ActionEvent event) {
    if ((Component) event.getSource() == this.checkPermissions) {
      // Reports the new state as a change to the checkPermissions property, with null as the old
      // value. Ticking the box sends propertyChange(fileChooser, "checkPermissions", null,
      // Boolean.TRUE), and unticking it sends FALSE.
      this.propertyChange(fileChooser, "checkPermissions", null, new Boolean(this.checkPermissions.isSelected()));
    } else {
      super.actionPerformed(event);
    }
  }

}
