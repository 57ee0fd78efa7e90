package com.zerog.util;

/**
 * Release level of this build: '0' marks a release build, any other character a beta build.
 */
public class ReleaseStatus {
	private static final char BETA_FLAG = '0';

	public static char getBetaFlag() {
		return BETA_FLAG;
	}

	public static char getBuildType() {
		// The same value as the beta flag, so '0' also marks a release build here.
		return getBetaFlag();
	}
}
