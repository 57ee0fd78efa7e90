/*
 * Adds only its own DESCRIPTION label; all its behaviour comes from AbstractFileChooser.
 */
package com.zerog.ia.installer.actions;

public class ChooseFile extends AbstractFileChooser {
	public static final String DESCRIPTION = "Panel: Choose File";
}
