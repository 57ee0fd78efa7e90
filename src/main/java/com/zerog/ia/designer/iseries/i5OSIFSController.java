/*
 * Connects an i5OSIFS setting to its view. updateView() copies the directory, subtree, destination
 * and the extra save and restore parameters into the view. Each fire method sends one edited value
 * back through the view's propertyChange under the matching field constant, with null as the old
 * value.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSIFS;

public class i5OSIFSController
{
  private i5OSIFS ifs;
  private i5OSIFSView view;

  public i5OSIFSController(i5OSIFS paramI5OSIFS, i5OSIFSView paramI5OSIFSView)
  {
    this.ifs = paramI5OSIFS;
    this.view = paramI5OSIFSView;
  }

  /**
   * Refreshes all five view values at once from the current IFS object.
   */
  public void updateView()
  {
    this.view.setIFSDirectory(this.ifs.getIFSDirectory());
    this.view.setSubtree(this.ifs.getSubtree());
    this.view.setDestination(this.ifs.getDestination());
    this.view.setAdditionalSaveParms(this.ifs.getAdditionalSaveParms());
    this.view.setAdditionalRestoreParms(this.ifs.getAdditionalRestoreParms());
  }

  public void fireIFSDirChange(String paramString)
  {
    // Passes the text unchanged, with no upper-casing like the command controller applies.
    this.view.propertyChange(this.ifs, i5OSIFS.IFS_DIR_FIELD, null, paramString);
  }

  public void fireSubTreeChange(String paramString)
  {
    this.view.propertyChange(this.ifs, i5OSIFS.SUB_TREE_FIELD, null, paramString);
  }

  public void fireDestinationChange(String paramString)
  {
    this.view.propertyChange(this.ifs, i5OSIFS.DESTINATION_FIELD, null, paramString);
  }

  public void fireAdditionalSaveParmsChange(String paramString)
  {
    this.view.propertyChange(this.ifs, i5OSIFS.ADDITIONAL_SAVE_PARMS_FIELD, null, paramString);
  }

  public void fireAdditionalRestoreParmsChange(String paramString)
  {
    this.view.propertyChange(this.ifs, i5OSIFS.ADDITIONAL_RESTORE_PARMS_FIELD, null, paramString);
  }
}
