/*
 * Provides a designer panel for editing an EditEnvironment action's variable name, value, write
 * mode and user scope. The constructor builds the controls and lays them out in an eight-row grid
 * inside displaySpace. It then registers this object as listener for both text editors and all
 * five radio buttons. setup copies the action's current state into the controls; after that, edits
 * and radio clicks become propertyChange calls that write named properties back to the action. The
 * action is cached in environment by setup, or fetched lazily on the first click if setup has not
 * run.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.EditEnvironment;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.RadioButton;
import unnamed.PlainPanel;
import unnamed.TextLabel;
import unnamed.TextEditor;
import unnamed.ExampleLabel;

public class AEditEnvironment extends ActionDashboard implements ActionListener, TextActionListener {

  private TextLabel variableNameField;
  private TextLabel valueToField;
  private TextLabel setVariableForField;
  private TextLabel whenSettingField;
  private ExampleLabel classpathField;
  private ExampleLabel programFilesField;
  private TextEditor variableEditor;
  private TextEditor valueEditor;
  private RadioButton prependRadio;
  private RadioButton appendRadio;
  private RadioButton replaceRadio;
  private RadioButton currentUserRadio;
  private RadioButton allUsersRadio;
  /**
   * Starts as null; the add and remove listener methods below forward to it only once it has been
   * set.
   */
  private PropertyChangeSupport changeSupport = null;
  /**
   * Action being edited, cached by setup and used by the radio-button branches of actionPerformed;
   * null until setup runs or the first click arrives.
   */
  private EditEnvironment environment;

  public AEditEnvironment() {
    super(EditEnvironment.DESCRIPTION);
    setFont(DesignerFonts.DEFAULT);
    // Controls must exist before layout and listener registration, because both dereference every
    // field, so this order cannot change.
    buildControls();
    layoutControls();
    registerListeners();
    // Runs after layout, so displaySpace already holds every control when the style is applied.
    ComponentStyler.applyStyle(displaySpace);
  }

  private void buildControls() {
    classpathField = new ExampleLabel(IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.classpathExample"));
    variableNameField = new TextLabel(
                    IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.variableName"),
                    2);
    variableEditor = new TextEditor();
    programFilesField = new ExampleLabel(IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.programFilesExample"));
    valueToField = new
      TextLabel(IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.setValueTo"),
      2);
    valueEditor = new TextEditor();
    // Replace, prepend and append share one group so only one write mode can be selected at a
    // time; append starts selected, matching the default branch of setup.
    ButtonGroup prependAppendGroup = new ButtonGroup();
    replaceRadio = new RadioButton(
                                      IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.replaceExistingValue"),
                                      false);
    prependRadio = new RadioButton(
                                      IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.prependToExistingValue"),
                                      false);

    appendRadio = new RadioButton(
                                     IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.appendToExistingValue"),
                                     true);
    prependAppendGroup.add(replaceRadio);
    prependAppendGroup.add(prependRadio);
    prependAppendGroup.add(appendRadio);
    // Keeps the current-user and all-users choices exclusive; current user starts selected.
    ButtonGroup currentOrAllGroup = new ButtonGroup();
    currentUserRadio = new RadioButton(
                                         IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.currentUser"),
                                         true);
    allUsersRadio = new RadioButton(
                                   IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.allUsers"),
                                   false);
    currentOrAllGroup.add(currentUserRadio);
    currentOrAllGroup.add(allUsersRadio);
    setVariableForField = new TextLabel(
                                          IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.setVariableFor"));
    whenSettingField = new TextLabel(
                                       IAResourceBundle.getValue("Designer.Customizer.AEditEnvironment.whenSettingVariable"));
  }

  private void layoutControls() {

    PlainPanel prependAppendPanel = new PlainPanel();

    // Three stacked rows, one per write-mode radio.
    prependAppendPanel.setLayout(new GridLayout(3,1,0,0));
    prependAppendPanel.add(replaceRadio);
    prependAppendPanel.add(prependRadio);
    prependAppendPanel.add(appendRadio);
    PlainPanel currentOrAllPanel = new PlainPanel();

    // One row of three equal cells; the empty TextLabel fills the third, so the two radios take
    // only two thirds of the width.
    currentOrAllPanel.setLayout(new GridLayout(1, 3,0,0));
    currentOrAllPanel.add(currentUserRadio);
    currentOrAllPanel.add(allUsersRadio);
    currentOrAllPanel.add(new TextLabel());

    // The row counter walks the grid: 0 is the name label and editor, 1 the classpath example, 2
    // the value label and editor, 3 the program files example, 4 the mode heading, 5 the mode
    // radios, 6 the scope heading and 7 the scope radios.
    int row = 0;
    displaySpace.add(variableNameField,
                     0, row,
                     1, 1,
                     GridBagConstraints.NONE,
                     new Insets(10, 10, 0, 0),
                     GridBagConstraints.WEST,
                     0.0, 0.0);
    displaySpace.add(variableEditor,
                     1, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(10, 5, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.0);
    row++;
    // The example sits in column 1 under the editor, and the top inset of -1 draws it tight
    // against the field above.
    displaySpace.add(classpathField,
                     1, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(-1, 10, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.0);
    row++;
    displaySpace.add(valueToField,
                     0, row,
                     1, 1,
                     GridBagConstraints.NONE,
                     new Insets(5, 10, 0, 0),
                     GridBagConstraints.WEST,
                     0.0, 0.0);
    displaySpace.add(valueEditor,
                     1, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(5, 5, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.0);
    row++;
    displaySpace.add(programFilesField,
                     1, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(-1, 10, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.0);
    row++;
    // Headings start at column 0 and span the whole width but are not stretched.
    displaySpace.add(whenSettingField,
                     0, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.NONE,
                     new Insets(5, 10, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.);
    row++;
    // The left inset of 30 indents the radios under their heading.
    displaySpace.add(prependAppendPanel,
                     0, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.HORIZONTAL,
                     new Insets(5, 30, 0, 100),
                     GridBagConstraints.WEST,
                     1.0, 0.0);
    row++;
    displaySpace.add(setVariableForField,
                     0, row,
                     GridBagConstraints.REMAINDER, 1,
                     GridBagConstraints.NONE,
                     new Insets(5, 10, 0, 10),
                     GridBagConstraints.WEST,
                     1.0, 0.);
    row++;
    // The last row takes the remaining rows and the only nonzero vertical weight, so extra height
    // collects here and the NORTHWEST anchor keeps everything above packed at the top.
    displaySpace.add(currentOrAllPanel,
                     0, row,
                     GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
                     GridBagConstraints.HORIZONTAL, new Insets(5, 30, 10, 100),
                     GridBagConstraints.NORTHWEST,
                     1.0, 1.0);
  }

  private void registerListeners() {
    // This object receives every event; textActionPerformed and actionPerformed tell the controls
    // apart by comparing the event source by identity.
    variableEditor.addTextActionListener(this);
    valueEditor.addTextActionListener(this);
    prependRadio.addActionListener(this);
    appendRadio.addActionListener(this);
    replaceRadio.addActionListener(this);
    currentUserRadio.addActionListener(this);
    allUsersRadio.addActionListener(this);
  }

  /* Gather the information from the
     action                        to fill in the GUI
  */
  public void setup() {

    /* hang on to it in case we need the current value
       later */
    environment = (EditEnvironment)getAction();

    String name = environment.getVariable();
    // A null, empty or whitespace-only name shows the no-name placeholder in the placeholder
    // colour instead of a blank field; textActionPerformed restores the normal colour once a name
    // is entered.
    if(name == null || name.trim().equals("")) {
      variableEditor.setText(IAResourceBundle.getValue("Designer.Customizer.noNameSpecified"));
      variableEditor.setForeground(DesignerColors.placeholderColor());
    } else {
      variableEditor.setText(name);
      variableEditor.setForeground(DesignerColors.textColor());
    }

    String value = environment.getValue();
    valueEditor.setText(value);
    final int appendMode = environment.getAppendMode();
    // 2 = prepend, 3 = replace, anything else = append
    switch (appendMode) {
      case 2:
        prependRadio.setSelected(true);
        break;
      case 3:
        replaceRadio.setSelected(true);
        break;
      // Also catches 1, the code actionPerformed stores for append, so a saved append round-trips
      // to this radio.
      default:
        appendRadio.setSelected(true);
        break;
    }
    // Both radios are set explicitly from the one flag: true selects current user, false selects
    // all users.
    currentUserRadio.setSelected(environment.getIsUserMode());
    allUsersRadio.setSelected(!environment.getIsUserMode());
  }

  public void textActionPerformed(TextActionEvent e) {
    Component source = (Component) e.getSource();
    EditEnvironment action = (EditEnvironment)this.getAction();
    // Commits the new name with a null old value. The normal text colour then replaces any
    // placeholder colour, and updateParentView is called; only name edits trigger that call.
    if (source == variableEditor) {
      propertyChange((EditEnvironment)super.action,
                     "variable", null, variableEditor.getText());
      variableEditor.setForeground(DesignerColors.textColor());
      updateParentView();
    }
    else if (source == valueEditor) {
      // Value edits only write the property; unlike name edits they change no colour and call
      // nothing else.
      propertyChange((EditEnvironment)super.action,
                     "value", null, valueEditor.getText());
    }
  }

  /**
   * Gather the information from the GUI to fill in the
   * action
   */
  public void actionPerformed(ActionEvent event) {
    Component source = (Component) event.getSource();
    // The lazy fetch covers a click that arrives before setup has cached the action.
    if (environment == null) {
       environment = (EditEnvironment)getAction();
    }
    // The editor branches read the action fresh through getAction, while the radios use the cached
    // field. Each mode radio writes a fixed code: prepend 2, append 1, replace 3, matching what
    // setup reads. For scope, the clicked radio is normally already selected, so currentUserRadio
    // yields isUserMode true and allUsersRadio yields !true, which is false.
    if (source == variableEditor)
      propertyChange((EditEnvironment)this.getAction(),
                     "variable", null, variableEditor.getText());
    else if (source == valueEditor)
      propertyChange((EditEnvironment)this.getAction(),
                     "value", null, valueEditor.getText());
    else if (source == prependRadio)
      propertyChange(environment,
                     "appendMode", null, new Integer(2));
    else if (source == appendRadio)
      propertyChange(environment,
                     "appendMode", null, new Integer(1));
    else if (source == replaceRadio)
      propertyChange(environment,
                     "appendMode", null, new Integer(3));
    else if (source == currentUserRadio)
      propertyChange(environment,
                     "isUserMode",null, new Boolean(currentUserRadio.isSelected()));
    else if (source == allUsersRadio)
      propertyChange(environment,
                     "isUserMode",null, new Boolean(!allUsersRadio.isSelected()));
  }

  /**
   * Empty handler; incoming property-change events are ignored.
   */
  public void propertyChange(PropertyChangeEvent event) {
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // Forwards only when changeSupport has been set; while it is null the listener is silently
    // dropped.
    if (changeSupport != null)
      changeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    // Same null guard as adding; with no support object, removal does nothing.
    if (changeSupport != null)
      changeSupport.removePropertyChangeListener(listener);
  }
}
