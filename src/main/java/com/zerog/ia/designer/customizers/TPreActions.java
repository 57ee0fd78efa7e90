/*
 * Binds the shared pre/post action customizer to the installer's pre-install action list,
 * supplying the vector to edit and the localized tree title and description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

public class TPreActions extends TAbstractPrePostActionCust {
  public TPreActions(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public Vector getInstallPieces() {
    return getInstaller().getPreInstallActions();
  }

  @Override
  public String getTreeTitle() {
    return IAResourceBundle.getValue("Designer.Customizer.TPreActions.preInstallActions");
  }

  @Override
  public String getTreeDescription() {
    return IAResourceBundle.getValue("Designer.Customizer.TPreActions.preInstallActionList");
  }

  /**
   * Returns a method name, not the result of a call, naming the check a piece must pass to be
   * pasted into this list.
   */
  @Override
  public String getPasteCheckMethod() {
    return "canBePreAction";
  }
}
