package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * What the actions on one value of the Windows registry share: the user's label, the key and the
 * value's name, and whether the action chooses the registry view itself.
 */
public abstract class AbstractRegEntry extends InstallPiece {
	public static final String NONE_YET = "<none yet>";

	/**
	 * These start empty, not null. The setters store what they get, null included.
	 */
	private String userLabel = "";
	private String key = "";
	private String valueName = "";
	/**
	 * Off by default, so the action leaves the registry view to the installer.
	 */
	private boolean overrideInstallerRegView;

	public String getUserLabel() {
		return userLabel;
	}

	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValueName() {
		return valueName;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public boolean getOverrideInstallerRegView() {
		return overrideInstallerRegView;
	}

	public void setOverrideInstallerRegView(boolean overrideInstallerRegView) {
		this.overrideInstallerRegView = overrideInstallerRegView;
	}
}
