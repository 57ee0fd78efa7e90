package com.zerog.ia.installer.iseries;

import java.util.Vector;

/**
 * The i5/OS LODRUN specification: the script that a LODRUN of the product's media runs and the
 * target release it is built for. The target release is one for all projects.
 */
public class LodrunSpec {
	/**
	 * This is static, so setting it from any instance changes it for all of them.
	 */
	private static String targetRelease = "";
	private String name = "";
	private String script = "";
	private String[] scriptArray;
	private boolean enabled;

	public static String getTargetRelease() {
		return targetRelease;
	}

	public static void setTargetRelease(String release) {
		targetRelease = release;
	}

	/** Cuts a script into its tags ("<...>") and the text runs between them, in order. */
	public String[] populateArray(String text) {
		Vector parts = new Vector();
		int start = 0;
		while (text != null && start < text.length()) {
			int open = text.indexOf('<', start);
			int close = open < 0 ? -1 : text.indexOf('>', open);
			if (open < 0 || close < 0) {
				parts.addElement(text.substring(start));
				break;
			}
			// Nothing is added between adjacent tags, so no empty runs appear.
			if (open > start) {
				parts.addElement(text.substring(start, open));
			}
			parts.addElement(text.substring(open, close + 1));
			start = close + 1;
		}
		return (String[]) parts.toArray(new String[parts.size()]);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String[] getScriptArray() {
		return scriptArray;
	}

	public void setScriptArray(String[] scriptArray) {
		this.scriptArray = scriptArray;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
