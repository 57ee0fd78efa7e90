/*
 * Mediates between an i5OSCommand and its view. It fills the view from the command and routes
 * edits back through the view's propertyChange, upper-casing each value first. An empty command
 * name is shown as a placeholder caption until the name field gains focus.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSCommand;
import com.zerog.util.IAResourceBundle;

import unnamed.DesignerColors;

public class i5OSCommandController
{
  private i5OSCommand command;
  private i5OSCommandView view;
  /**
   * The caption shown in place of an empty command name, loaded from the resource bundle.
   */
  public static String noCommandName = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSCommandView.noCommandName");

  public i5OSCommandController(i5OSCommand paramI5OSCommand, i5OSCommandView paramI5OSCommandView)
  {
    this.command = paramI5OSCommand;
    this.view = paramI5OSCommandView;
  }

  public void updateView()
  {
    // An empty name gets the placeholder caption in placeholder colour; a non-empty name is
    // written as is.
    if (this.command.getCommandName().equals(""))
    {
      this.view.setCmdNameForeground(DesignerColors.placeholderForeground());
      this.view.setCommandName(noCommandName);
    }
    else
    {
      this.view.setCommandName(this.command.getCommandName());
    }
    this.view.setCommandParm(this.command.getCommandParm());
    this.view.setAdditionalText(this.command.getAdditionalText());
  }

  public void fireCommandNameChange(String paramString)
  {
    // Values are upper-cased before storage, so typing "dspjob" stores "DSPJOB"; the view's
    // current text is not replaced by this call.
    this.view.propertyChange(this.command, i5OSCommand.CMD_NAME_FIELD, null, paramString.toUpperCase());
  }

  public void fireCommandParmChange(String paramString)
  {
    this.view.propertyChange(this.command, i5OSCommand.PARM_NAME_FIELD, null, paramString.toUpperCase());
  }

  public void fireAdditionalTextChange(String paramString)
  {
    this.view.propertyChange(this.command, i5OSCommand.ADD_TEXT_FIELD, null, paramString.toUpperCase());
  }

  /**
   * Clears the placeholder and restores normal text colour when the user starts editing an empty
   * name; a non-empty name is left untouched.
   */
  public void fireCommandFocusGained()
  {
    if (this.command.getCommandName().equals(""))
    {
      this.view.setCommandName("");
      this.view.setCmdNameForeground(DesignerColors.textForeground());
    }
  }
}
