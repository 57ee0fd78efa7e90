/*
 * Edits a four-part version number, shown as major.minor.revision.subrevision in four numeric text
 * fields separated by dot labels. setComponentVersion loads a version object's numbers into the
 * fields. A text action from any field parses all four fields and writes them back into that same
 * object, then fires a "componentVersion" property change with a null old value. Field edits need
 * a non-null version set first, since updateComponentVersion writes into it.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.util.ComponentVersion;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.ComponentStyler;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.GridBagPanel;
import unnamed.PropertyChangeSource;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Allows the user to edit a ComponentVersion.
 */
public class ComponentVersionCustomizer extends GridBagPanel implements TextActionListener, PropertyChangeSource{

  /**
   * Dot separators placed between the four number fields.
   */
  private DesignerLabel dot1Label;
  private DesignerLabel dot2Label;
  private DesignerLabel dot3Label;

  /**
   * Each field is three columns wide and set numeric in createFields.
   */
  private DesignerTextField majorField;
  private DesignerTextField minorField;
  private DesignerTextField revisionField;
  private DesignerTextField subrevisionField;

  /**
   * Object that every field edit writes into; it is null until setComponentVersion is called.
   */
  private ComponentVersion componentVersion = null;

  public ComponentVersionCustomizer() {
    setFont(DesignerFonts.defaultFont);
    createFields();
    layoutFields();
    registerListeners();
    ComponentStyler.style(this);
  }

  /**
   * A null version is stored, but the fields keep showing their previous text.
   */
  public void setComponentVersion(ComponentVersion componentVersion) {
    this.componentVersion = componentVersion;
    if (this.componentVersion != null){
      setFieldValue(componentVersion.getVersionMajor(), majorField);
      setFieldValue(componentVersion.getVersionMinor(), minorField);
      setFieldValue(componentVersion.getVersionRevision(), revisionField);
      setFieldValue(componentVersion.getVersionSubrevision(), subrevisionField);
    }
  }

  private void setFieldValue(int i, DesignerTextField field){
    // For example, a major value of 7 appears as "7".
    field.setText(new Integer(i).toString());
  }

  private void createFields(){
    setBackground(Dashboard.backgroundColor);
    dot1Label = new DesignerLabel(".");
    dot2Label = new DesignerLabel(".");
    dot3Label = new DesignerLabel(".");

    majorField = new DesignerTextField(3);
    minorField = new DesignerTextField(3);
    revisionField = new DesignerTextField(3);
    subrevisionField = new DesignerTextField(3);

    majorField.setNumeric(true);
    minorField.setNumeric(true);
    revisionField.setNumeric(true);
    subrevisionField.setNumeric(true);
  }

  private void layoutFields(){

    int row = 0;

    add(majorField, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // Dots use a SOUTHWEST anchor, so they sit at the bottom of their cells, level with the lower
    // edge of the fields.
    add(dot1Label, 1, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
    add(minorField, 2, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    add(dot2Label, 3, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
    add(revisionField, 4, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    add(dot3Label, 5, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
    add(subrevisionField, 6, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 3, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

  }

  private void registerListeners(){
    majorField.addTextActionListener(this);
    minorField.addTextActionListener(this);
    revisionField.addTextActionListener(this);
    subrevisionField.addTextActionListener(this);
  }

  public void textActionPerformed(TextActionEvent e){
    Object source = e.getSource();
    // An edit to any one field rewrites all four parts of the version, not only the part that
    // changed.
    if (source == majorField || source == minorField || source == revisionField || source == subrevisionField){
      updateComponentVersion();
      // The same object is sent on every change, so listeners read its current values rather than
      // a copy.
      firePropertyChange("componentVersion", null, componentVersion);
    }
  }

  private int parseFieldValue(DesignerTextField field){
    String text = field.getText();
    try{
      // Empty or non-integer text, and any number outside int range, throw NumberFormatException
      // and become 0; for example, "" gives 0 and "12" gives 12.
      return Integer.valueOf(text).intValue();
    } catch(NumberFormatException e){
      return 0;
    }
  }

  private void updateComponentVersion(){
    componentVersion.setVersionMajor(parseFieldValue(majorField));
    componentVersion.setVersionMinor(parseFieldValue(minorField));
    componentVersion.setVersionRevision(parseFieldValue(revisionField));
    componentVersion.setVersionSubrevision(parseFieldValue(subrevisionField));
  }

  /**
   * Only the four fields are toggled, and super.setEnabled is not called, so the panel keeps its
   * own enabled state.
   */
  public void setEnabled(boolean e){
    majorField.setEnabled(e);
    minorField.setEnabled(e);
    revisionField.setEnabled(e);
    subrevisionField.setEnabled(e);
  }
}
