/*
 * Shows, in a read-only field, the file path of the merge module used by the selected subinstaller
 * action. setup reads the selected object as a Subinstaller, joins its resource path and name with
 * the platform separator, and displays the result after passing it through removeDoubleSlashes.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Subinstaller;
import com.zerog.util.ZGUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;

import unnamed.FormLabel;
import unnamed.PathTextField;

public class ADynamicSubinstaller extends ActionDashboard
{
  private FormLabel mergeModuleLabel;
  private PathTextField pathField;

  public ADynamicSubinstaller()
  {
    super("Dynamic Merge Module");
    createComponents();
    layoutComponents();
  }

  private void createComponents()
  {
    mergeModuleLabel = new FormLabel("Merge Module:");
    pathField = new PathTextField();
    // The user cannot edit the field; its text is set only by setup.
    pathField.setEditable(false);
  }

  private void layoutComponents()
  {
    displaySpace.add(mergeModuleLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 1.0);
    displaySpace.add(pathField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(8, 5, 0, 10), GridBagConstraints.NORTH, 1.0, 1.0);
  }

  @Override
  public void setup()
  {
    // The selected object must be a Subinstaller, or this cast throws ClassCastException.
    Subinstaller subinstaller = (Subinstaller) getSelectedObject();
    // With path "a/b", name "m" and separator "/", this builds "a/b/m".
    String mergeModulePath = subinstaller.getResourcePath() + File.separator + subinstaller.getResourceName();
    pathField.setText(ZGUtil.removeDoubleSlashes(mergeModulePath));
  }
}
