package com.zerog.ia.installer.actions;

/**
 * The actions of a merge module merged into the project at build time, from sourcePath/sourceName;
 * they are edited in the merge module, so nothing is dropped into the group here.
 */
public class BuildTimeMergeModule extends ActionGroup {
	public static final String VISUALNAME = "Merge Module";

	/**
	 * Unlike most fields here, these start null, not empty.
	 */
	private String sourcePath;
	private String sourceName;

	/** Named as a merge module, not by the group name that ActionGroup starts with. */
	@Override
	public String getVisualNameSelf() {
		return VISUALNAME;
	}

	/**
	 * Read-only because its actions are edited in the merge module, so nothing can be dropped into
	 * the group.
	 */
	@Override
	public boolean isReadOnlyContainer() {
		return true;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
