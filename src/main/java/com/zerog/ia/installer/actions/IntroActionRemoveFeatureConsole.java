package com.zerog.ia.installer.actions;

/**
 * Console message step introducing feature removal, with only its own label added.
 */
public class IntroActionRemoveFeatureConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Introduction - Remove Features";
}
