/*
 * Adds a value, a data type code, an uninstall option code and a 64-bit registry flag to the
 * inherited registry entry settings. The ints start at 0 and the flag starts false.
 */
package com.zerog.ia.installer.actions;

/**
 * Sets a value of a key of the Windows registry.
 */
public class MakeRegEntry extends AbstractRegEntry {
	public static final String DESCRIPTION = "Set Windows Registry - Single Entry";

	/**
	 * Kept as text whatever dataType is set to; this class does no conversion.
	 */
	private String value = "";
	private int dataType;
	/**
	 * Any int is stored; no range is checked here.
	 */
	private int uninstallOptions;
	private boolean target64BitReg;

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
}
