package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

/**
 * A local file or folder that can list the files beneath it, as the self-extractor writer needs.
 */
public class LocalFile extends File {
	public LocalFile(String path) {
		super(path);
	}

	public LocalFile(String parent, String child) {
		super(parent, child);
	}

	/** Excluded files are listed but left out of archives; no file is excluded by default. */
	public boolean isExcluded() {
		return false;
	}

	/** The files (not folders) at or under this path, as LocalFiles; only its direct children unless recursive. */
	public Vector listAllFiles(boolean recursive) throws FileNotFoundException {
		// A missing path throws. An existing plain file yields just itself.
		if (!exists()) {
			throw new FileNotFoundException(getPath());
		}
		Vector files = new Vector();
		collect(this, recursive, true, files);
		return files;
	}

	private static void collect(File file, boolean recursive, boolean top, Vector files) {
		if (file.isFile()) {
			files.addElement(file instanceof LocalFile ? file : new LocalFile(file.getPath()));
			return;
		}
		// The top folder is always listed, and subfolders only when recursive. Folders themselves
		// are never added.
		if (!top && !recursive) {
			return;
		}
		// list() gives null for a folder that cannot be read, and that folder is then skipped.
		String[] names = file.list();
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				collect(new LocalFile(file.getPath(), names[i]), recursive, false, files);
			}
		}
	}
}
