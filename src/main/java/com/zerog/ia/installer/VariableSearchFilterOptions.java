package com.zerog.ia.installer;

/**
 * Which parts of the project a variable search looks at, and how it matches.
 */
public class VariableSearchFilterOptions {
	private boolean shouldDisplayPreInstallResults = true;
	private boolean shouldDisplayPostInstallResults = true;
	private boolean shouldDisplayPreUninstallResults = true;
	private boolean shouldDisplayPostUninstallResults = true;
	private boolean shouldDisplayInstallActionsResults = true;
	private boolean shouldDisplayUninstallActionsResults = true;
	private boolean shouldDisplayFeaturesResults = true;
	private boolean shouldDisplayComponentsResults = true;
	private boolean shouldDisplayInstallSetResults = true;
	private boolean shouldDisplayOtherDesignerElementResults = true;
	private boolean ignoreCase;
	private boolean partialSearch;

	public boolean isShouldDisplayPreInstallResults() {
		return shouldDisplayPreInstallResults;
	}

	public void setShouldDisplayPreInstallResults(boolean shouldDisplayPreInstallResults) {
		this.shouldDisplayPreInstallResults = shouldDisplayPreInstallResults;
	}

	public boolean isShouldDisplayPostInstallResults() {
		return shouldDisplayPostInstallResults;
	}

	public void setShouldDisplayPostInstallResults(boolean shouldDisplayPostInstallResults) {
		this.shouldDisplayPostInstallResults = shouldDisplayPostInstallResults;
	}

	public boolean isShouldDisplayPreUninstallResults() {
		return shouldDisplayPreUninstallResults;
	}

	public void setShouldDisplayPreUninstallResults(boolean shouldDisplayPreUninstallResults) {
		this.shouldDisplayPreUninstallResults = shouldDisplayPreUninstallResults;
	}

	public boolean isShouldDisplayPostUninstallResults() {
		return shouldDisplayPostUninstallResults;
	}

	public void setShouldDisplayPostUninstallResults(boolean shouldDisplayPostUninstallResults) {
		this.shouldDisplayPostUninstallResults = shouldDisplayPostUninstallResults;
	}

	public boolean isShouldDisplayInstallActionsResults() {
		return shouldDisplayInstallActionsResults;
	}

	public void setShouldDisplayInstallActionsResults(boolean shouldDisplayInstallActionsResults) {
		this.shouldDisplayInstallActionsResults = shouldDisplayInstallActionsResults;
	}

	public boolean isShouldDisplayUninstallActionsResults() {
		return shouldDisplayUninstallActionsResults;
	}

	public void setShouldDisplayUninstallActionsResults(boolean shouldDisplayUninstallActionsResults) {
		this.shouldDisplayUninstallActionsResults = shouldDisplayUninstallActionsResults;
	}

	public boolean isShouldDisplayFeaturesResults() {
		return shouldDisplayFeaturesResults;
	}

	public void setShouldDisplayFeaturesResults(boolean shouldDisplayFeaturesResults) {
		this.shouldDisplayFeaturesResults = shouldDisplayFeaturesResults;
	}

	public boolean isShouldDisplayComponentsResults() {
		return shouldDisplayComponentsResults;
	}

	public void setShouldDisplayComponentsResults(boolean shouldDisplayComponentsResults) {
		this.shouldDisplayComponentsResults = shouldDisplayComponentsResults;
	}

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
