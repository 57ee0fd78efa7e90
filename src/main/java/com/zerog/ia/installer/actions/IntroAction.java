/*
 * Introduction panel that reuses the inherited message display and adds only a label.
 */
package com.zerog.ia.installer.actions;

public class IntroAction extends DisplayMessage {
	public static final String DESCRIPTION = "Panel: Introduction";
}
