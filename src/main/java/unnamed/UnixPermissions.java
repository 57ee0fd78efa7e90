package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.nio.file.attribute.PosixFilePermission;

/**
 * Sets Unix permissions (octal, e.g. "755") on files: setPermissions() queues a change and flush()
 * carries out the queued ones. A recursive change covers a folder's contents too; filesOnly
 * leaves the folders themselves as they are.
 */
public class UnixPermissions {
	private static final UnixPermissions instance = new UnixPermissions();
	/**
	 * Each queued change is {File, mode, Boolean recursive, Boolean filesOnly}. The mode is parsed
	 * only in flush, so a malformed mode fails there and not when it is queued.
	 */
	private final Vector pending = new Vector();

	public static UnixPermissions getInstance() {
		return instance;
	}

	public synchronized void setPermissions(String path, String mode, boolean recursive, boolean filesOnly) {
		pending.addElement(new Object[]{new File(path), mode, Boolean.valueOf(recursive), Boolean.valueOf(filesOnly)});
	}

	public synchronized void flush() throws IOException {
		try {
			for (int i = 0; i < pending.size(); i++) {
				Object[] change = (Object[]) pending.elementAt(i);
				apply((File) change[0], toPermissions((String) change[1]), ((Boolean) change[2]).booleanValue(), ((Boolean) change[3]).booleanValue());
			}
		} finally {
			// This runs even when a change throws, so the changes after the failing one are
			// dropped rather than retried on the next flush.
			pending.clear();
		}
	}

	private static void apply(File file, Set permissions, boolean recursive, boolean filesOnly) throws IOException {
		if (!file.isDirectory() || !filesOnly) {
			Files.setPosixFilePermissions(file.toPath(), permissions);
		}
		// listFiles gives null for a plain file, so the walk ends there.
		File[] children = recursive ? file.listFiles() : null;
		for (int i = 0; children != null && i < children.length; i++) {
			apply(children[i], permissions, true, filesOnly);
		}
	}

	/** The permissions of an octal mode such as "755". */
	public static Set toPermissions(String mode) {
		int bits = Integer.parseInt(mode, 8);
		PosixFilePermission[] all = PosixFilePermission.values();
		Set permissions = new HashSet();
		// PosixFilePermission lists OWNER_READ first: the highest bit of the nine
		for (int i = 0; i < all.length; i++) {
			// For example, "755" is 111 101 101: every owner bit, and read and execute for group
			// and others.
			if ((bits & (1 << (all.length - 1 - i))) != 0) {
				permissions.add(all[i]);
			}
		}
		return permissions;
	}
}
