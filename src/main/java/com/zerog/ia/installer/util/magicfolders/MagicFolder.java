/*
 * Builds a registry of folder objects keyed by number from a fixed table the first time get is
 * called, handing out one shared object per number in table order. Each object carries its table
 * name, from which its $NAME$ variable and display name are derived. Each also holds a path and a
 * linked folder for each of four platform slots. The os.name property picks which path slot the
 * running system uses.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.beans.Transient;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A magic folder: a folder on the target named by a number, which the installer resolves per
 * platform (install folder, shortcut folder, desktop, ...). There is one object per number.
 * The numbers and names are those of the project-automation table (auto.project.MagicFolder),
 * plus 155 (install folder), 158 (shortcut folder) and 997-999.
 */
public class MagicFolder {
	/**
	 * Rows of number, as text, and name. The row order is the order that getAllMagicFolders
	 * returns, and get builds four numbers, 155, 158, 974 and 972, as their own classes.
	 */
	private static final String[][] TABLE = {
		{"159", "PROGRAMS_FOLDER"},
		{"974", "PROGRAMS_FOLDER_64BITS"},
		{"973", "PROGRAMS_FOLDER_32BITS"},
		{"254", "SYSTEM_FOLDER"},
		{"972", "SYSTEM_FOLDER_64BITS"},
		{"971", "SYSTEM_FOLDER_32BITS"},
		{"16", "DESKTOP_FOLDER"},
		{"7", "STARTUP_FOLDER"},
		{"156", "INSTALL_DRIVE_ROOT"},
		{"157", "SYSTEM_DRIVE_ROOT"},
		{"996", "JAVA_HOME"},
		{"20", "FONTS_DIRECTORY"},
		{"1113", "TEMP_DIRECTORY"},
		{"1114", "INSTALLER_TEMP_DIRECTORY"},
		{"255", "WINDOWS_DIRECTORY"},
		{"11", "WINDOWS_START_MENU"},
		{"2", "WINDOWS_PROGRAMS_MENU"},
		{"22", "WINDOWS_ALL_USERS_START_MENU"},
		{"23", "WINDOWS_ALL_USERS_PROGRAM_MENU"},
		{"24", "WINDOWS_ALL_USERS_STARTUP"},
		{"25", "WINDOWS_ALL_USERS_DESKTOP"},
		{"26", "WINDOWS_QUICK_LAUNCH"},
		{"1111", "MACOS_DOCK"},
		{"1112", "MACOS_USER_APPLICATIONS"},
		{"983", "MACOS_CLEANUP_AT_STARTUP"},
		{"981", "MACOS_PREFERENCES_FOLDER"},
		{"994", "UNIX_USR_HOME_DIR"},
		{"995", "UNIX_USR_LOCAL_BIN_DIR"},
		{"987", "UNIX_OPT_DIR"},
		{"986", "UNIX_USER_BIN_DIR"},
		{"993", "DO_NOT_INSTALL"},
		{"992", "USER_MAGIC_FOLDER_1"},
		{"991", "USER_MAGIC_FOLDER_2"},
		{"990", "USER_MAGIC_FOLDER_3"},
		{"989", "USER_MAGIC_FOLDER_4"},
		{"988", "USER_MAGIC_FOLDER_5"},
		{"979", "USER_MAGIC_FOLDER_6"},
		{"978", "USER_MAGIC_FOLDER_7"},
		{"977", "USER_MAGIC_FOLDER_8"},
		{"976", "USER_MAGIC_FOLDER_9"},
		{"975", "USER_MAGIC_FOLDER_10"},
		{"1200", "USER_MAGIC_FOLDER_11"},
		{"1201", "USER_MAGIC_FOLDER_12"},
		{"1202", "USER_MAGIC_FOLDER_13"},
		{"1203", "USER_MAGIC_FOLDER_14"},
		{"1204", "USER_MAGIC_FOLDER_15"},
		{"1205", "USER_MAGIC_FOLDER_16"},
		{"1206", "USER_MAGIC_FOLDER_17"},
		{"1207", "USER_MAGIC_FOLDER_18"},
		{"1208", "USER_MAGIC_FOLDER_19"},
		{"1209", "USER_MAGIC_FOLDER_20"},
		{"1210", "USER_MAGIC_FOLDER_21"},
		{"1211", "USER_MAGIC_FOLDER_22"},
		{"1212", "USER_MAGIC_FOLDER_23"},
		{"1213", "USER_MAGIC_FOLDER_24"},
		{"1214", "USER_MAGIC_FOLDER_25"},
		{"155", "USER_INSTALL_DIR"},
		{"158", "USER_SHORTCUTS"},
		{"997", "JRE_FOLDER_997"},
		{"998", "JRE_FOLDER_998"},
		{"999", "JRE_FOLDER_999"}
	};
	/**
	 * Filled once by get with Integer keys; a LinkedHashMap keeps the table order.
	 */
	private static final Map folders = new LinkedHashMap();

	/**
	 * Only get assigns id and name; a folder made with new keeps 0 and an empty name.
	 */
	private int id;
	private String name = "";
	/**
	 * Each platform slot has a linked folder, null until set, and a path, empty until set.
	 */
	private MagicFolder win32MagicFolder;
	private String win32MagicFolderPath = "";
	private MagicFolder solarisMagicFolder;
	private String solarisMagicFolderPath = "";
	private MagicFolder macMagicFolder;
	private String macMagicFolderPath = "";
	private MagicFolder macXMagicFolder;
	private String macXMagicFolderPath = "";

	/** The one folder object for the number, or null for a number that names no folder. */
	public static synchronized MagicFolder get(int id) {
		// The empty check makes the first call, whatever id it asks for, build every entry;
		// synchronized so two first calls cannot both build it.
		if (folders.isEmpty()) {
			for (String[] row : TABLE) {
				int number = Integer.parseInt(row[0]);
				MagicFolder folder = number == 155 ? new InstallDirMF() : number == 158 ? new ShortcutsMF()
						: number == 974 ? new ProgramsDir64MF() : number == 972 ? new System64MF() : new MagicFolder();
				folder.id = number;
				folder.name = row[1];
				folders.put(Integer.valueOf(number), folder);
			}
		}
		// Numbers not in the table, such as 0, give null.
		return (MagicFolder) folders.get(Integer.valueOf(id));
	}

	/**
	 * Calls get(0) only to fill the registry, discarding its null result, then copies the values
	 * into a new Vector in table order. Changing that Vector leaves the registry alone, but its
	 * elements are the shared folder objects.
	 */
	public static Vector getAllMagicFolders() {
		get(0);
		return new Vector(folders.values());
	}

	public int getId() {
		return id;
	}

	/** The installer variable that holds the folder, $NAME$. */
	@Transient
	public String getVariableName() {
		// @Transient keeps the bean encoder from writing this derived value. Example:
		// USER_INSTALL_DIR gives $USER_INSTALL_DIR$.
		return "$" + name + "$";
	}

	/** The name in words: PROGRAMS_FOLDER is "Programs Folder". */
	@Transient
	public String getShortVisualName() {
		StringBuilder words = new StringBuilder();
		// Splits the lower-cased name on underscores and capitalizes each word:
		// WINDOWS_ALL_USERS_START_MENU becomes Windows All Users Start Menu, and JRE_FOLDER_997
		// becomes Jre Folder 997. Empty pieces from doubled underscores are skipped.
		for (String word : name.toLowerCase().split("_")) {
			if (word.length() > 0) {
				// A space goes before every word but the first.
				words.append(words.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
		}
		return words.toString();
	}

	@Override
	public String toString() {
		return getShortVisualName();
	}

	/** The path set for the platform this runs on. */
	@Transient
	public String getCurrentPlatformMagicFolderPath() {
		String os = System.getProperty("os.name", "").toLowerCase();
		// A name starting with windows, such as Windows 10, reads the Win32 path, and one starting
		// with mac reads the Mac OS X path. Every other system, Linux included, reads the Solaris
		// path, and the plain Mac slot is not read here.
		return os.startsWith("windows") ? win32MagicFolderPath : os.startsWith("mac") ? macXMagicFolderPath : solarisMagicFolderPath;
	}

	public void setMagicFolderPath(String path) {
		// Uses the same os.name test as getCurrentPlatformMagicFolderPath, so a value set here is
		// read back there on the same system.
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) {
			win32MagicFolderPath = path;
		} else if (os.startsWith("mac")) {
			macXMagicFolderPath = path;
		} else {
			solarisMagicFolderPath = path;
		}
	}

	/**
	 * Plain bean accessors for the four platform slots; they store whatever they get, null
	 * included, with no check.
	 */
	public MagicFolder getWin32MagicFolder() {
		return win32MagicFolder;
	}

	public void setWin32MagicFolder(MagicFolder win32MagicFolder) {
		this.win32MagicFolder = win32MagicFolder;
	}

	public String getWin32MagicFolderPath() {
		return win32MagicFolderPath;
	}

	public void setWin32MagicFolderPath(String win32MagicFolderPath) {
		this.win32MagicFolderPath = win32MagicFolderPath;
	}

	public MagicFolder getSolarisMagicFolder() {
		return solarisMagicFolder;
	}

	public void setSolarisMagicFolder(MagicFolder solarisMagicFolder) {
		this.solarisMagicFolder = solarisMagicFolder;
	}

	public String getSolarisMagicFolderPath() {
		return solarisMagicFolderPath;
	}

	public void setSolarisMagicFolderPath(String solarisMagicFolderPath) {
		this.solarisMagicFolderPath = solarisMagicFolderPath;
	}

	public MagicFolder getMacMagicFolder() {
		return macMagicFolder;
	}

	public void setMacMagicFolder(MagicFolder macMagicFolder) {
		this.macMagicFolder = macMagicFolder;
	}

	public String getMacMagicFolderPath() {
		return macMagicFolderPath;
	}

	public void setMacMagicFolderPath(String macMagicFolderPath) {
		this.macMagicFolderPath = macMagicFolderPath;
	}

	public MagicFolder getMacXMagicFolder() {
		return macXMagicFolder;
	}

	public void setMacXMagicFolder(MagicFolder macXMagicFolder) {
		this.macXMagicFolder = macXMagicFolder;
	}

	public String getMacXMagicFolderPath() {
		return macXMagicFolderPath;
	}

	public void setMacXMagicFolderPath(String macXMagicFolderPath) {
		this.macXMagicFolderPath = macXMagicFolderPath;
	}
}
