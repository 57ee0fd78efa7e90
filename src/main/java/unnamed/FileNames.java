package unnamed;

import java.io.File;

/**
 * How a project file is shown in lists: its name, then the folder it is in.
 */
public class FileNames {
	public static String getDisplayName(File file) {
		if (file == null) {
			return "";
		}
		// A bare name such as "a.txt" shows as it is; "dir/a.txt" shows as "a.txt - dir".
		return file.getParent() == null ? file.getName() : file.getName() + " - " + file.getParent();
	}
}
