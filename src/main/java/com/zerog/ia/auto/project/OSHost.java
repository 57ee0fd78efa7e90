/*
 * Holds a Vector of OSHostDestinationFolder entries that starts empty, and returns that Vector
 * itself so callers can change it.
 */
package com.zerog.ia.auto.project;

import java.util.Vector;

public final class OSHost extends InstallableObject {
	private Vector<OSHostDestinationFolder> folders;


	protected OSHost() {
		this.folders = new Vector<OSHostDestinationFolder>();
	}
	
	public Vector<OSHostDestinationFolder> getFolders() {
		return this.folders;
	}
}
