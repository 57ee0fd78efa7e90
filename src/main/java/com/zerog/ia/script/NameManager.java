package com.zerog.ia.script;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands out the reference ids that name the objects of a project.
 */
public class NameManager {
	private static NameManager instance = new NameManager();
	private final Set used = new HashSet();
	private int next;

	public static NameManager getInstance() {
		return instance;
	}

	public synchronized String newName(String prefix) {
		String name;
		do {
			// One counter is shared by all prefixes, so ids run like Installer_1, InstallPiece_2;
			// a name already in use is skipped.
			name = prefix + "_" + (++next);
		} while (!used.add(name));
		return name;
	}

	public synchronized void release(String name) {
		used.remove(name);
	}

	public synchronized void clearReferenceIDs() {
		used.clear();
		next = 0;
	}

	/** Gives the installer and every piece under it a fresh reference id. */
	public synchronized void resetAllReferenceIDs(Installer installer) {
		// Clearing first restarts numbering, so the installer always gets Installer_1.
		clearReferenceIDs();
		installer.setReferenceID(newName("Installer"));
		Enumeration pieces = installer.getVisualDescendance();
		while (pieces.hasMoreElements()) {
			InstallPiece piece = (InstallPiece) pieces.nextElement();
			// Pieces are numbered in getVisualDescendance order, each prefixed by its class's
			// simple name.
			piece.setReferenceID(newName(piece.getClass().getSimpleName()));
		}
	}
}
