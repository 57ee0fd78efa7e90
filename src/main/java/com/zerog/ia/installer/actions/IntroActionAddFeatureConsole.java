package com.zerog.ia.installer.actions;

/**
 * Console message step introducing the add-features flow; label only, rest inherited.
 */
public class IntroActionAddFeatureConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Introduction - Add Features";
}
