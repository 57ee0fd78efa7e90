/*
 * Supplies AFinishAction with the install finish action's success states and, for each state name,
 * the property that holds its message.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallFinishAction;

public class AInstallFinishAction extends AFinishAction {
  public AInstallFinishAction() {
    super(InstallFinishAction.DESCRIPTION);
  }

  @Override
  public String[] getSuccessStates() {
    return InstallFinishAction.INSTALL_SUCCESS_STATES;
  }

  @Override
  public String getMessageProperty(String state) {
    // Result and reboot states both map here; for example "WARNING" gives WARNING_MESSAGE_METHOD
    // and "YES_REQUIRED" gives "rebootRequiredMessage". A null state throws NullPointerException
    // at equals, and an unknown name throws a RuntimeException with no message.
    if (state.equals("SUCCESS")) {
      return InstallFinishAction.SUCCESS_MESSAGE_METHOD;
    } else if (state.equals("WARNING")) {
      return InstallFinishAction.WARNING_MESSAGE_METHOD;
    } else if (state.equals("NONFATAL_ERROR")) {
      return InstallFinishAction.ERROR_MESSAGE_METHOD;
    } else if (state.equals("FATAL_ERROR")) {
      return InstallFinishAction.FATAL_MESSAGE_METHOD;
    } else if (state.equals("NO")) {
      return "rebootNotNeededMessage";
    } else if (state.equals("YES_RECOMMENDED")) {
      return "rebootRecommendedMessage";
    } else if (state.equals("YES_REQUIRED")) {
      return "rebootRequiredMessage";
    } else {
      throw new RuntimeException();
    }
  }
}
