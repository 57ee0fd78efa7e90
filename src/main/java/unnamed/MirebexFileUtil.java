package unnamed;

import java.io.File;

/** File helpers of the update-service customizer. */
public class MirebexFileUtil {
	public static String getFilePath(File file) {
		// A null file throws NullPointerException.
		return file.getAbsolutePath();
	}
}
