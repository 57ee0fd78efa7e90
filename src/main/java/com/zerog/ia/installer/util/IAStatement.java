package com.zerog.ia.installer.util;

/**
 * A message template whose #NAME# placeholders are filled in by setVariable.
 */
public class IAStatement {
	private String text;

	public IAStatement(String template) {
		// A null template becomes "", so output never returns null.
		this.text = template == null ? "" : template;
	}

	/** Replaces every occurrence of the placeholder (e.g. "#HOST#") with the value. */
	public void setVariable(String placeholder, String value) {
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int i;
		// The placeholder must be non-empty. Each search starts after the last match, so inserted
		// values are not searched again; e.g. "#A# and #A#" with "x" gives "x and x".
		while ((i = text.indexOf(placeholder, start)) >= 0) {
			// A null value is appended as the text "null".
			sb.append(text, start, i).append(value);
			start = i + placeholder.length();
		}
		// Each call rewrites the text, so placeholders set earlier are no longer present for a
		// later call.
		text = sb.append(text.substring(start)).toString();
	}

	/** The text with the variables set so far filled in. */
	public String output() {
		return text;
	}

	public String toString() {
		return output();
	}
}
