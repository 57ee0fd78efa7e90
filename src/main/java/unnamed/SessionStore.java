package unnamed;

import java.awt.Component;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;

/** Remembers the project of a session: it goes first in the recent projects. */
public class SessionStore {
	public static void store(Component owner, Installer installer) {
		// A project without a file is not recorded, and nothing is written.
		if (installer.getProjectFile() != null) {
			Preferences preferences = Preferences.getPreferences();
			preferences.append(installer.getProjectFile());
			// Written at once rather than at shutdown.
			preferences.writeProperties();
		}
	}
}
