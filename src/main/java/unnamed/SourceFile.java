package unnamed;

import java.io.File;

/** A file path (java.io.File) under the name some callers use. */
public class SourceFile extends File {
	/**
	 * Takes the path as File(String) does and adds nothing to it.
	 */
	public SourceFile(String path) {
		super(path);
	}
}
