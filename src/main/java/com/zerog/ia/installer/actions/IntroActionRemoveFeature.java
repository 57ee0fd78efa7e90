package com.zerog.ia.installer.actions;

/**
 * Message panel for the remove-features introduction; it adds nothing but its label.
 */
public class IntroActionRemoveFeature extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Introduction - Remove Features";
}
