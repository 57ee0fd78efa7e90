/*
 * Holds the settings of an i5/OS CL-command step: the command name, its parameters and additional
 * text, each with a constant naming its field. The class only stores the values given to its
 * setters.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Runs an i5/OS CL command with its parameters on the target system.
 */
public class i5OSCommand extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Run CL Command";
	/**
	 * Each *_FIELD constant spells the name of the field it matches below. For example,
	 * CMD_NAME_FIELD is "commandName".
	 */
	public static final String CMD_NAME_FIELD = "commandName";
	public static final String PARM_NAME_FIELD = "commandParm";
	public static final String ADD_TEXT_FIELD = "additionalText";
	/**
	 * All three fields start as empty strings, not null. The setters store whatever they are
	 * given.
	 */
	private String commandName = "";
	private String commandParm = "";
	private String additionalText = "";

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public String getCommandParm() {
		return commandParm;
	}

	public void setCommandParm(String commandParm) {
		this.commandParm = commandParm;
	}

	public String getAdditionalText() {
		return additionalText;
	}

	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}
}
