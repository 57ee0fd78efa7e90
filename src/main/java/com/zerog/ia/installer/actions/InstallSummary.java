/*
 * Holds the settings for a summary panel. Seven flags, all true by default, switch the standard
 * lines on or off. A Vector carries any further lines, and an int gives the unit for disk space.
 * Every getter returns the field itself, so changes made through the returned Vector change this
 * panel's list.
 */
package com.zerog.ia.installer.actions;

import java.util.Vector;

/**
 * Panel that sums up the install before it runs; the show flags choose the lines, fieldList holds further lines.
 */
public class InstallSummary extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: Pre-Install Summary";
	/**
	 * A raw Vector with no element type. Every panel gets its own empty list at construction, but
	 * setFieldList can replace it with null.
	 */
	private Vector fieldList = new Vector();
	private boolean showProductName = true;
	private boolean showInstallDir = true;
	private boolean showShortcutDir = true;
	private boolean showInstallSets = true;
	private boolean showInstallBundles = true;
	private boolean showJREDir = true;
	private boolean showDiskSpace = true;
	/**
	 * No initializer, so the unit starts at 0, the Java default for int. Any int is stored without
	 * a range check.
	 */
	private int diskSpaceUnit;

	public Vector getFieldList() {
		return fieldList;
	}

	/**
	 * Keeps the caller's Vector itself, not a copy, so later edits by the caller also appear in
	 * this panel.
	 */
	public void setFieldList(Vector fieldList) {
		this.fieldList = fieldList;
	}

	public boolean getShowProductName() {
		return showProductName;
	}

	public void setShowProductName(boolean showProductName) {
		this.showProductName = showProductName;
	}

	public boolean getShowInstallDir() {
		return showInstallDir;
	}

	public void setShowInstallDir(boolean showInstallDir) {
		this.showInstallDir = showInstallDir;
	}

	public boolean getShowShortcutDir() {
		return showShortcutDir;
	}

	public void setShowShortcutDir(boolean showShortcutDir) {
		this.showShortcutDir = showShortcutDir;
	}

	public boolean getShowInstallSets() {
		return showInstallSets;
	}

	public void setShowInstallSets(boolean showInstallSets) {
		this.showInstallSets = showInstallSets;
	}

	public boolean getShowInstallBundles() {
		return showInstallBundles;
	}

	public void setShowInstallBundles(boolean showInstallBundles) {
		this.showInstallBundles = showInstallBundles;
	}

	public boolean getShowJREDir() {
		return showJREDir;
	}

	public void setShowJREDir(boolean showJREDir) {
		this.showJREDir = showJREDir;
	}

	public boolean getShowDiskSpace() {
		return showDiskSpace;
	}

	public void setShowDiskSpace(boolean showDiskSpace) {
		this.showDiskSpace = showDiskSpace;
	}

	public int getDiskSpaceUnit() {
		return diskSpaceUnit;
	}

	public void setDiskSpaceUnit(int diskSpaceUnit) {
		this.diskSpaceUnit = diskSpaceUnit;
	}
}
