package unnamed;

import java.io.File;

/** A file path (java.io.File) under the name some callers use. */
public class FilePath extends File {
	/**
	 * The path is passed to File as given, with nothing added.
	 */
	public FilePath(String path) {
		super(path);
	}
}
