package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.SimplePatternMatcher;

/**
 * Modifies the text files of a folder that the pattern matcher lets through: the folder the target
 * action installs (useInstalledFile) or the existing folder at systemFilePath.
 */
public class SpeedASCIIFileManipulator extends ASCIIFileManipulator {
	public static final String DESCRIPTION = "Modify Text File - Multiple Files";
	public static final String NONE_YET = "None yet";
	/**
	 * Starts with the installed folder; false selects the existing folder at systemFilePath.
	 */
	private boolean useInstalledFile = true;
	/**
	 * Each instance gets its own matcher; the setter replaces it and stores null as given.
	 */
	private SimplePatternMatcher patternMatcher = new SimplePatternMatcher();

	public boolean getUseInstalledFile() {
		return useInstalledFile;
	}

	public void setUseInstalledFile(boolean useInstalledFile) {
		this.useInstalledFile = useInstalledFile;
	}

	public SimplePatternMatcher getPatternMatcher() {
		return patternMatcher;
	}

	public void setPatternMatcher(SimplePatternMatcher patternMatcher) {
		this.patternMatcher = patternMatcher;
	}
}
