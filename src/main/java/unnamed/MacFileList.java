package unnamed;

import java.io.File;
import java.util.Vector;

/**
 * Leaves the Finder's own files (.DS_Store, "._" resource forks) out of a Mac file listing.
 */
public class MacFileList {
	public static Vector filter(Vector files) {
		Vector kept = new Vector();
		for (int i = 0; i < files.size(); i++) {
			String name = ((File) files.elementAt(i)).getName();
			// Only names are checked, so folders with these names are dropped too.
			if (!name.equals(".DS_Store") && !name.startsWith("._")) {
				kept.addElement(files.elementAt(i));
			}
		}
		return kept;
	}
}
