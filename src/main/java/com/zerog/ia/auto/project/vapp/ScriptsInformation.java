/*
 * Holds four script settings, one each for first boot, first login, later boots and later logins.
 * Each starts as an empty string and is set and read on its own; the class keeps no link between
 * them and does not check their contents.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

public final class ScriptsInformation extends ProjectObject {

	private String firstBootScript = new String();
	private String firstLoginScript = new String();
	private String subsequentBootScript = new String();
	private String subsequentLoginScript = new String();

	public String getFirstBootScript() {
		return firstBootScript;
	}

	public void setFirstBootScript(String FirstBootScript) {
		this.firstBootScript = FirstBootScript;
	}

	public String getFirstLoginScript() {
		return firstLoginScript;
	}

	public void setFirstLoginScript(String FirstLoginScript) {
		this.firstLoginScript = FirstLoginScript;
	}

	public String getSubsequentBootScript() {
		return subsequentBootScript;
	}

	public void setSubsequentBootScript(String SubsequentBootScript) {
		this.subsequentBootScript = SubsequentBootScript;
	}

	public String getSubsequentLoginScript() {
		return subsequentLoginScript;
	}

	public void setSubsequentLoginScript(String SubsequentLoginScript) {
		this.subsequentLoginScript = SubsequentLoginScript;
	}

}
