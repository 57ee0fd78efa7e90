/*
 * Arranges the designer's editing panel for the choose-file action by placing components inherited
 * from AAbstractFileChooser into a grid on displaySpace. The constructor passes
 * ChooseFile.DESCRIPTION to the base class. layoutTabs then builds two nested FormPanels: one for
 * the default-location row, and one for the selected-file and parent-folder rows. It adds them,
 * together with the other fields, in a fixed top-to-bottom order. layoutTabs creates only those
 * two panels, so every other component it places must already be set on the base class when it
 * runs.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseFile;

import java.awt.Insets;
import java.awt.event.ActionListener;

import unnamed.FormPanel;
import unnamed.GridBagDefaults;

/**
 * Unlike the folder customizer, this layout adds a parent-folder row under the selected-file row
 * and has no permission check box.
 */
public class AChooseFile extends AAbstractFileChooser implements ActionListener {

  /**
   * Passes the ChooseFile action's description to the base constructor and changes no label text,
   * unlike the folder customizer.
   */
  public AChooseFile() {
      super(ChooseFile.DESCRIPTION);
  }

  /**
   * Each add call follows the GridBag order: component, column, row, column span, row span, fill,
   * insets, anchor, horizontal weight, vertical weight. With the row counter, the final grid is 0
   * title, 1 instructions, 2 hint, 3 prompt, 4 default file, 5 manual-path check box, 6 result
   * label, 7 extra panel.
   */
  @Override
  public void layoutTabs() {
    // A label is added at currentRow and its field at currentRow++, so the post-increment puts
    // both on the same row before advancing. Rows with a single spanning component use
    // currentRow++ directly.
    int currentRow = 0;
        // Groups the magic-folder combo box, the separator and the default path field into one row
        // that sits in the second column beside defaultFileLabel.
        FormPanel thirdRow = new FormPanel();
        thirdRow.add(this.magicFolderComboBox,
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
        thirdRow.add(this.separatorLabel,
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
        // Only this component in the row spans to the end with horizontal weight 1.0, so the path
        // field takes all extra width while the combo box and separator keep their preferred size.
        thirdRow.add(this.defaultPathField,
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
        // A fresh panel is assigned to the inherited extraPanel field on every call, replacing
        // whatever it held.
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
        // The 2-pixel top inset separates the parent-folder row from the selected-file row above
        // it.
        this.extraPanel.add(this.parentFolderLabel,
          0,
          1,
          1,
          1,
          GridBagDefaults.constraints.NONE,
          new Insets(2,
            0,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          0.0D,
          0.0D);
        this.extraPanel.add(this.parentFolderField,
          1,
          1,
          GridBagDefaults.constraints.REMAINDER,
          1,
          GridBagDefaults.constraints.HORIZONTAL,
          new Insets(2,
            5,
            0,
            0),
          GridBagDefaults.constraints.WEST,
          1.0D,
          0.0D);

    this.displaySpace.add(this.titleLabel,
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
    this.displaySpace.add(this.stepTitleField,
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
    this.displaySpace.add(this.instructionsLabel,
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
    // This is the only component with vertical weight 1.0 and fill BOTH, so any extra height in
    // displaySpace goes to the instructions text area.
    this.displaySpace.add(this.additionalTextArea,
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
    // Placed in column 1 with nothing in column 0, so the hint lines up under the text area; the
    // top inset of -1 pulls it one pixel closer.
    this.displaySpace.add(this.hintLabel,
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
    this.displaySpace.add(this.promptLabel,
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
    this.displaySpace.add(this.promptField,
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
    this.displaySpace.add(this.defaultFileLabel,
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
    // The nested row panel fills the second column of row 4, next to defaultFileLabel.
    this.displaySpace.add(thirdRow,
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
    // Starts at column 0 and spans the full width, so the check box aligns with the labels rather
    // than the fields.
    this.displaySpace.add(this.manualPathCheckBox,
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

        this.displaySpace.add(this.resultLabel,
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
        // The 30-pixel left inset indents the extra panel beneath the result label, and REMAINDER
        // as row span makes it the last row; the -2 top inset tightens the gap to that label.
        this.displaySpace.add(this.extraPanel,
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

}
