package com.zerog.ia.auto.project.priv;

import com.zerog.ia.installer.Installer;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The runtime side of a loaded project: the installer read from the project file and, for each
 * automation object made from one of its pieces, that piece. Saving writes the automation
 * objects back into these pieces, so everything the automation API does not show is kept.
 */
public class SubProject {
	private final Installer installer;
	/**
	 * Keyed by identity, not equals: two automation objects that compare equal still keep their
	 * own runtime pieces.
	 */
	private final Map<Object, Object> runtimeObjects = new IdentityHashMap<Object, Object>();

	public SubProject(Installer installer) {
		this.installer = installer;
	}

	public Installer getInstaller() {
		return this.installer;
	}

	/** The runtime piece that the automation object was made from, or null for a new object. */
	public Object getRuntimeObject(Object projectObject) {
		return this.runtimeObjects.get(projectObject);
	}

	/**
	 * A second call for the same automation object replaces the piece stored before.
	 */
	public void setRuntimeObject(Object projectObject, Object runtimeObject) {
		this.runtimeObjects.put(projectObject, runtimeObject);
	}
}
