package com.zerog.ia.installer.actions;

/**
 * Console form of the introduction, inheriting all message handling except the label.
 */
public class IntroActionConsole extends DisplayMessageConsole {
	public static final String DESCRIPTION = "Console: Introduction";
}
