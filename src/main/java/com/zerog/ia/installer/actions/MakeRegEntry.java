package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Sets a value of a key of the Windows registry.
 */
public class MakeRegEntry extends InstallPiece {
	public static final String DESCRIPTION = "Set Windows Registry - Single Entry";
	public static final String NONE_YET = "<none yet>";

	private String userLabel = "";
	private String key = "";
	private String valueName = "";
	private String value = "";
	private int dataType;
	private int uninstallOptions;
	private boolean target64BitReg;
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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getUninstallOptions() {
		return uninstallOptions;
	}

	public void setUninstallOptions(int uninstallOptions) {
		this.uninstallOptions = uninstallOptions;
	}

	public boolean getTarget64BitReg() {
		return target64BitReg;
	}

	public void setTarget64BitReg(boolean target64BitReg) {
		this.target64BitReg = target64BitReg;
	}

	public boolean getOverrideInstallerRegView() {
		return overrideInstallerRegView;
	}

	public void setOverrideInstallerRegView(boolean overrideInstallerRegView) {
		this.overrideInstallerRegView = overrideInstallerRegView;
	}
}
