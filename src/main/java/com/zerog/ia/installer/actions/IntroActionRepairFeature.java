package com.zerog.ia.installer.actions;

/**
 * Message panel for the repair-features introduction; only the label is defined here.
 */
public class IntroActionRepairFeature extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Introduction - Repair Features";
}
