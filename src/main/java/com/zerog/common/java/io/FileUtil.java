package com.zerog.common.java.io;

import java.io.File;

/**
 * File and path helpers.
 */
public class FileUtil {
	public static boolean deleteRecursively(File file) {
		// listFiles gives null for a plain file or for a directory that cannot be listed, so only
		// the file itself is then deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				deleteRecursively(children[i]);
			}
		}
		// If any child could not be deleted, the directory is not empty and this returns false.
		return file.delete();
	}

	/** Replaces every path separator ('/' or '\\') in the name by the given one. */
	public static String normalizeFileName(String name, char separator) {
		if (name == null) {
			return null;
		}
		return name.replace('/', separator).replace('\\', separator);
	}

	/** The path of the file as shown to the user: its canonical path when it can be had. */
	public static String getPathString(File file) {
		try {
			return file.getCanonicalPath();
		}
		catch (java.io.IOException e) {
			return file.getAbsolutePath();
		}
	}
}
