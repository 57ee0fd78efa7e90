package com.zerog.ia.installer.actions;

/**
 * Console message step introducing feature repair; all behaviour beyond the label is inherited.
 */
public class IntroActionRepairFeatureConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Introduction - Repair Features";
}
