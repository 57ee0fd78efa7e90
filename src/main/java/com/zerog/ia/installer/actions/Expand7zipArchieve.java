package com.zerog.ia.installer.actions;

/**
 * Expands a 7z or xz archive.
 */
public class Expand7zipArchieve extends ExpandFile {
	/**
	 * Hides ExpandFile.DESCRIPTION. Which one is read depends on the type named.
	 */
	public static final String DESCRIPTION = "Expand 7z Archive";
}
