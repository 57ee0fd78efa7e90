package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import java.util.Vector;

/**
 * Installs only when the installer runs in one of the locales (Locale.toString() forms such as
 * "en_US").
 */
public class LocaleChk extends Rule {
	public static final String DESCRIPTION = "Check User's Locale";
	/**
	 * Starts empty. The setter keeps the given Vector itself, not a copy.
	 */
	private Vector locales = new Vector();

	public Vector getLocales() {
		return locales;
	}

	public void setLocales(Vector locales) {
		this.locales = locales;
	}
}
