package unnamed;

import com.zerog.util.IAResourceBundle;

import java.util.Locale;

/**
 * A locale installers can be built for, named in the designer's language.
 */
public class LocaleInfo {
	private final Locale locale;

	public LocaleInfo(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Named in the designer's language through LocaleNames, not in the locale's own language.
	 */
	public String getDisplayName() {
		return LocaleNames.getDisplayName(locale);
	}
}
