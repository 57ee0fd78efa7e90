/*
 * Looks up designer texts through one ResourceBundle that is cached in a static field and loaded
 * lazily, for designerLocale when set and otherwise defaultLocale, which starts as the JVM
 * default. setDesignerLocale and cleanResourcesCache only drop the cached bundle, so the next
 * getValue reloads it, while setDefaultResourceBundle changes defaultLocale and loads at once.
 */
package com.zerog.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The designer's texts. They come from one properties bundle (com/zerog/resources/Designer.properties);
 * a key that the bundle lacks is returned as it is.
 */
public class IAResourceBundle {
	private static final String BUNDLE_NAME = "com.zerog.resources.Designer";
	private static Locale designerLocale = null;
	private static Locale defaultLocale = Locale.getDefault();
	private static ResourceBundle bundle = null;

	public static String getValue(String key) {
		ResourceBundle b = getBundle();
		// A null key skips the lookup and is returned, so the caller gets null back.
		if (b != null && key != null) {
			try {
				return b.getString(key);
			}
			catch (MissingResourceException e) {
			}
		}
		return key;
	}

	public static void setDesignerLocale(Locale locale) {
		designerLocale = locale;
		bundle = null;
	}

	public static Locale getDesignerLocale() {
		return designerLocale != null ? designerLocale : defaultLocale;
	}

	public static Locale getDefaultLocale() {
		return defaultLocale;
	}

	/** Loads the bundle for the designer locale (or the default locale when none is set). */
	public static void initializeDesignTimeBundles() {
		setDefaultResourceBundle(designerLocale != null ? designerLocale : defaultLocale);
	}

	public static void setDefaultResourceBundle(Locale locale) {
		// While no designer locale is set, this also changes what getDesignerLocale reports.
		defaultLocale = locale;
		bundle = load(locale);
	}

	public static void createBundleAndSetAsBundleDefault(Locale locale) {
		setDefaultResourceBundle(locale);
	}

	public static void cleanResourcesCache() {
		// Clearing the JDK's own cache makes the next load read the properties again instead of
		// reusing the old bundle.
		ResourceBundle.clearCache(IAResourceBundle.class.getClassLoader());
		bundle = null;
	}

	private static synchronized ResourceBundle getBundle() {
		if (bundle == null) {
			bundle = load(designerLocale != null ? designerLocale : defaultLocale);
		}
		return bundle;
	}

	private static ResourceBundle load(Locale locale) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME, locale, IAResourceBundle.class.getClassLoader());
		}
		catch (MissingResourceException e) {
			// A missing bundle leaves the field null, so getBundle tries to load again on every
			// lookup.
			return null;
		}
	}
}
