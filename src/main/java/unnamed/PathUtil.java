package unnamed;

import java.io.File;
import java.io.IOException;

public class PathUtil {
	/** The canonical path of the file, or its absolute path when that cannot be worked out. */
	public static String canonicalPath(File file) {
		try {
			return file.getCanonicalPath();
		}
		catch (IOException e) {
			// The absolute path leaves any ".." parts and links unresolved.
			return file.getAbsolutePath();
		}
	}
}
