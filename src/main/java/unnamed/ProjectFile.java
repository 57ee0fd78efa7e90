package unnamed;

import java.io.File;

/** A file path (java.io.File) under the name some callers use. */
public class ProjectFile extends File {
	/**
	 * The path is kept as given, relative or absolute, as in java.io.File.
	 */
	public ProjectFile(String path) {
		super(path);
	}
}
