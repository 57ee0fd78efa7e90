package com.zerog.ia.installer.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import com.zerog.util.ZGUtil;

/**
 * Path variables ("access paths") such as $IA_HOME$ and $USER_HOME$, plus the user's own ones kept
 * in the preferences. Stored paths use the variables; getSubstitutedFilePath turns them into real
 * paths, and createPathBasedOnAccessPath turns a real path back into the variable form.
 */
public class ZGPathManager {
	protected static final String ACCESS_PATHS = "designer.path.manager.access.paths";
	protected static ZGPathManager instance;
	private String[][] builtIns = new String[0][];
	/**
	 * Parsed from the preferences on demand; null means the next getAccessPaths reads them again.
	 */
	private String[][] accessPaths = null;
	private boolean userAccessPaths = true;

	protected ZGPathManager() {
		initialize(true);
	}

	public static synchronized ZGPathManager getInstance() {
		if (instance == null) {
			instance = new ZGPathManager();
		}
		return instance;
	}

	public void initialize() {
		initialize(true);
	}

	/** Sets up the built-in variables; userAccessPaths says whether the user's own ones apply too. */
	public void initialize(boolean userAccessPaths) {
		this.userAccessPaths = userAccessPaths;
		this.builtIns = new String[][]{
			{"IA_HOME", ZGUtil.getIAHome().getAbsolutePath()},
			{"USER_HOME", System.getProperty("user.home")}};
		// Drops the cached user paths so they are read again from the preferences.
		this.accessPaths = null;
	}

	/** The user's access paths as {name, path} pairs. */
	public String[][] getAccessPaths() {
		if (accessPaths == null) {
			List list = new ArrayList();
			String stored = Preferences.getPreferences().getStringProperty(ACCESS_PATHS, "");
			// Entries are name=path separated by the path separator, e.g.
			// "DATA=/opt/data:LOGS=/var/log" on Unix. An entry with nothing before '=' is skipped.
			for (StringTokenizer st = new StringTokenizer(stored, File.pathSeparator); st.hasMoreTokens();) {
				String entry = st.nextToken();
				int eq = entry.indexOf('=');
				if (eq > 0) {
					list.add(new String[]{entry.substring(0, eq), entry.substring(eq + 1)});
				}
			}
			accessPaths = (String[][]) list.toArray(new String[list.size()][]);
		}
		return accessPaths;
	}

	public void setAccessPaths(String[][] paths) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paths.length; i++) {
			if (i > 0) {
				sb.append(File.pathSeparator);
			}
			sb.append(paths[i][0]).append('=').append(paths[i][1]);
		}
		// Only changes the in-memory preferences; writeProperties is needed to keep them.
		Preferences.getPreferences().setStringProperty(ACCESS_PATHS, sb.toString());
		accessPaths = null;
	}

	/** Replaces each $NAME$ variable in the path with the folder it stands for. */
	public String getSubstitutedFilePath(String path) {
		// Without a '$' there is nothing to substitute, and null stays null.
		if (path == null || path.indexOf('$') < 0) {
			return path;
		}
		// Includes disabled built-ins, so every stored form can still be expanded.
		String[][] vars = getVariables(false);
		for (int i = 0; i < vars.length; i++) {
			path = ZGUtil.replaceAll(path, "$" + vars[i][0] + "$", vars[i][1]);
		}
		return path;
	}

	/**
	 * Writes the path with the variable of the longest folder that contains it, if the path manager
	 * feature is on and such a variable exists; otherwise returns the path unchanged.
	 */
	public String createPathBasedOnAccessPath(String path) {
		Preferences prefs = Preferences.getPreferences();
		// On unless the preference holds something other than "true".
		if (path == null || !prefs.getBooleanProperty("designer.path.manager.feature.enabled", true)) {
			return path;
		}
		String[][] vars = getVariables(true);
		String best = null;
		String bestDir = "";
		for (int i = 0; i < vars.length; i++) {
			String dir = ZGUtil.removeTrailingSlashes(vars[i][1]);
			// The longest folder wins, and a match must end at a separator, so /home/ab does not
			// match /home/a.
			if (dir.length() > bestDir.length() && (path.equals(dir) || path.startsWith(dir + File.separator) || path.startsWith(dir + "/"))) {
				best = vars[i][0];
				bestDir = dir;
			}
		}
		// With USER_HOME = /home/a, "/home/a/p/x" becomes "$USER_HOME$/p/x".
		return best == null ? path : "$" + best + "$" + path.substring(bestDir.length());
	}

	/** The stored (variable) form of a path that was substituted for display or checks. */
	public String restorePath(String path) {
		return createPathBasedOnAccessPath(path);
	}

	private String[][] getVariables(boolean onlyEnabled) {
		Preferences prefs = Preferences.getPreferences();
		List list = new ArrayList();
		for (int i = 0; i < builtIns.length; i++) {
			// Any built-in other than IA_HOME uses the user-home flag, and both flags default to
			// on.
			String flag = builtIns[i][0].equals("IA_HOME") ? "designer.path.manager.ia.home.enabled" : "designer.path.manager.user.home.enabled";
			if (!onlyEnabled || prefs.getBooleanProperty(flag, true)) {
				list.add(builtIns[i]);
			}
		}
		if (userAccessPaths) {
			String[][] user = getAccessPaths();
			for (int i = 0; i < user.length; i++) {
				list.add(user[i]);
			}
		}
		return (String[][]) list.toArray(new String[list.size()][]);
	}

	protected void flagAccessPathsDirty() {
		accessPaths = null;
	}
}
