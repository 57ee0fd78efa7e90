package unnamed;

import java.io.File;
import java.util.zip.ZipEntry;

/**
 * A zip entry to be written from a file; with time -1 it takes the file's time.
 */
public class FileZipEntry extends StreamZipEntry {
	/**
	 * Set on every ZipEntry that toEntry builds.
	 */
	private final int method;
	private final File file;

	public FileZipEntry(String name, int method, long time, File file) {
		super(name, time);
		this.method = method;
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The entry from StreamZipEntry, with this entry's method set on it.
	 */
	public ZipEntry toEntry() {
		ZipEntry entry = super.toEntry();
		entry.setMethod(method);
		return entry;
	}

	/**
	 * File.lastModified gives 0 for a missing or unreadable file.
	 */
	protected long getDefaultTime() {
		return file.lastModified();
	}
}
