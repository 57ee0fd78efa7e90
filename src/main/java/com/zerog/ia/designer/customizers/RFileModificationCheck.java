/*
 * Designer panel that edits a FileModificationCheck rule: a combo picks one of five comparisons
 * and a timestamp chooser picks the reference time. The constructor builds, lays out and then
 * wires the widgets, in that order, because layout and listener registration both dereference the
 * components buildComponents creates. setup() copies the rule's values into the widgets. After
 * that, each combo action or chooser property change is pushed back to the rule through the
 * inherited propertyChange call, under the names "comparison" and "timestamp".
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.rules.FileModificationCheck;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.ComparisonCombo;
import unnamed.ComponentPanel;
import unnamed.DisplaySpace;
import unnamed.InfoLabel;
import unnamed.LayoutConstants;
import unnamed.LayoutHelper;
import unnamed.LayoutUtil;
import unnamed.TextLabel;
import unnamed.TimestampChooser;

public class RFileModificationCheck extends RuleDashboard
    implements ActionListener {

  public FileModificationCheck fileCheckRule = null;
  /**
   * Position matters: the combo's selected index is stored as the rule's comparison value. Index 0
   * is equals, 1 newer, 2 older, 3 newer-or-equal and 4 older-or-equal, so reordering this array
   * would remap stored values.
   */
  public String[] comparisonLabels =
    new String[]{IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.equals"), IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isNewerThan"), IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isOlderThan"), IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isNewerThanOrEquals"), IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.isOlderThanOrEquals")};
  public TimestampChooser timestampChooser = null;
  public ComparisonCombo comparisonCombo = null;
  public InfoLabel targetTimestampLabel = null;
  public InfoLabel specifiedTimestampLabel = null;
  public LayoutHelper layoutHelper = new LayoutHelper();

  /**
   * registerListeners runs last so that the listeners attach to the combo and chooser already
   * placed in the layout.
   */
  public RFileModificationCheck() {
    super(ClassInfoManager.getDisplayName(FileModificationCheck.class));
    buildComponents();
    layoutComponents();
    registerListeners();
  }

  private void buildComponents() {
    this.timestampChooser = new TimestampChooser(4);
    this.timestampChooser.setBackground(Dashboard.backgroundColor);
    this.comparisonCombo = new ComparisonCombo(this.comparisonLabels);
    this.targetTimestampLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.theTargetFilesTimeStamp"));
    this.specifiedTimestampLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.theTimeStampSpecified"));
  }

  private void layoutComponents() {
    DisplaySpace displaySpace = this.displaySpace;
    TextLabel title = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RFileModificationCheck.installFileOnlyIf"));
    // The title fills row 0 across all remaining columns and takes the horizontal weight, so it
    // stretches with the panel.
    displaySpace.add(title, 0, 0, LayoutConstants.defaultConstraints.REMAINDER, 1,
        LayoutConstants.defaultConstraints.HORIZONTAL,
        new Insets(5, 10, 0, 10),
        LayoutConstants.defaultConstraints.WEST,
        1.0D, 0.0D);
    ComponentPanel componentPanel = new ComponentPanel();
    componentPanel.add
    (comparisonCombo, 0, 1, 1, 1, LayoutConstants.defaultConstraints.NONE,
        new Insets(0, 20, 0, 0),
        LayoutConstants.defaultConstraints.WEST,
        0.0D, 0.0D);
    // The chooser sits below the combo, spanning four rows, and takes the panel's horizontal
    // weight; the combo keeps its preferred size.
    componentPanel.add
    (timestampChooser, 0, 2, 1, 4, LayoutConstants.defaultConstraints.NONE,
        new Insets(0, 20, 0, 0),
        LayoutConstants.defaultConstraints.WEST,
        1.0D, 0.0D);
    this.displaySpace
    .add(componentPanel, 3, 1, LayoutConstants.defaultConstraints.REMAINDER, 4,
        LayoutConstants.defaultConstraints.NONE,
        new Insets(5, 10, 0, 10),
        LayoutConstants.defaultConstraints.WEST,
        1.0D, 0.0D);
    LayoutUtil.finish(this.displaySpace);
  }

  public void actionPerformed(ActionEvent actionEvent) {
    // Only combo events are handled. The old value is passed as null, so the new index alone
    // describes the change.
    if(actionEvent.getSource() == this.comparisonCombo) {
      propertyChange(this.rule, "comparison", null,
          new Integer(this.comparisonCombo.getSelectedIndex()));
    }
  }

  public void setup() {
    // Precondition: the inherited rule must already be a FileModificationCheck, or this cast
    // throws ClassCastException.
    this.fileCheckRule = (FileModificationCheck)this.rule;
    this.comparisonCombo.setSelectedIndex(this.fileCheckRule.getComparison());
    this.comparisonCombo.setEnabled(true);
    // A stored timestamp of -1 means none has been set, so the chooser shows the current time
    // instead.
    if(this.fileCheckRule.getTimestamp() != -1L)
      this.timestampChooser.setTimestamp(this.fileCheckRule.getTimestamp());
    else this.timestampChooser.setCalendar(GregorianCalendar.getInstance());
    this.timestampChooser.setEnabled(true);
  }

  private void registerListeners() {
    this.comparisonCombo.addActionListener(this);
    // The anonymous listener assumes that every property change from the chooser carries a
    // Calendar as its new value.
    this.timestampChooser.addPropertyChangeListener(new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            setFileModificationTimestamp((Calendar)propertyChangeEvent.getNewValue());
          }
        });
  }

  public void setFileModificationTimestamp(Calendar calendar) {
    // Converts the calendar to epoch milliseconds; for example, a calendar one second past the
    // epoch yields 1000. A null calendar throws NullPointerException.
    propertyChange(this.rule, "timestamp", null,
        new Long(calendar.getTime().getTime()));
  }
}
