package com.zerog.ia.installer.actions;

/**
 * Writes the script text to a temporary file and runs it as a command.
 */
public class ExecuteScript extends Exec {
	public static final String DESCRIPTION = "Execute Script/Batch File";

	private String comment = "";
	/**
	 * The script text starts empty. The setter stores any value, null included.
	 */
	private String script = "";

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}
}
