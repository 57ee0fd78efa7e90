/*
 * Adds only its own DESCRIPTION label; all its behaviour comes from AbstractFileChooser.
 */
package com.zerog.ia.installer.actions;

public class ChooseFolder extends AbstractFileChooser {
	public static final String DESCRIPTION = "Panel: Choose Folder";
}
