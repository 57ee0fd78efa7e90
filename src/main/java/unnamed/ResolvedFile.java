package unnamed;

import java.io.File;

/** A file path (java.io.File) under the name some callers use. */
public class ResolvedFile extends File {
	/**
	 * The path is taken as given; a relative path resolves against the working directory.
	 */
	public ResolvedFile(String path) {
		super(path);
	}
}
