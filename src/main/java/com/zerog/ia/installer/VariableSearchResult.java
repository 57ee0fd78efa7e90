package com.zerog.ia.installer;

import java.util.Vector;

/**
 * Where a searched variable was found, and how often.
 */
public class VariableSearchResult {
	private int totalMatches;
	private Vector matches = new Vector();

	public int getTotalMatches() {
		return totalMatches;
	}

	/**
	 * Set apart from matches, so it need not equal matches.size().
	 */
	public void setTotalMatches(int totalMatches) {
		this.totalMatches = totalMatches;
	}

	public Vector getMatches() {
		return matches;
	}
}
