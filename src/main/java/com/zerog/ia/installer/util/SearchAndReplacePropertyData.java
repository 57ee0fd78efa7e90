package com.zerog.ia.installer.util;

/**
 * A search-and-replace row: the text to find and the text to put in its place.
 */
public class SearchAndReplacePropertyData {
	/**
	 * Both start empty, not null; the setters store null as given.
	 */
	private String searchString = "";
	private String replaceString = "";

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public String getReplaceString() {
		return replaceString;
	}

	public void setReplaceString(String replaceString) {
		this.replaceString = replaceString;
	}
}
