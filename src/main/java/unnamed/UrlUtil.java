/*
 * Converts a file to a URL through File.toURI, which escapes characters such as spaces.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtil {
	public static URL fileToURL(File file) throws MalformedURLException {
		return file.toURI().toURL();
	}
}
