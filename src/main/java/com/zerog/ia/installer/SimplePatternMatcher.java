package com.zerog.ia.installer;

import java.util.Vector;

/**
 * The include and exclude file-name patterns (such as "*.txt") that pick the files of a folder an
 * action works on. With no include pattern every file is taken.
 */
public class SimplePatternMatcher {
	private Vector includePatterns = new Vector();
	private Vector excludePatterns = new Vector();

	public Vector getIncludePatterns() {
		return includePatterns;
	}

	public void setIncludePatterns(Vector includePatterns) {
		// null becomes an empty list, so the getters never return null.
		this.includePatterns = includePatterns == null ? new Vector() : includePatterns;
	}

	public Vector getExcludePatterns() {
		return excludePatterns;
	}

	public void setExcludePatterns(Vector excludePatterns) {
		this.excludePatterns = excludePatterns == null ? new Vector() : excludePatterns;
	}

	/** The two pattern lists as HTML for the designer's filter summary. */
	public String toDisplayString() {
		return "<html><body>Include: " + join(includePatterns, "all files") + "<br>Exclude: " + join(excludePatterns, "none") + "</body></html>";
	}

	private static String join(Vector patterns, String none) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < patterns.size(); i++) {
			// '&' is escaped before '<' so that the '&' of "&lt;" is not escaped twice.
			text.append(i == 0 ? "" : ", ").append(String.valueOf(patterns.elementAt(i)).replace("&", "&amp;").replace("<", "&lt;"));
		}
		// If nothing was appended, even when the list holds only empty patterns, the fallback is
		// shown, e.g. "Include: all files".
		return text.length() == 0 ? none : text.toString();
	}
}
