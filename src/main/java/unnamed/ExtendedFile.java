package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.zerog.common.java.io.FileUtil;

/**
 * A java.io.File with the copy, delete and listing helpers the updater uses.
 */
public class ExtendedFile extends File {
	public ExtendedFile(String path) {
		super(path);
	}

	public ExtendedFile(File parent, String name) {
		super(parent, name);
	}

	/** A directory that is not a symbolic link to one. */
	public boolean isRealDirectory() {
		// isDirectory follows symbolic links, so a link to a directory is ruled out here.
		return isDirectory() && !Files.isSymbolicLink(toPath());
	}

	/** The children of this directory; none when it is not one or cannot be read. */
	public ExtendedFile[] listChildren() {
		String[] names = list();
		// list returns null for a non-directory or on an I/O error. The empty array spares callers
		// a null check.
		if (names == null) {
			return new ExtendedFile[0];
		}
		ExtendedFile[] children = new ExtendedFile[names.length];
		for (int i = 0; i < names.length; i++) {
			children[i] = new ExtendedFile(this, names[i]);
		}
		return children;
	}

	public static boolean deleteRecursively(File file) {
		return FileUtil.deleteRecursively(file);
	}

	/** Copies the file over the target; false when it could not be copied. */
	public static boolean copyFile(File source, File target) {
		try {
			// REPLACE_EXISTING overwrites the target. COPY_ATTRIBUTES keeps the file times and
			// whatever attributes the platform supports.
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	public static String getFileName(File file) {
		return file.getName();
	}

	/**
	 * The path with forward slashes, a form that is taken literally when it replaces a token in
	 * another path, and that File reads on every platform.
	 */
	public static String escapePath(String path) {
		// For example, C:\a\b becomes C:/a/b.
		return path.replace('\\', '/');
	}
}
