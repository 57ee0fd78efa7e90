/*
 * Keeps the designer's settings as string key-value pairs in one Properties object. The object is
 * loaded once from a file under the hidden designer folder when getPreferences first runs. Typed
 * getters and setters convert values to and from text, and nothing reaches disk until
 * writeProperties stores the whole set. Recent projects live under numbered keys
 * designer.recent.project.0, .1 and so on.
 */
package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

import com.zerog.util.ZGUtil;

/**
 * The designer's preference store: one properties file in the user's hidden designer directory.
 * Changes are kept in memory until writeProperties() saves them.
 */
public class Preferences {
	private static final String FILE_NAME = "preferences.properties";
	/**
	 * Prefix of the recent-project keys; the list index is appended, and index 0 is the most
	 * recent.
	 */
	private static final String RECENT_PROJECT = "designer.recent.project.";
	private static Preferences instance;
	private final Properties properties = new Properties();
	private final File file;

	private Preferences(File file) {
		this.file = file;
		// A missing file is not an error: the store starts empty and writeProperties creates the
		// file later.
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					properties.load(in);
				}
				finally {
					in.close();
				}
			}
			catch (IOException e) {
				// A read failure is only reported on standard error, and the constructor still
				// returns a usable store.
				System.err.println("Could not read preferences " + file + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Creates the single shared instance on first use; synchronized so that two concurrent first
	 * calls cannot build two stores over the same file.
	 */
	public static synchronized Preferences getPreferences() {
		if (instance == null) {
			instance = new Preferences(new File(ZGUtil.getHiddenIARootDirectory() + ZGUtil.getHiddenIASubDirectory(ZGUtil.getVersionStringForHiddenDirectory()), FILE_NAME));
		}
		return instance;
	}

	/** Whether service integration is turned on (preference designer.service.integration, off by default). */
	public static boolean isSIOn() {
		return getPreferences().getBooleanProperty("designer.service.integration", false);
	}

	public String getStringProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public boolean getBooleanProperty(String key) {
		return getBooleanProperty(key, false);
	}

	public boolean getBooleanProperty(String key, boolean defaultValue) {
		String value = properties.getProperty(key);
		// Only a trimmed, case-insensitive "true" gives true: " TRUE " is true, but "yes" or "1"
		// is false. The default applies only when the key is absent.
		return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
	}

	public int getIntegerProperty(String key, int defaultValue) {
		try {
			// A missing key becomes "", which fails to parse like any non-integer text, so the
			// default is returned; " 42 " parses to 42.
			return Integer.parseInt(properties.getProperty(key, "").trim());
		}
		catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void setStringProperty(String key, String value) {
		// Properties rejects null values, so null is stored as an empty string.
		properties.setProperty(key, value == null ? "" : value);
	}

	public void setBooleanProperty(String key, boolean value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public void setIntegerProperty(String key, int value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public void removeProperties(String key) {
		properties.remove(key);
	}

	/** The recently opened project files, most recent first. */
	public Vector getProjectFiles() {
		Vector files = new Vector();
		// Reads consecutive indexes from 0 and stops at the first missing one, so entries after a
		// gap are not listed.
		for (int i = 0; properties.getProperty(RECENT_PROJECT + i) != null; i++) {
			files.addElement(new File(properties.getProperty(RECENT_PROJECT + i)));
		}
		return files;
	}

	public File getProjectFileAtIndex(int index) {
		// Throws ArrayIndexOutOfBoundsException when index is outside the list.
		return (File) getProjectFiles().elementAt(index);
	}

	public void removeFileFromRecentProjects(File projectFile) {
		Vector files = getProjectFiles();
		// Matching uses File.equals, so the same file spelled as a different path is not matched.
		files.remove(projectFile);
		setProjectFiles(files);
	}

	/** Puts the project file first in the recent projects; returns where it was listed before, or -1. */
	public int append(File projectFile) {
		Vector files = getProjectFiles();
		// Example: with list [a, b, c], append(c) returns 2 and the list becomes [c, a, b]; a new
		// file d returns -1 and gives [d, a, b, c].
		int previous = files.indexOf(projectFile);
		files.remove(projectFile);
		files.insertElementAt(projectFile, 0);
		setProjectFiles(files);
		return previous;
	}

	private void setProjectFiles(Vector files) {
		// Clears the old keys first, from index 0 up to the first missing one, so a shorter new
		// list leaves no stale trailing entries.
		for (int i = 0; properties.remove(RECENT_PROJECT + i) != null; i++) {
		}
		for (int i = 0; i < files.size(); i++) {
			properties.setProperty(RECENT_PROJECT + i, ((File) files.elementAt(i)).getPath());
		}
	}

	public void writeProperties() {
		try {
			// Creates the hidden folder on first save; store writes every property, not just those
			// changed.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				properties.store(out, "designer preferences");
			}
			finally {
				out.close();
			}
		}
		catch (IOException e) {
			// A save failure is only reported; the values stay in memory, so a later call can
			// write them again.
			System.err.println("Could not save preferences " + file + ": " + e.getMessage());
		}
	}
}
