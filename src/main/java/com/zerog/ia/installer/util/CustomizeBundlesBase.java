package com.zerog.ia.installer.util;

/**
 * What the features customizer edits on the choose-features panel and console: whether a
 * checked feature means install or uninstall, and the instructions for either meaning.
 */
public interface CustomizeBundlesBase {
	String getTitle();

	String getCheckInstructions();

	String getUncheckInstructions();

	/**
	 * True when checking a feature means uninstalling it rather than installing it.
	 */
	boolean getCheckMeansUninstall();
}
