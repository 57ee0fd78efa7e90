/*
 * Turns the fixed list of locale codes into LocaleInfo objects in list order; forLocale wraps any
 * locale without checking it against the list.
 */
package unnamed;

import java.util.Locale;

/**
 * The locales installers can be built for.
 */
public class LocaleInfoRegistry {
	private static final String[] LOCALES = {"en", "de", "es", "fr", "it", "ja", "ko", "nl", "pt_BR", "sv", "zh_CN", "zh_TW"};

	public static LocaleInfo[] getAllLocales() {
		LocaleInfo[] all = new LocaleInfo[LOCALES.length];
		for (int i = 0; i < LOCALES.length; i++) {
			// pt_BR splits into language pt and country BR; en has no country part.
			String[] parts = LOCALES[i].split("_");
			all[i] = new LocaleInfo(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
		}
		return all;
	}

	public static LocaleInfo forLocale(Locale locale) {
		return new LocaleInfo(locale);
	}
}
