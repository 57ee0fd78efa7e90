package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Reads a value of the Windows registry into a variable, and whether it exists into another.
 */
public class GetRegEntry extends InstallPiece {
	public static final String DESCRIPTION = "Get Windows Registry Entry";
	public static final String NONE_YET = "<none yet>";

	private String userLabel = "";
	private String key = "";
	private String valueName = "";
	private String varNameForValue = "";
	private String varNameForExist = "";
	private boolean target64BitRegistry;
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

	public String getVarNameForValue() {
		return varNameForValue;
	}

	public void setVarNameForValue(String varNameForValue) {
		this.varNameForValue = varNameForValue;
	}

	public String getVarNameForExist() {
		return varNameForExist;
	}

	public void setVarNameForExist(String varNameForExist) {
		this.varNameForExist = varNameForExist;
	}

	public boolean getTarget64BitRegistry() {
		return target64BitRegistry;
	}

	public void setTarget64BitRegistry(boolean target64BitRegistry) {
		this.target64BitRegistry = target64BitRegistry;
	}

	public boolean getOverrideInstallerRegView() {
		return overrideInstallerRegView;
	}

	public void setOverrideInstallerRegView(boolean overrideInstallerRegView) {
		this.overrideInstallerRegView = overrideInstallerRegView;
	}
}
