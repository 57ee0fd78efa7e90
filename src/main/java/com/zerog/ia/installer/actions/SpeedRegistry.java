/*
 * Holds the settings of a step that sets many registry values and turns a regedit export or a
 * tab-separated file into SpeedRegistryData entries of key path, value name, data type and data.
 * Both parsers read through readLines, which picks the charset and joins backslash-continued
 * lines, then build entries through row. They return null only when the file cannot be read and an
 * empty Vector when no line matches. Each returns a new Vector and leaves propertyList untouched.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.SpeedRegistryData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Sets many Windows registry values at once: rows typed in here or read from a .reg or .zgr file
 * (useFile, resourcePath/resourceName).
 */
public class SpeedRegistry extends FileAction {
	public static final String DESCRIPTION = "Set Windows Registry - Multiple Entries";
	public static final String NONE_YET = "<none yet>";

	private String comment = "";
	private Vector propertyList = new Vector();
	private boolean useFile;
	private String resourcePath = "";
	private String resourceName = "";
	private int uninstallOptions;
	private boolean target64BitReg;
	private boolean overrideInstallerRegView;

	/**
	 * Both parsers build each entry here, so a new entry field needs changing only in this helper
	 * and its callers.
	 */
	private static SpeedRegistryData row(String key, String valueName, String dataType, String data) {
		SpeedRegistryData row = new SpeedRegistryData();
		row.setKeyPath(key);
		row.setValueName(valueName);
		row.setDataType(dataType);
		row.setData(data);
		return row;
	}

	/** The lines of a text file; UTF-16 when it starts with a byte order mark (as regedit writes). */
	private static String[] readLines(String dir, String name) {
		try {
			byte[] bytes = Files.readAllBytes(new File(dir, name).toPath());
			// Only the little-endian mark FF FE selects UTF-16; otherwise ISO-8859-1 maps each
			// byte to one character, which cannot fail on any input.
			boolean utf16 = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe;
			String text = new String(bytes, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.ISO_8859_1);
			// A backslash at a line end joins the next line, so hex:01,\ followed by "  02"
			// becomes "hex:01,  02"; the leftover spaces are removed later by utf16 or the
			// REG_BINARY branch.
			return text.replace("\uFEFF", "").replace("\\\r\n", "").replace("\\\n", "").split("\r?\n");
		} catch (IOException e) {
			// A missing or unreadable file gives null, which both parsers return unchanged.
			return null;
		}
	}

	/** Unquotes a .reg string: "a\\b" gives a\b. */
	private static String unquote(String s) {
		// Expects at least two characters, the enclosing quotes. Escaped quotes are restored
		// before doubled backslashes, so x\\\"y inside the quotes becomes x\"y.
		return s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
	}

	/** Text of comma-separated hex bytes in UTF-16LE, without the closing NULs. */
	private static String utf16(String hex) {
		String[] parts = hex.replace(" ", "").split(",");
		// Blank input gets zero bytes, since splitting an empty string yields one empty part that
		// parseInt would reject.
		byte[] bytes = new byte[hex.trim().length() == 0 ? 0 : parts.length];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		String text = new String(bytes, StandardCharsets.UTF_16LE);
		// Example: 41,00,42,00,00,00 decodes to A, B and a NUL, and removing the trailing NUL
		// leaves AB.
		return text.replaceAll("\0+$", "");
	}

	/** The entries of a regedit export: [key] lines, then "name"="text", dword:, hex: and hex(n): values; null when unreadable. */
	public Vector handleDotRegFile(String dir, String name) {
		String[] lines = readLines(dir, name);
		if (lines == null) {
			return null;
		}
		Vector rows = new Vector();
		String key = null;
		for (String line : lines) {
			line = line.trim();
			// A [key] line sets the key for every following value line until the next one; value
			// lines before the first key are skipped.
			if (line.startsWith("[") && line.endsWith("]")) {
				key = line.substring(1, line.length() - 1);
				continue;
			}
			// For the default value @= the equals sign is at index 1; for a named value eq points
			// at the closing quote of the name, e.g. 5 in "Path"="x".
			int eq = line.startsWith("@=") ? 1 : line.indexOf("\"=");
			if (key == null || !(line.startsWith("\"") || line.startsWith("@")) || eq < 0) {
				continue;
			}
			String valueName = line.startsWith("@") ? "" : unquote(line.substring(0, eq + 1));
			// Data starts after the equals sign: index 2 for @=, eq + 2 for a named value, so
			// "Path"="x" gives "x" with its quotes, which unquote then removes.
			String data = line.substring(eq + (line.startsWith("@") ? 1 : 2));
			if (data.startsWith("\"")) {
				rows.addElement(row(key, valueName, "REG_SZ", unquote(data)));
			} else if (data.startsWith("dword:")) {
				// Parsed as a long, so dword:ffffffff gives 4294967295 instead of overflowing an
				// int; stored in decimal, so dword:0000001f becomes 31. A malformed number throws
				// NumberFormatException out of this method.
				rows.addElement(row(key, valueName, "REG_DWORD", String.valueOf(Long.parseLong(data.substring(6), 16))));
			} else if (data.startsWith("hex(2):")) {
				rows.addElement(row(key, valueName, "REG_EXPAND_SZ", utf16(data.substring(7))));
			} else if (data.startsWith("hex(7):")) {
				// Trailing NULs are removed before NULs become newlines, so
				// 61,00,00,00,62,00,00,00,00,00 gives a, a newline and b.
				rows.addElement(row(key, valueName, "REG_MULTI_SZ", utf16(data.substring(7)).replace('\0', '\n')));
			} else if (data.startsWith("hex:")) {
				// Binary data stays as comma-separated hex text without spaces: hex:01, 02 gives
				// 01,02. Other forms such as hex(b): or a deletion value match no branch and are
				// dropped.
				rows.addElement(row(key, valueName, "REG_BINARY", data.substring(4).replace(" ", "")));
			}
		}
		return rows;
	}

	/** The entries of a .zgr file: one per line, key, value name, data type and data separated by tabs; null when unreadable. */
	public Vector handleDotTxtFile(String dir, String name) {
		String[] lines = readLines(dir, name);
		if (lines == null) {
			return null;
		}
		Vector rows = new Vector();
		for (String line : lines) {
			// Limit -1 keeps trailing empty fields, so a line ending in a tab still has four
			// fields with empty data. Fields past the fourth are ignored, and shorter lines, such
			// as blank ones, are skipped.
			String[] fields = line.split("\t", -1);
			if (fields.length >= 4) {
				rows.addElement(row(fields[0], fields[1], fields[2], fields[3]));
			}
		}
		return rows;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Vector getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Vector propertyList) {
		this.propertyList = propertyList;
	}

	public boolean getUseFile() {
		return useFile;
	}

	public void setUseFile(boolean useFile) {
		this.useFile = useFile;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getUninstallOptions() {
		return uninstallOptions;
	}

	public void setUninstallOptions(int uninstallOptions) {
		this.uninstallOptions = uninstallOptions;
	}

	public boolean getTarget64BitReg() {
		return target64BitReg;
	}

	public void setTarget64BitReg(boolean target64BitReg) {
		this.target64BitReg = target64BitReg;
	}

	public boolean getOverrideInstallerRegView() {
		return overrideInstallerRegView;
	}

	public void setOverrideInstallerRegView(boolean overrideInstallerRegView) {
		this.overrideInstallerRegView = overrideInstallerRegView;
	}
}
