/*
 * Configures the shared pre/post action customizer for the post-install phase. It supplies the
 * installer's post-install action Vector, the resource-bundle title and description of the tree,
 * and the name of the check used when actions are pasted.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

/**
 * Edits the installer's post-install action list through the shared pre/post action customizer.
 */
public class TPostActions extends TAbstractPrePostActionCust {
  public TPostActions(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public Vector getInstallPieces() {
    return getInstaller().getPostInstallActions();
  }

  @Override
  public String getTreeTitle() {
    return IAResourceBundle.getValue("Designer.Customizer.TPostActions.postInstallActions");
  }

  @Override
  public String getTreeDescription() {
    return IAResourceBundle.getValue("Designer.Customizer.TPostActions.postInstallActionList");
  }

  @Override
  public String getPasteCheckMethod() {
    // Each phase subclass returns its own check name. This one belongs to post-install actions.
    return "canBePostAction";
  }
}
