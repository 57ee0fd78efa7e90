/*
 * Holds the settings of an i5/OS login panel step: the system and user, two connection-count
 * settings, and whether and how typed characters are echoed. The class only stores and returns
 * these values. Nothing here connects or checks them.
 */
package com.zerog.ia.installer.iseries;

import com.zerog.ia.installer.actions.InstallPanelAction;

/**
 * A panel that asks for the i5/OS system, user and password to connect with, and how many times
 * to try connecting.
 */
public class i5OSLoginCredential extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: i5/OS Login";
	private String system = "";
	private String user = "";
	/**
	 * Both connection settings are strings, "3" and "1" by default, and are never parsed here. A
	 * setter can store text that is not a number.
	 */
	private String connectMax = "3";
	private String connectInit = "1";
	/**
	 * Echoing is on by default, with '*' as the echo character.
	 */
	private boolean useEchoCharacter = true;
	private char echoCharacter = '*';

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getConnectMax() {
		return connectMax;
	}

	public void setConnectMax(String connectMax) {
		this.connectMax = connectMax;
	}

	public String getConnectInit() {
		return connectInit;
	}

	public void setConnectInit(String connectInit) {
		this.connectInit = connectInit;
	}

	public boolean getUseEchoCharacter() {
		return useEchoCharacter;
	}

	public void setUseEchoCharacter(boolean useEchoCharacter) {
		this.useEchoCharacter = useEchoCharacter;
	}

	public char getEchoCharacter() {
		return echoCharacter;
	}

	/**
	 * Any char is stored, and it is kept even while useEchoCharacter is false.
	 */
	public void setEchoCharacter(char echoCharacter) {
		this.echoCharacter = echoCharacter;
	}
}
