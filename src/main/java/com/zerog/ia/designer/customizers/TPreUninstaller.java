/*
 * Binds the shared pre/post action customizer to the installer's pre-uninstall action list,
 * supplying the vector to edit and the localized tree title and description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

public class TPreUninstaller extends TAbstractPrePostActionCust {    

  public TPreUninstaller(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public Vector getInstallPieces() {
    return getInstaller().getPreUninstallActions();
  }

  @Override
  public String getTreeTitle() {
    return IAResourceBundle.getValue("Designer.Customizer.TPreUninstaller.preUninstallActions");
  }

  @Override
  public String getTreeDescription() {
    return IAResourceBundle.getValue("Designer.Customizer.TPreUninstaller.preUninstallActionList");
  }

  @Override
  public String getPasteCheckMethod() {
    // Returns a method name naming the check for this list, which differs from the one used for
    // the pre-install list.
    return "canBePreUninstallAction";
  }
}
