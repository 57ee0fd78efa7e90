package com.zerog.ia.installer.installpanels;

/**
 * Base of the progress panels.
 */
public class ProgressActionPanel {
	/** Whether progress panels show their title; it applies to every panel built afterwards. */
	public static boolean showTitleLabel = true;
}
