/*
 * Holds four icon files as eight string properties, each a path and a name: the .ico file, the
 * large image, the small image and the Mac OS X icon. They are set either all at once through the
 * full constructor or one at a time through the setters. No value is checked or combined here, so
 * a path and its name stay separate strings.
 */
package com.zerog.ia.installer.util;

/**
 * The icon files of a launcher or shortcut, each as a folder path and a file name: the Windows
 * .ico file, the large and small images, and the Mac OS X icon.
 */
public class BindingWin32 {
	/**
	 * These fields have no initializer, so they start null, not empty. After the no-argument
	 * constructor every getter returns null until its setter is called.
	 */
	private String icoPath;
	private String icoName;
	private String largeIconPath;
	private String largeIconName;
	private String smallIconPath;
	private String smallIconName;
	private String macOSXIconPath;
	private String macOSXIconName;

	public BindingWin32() {
	}

	/**
	 * Parameters follow the field order, path before name, for ico, large, small and then Mac OS
	 * X. Swapping two arguments swaps the stored files silently, since all eight are Strings.
	 */
	public BindingWin32(String icoPath, String icoName, String largeIconPath, String largeIconName, String smallIconPath, String smallIconName, String macOSXIconPath, String macOSXIconName) {
		this.icoPath = icoPath;
		this.icoName = icoName;
		this.largeIconPath = largeIconPath;
		this.largeIconName = largeIconName;
		this.smallIconPath = smallIconPath;
		this.smallIconName = smallIconName;
		this.macOSXIconPath = macOSXIconPath;
		this.macOSXIconName = macOSXIconName;
	}

	/**
	 * Under the java.beans naming rules the upper-case start makes this property "ICOPath", not
	 * "icoPath". Because its first two letters are capitals, introspection leaves the name
	 * unchanged.
	 */
	public String getICOPath() {
		return icoPath;
	}

	public void setICOPath(String icoPath) {
		this.icoPath = icoPath;
	}

	public String getICOName() {
		return icoName;
	}

	public void setICOName(String icoName) {
		this.icoName = icoName;
	}

	public String getLargeIconPath() {
		return largeIconPath;
	}

	public void setLargeIconPath(String largeIconPath) {
		this.largeIconPath = largeIconPath;
	}

	public String getLargeIconName() {
		return largeIconName;
	}

	public void setLargeIconName(String largeIconName) {
		this.largeIconName = largeIconName;
	}

	public String getSmallIconPath() {
		return smallIconPath;
	}

	public void setSmallIconPath(String smallIconPath) {
		this.smallIconPath = smallIconPath;
	}

	public String getSmallIconName() {
		return smallIconName;
	}

	public void setSmallIconName(String smallIconName) {
		this.smallIconName = smallIconName;
	}

	public String getMacOSXIconPath() {
		return macOSXIconPath;
	}

	public void setMacOSXIconPath(String macOSXIconPath) {
		this.macOSXIconPath = macOSXIconPath;
	}

	public String getMacOSXIconName() {
		return macOSXIconName;
	}

	public void setMacOSXIconName(String macOSXIconName) {
		this.macOSXIconName = macOSXIconName;
	}
}
