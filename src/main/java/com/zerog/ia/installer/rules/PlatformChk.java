package com.zerog.ia.installer.rules;

import java.util.Vector;

/**
 * Installs only on the platforms (operating system names, or a pattern such as "^Windows.*") of
 * the install-on list and never on those of the do-not-install-on list.
 */
public class PlatformChk extends TwoListRule {
	public static final String DESCRIPTION = "Check Platform";
	/**
	 * These are the entries offered. The first is a pattern that matches every name starting with
	 * Windows, so it overlaps the single Windows versions listed after it.
	 */
	private static final String[] PLATFORMS = {"^Windows.*", "Windows XP", "Windows Vista", "Windows 7", "Windows 8",
		"Windows 10", "Mac OS X", "Linux", "Solaris", "AIX", "HP-UX", "FreeBSD", "OS/400"};

	/** The platforms that the designer offers and that neither list holds yet. */
	public Vector getUnusedPlatforms() {
		return getUnused(PLATFORMS);
	}

	/**
	 * These wrappers only forward to TwoListRule, so each list still holds a name at most once.
	 */
	public void addToInstallOnPlatformList(String platform) {
		addToInstallOnList(platform);
	}

	public void removeFromInstallOnPlatformList(String platform) {
		removeFromInstallOnList(platform);
	}

	public void addToDoNotInstallOnPlatformList(String platform) {
		addToDoNotInstallOnList(platform);
	}

	public void removeFromDoNotInstallOnPlatformList(String platform) {
		removeFromDoNotInstallOnList(platform);
	}

	public Vector getInstallOnPlatformList() {
		return getInstallOnList();
	}

	public Vector getDoNotInstallOnPlatformList() {
		return getDoNotInstallOnList();
	}
}
