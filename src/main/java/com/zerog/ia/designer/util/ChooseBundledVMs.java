package com.zerog.ia.designer.util;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.MirebexBundledVM;

/**
 * The Java VM packs (*.vm) that the designer can bundle: those in the resource directory's jre_vms
 * folder and in the folders of the preference designer.resource.paths.vmpack. Its observers are
 * told when those folders change.
 */
public class ChooseBundledVMs extends Observable {
	private static final String PATHS_KEY = "designer.resource.paths.vmpack";
	private static ChooseBundledVMs instance;

	/**
	 * Synchronized so that two threads cannot make two instances, one of whose observers would
	 * then miss the notifications.
	 */
	public static synchronized ChooseBundledVMs getInstance() {
		if (instance == null) {
			instance = new ChooseBundledVMs();
		}
		return instance;
	}

	/** Keeps the VM-pack folders (separated by the path separator) and tells the observers. */
	public static void storeVMPackResourcePaths(String paths, Preferences prefs) {
		prefs.setStringProperty(PATHS_KEY, paths);
		// notifyObservers does nothing unless setChanged comes first; observers receive the new
		// path string.
		getInstance().setChanged();
		getInstance().notifyObservers(paths);
	}

	public boolean isMonitoredObservable(Observable observable) {
		return observable == this;
	}

	/** Every VM pack found now. */
	public Vector getVMs() {
		Vector vms = new Vector();
		Vector folders = new Vector();
		folders.addElement(new File(ZGUtil.getResourceDirectory(), "jre_vms"));
		// An unset preference leaves only jre_vms to search; each folder is trimmed of surrounding
		// spaces.
		StringTokenizer paths = new StringTokenizer(Preferences.getPreferences().getStringProperty(PATHS_KEY, ""), File.pathSeparator);
		while (paths.hasMoreTokens()) {
			folders.addElement(new File(paths.nextToken().trim()));
		}
		for (int i = 0; i < folders.size(); i++) {
			// A missing or unreadable folder lists as null and is skipped; the ".vm" match is
			// case-sensitive.
			File[] packs = ((File) folders.elementAt(i)).listFiles((dir, name) -> name.endsWith(".vm"));
			for (int j = 0; packs != null && j < packs.length; j++) {
				// Drops the three characters of ".vm": "x64.vm" gives "x64".
				String name = packs[j].getName().substring(0, packs[j].getName().length() - 3);
				vms.addElement(new MirebexBundledVM(name, name, packs[j].getPath(), ""));
			}
		}
		return vms;
	}

	/** The VM packs for Linux (their name says so). */
	public Vector getLinuxVMs() {
		Vector vms = getVMs();
		// Walks backward, so a removal never skips the next element.
		for (int i = vms.size() - 1; i >= 0; i--) {
			if (!((MirebexBundledVM) vms.elementAt(i)).getIdentifier().toLowerCase().contains("linux")) {
				vms.removeElementAt(i);
			}
		}
		return vms;
	}
}
