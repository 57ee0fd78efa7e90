/*
 * Holds the settings of an i5/OS program call as four string properties: program name, library,
 * parameter list and target release. Each property is read and written through its own getter and
 * setter, and each starts empty.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.InstallPiece;

/**
 * Calls an i5/OS program from a library with a parameter list on the target system.
 */
public class i5OSProgram extends InstallPiece {
	public static final String DESCRIPTION = "i5/OS: Call Program";
	/**
	 * Each of these four constants equals the name of one field and property below, such as
	 * "pgmName" for pgmName. Renaming a field means changing its constant too, or the two stop
	 * matching.
	 */
	public static final String PROGRAM_NAME_PARAMETERS_FIELD = "pgmName";
	public static final String PROGRAM_LIB_PARAMETERS_FIELD = "pgmLib";
	public static final String TARGET_RELEASE_FIELD = "targetRelease";
	public static final String PARM_LIST_FIELD = "parmList";
	/**
	 * The strings start empty, not null. The setters store whatever they are given, null included,
	 * with no check.
	 */
	private String pgmName = "";
	private String pgmLib = "";
	private String parmList = "";
	private String targetRelease = "";

	public String getPgmName() {
		return pgmName;
	}

	public void setPgmName(String pgmName) {
		this.pgmName = pgmName;
	}

	public String getPgmLib() {
		return pgmLib;
	}

	public void setPgmLib(String pgmLib) {
		this.pgmLib = pgmLib;
	}

	public String getParmList() {
		return parmList;
	}

	public void setParmList(String parmList) {
		this.parmList = parmList;
	}

	public String getTargetRelease() {
		return targetRelease;
	}

	public void setTargetRelease(String targetRelease) {
		this.targetRelease = targetRelease;
	}
}
