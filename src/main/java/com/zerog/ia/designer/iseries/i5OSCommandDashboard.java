/*
 * Swing dashboard for an i5OSCommand action, with three label/field rows for command name,
 * parameters and additional text. It implements i5OSCommandView, so its controller can push values
 * into the fields and request property changes through it. The constructor creates, lays out and
 * wires the components in that order. setup() then builds the controller over the current action
 * and fills the fields. The anonymous listeners forward each edit to that controller.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSCommand;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerFonts;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class i5OSCommandDashboard extends ActionDashboard
  implements i5OSCommandView
{
  private DesignerLabel commandNameLabel;
  private DesignerLabel commandParmsLabel;
  private DesignerLabel additionalTextLabel;
  private DesignerTextField commandNameField;
  private DesignerTextField commandParmField;
  private DesignerTextField additionalTextField;
  private int row = 0;
  private PropertyChangeSupport changeSupport = null;
  /**
   * Stays null until setup() runs, and every listener dereferences it, so setup() must precede any
   * user edit.
   */
  private i5OSCommandController controller = null;

  /**
   * Order matters: layout needs the components already created, and the listeners need the fields
   * to exist.
   */
  public i5OSCommandDashboard()
  {
    super(i5OSCommand.DESCRIPTION);
    setFont(DesignerFonts.DEFAULT);
    createComponents();
    layoutComponents();
    addListeners();
  }

  private void createComponents()
  {
    this.commandNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSCommandView.commandName"));
    this.commandParmsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSCommandView.commandParms"));
    this.additionalTextLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSCommandView.additionalText"));
    this.commandNameField = new DesignerTextField();
    this.commandParmField = new DesignerTextField();
    this.commandNameField.setEditable(true);
    this.commandParmField.setEditable(true);
    this.additionalTextField = new DesignerTextField();
    this.additionalTextField.setEditable(true);
  }

  /**
   * Presets three row weights and two column weights on the display grid. Only the third row gets
   * extra vertical weight (0.1), and both columns share extra width equally.
   */
  private void setupGridLayout()
  {
    GridBagLayout localGridBagLayout = (GridBagLayout)this.displaySpace.getLayout();
    localGridBagLayout.rowWeights = new double[] { 0.0D, 0.0D, 0.1D };
    localGridBagLayout.rowHeights = new int[] { 7, 7, 7 };
    localGridBagLayout.columnWeights = new double[] { 0.1D, 0.1D };
    localGridBagLayout.columnWidths = new int[] { 7, 7 };
  }

  private void layoutComponents()
  {
    setFont(DesignerFonts.DEFAULT);
    setupGridLayout();
    addRow(this.commandNameLabel, this.commandNameField);
    addRow(this.commandParmsLabel, this.commandParmField);
    addRow(this.additionalTextLabel, this.additionalTextField);
  }

  /**
   * Puts the label in column 0 and the field in column 1 of the current row, then advances the
   * row. The three calls therefore fill rows 0, 1 and 2, matching the three row weights set above.
   */
  private void addRow(DesignerLabel paramJLabel, DesignerTextField paramField) {
    this.displaySpace.add(paramJLabel, 0, this.row, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
    this.displaySpace.add(paramField, 1, this.row, 0, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0D, 0.0D);
    this.row += 1;
  }

  private void addListeners()
  {
    // Pressing the action key in the name field sends the field's text through the controller,
    // which upper-cases it before storing.
    this.commandNameField.addTextActionListener(new TextActionListener()
    {
      public void textActionPerformed(TextActionEvent paramAnonymousEvent) {
        i5OSCommandDashboard.getController(i5OSCommandDashboard.this).fireCommandNameChange(i5OSCommandDashboard.getCommandNameField(i5OSCommandDashboard.this).getText());
      }
    });
    this.commandNameField.addFocusListener(new FocusAdapter()
    {
      // Lets the controller clear the placeholder when editing begins.
      public void focusGained(FocusEvent paramAnonymousFocusEvent) {
        i5OSCommandDashboard.getController(i5OSCommandDashboard.this).fireCommandFocusGained();
      }
      public void focusLost(FocusEvent paramAnonymousFocusEvent) {
        // On leaving the name field the parent view is readjusted, with null as the argument.
        i5OSCommandDashboard.this.readjustParentView(null);
      }
    });
    this.commandParmField.addTextActionListener(new TextActionListener()
    {
      public void textActionPerformed(TextActionEvent paramAnonymousEvent) {
        i5OSCommandDashboard.getController(i5OSCommandDashboard.this).fireCommandParmChange(i5OSCommandDashboard.getCommandParmField(i5OSCommandDashboard.this).getText());
      }
    });
    this.additionalTextField.addTextActionListener(new TextActionListener()
    {
      public void textActionPerformed(TextActionEvent paramAnonymousEvent) {
        i5OSCommandDashboard.getController(i5OSCommandDashboard.this).fireAdditionalTextChange(i5OSCommandDashboard.getAdditionalTextField(i5OSCommandDashboard.this).getText());
      }
    });
  }

  /**
   * Builds a new controller on every call over the current action, which must be an i5OSCommand,
   * and refreshes all three fields from it.
   */
  public void setup()
  {
    this.controller = new i5OSCommandController((i5OSCommand)getAction(), this);
    this.controller.updateView();
  }

  public void setCommandName(String paramString)
  {
    this.commandNameField.setText(paramString);
  }

  public void setCommandParm(String paramString)
  {
    this.commandParmField.setText(paramString);
  }

  public void setAdditionalText(String paramString)
  {
    this.additionalTextField.setText(paramString);
  }

  public void setCmdNameForeground(Color paramColor)
  {
    this.commandNameField.setForeground(paramColor);
  }

  // Accessors used by the listener classes above
  public static DesignerTextField getCommandNameField(i5OSCommandDashboard dashboard)
  {
    return dashboard.commandNameField;
  }

  public static i5OSCommandController getController(i5OSCommandDashboard dashboard)
  {
    return dashboard.controller;
  }

  public static DesignerTextField getCommandParmField(i5OSCommandDashboard dashboard)
  {
    return dashboard.commandParmField;
  }

  public static DesignerTextField getAdditionalTextField(i5OSCommandDashboard dashboard)
  {
    return dashboard.additionalTextField;
  }
}
