package com.mirebex.ia.workflow;

/**
 * One sub item of a result: a category name, the result text for that
 * category, and whether it should be displayed to the user.
 */
public class WorkFlowEngineResultSubItem {
	private String categoryName;
	private String categoryResult;
	/**
	 * This flag is only stored; nothing in this class decides what is shown.
	 */
	private boolean shouldDisplayToUser;
	
	/**
	 * The three values are stored as given, with no null checks.
	 */
	public WorkFlowEngineResultSubItem(String categoryName,
			String categoryResult, boolean shouldDisplayToUser) {
		super();
		this.categoryName = categoryName;
		this.categoryResult = categoryResult;
		this.shouldDisplayToUser = shouldDisplayToUser;
	}
	
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getCategoryResult() {
		return categoryResult;
	}
	public void setCategoryResult(String categoryResult) {
		this.categoryResult = categoryResult;
	}
	public boolean isShouldDisplayToUser() {
		return shouldDisplayToUser;
	}
	public void setShouldDisplayToUser(boolean shouldDisplayToUser) {
		this.shouldDisplayToUser = shouldDisplayToUser;
	}

}
