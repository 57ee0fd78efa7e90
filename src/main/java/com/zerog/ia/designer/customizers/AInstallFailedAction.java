/*
 * Reuses the ADisplayMessage panel unchanged, titled with the install-failed action's description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallFailedAction;

public class AInstallFailedAction extends ADisplayMessage {
  public AInstallFailedAction() {
    super(InstallFailedAction.DESCRIPTION);
  }
}
