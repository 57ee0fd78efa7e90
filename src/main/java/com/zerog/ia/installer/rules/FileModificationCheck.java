package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Compares the modification time of the file of the action that the rule is attached to with a
 * timestamp (milliseconds since the epoch; -1 for none set yet). The comparison is an index of
 * the designer's comparison list.
 */
public class FileModificationCheck extends Rule {
	public static final String DESCRIPTION = "Check File Modification";
	/**
	 * Starts at 0, the first entry of the comparison list.
	 */
	private int comparison;
	/**
	 * -1 marks that no timestamp is set, because 0 is itself a valid time: the epoch.
	 */
	private long timestamp = -1L;

	public int getComparison() {
		return comparison;
	}

	public void setComparison(int comparison) {
		this.comparison = comparison;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
