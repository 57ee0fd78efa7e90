/*
 * Holds a four-part version number as ints. It parses the number from dotted text, prints it back
 * as all four parts and compares it part by part.
 */
package com.zerog.ia.installer.util;

/**
 * A product version, major.minor.revision.subrevision.
 */
public class Version {
	private int major;
	private int minor;
	private int revision;
	private int subRevision;

	public Version() {
	}

	/** Reads "major.minor.revision.subrevision"; missing parts are 0. */
	public Version(String text) {
		String[] parts = text.trim().split("\\.");
		int[] values = new int[4];
		for (int i = 0; i < parts.length && i < 4; i++) {
			values[i] = parts[i].length() == 0 ? 0 : Integer.parseInt(parts[i].trim());
		}
		major = values[0];
		minor = values[1];
		revision = values[2];
		subRevision = values[3];
	}

	public boolean greaterThanOrEqualTo(Version other) {
		int[] mine = {major, minor, revision, subRevision};
		int[] theirs = {other.major, other.minor, other.revision, other.subRevision};
		for (int i = 0; i < 4; i++) {
			if (mine[i] != theirs[i]) {
				return mine[i] > theirs[i];
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + revision + "." + subRevision;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public int getSubRevision() {
		return subRevision;
	}

	public void setSubRevision(int subRevision) {
		this.subRevision = subRevision;
	}
}
