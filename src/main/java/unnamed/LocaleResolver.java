package unnamed;

import java.util.Locale;

/**
 * Picks the designer's language from the command line ("-l <language>"). Only language-only
 * locales of the runtime match; otherwise the default locale is used (any Japanese default as
 * plain Japanese).
 */
public class LocaleResolver {
	public static String localeOption = "-l";

	public static Locale resolveLocale(String[] args) {
		// The bound leaves room for the value after -l, so a trailing -l is ignored.
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals(localeOption)) {
				Locale[] locales = Locale.getAvailableLocales();
				for (int j = 0; j < locales.length; j++) {
					if (locales[j].getCountry().equals("") && locales[j].getVariant().equals("") && locales[j].getLanguage().equals(args[i + 1])) {
						return locales[j];
					}
				}
				// Only the first -l counts; an unmatched language falls back to the default
				// locale.
				break;
			}
		}
		Locale locale = Locale.getDefault();
		// A Japanese default that has a country, such as ja_JP, becomes plain Japanese.
		return locale.getLanguage().equals("ja") ? Locale.JAPANESE : locale;
	}
}
