/*
 * Edits a ComponentDependency in a fixed-height panel of check boxes, text fields and two embedded
 * ComponentVersionCustomizer editors, one for the lower version bound and one for the upper.
 * setObject stores the dependency, hands its two bound versions to the version editors, then calls
 * setup to copy the remaining values into the widgets. User edits come back through
 * textActionPerformed and actionPerformed. Each handler builds a PropertyChangeEvent named after
 * the edited property, with a null old value and the widget's new value, and passes it to the
 * installer's PropertyChangeManager. Both handlers dereference the dependency, so setObject must
 * run before the user edits anything.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.ComponentDependency;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import unnamed.ComponentStyler;
import unnamed.DesignerCheckBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.GridBagPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class ComponentDependencyCustomizer extends CustomizingPanel implements ActionListener, TextActionListener{

  /**
   * Height that all four size methods report, chosen once when the class loads.
   */
  private static int preferredHeight;

  static {
    // Windows and both Mac flags get the shorter 275-pixel height; every other platform gets 385.
    if(ZGUtil.WIN32 || ZGUtil.MACOS || ZGUtil.MACOSX) {
      preferredHeight = 275;
    }else{
      preferredHeight = 385;
    }
  }

  /**
   * Object being edited. It is null until setObject runs, and setup does nothing while it is null.
   */
  private ComponentDependency dependency = null;
  private DesignerTextField keyFileField;
  private DesignerTextField matchingKeyFileReturnVariableField;
  private DesignerTextField dependencyFailedMessageVariableNameField;
  private DesignerTextField dependencyFailedMessageField;

  private DesignerLabel returnVariableNameLabel;
  private DesignerLabel keyFileLabel;
  private DesignerLabel versionMatchLabel;
  private DesignerLabel dependencyStateVariableLabel;
  private DesignerLabel dependencyFailedMessageLabel;

  private DesignerCheckBox versionAtLeastCheckBox;
  private DesignerCheckBox versionAtMostCheckBox;
  private DesignerCheckBox matchesKeyFileCheckBox;

  /**
   * Each editor receives whatever ComponentVersion the dependency's bound getter returns and
   * writes parsed field values into that object itself.
   */
  private ComponentVersionCustomizer lowerBoundCustomizer;
  private ComponentVersionCustomizer upperBoundCustomizer;

  /**
   * Widgets must exist before layout places them and before listeners are attached; styling runs
   * last, once every widget is in the panel.
   */
  public ComponentDependencyCustomizer() {
    setFont(DesignerFonts.defaultFont);
    createComponents();
    layoutComponents();
    registerListeners();
    ComponentStyler.style(this);
  }

  public void normalize(){
    // Requires the panel to be in a container already, since getParent() is null before it is
    // added.
    setBackground(getParent().getBackground());
  }

  /**
   * Sets the object being customized.
   */
  public void setObject(Object object) {
    // Anything that is not a ComponentDependency makes this cast throw ClassCastException.
    dependency = (ComponentDependency)object;
    // setup repeats these two calls, so the version editors are loaded twice on each setObject.
    lowerBoundCustomizer.setComponentVersion(dependency.getLowerBoundComponentVersion());
    upperBoundCustomizer.setComponentVersion(dependency.getUpperBoundComponentVersion());
    setup();
  }

  /**
   * Creates every widget, taking label text from resource bundle keys; nothing is added to the
   * panel until layoutComponents runs.
   */
  private void createComponents(){

    matchesKeyFileCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.matchesKeyFile"));
    keyFileField = new DesignerTextField();
    matchingKeyFileReturnVariableField = new DesignerTextField();

    returnVariableNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.returnVariableName"));
    keyFileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.keyFile"));
    versionMatchLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.versionMatch"));

    lowerBoundCustomizer = new ComponentVersionCustomizer();

    versionAtLeastCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.versionAtLeast"));

    upperBoundCustomizer = new ComponentVersionCustomizer();

    versionAtMostCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.versionAtMost"));

    dependencyStateVariableLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.dependencyStateVariable"));
    dependencyFailedMessageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ComponentDependencyCustomizer.dependencyFailedMessage"));
    dependencyFailedMessageVariableNameField = new DesignerTextField();
    dependencyFailedMessageField = new DesignerTextField();

    //Important to make sure they aren't edited in the Customizer.
    dependencyFailedMessageVariableNameField.setEditable(false);
    matchingKeyFileReturnVariableField.setEditable(false);
  }

  private void layoutComponents(){

    // Grid row of this panel, raised after each row is filled. The key file label takes row 0, the
    // check box and key file field row 1, the version bounds row 2, and the three label and field
    // pairs rows 3 to 5.
    int row = 0;

    add(keyFileLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    row += 1;

    // A nested panel keeps the check box and the key file field on one line, and the field's
    // weightx of 1.0 gives it the extra width.
    GridBagPanel keyFilePanel = new GridBagPanel();
    keyFilePanel.setBackground(Dashboard.backgroundColor);
    keyFilePanel.add(matchesKeyFileCheckBox, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    keyFilePanel.add(keyFileField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
    add(keyFilePanel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    row += 1;

    // Each bound editor sits right after its check box. Fill is NONE here and on the outer add, so
    // the row keeps its natural width instead of stretching.
    GridBagPanel versionPanel = new GridBagPanel();
    versionPanel.add(versionAtLeastCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    versionPanel.add(lowerBoundCustomizer, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    versionPanel.add(versionAtMostCheckBox, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    versionPanel.add(upperBoundCustomizer, 3, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    add(versionPanel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

    versionPanel.setBackground(Dashboard.backgroundColor);

    row += 1;

    // Rows 3 to 5 all have weighty 1.0 and NORTHWEST anchors, so extra height is shared among them
    // while each label and field stays at the top of its cell.
    add(returnVariableNameLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 1.0);
    add(matchingKeyFileReturnVariableField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);

    row += 1;

    add(dependencyStateVariableLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 1.0);
    add(dependencyFailedMessageVariableNameField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);

    row += 1;

    // A gridheight of REMAINDER makes this pair the last row of the grid.
    add(dependencyFailedMessageLabel, 0, row, 1, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 1.0);
    add(dependencyFailedMessageField, 1, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * No listener is attached to the two version editors here; they write edits straight into the
   * ComponentVersion objects they were given.
   */
  private void registerListeners(){
    matchingKeyFileReturnVariableField.addTextActionListener(this);
    matchesKeyFileCheckBox.addActionListener(this);
    keyFileField.addTextActionListener(this);
    versionAtMostCheckBox.addActionListener(this);
    versionAtLeastCheckBox.addActionListener(this);
    dependencyFailedMessageVariableNameField.addTextActionListener(this);
    dependencyFailedMessageField.addTextActionListener(this);
  }

  /**
   * Matches the source field to a dependency property name and forwards the field's current text.
   * Sources that match none of the four fields are ignored.
   */
  public void textActionPerformed(TextActionEvent e){
    Object source = e.getSource();
    if (source == matchingKeyFileReturnVariableField){
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "matchingKeyFileReturnVariable", null, matchingKeyFileReturnVariableField.getText()));
    } else if (source == keyFileField){
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "keyFile", null, keyFileField.getText()));
    } else if (source == dependencyFailedMessageVariableNameField){
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "dependencyFailedMessageVariableName", null, dependencyFailedMessageVariableNameField.getText()));
    } else if (source == dependencyFailedMessageField){
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "dependencyFailedMessage", null, dependencyFailedMessageField.getText()));
    }
  }

  /**
   * Copies the dependency's values into the widgets. Each bound check flag sets both its check box
   * and whether the matching version editor takes input, so an unchecked bound shows disabled
   * version fields.
   */
  public void setup(){
    if (dependency == null) return;

    matchingKeyFileReturnVariableField.setText(dependency.getMatchingKeyFileReturnVariable());
    boolean matchesKeyFile = dependency.getMatchesKeyFile();
    matchesKeyFileCheckBox.setSelected(matchesKeyFile);
    keyFileField.setText(dependency.getKeyFile());

    lowerBoundCustomizer.setComponentVersion(dependency.getLowerBoundComponentVersion());
    upperBoundCustomizer.setComponentVersion(dependency.getUpperBoundComponentVersion());

    dependencyFailedMessageField.setText(dependency.getDependencyFailedMessage());
    dependencyFailedMessageVariableNameField.setText(dependency.getDependencyFailedMessageVariableName());

    upperBoundCustomizer.setEnabled(dependency.getChecksUpperBound());
    lowerBoundCustomizer.setEnabled(dependency.getChecksLowerBound());
    versionAtMostCheckBox.setSelected(dependency.getChecksUpperBound());
    versionAtLeastCheckBox.setSelected(dependency.getChecksLowerBound());
  }

  /**
   * Handles the three check boxes: one to turn key file matching
   * on / off and two to turn the lower and upper version bound
   * checks on or off.
   */
  public void actionPerformed(ActionEvent e){
    // Each branch wraps the check box state in a Boolean, because PropertyChangeEvent carries
    // Object values.
    Object source = e.getSource();
    if (source == matchesKeyFileCheckBox){
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "matchesKeyFile", null, new Boolean(matchesKeyFileCheckBox.isSelected())));
    } else if (source == versionAtLeastCheckBox){
      // The version editor is enabled or disabled before the change is reported, so its fields
      // follow the box even though the manager receives only the flag.
      lowerBoundCustomizer.setEnabled(versionAtLeastCheckBox.isSelected());
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "checksLowerBound", null, new Boolean(versionAtLeastCheckBox.isSelected())));
    } else if (source == versionAtMostCheckBox){
      upperBoundCustomizer.setEnabled(versionAtMostCheckBox.isSelected());
      ((PropertyChangeManager)dependency.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(dependency, "checksUpperBound", null, new Boolean(versionAtMostCheckBox.isSelected())));
    }
  }

  /**
   * Width is whatever the panel already has, and height is fixed; for example, a 600-pixel-wide
   * panel on a non-Windows, non-Mac platform reports 600 by 385.
   */
  public Dimension getSize(){
    return new Dimension(super.getSize().width, preferredHeight);
  }
  public Dimension getMaximumSize(){
    // Minimum, maximum and preferred sizes all equal getSize, so a layout manager sees the same
    // fixed height in every query.
    return getSize();
  }
  public Dimension getMinimumSize(){
    return getSize();
  }
  public Dimension getPreferredSize(){
    return getSize();
  }
}
