package unnamed;

import java.io.File;

/**
 * Deletes a list of files and directories given parents first (as a tree walk collects them):
 * the list is worked through from its end, so each directory is empty when its turn comes.
 */
public class FileCleaner {
	/**
	 * Paths are deleted from the last to the first, so a directory listed before its contents is
	 * reached only after they are gone.
	 */
	public static void deleteFiles(String[] paths, boolean reportFailures) {
		for (int i = paths.length - 1; i >= 0; i--) {
			File file = new File(paths[i]);
			// A path that is already gone counts as deleted: only one that still exists after a
			// failed delete is reported, and only when reportFailures is set.
			if (!file.delete() && file.exists() && reportFailures) {
				System.err.println("Could not delete " + paths[i]);
			}
		}
	}
}
