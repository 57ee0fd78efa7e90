package com.zerog.ia.designer.util;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * The text resources that a project overrides for its installers (for example the names of its
 * install steps), and the locales that installers can be built in: English and each locale with
 * installer texts (custom_&lt;locale&gt;.properties) in the resource directory's i18nresources.
 */
public class ExternalPropertySaver {
	private final Installer installer;
	private final Properties overrides = new Properties();
	private final Set references = new HashSet();

	public ExternalPropertySaver(Installer installer) {
		this.installer = installer;
	}

	public static Vector localesAvailableForBuilding() {
		Vector locales = new Vector();
		// English always comes first.
		locales.addElement(Locale.ENGLISH);
		File[] files = new File(ZGUtil.getResourceDirectory(), "i18nresources").listFiles((dir, name) -> name.startsWith("custom_") && name.endsWith(".properties"));
		for (int i = 0; files != null && i < files.length; i++) {
			// 7 and 11 are the lengths of "custom_" and ".properties". "custom_pt_BR.properties"
			// gives pt_BR and "custom_de.properties" gives de; any part after the country is
			// dropped.
			String[] parts = files[i].getName().substring(7, files[i].getName().length() - 11).split("_");
			Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
			// Locale.ENGLISH equals new Locale("en"), so a custom_en file does not add a second
			// English.
			if (!locales.contains(locale)) {
				locales.addElement(locale);
			}
		}
		return locales;
	}

	/** Whether the configuration builds installers in the locale. */
	public boolean wantToBuildLocale(BuildConfiguration configuration, String locale) {
		// Compares the string as given against the configuration's list, so it must be written
		// exactly as that list holds it.
		return configuration.getRelatedProjectSettings().getLocalesToBuild().contains(locale);
	}

	public void addResourceValueOverride(String key, String value) {
		overrides.setProperty(key, value);
		// The reference outlives the value: removeResourceValueOverride keeps it, and only
		// removeResourceKeyReference drops it.
		references.add(key);
		installer.setDirtyFlags();
	}

	public void removeResourceValueOverride(String key) {
		overrides.remove(key);
		installer.setDirtyFlags();
	}

	public void removeResourceKeyReference(String key) {
		// Unlike the two methods above, this leaves the dirty flags alone.
		references.remove(key);
	}
}
