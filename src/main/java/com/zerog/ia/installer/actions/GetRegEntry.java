/*
 * Adds three stored settings with plain accessors to AbstractRegEntry: the two result variable
 * names, which start empty, and the 64-bit registry flag, which starts false.
 */
package com.zerog.ia.installer.actions;

/**
 * Reads a value of the Windows registry into a variable, and whether it exists into another.
 */
public class GetRegEntry extends AbstractRegEntry {
	public static final String DESCRIPTION = "Get Windows Registry Entry";

	private String varNameForValue = "";
	private String varNameForExist = "";
	/**
	 * Defaults to false; the setter accepts either value without any check.
	 */
	private boolean target64BitRegistry;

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
}
