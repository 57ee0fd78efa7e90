package com.zerog.ia.installer.actions;

/**
 * A group of uninstall steps that the end user can choose to run or skip.
 */
public class UninstallCategory extends ActionGroup {
	public static final String DESCRIPTION = "Uninstall Category";
	public static final String NEW_CATEGORY_NAME = "New Category";

	/**
	 * A new category shows "New Category" until it is renamed.
	 */
	private String categoryName = NEW_CATEGORY_NAME;

	/**
	 * The name shown for this group is its category name.
	 */
	@Override
	public String getVisualNameSelf() {
		return categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
