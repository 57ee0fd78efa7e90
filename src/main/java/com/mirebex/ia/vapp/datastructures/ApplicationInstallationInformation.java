package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This object is used as a container for all of the installers for a vApp services definition
 */
public class ApplicationInstallationInformation extends AbstractScriptObject {
	/**
	 * Kept in insertion order; duplicates are allowed.
	 */
	private List<ApplicationInstaller> installers = new ArrayList<ApplicationInstaller>();

	/**
	 * Adds an installer to the list of installers
	 * @param installer
	 */
	public void addInstaller(ApplicationInstaller installer) {
		this.installers.add(installer);
	}

	/**
	 * Removes an installer from the list of installers
	 * @param installer
	 */
	public void removeInstaller(ApplicationInstaller installer) {
		// Removes only the first element equal to the argument; nothing happens if it is absent.
		this.installers.remove(installer);
	}

	/**
	 * Gets the list of installers for the application installer
	 * @return
	 */
	public List<ApplicationInstaller> getInstallers() {
		// Returns the live list, so caller changes alter this object directly.
		return installers;
	}

	/**
	 * Sets the list of installers for the application installer
	 * @param installers
	 */
	public void setInstallers(List<ApplicationInstaller> installers) {
		this.installers = installers;
	}

}
