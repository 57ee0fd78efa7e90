package unnamed;

import com.zerog.util.ZGUtil;

import java.util.zip.ZipEntry;

/**
 * A zip entry to be written from a stream: its path (either separator) and time (-1: now).
 */
public class StreamZipEntry {
	private final String name;
	private final long time;

	public StreamZipEntry(String name, long time) {
		this.name = name;
		this.time = time;
	}

	public ZipEntry toEntry() {
		// Either separator in the name is accepted and converted here.
		ZipEntry entry = new ZipEntry(ZGUtil.makeZipArchivePath(null, name, false));
		// -1 means "now", measured when toEntry runs rather than at construction. Subclasses may
		// override getDefaultTime.
		entry.setTime(time == -1 ? getDefaultTime() : time);
		return entry;
	}

	protected long getDefaultTime() {
		return System.currentTimeMillis();
	}
}
