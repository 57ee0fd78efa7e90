/*
 * Holds eight switches that a tag search reads to decide which parts of the project it scans, all
 * true by default so a fresh object asks for every part. Each switch has its own getter and
 * setter, and none depends on another. Variable search uses a separate options class, so these
 * switches do not affect it.
 */
package com.zerog.ia.installer;

/**
 * Which parts of the project a tag search reports.
 */
public class TagSearchResultOptions {
	/**
	 * SearchTags pairs these four switches, plus the features and components switches, with one
	 * list each. The lists are the pre-install, post-install, pre-uninstall and post-uninstall
	 * actions, the installer's flattened bundle list and its components.
	 */
	private boolean shouldDisplayPreInstallResults = true;
	private boolean shouldDisplayPostInstallResults = true;
	private boolean shouldDisplayPreUninstallResults = true;
	private boolean shouldDisplayPostUninstallResults = true;
	/**
	 * In SearchTags this switch adds every piece of the installer's visual tree that has an
	 * install component, not only install actions, and skips pieces already matched.
	 */
	private boolean shouldDisplayInstallActionsResults = true;
	private boolean shouldDisplayUninstallActionsResults = true;
	/**
	 * Switching this off removes only the flattened bundle-list pass. A feature can still be
	 * reported through the visual-tree pass if it has an install component.
	 */
	private boolean shouldDisplayFeaturesResults = true;
	private boolean shouldDisplayComponentsResults = true;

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
}
