/*
 * Configures the shared pre/post action customizer for the post-uninstall phase. It supplies the
 * installer's post-uninstall action Vector, the resource-bundle title and description of the tree,
 * and the name of the check used when actions are pasted.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

/**
 * Edits the installer's post-uninstall action list through the shared pre/post action customizer.
 */
public class TPostUninstaller extends TAbstractPrePostActionCust {
  public TPostUninstaller(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public Vector getInstallPieces() {
    return getInstaller().getPostUninstallActions();
  }

  @Override
  public String getTreeTitle() {
    return IAResourceBundle.getValue("Designer.Customizer.TPostUninstaller.postUninstallActions");
  }

  @Override
  public String getTreeDescription() {
    return IAResourceBundle.getValue("Designer.Customizer.TPostUninstaller.postUninstallActionList");
  }

  @Override
  public String getPasteCheckMethod() {
    // Each phase subclass returns its own check name. This one belongs to post-uninstall actions.
    return "canBePostUninstallAction";
  }
}
