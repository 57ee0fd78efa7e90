/*
 * Keeps a folder path and a file name for each of three platform archives. The make methods join
 * each pair through ZGUtil.makeFileSourcePath. The Mac archive's size sits in its own long and is
 * not derived from the path here.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.util.ZGUtil;

/**
 * Installs the update client: one zip archive for each of Windows, Unix and Mac OS X, each as a
 * folder path and file name. The Mac archive's size is recorded when it is chosen.
 */
public class PowerUpdateClient extends FileAction {
	public static final String DESCRIPTION = "Install Update Client";
	private String windowsSourcePath = "";
	private String windowsSourceName = "";
	private String unixSourcePath = "";
	private String unixSourceName = "";
	private String macSourcePath = "";
	private String macSourceName = "";
	/**
	 * Starts at 0 and changes only through setSizeOfMacArchive, so it holds whatever a caller last
	 * passed, even after the Mac path or name changes.
	 */
	private long sizeOfMacArchive;

	/**
	 * Joins the current path and name on every call, so a later setter changes the next result.
	 * The joining rule belongs to ZGUtil.
	 */
	public String makeWindowsSourcePath() {
		return ZGUtil.makeFileSourcePath(windowsSourcePath, windowsSourceName);
	}

	/**
	 * Same joining as the Windows form, applied to the Unix pair.
	 */
	public String makeUnixSourcePath() {
		return ZGUtil.makeFileSourcePath(unixSourcePath, unixSourceName);
	}

	/**
	 * Same joining applied to the Mac pair. The stored archive size is not involved.
	 */
	public String makeMacSourcePath() {
		return ZGUtil.makeFileSourcePath(macSourcePath, macSourceName);
	}

	public String getWindowsSourcePath() {
		return windowsSourcePath;
	}

	public void setWindowsSourcePath(String windowsSourcePath) {
		this.windowsSourcePath = windowsSourcePath;
	}

	public String getWindowsSourceName() {
		return windowsSourceName;
	}

	public void setWindowsSourceName(String windowsSourceName) {
		this.windowsSourceName = windowsSourceName;
	}

	public String getUnixSourcePath() {
		return unixSourcePath;
	}

	public void setUnixSourcePath(String unixSourcePath) {
		this.unixSourcePath = unixSourcePath;
	}

	public String getUnixSourceName() {
		return unixSourceName;
	}

	public void setUnixSourceName(String unixSourceName) {
		this.unixSourceName = unixSourceName;
	}

	public String getMacSourcePath() {
		return macSourcePath;
	}

	public void setMacSourcePath(String macSourcePath) {
		this.macSourcePath = macSourcePath;
	}

	public String getMacSourceName() {
		return macSourceName;
	}

	public void setMacSourceName(String macSourceName) {
		this.macSourceName = macSourceName;
	}

	public long getSizeOfMacArchive() {
		return sizeOfMacArchive;
	}

	public void setSizeOfMacArchive(long sizeOfMacArchive) {
		this.sizeOfMacArchive = sizeOfMacArchive;
	}
}
