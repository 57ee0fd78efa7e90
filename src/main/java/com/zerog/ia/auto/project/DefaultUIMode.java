/*
 * Stores the default UI mode for installers and uninstallers in four platform groups: Windows,
 * 64-bit Windows, Unix and pure Java. It also keeps a flag for whether the pure Java modes follow
 * the platform's mode. No constructor is declared, so each mode starts null and the flag starts
 * false. Each accessor reads or writes one field. Nothing here falls back from a null mode to
 * another mode or acts on the flag.
 */
package com.zerog.ia.auto.project;

public final class DefaultUIMode extends ProjectObject {

  public void setDefaultWinInstallerUIMode(UIMode mode) {
    this.defaultWinInstallerUIMode = mode;
  }

  public UIMode getDefaultWinInstallerUIMode() {
    return this.defaultWinInstallerUIMode;
  }

  /**
   * The 64-bit Windows modes are independent of the plain Windows ones; a null here is not filled
   * from defaultWinInstallerUIMode.
   */
  public void setDefaultWin64InstallerUIMode(UIMode mode) {
    this.defaultWin64InstallerUIMode = mode;
  }

  public UIMode getDefaultWin64InstallerUIMode() {
    return this.defaultWin64InstallerUIMode;
  }

  public void setDefaultWinUninstallerUIMode(UIMode mode) {
    this.defaultWinUninstallerUIMode = mode;
  }

  public UIMode getDefaultWinUninstallerUIMode() {
    return this.defaultWinUninstallerUIMode;
  }

  public void setDefaultWin64UninstallerUIMode(UIMode mode) {
    this.defaultWin64UninstallerUIMode = mode;
  }

  public UIMode getDefaultWin64UninstallerUIMode() {
    return this.defaultWin64UninstallerUIMode;
  }

  public void setDefaultUnixInstallerUIMode(UIMode mode) {
    this.defaultUnixInstallerUIMode = mode;
  }

  public UIMode getDefaultUnixInstallerUIMode() {
    return this.defaultUnixInstallerUIMode;
  }

  public void setDefaultUnixUninstallerUIMode(UIMode mode) {
    this.defaultUnixUninstallerUIMode = mode;
  }

  public UIMode getDefaultUnixUninstallerUIMode() {
    return this.defaultUnixUninstallerUIMode;
  }

  public UIMode getDefaultPureJavaInstallerUIMode() {
	return defaultPureJavaInstallerUIMode;
}
public void setDefaultPureJavaInstallerUIMode(
		UIMode defaultPureJavaInstallerUIMode) {
	this.defaultPureJavaInstallerUIMode = defaultPureJavaInstallerUIMode;
}
public UIMode getDefaultPureJavaUninstallerUIMode() {
	return defaultPureJavaUninstallerUIMode;
}
public void setDefaultPureJavaUninstallerUIMode(
		UIMode defaultPureJavaUninstallerUIMode) {
	this.defaultPureJavaUninstallerUIMode = defaultPureJavaUninstallerUIMode;
}
	/**
	 * The flag is stored apart from the two pure Java modes. Setting it leaves their stored values
	 * unchanged, and this class never uses it to pick a mode.
	 */
	public boolean getPureJavaFollowsPlatformUIMode() {
		return pureJavaFollowsPlatformUIMode;
	}
	public void setPureJavaFollowsPlatformUIMode(
			boolean pureJavaFollowsPlatformUIMode) {
		this.pureJavaFollowsPlatformUIMode = pureJavaFollowsPlatformUIMode;
	}

private UIMode defaultWinInstallerUIMode;
  private UIMode defaultWin64InstallerUIMode;
  private UIMode defaultWinUninstallerUIMode;
  private UIMode defaultWin64UninstallerUIMode;
  private UIMode defaultUnixInstallerUIMode;
  private UIMode defaultUnixUninstallerUIMode;
  private UIMode defaultPureJavaInstallerUIMode;
  private UIMode defaultPureJavaUninstallerUIMode;
  private boolean pureJavaFollowsPlatformUIMode;
}
