package com.zerog.ia.installer;

import java.util.Vector;

/**
 * The pieces that carry a searched tag.
 */
public class TagSearchResult {
	private Vector matches = new Vector();

	/**
	 * Returns the live list; SearchTags adds matches to it directly.
	 */
	public Vector getMatches() {
		return matches;
	}
}
