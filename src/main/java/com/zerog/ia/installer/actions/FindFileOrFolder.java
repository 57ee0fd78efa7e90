/*
 * Holds the settings of a search step and hands them out through getters and setters; nothing here
 * runs the search. The start point is an int id, either a magic folder's or one of the three
 * negative scope ids. SearchScope wraps those three scopes so they can be passed wherever a
 * MagicFolder is expected. getReplayVariables reports the single result variable.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Panel that searches for a file or folder matching a pattern (plain or regular expression) from a magic folder and stores what it found in variableName.
 */
public class FindFileOrFolder extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Find File/Folder";
	/**
	 * Negative ids for scopes that are not magic folders. The get...MF methods pair each with its
	 * display name, so getAllMF yields a scope whose getId is -1 and whose short name is All
	 * Disks.
	 */
	public static final int ALL_DISKS = -1;
	public static final int PATH = -2;
	public static final int CLASS_PATH = -3;
	/**
	 * The search start as an id; it may also hold ALL_DISKS, PATH or CLASS_PATH.
	 */
	private int magicFolderId = 157;
	private int findType;
	private int returnType;
	private int onMultiResult;
	private int onZeroResult;
	private String filenamePattern = "";
	private boolean isMatchTypeRegExpression;
	private String variableName = "";
	private String pathTail = "";
	/**
	 * Starts true, so subfolders are searched unless this is turned off.
	 */
	private boolean useRecursion = true;
	private boolean allowRemoteDisk;
	private boolean allowsUserOverride;
	private String askPrompt = "";

	/** A place to search that is no magic folder: every disk, the PATH or the class path. */
	public static class SearchScope extends MagicFolder {
		/**
		 * Both fields are final, so a scope's id and name are fixed at construction.
		 */
		private final int scopeId;
		private final String scopeName;

		public SearchScope(int scopeId, String scopeName) {
			this.scopeId = scopeId;
			this.scopeName = scopeName;
		}

		public int getId() {
			return scopeId;
		}

		public String getShortVisualName() {
			return scopeName;
		}
	}

	/**
	 * Each call builds a new SearchScope, so two calls return distinct objects; getId is what
	 * identifies the scope.
	 */
	public MagicFolder getAllMF() {
		return new SearchScope(ALL_DISKS, "All Disks");
	}

	public MagicFolder getPathMF() {
		return new SearchScope(PATH, "PATH");
	}

	public MagicFolder getClassPathMF() {
		return new SearchScope(CLASS_PATH, "Class Path");
	}

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Wraps the one configured variable name in an array and passes it through blankless
		// before returning it.
		return blankless(new String[] {variableName});
	}

	public int getMagicFolderId() {
		return magicFolderId;
	}

	public void setMagicFolderId(int magicFolderId) {
		this.magicFolderId = magicFolderId;
	}

	public int getFindType() {
		return findType;
	}

	public void setFindType(int findType) {
		this.findType = findType;
	}

	public int getReturnType() {
		return returnType;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}

	public int getOnMultiResult() {
		return onMultiResult;
	}

	public void setOnMultiResult(int onMultiResult) {
		this.onMultiResult = onMultiResult;
	}

	public int getOnZeroResult() {
		return onZeroResult;
	}

	public void setOnZeroResult(int onZeroResult) {
		this.onZeroResult = onZeroResult;
	}

	public String getFilenamePattern() {
		return filenamePattern;
	}

	public void setFilenamePattern(String filenamePattern) {
		this.filenamePattern = filenamePattern;
	}

	public boolean getIsMatchTypeRegExpression() {
		return isMatchTypeRegExpression;
	}

	public void setIsMatchTypeRegExpression(boolean isMatchTypeRegExpression) {
		this.isMatchTypeRegExpression = isMatchTypeRegExpression;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getPathTail() {
		return pathTail;
	}

	public void setPathTail(String pathTail) {
		this.pathTail = pathTail;
	}

	public boolean getUseRecursion() {
		return useRecursion;
	}

	public void setUseRecursion(boolean useRecursion) {
		this.useRecursion = useRecursion;
	}

	public boolean getAllowRemoteDisk() {
		return allowRemoteDisk;
	}

	public void setAllowRemoteDisk(boolean allowRemoteDisk) {
		this.allowRemoteDisk = allowRemoteDisk;
	}

	public boolean getAllowsUserOverride() {
		return allowsUserOverride;
	}

	public void setAllowsUserOverride(boolean allowsUserOverride) {
		this.allowsUserOverride = allowsUserOverride;
	}

	public String getAskPrompt() {
		return askPrompt;
	}

	public void setAskPrompt(String askPrompt) {
		this.askPrompt = askPrompt;
	}
}
