/*
 * Stores six default UI-mode strings, one for each pairing of platform family (Windows, Unix, pure
 * Java) with installer or uninstaller. It also stores a switch saying whether pure Java follows
 * the platform mode. Each field has its own getter and setter, and none reads another.
 */
package com.zerog.ia.installer;

/**
 * The user interface mode that the installer and uninstaller start in, per platform.
 */
public class RuntimeUIMode {
	/**
	 * All six modes start as "GUI". The setters accept any string, because no check against a set
	 * of modes is made here.
	 */
	private String defaultWinInstallerUIMode = "GUI";
	private String defaultWinUninstallerUIMode = "GUI";
	private String defaultUnixInstallerUIMode = "GUI";
	private String defaultUnixUninstallerUIMode = "GUI";
	private String defaultPureJavaInstallerUIMode = "GUI";
	private String defaultPureJavaUninstallerUIMode = "GUI";
	/**
	 * Starts false. This class keeps the flag and the two pure-Java modes side by side without
	 * applying one to the other, so code that honours the flag must choose between them itself.
	 */
	private boolean pureJavaFollowsPlatformUIMode;

	public String getDefaultWinInstallerUIMode() {
		return defaultWinInstallerUIMode;
	}

	public void setDefaultWinInstallerUIMode(String defaultWinInstallerUIMode) {
		this.defaultWinInstallerUIMode = defaultWinInstallerUIMode;
	}

	public String getDefaultWinUninstallerUIMode() {
		return defaultWinUninstallerUIMode;
	}

	public void setDefaultWinUninstallerUIMode(String defaultWinUninstallerUIMode) {
		this.defaultWinUninstallerUIMode = defaultWinUninstallerUIMode;
	}

	public String getDefaultUnixInstallerUIMode() {
		return defaultUnixInstallerUIMode;
	}

	public void setDefaultUnixInstallerUIMode(String defaultUnixInstallerUIMode) {
		this.defaultUnixInstallerUIMode = defaultUnixInstallerUIMode;
	}

	public String getDefaultUnixUninstallerUIMode() {
		return defaultUnixUninstallerUIMode;
	}

	public void setDefaultUnixUninstallerUIMode(String defaultUnixUninstallerUIMode) {
		this.defaultUnixUninstallerUIMode = defaultUnixUninstallerUIMode;
	}

	public String getDefaultPureJavaInstallerUIMode() {
		return defaultPureJavaInstallerUIMode;
	}

	public void setDefaultPureJavaInstallerUIMode(String defaultPureJavaInstallerUIMode) {
		this.defaultPureJavaInstallerUIMode = defaultPureJavaInstallerUIMode;
	}

	public String getDefaultPureJavaUninstallerUIMode() {
		return defaultPureJavaUninstallerUIMode;
	}

	public void setDefaultPureJavaUninstallerUIMode(String defaultPureJavaUninstallerUIMode) {
		this.defaultPureJavaUninstallerUIMode = defaultPureJavaUninstallerUIMode;
	}

	/**
	 * A boolean getter with the get prefix; it is still a bean read method, so the property is
	 * named pureJavaFollowsPlatformUIMode.
	 */
	public boolean getPureJavaFollowsPlatformUIMode() {
		return pureJavaFollowsPlatformUIMode;
	}

	public void setPureJavaFollowsPlatformUIMode(boolean pureJavaFollowsPlatformUIMode) {
		this.pureJavaFollowsPlatformUIMode = pureJavaFollowsPlatformUIMode;
	}
}
