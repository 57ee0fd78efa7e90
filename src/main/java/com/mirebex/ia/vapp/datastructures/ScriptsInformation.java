package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

/**
 * The four scripts run on the appliance: at first boot, first login, later boots and later
 * logins. Each is a path, empty when unset.
 */
public class ScriptsInformation extends AbstractScriptObject {

	/**
	 * All four start as the empty string, not null, so a getter returns null only if a setter was
	 * given null.
	 */
	private String firstBootScript = "";
	private String firstLoginScript = "";
	private String subsequentBootScript = "";
	private String subsequentLoginScript = "";

	public String getFirstBootScript() {
		return firstBootScript;
	}

	public void setFirstBootScript(String firstBootScript) {
		this.firstBootScript = firstBootScript;
	}

	public String getFirstLoginScript() {
		return firstLoginScript;
	}

	public void setFirstLoginScript(String firstLoginScript) {
		this.firstLoginScript = firstLoginScript;
	}

	public String getSubsequentBootScript() {
		return subsequentBootScript;
	}

	public void setSubsequentBootScript(String subsequentBootScript) {
		this.subsequentBootScript = subsequentBootScript;
	}

	public String getSubsequentLoginScript() {
		return subsequentLoginScript;
	}

	public void setSubsequentLoginScript(String subsequentLoginScript) {
		this.subsequentLoginScript = subsequentLoginScript;
	}

}
