package unnamed;

import java.util.regex.Pattern;

/** Splits strings at a literal delimiter. */
public class StringSplitter {
	/** Splits s at every occurrence of the delimiter; empty parts are kept, except trailing ones. */
	public static String[] split(String s, String delimiter) {
		// Quoting makes "." or "|" match literally; for example, split("a.b", ".") gives ["a",
		// "b"].
		return s.split(Pattern.quote(delimiter));
	}
}
