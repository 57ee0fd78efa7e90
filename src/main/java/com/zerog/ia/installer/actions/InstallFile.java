package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Installs one file. The target check kind says what happens when the end user already has the
 * file: 0 follows the installer's setting, 1 to 6 are the choices of the designer's chooser.
 */
public class InstallFile extends FileAction {
	public static final String DESCRIPTION = "Install File";
	/**
	 * Starts at 0. The setter stores any int without checking the 0 to 6 range.
	 */
	private int targetCheckKind;

	public int getTargetCheckKind() {
		return targetCheckKind;
	}

	public void setTargetCheckKind(int targetCheckKind) {
		this.targetCheckKind = targetCheckKind;
	}

	/** The tree shows the installed file's name, or the action's kind while it has none. */
	@Override
	public String getVisualNameSelf() {
		String name = getDestinationName();
		// A null, empty or whitespace-only name falls back to the parent's name. Any other name is
		// shown untrimmed.
		return name == null || name.trim().length() == 0 ? super.getVisualNameSelf() : name;
	}
}
