/*
 * Loads the installer's advertised variables into the list editor as a copy, read back by
 * getAdvertisedVariables.
 */
package unnamed;

import java.util.Vector;

import com.zerog.ia.installer.Installer;

/** Edits the installer's advertised variables (a list of names). */
public class AdvertisedVariablesEditor extends ListEditor {
	private Installer installer;

	public void load(Installer installer) {
		this.installer = installer;
		revertChanges();
	}

	public void revertChanges() {
		// load must run first; a null list from the installer becomes an empty one.
		Vector variables = installer.getAdvertisedVariables();
		setData(variables == null ? new Vector() : new Vector(variables));
	}

	public Vector getAdvertisedVariables() {
		return getData();
	}
}
