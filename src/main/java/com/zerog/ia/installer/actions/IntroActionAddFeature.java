package com.zerog.ia.installer.actions;

/**
 * Message panel for the add-features introduction; only the label is its own.
 */
public class IntroActionAddFeature extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Introduction - Add Features";
}
