package com.zerog.ia.installer.util;

import java.util.Locale;

import javax.swing.JComponent;

/**
 * Sets up text direction for the designer's locale: Swing components created afterwards take that
 * locale, and with it right-to-left layout for languages such as Arabic and Hebrew.
 */
public class BidiUtilFactory {
	public static void initialize(Locale locale) {
		// A null locale falls back to the JVM default, so this never sets null.
		JComponent.setDefaultLocale(locale == null ? Locale.getDefault() : locale);
	}
}
