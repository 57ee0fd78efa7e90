/*
 * Console variant that reuses ADisplayMessageConsole unchanged; the no-argument constructor titles
 * it with InstallFailedActionConsole's DESCRIPTION.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallFailedActionConsole;

public class AInstallFailedActionConsole extends ADisplayMessageConsole {
  public AInstallFailedActionConsole(String title) {
    super(title);
  }

  public AInstallFailedActionConsole() {
    this(InstallFailedActionConsole.DESCRIPTION);
  }
}
