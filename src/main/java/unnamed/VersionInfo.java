package unnamed;

/**
 * The designer's version (ProductInfo) with its short form, as registry components record it.
 */
public class VersionInfo extends ProductInfo {
	/** The major and minor parts of the version ("7.1" of "7.1.2"). */
	public static String getShortVersion() {
		String version = getVersion();
		int first = version.indexOf('.');
		// With fewer than two dots the whole version is returned, so "7" and "7.1" come back
		// unchanged.
		int second = first < 0 ? -1 : version.indexOf('.', first + 1);
		return second < 0 ? version : version.substring(0, second);
	}
}
