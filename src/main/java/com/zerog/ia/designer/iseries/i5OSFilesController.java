/*
 * Connects an i5OSFiles setting to its view. setup() pushes the stored text-conversion flag and
 * source and target CCSIDs into the view, and the setters send edits back as named property
 * changes. The CCSID components are enabled only while text conversion is on.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSFiles;

public class i5OSFilesController
{
  private i5OSFiles files;
  private i5OSFilesView view;

  public i5OSFilesController(i5OSFiles paramI5OSFiles, i5OSFilesView paramI5OSFilesView)
  {
    this.files = paramI5OSFiles;
    this.view = paramI5OSFilesView;
  }

  /**
   * Records the flag and updates the view's CCSID components in the same call, so disabling
   * conversion also disables CCSID entry.
   */
  public void setTextConversationEnabled(boolean paramBoolean)
  {
    this.view.propertyChange("textConversion", new Boolean(paramBoolean));
    this.view.setCCSIDComponentsEnabled(paramBoolean);
  }

  /**
   * The enabled state of the CCSID components follows the stored conversion flag, so they start
   * disabled when conversion is off.
   */
  public void setup()
  {
    boolean bool = this.files.getTextConversion();
    this.view.setTextConversion(bool);
    this.view.setCCSIDComponentsEnabled(bool);
    this.view.setSourceCCSID(this.files.getSourceCcsid());
    this.view.setTargetCCSID(this.files.getTargetCcsid());
  }

  public void setSourceCCSID(String paramString)
  {
    this.view.propertyChange("sourceCcsid", paramString);
  }

  public void setTargetCCSID(String paramString)
  {
    this.view.propertyChange("targetCcsid", paramString);
  }
}
