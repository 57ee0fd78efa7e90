package unnamed;

import com.zerog.util.IAResourceBundle;

import java.util.Locale;

/**
 * Names of languages as the designer's user reads them.
 */
public class LocaleNames {
	public static String getDisplayName(Locale locale) {
		// Names each locale in the designer's language, not in its own.
		return locale.getDisplayName(IAResourceBundle.getDesignerLocale());
	}
}
