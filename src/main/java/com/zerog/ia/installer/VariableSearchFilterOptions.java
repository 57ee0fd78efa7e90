/*
 * Holds the switches for a variable search, on top of what TagSearchResultOptions holds. Each
 * switch is read and written through its own getter and setter, with no checks and no link between
 * the fields.
 */
package com.zerog.ia.installer;

/**
 * Which parts of the project a variable search looks at, and how it matches.
 */
public class VariableSearchFilterOptions extends TagSearchResultOptions {
	/**
	 * Both display switches start true, so a new object has install-set and other designer-element
	 * results switched on until a caller turns one off.
	 */
	private boolean shouldDisplayInstallSetResults = true;
	private boolean shouldDisplayOtherDesignerElementResults = true;
	/**
	 * Both matching switches start false, the default for a boolean field.
	 */
	private boolean ignoreCase;
	private boolean partialSearch;

	public boolean isShouldDisplayInstallSetResults() {
		return shouldDisplayInstallSetResults;
	}

	public void setShouldDisplayInstallSetResults(boolean shouldDisplayInstallSetResults) {
		this.shouldDisplayInstallSetResults = shouldDisplayInstallSetResults;
	}

	public boolean isShouldDisplayOtherDesignerElementResults() {
		return shouldDisplayOtherDesignerElementResults;
	}

	public void setShouldDisplayOtherDesignerElementResults(boolean shouldDisplayOtherDesignerElementResults) {
		this.shouldDisplayOtherDesignerElementResults = shouldDisplayOtherDesignerElementResults;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public boolean isPartialSearch() {
		return partialSearch;
	}

	public void setPartialSearch(boolean partialSearch) {
		this.partialSearch = partialSearch;
	}
}
