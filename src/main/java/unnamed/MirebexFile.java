package unnamed;

import java.io.File;

/** A file path (java.io.File) under the name some callers use. */
public class MirebexFile extends File {
	public MirebexFile(String path) {
		// Behaves as a java.io.File built from the same path string.
		super(path);
	}
}
