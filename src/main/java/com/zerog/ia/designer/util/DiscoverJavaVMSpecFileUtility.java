package com.zerog.ia.designer.util;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Finds the Java VM specification files (*.jvm) that the designer offers: those in the resource
 * directory's jvmspecs folder and in the folders of the preference designer.resource.paths.jvmspecs.
 */
public class DiscoverJavaVMSpecFileUtility {
	private static DiscoverJavaVMSpecFileUtility instance;
	private Vector specFiles = new Vector();

	public static synchronized DiscoverJavaVMSpecFileUtility getInstance() {
		if (instance == null) {
			instance = new DiscoverJavaVMSpecFileUtility();
			instance.refreshJVMSpecs();
		}
		return instance;
	}

	/** Looks for the spec files again. */
	public void refreshJVMSpecs() {
		Vector found = new Vector();
		Vector folders = new Vector();
		folders.addElement(new File(ZGUtil.getResourceDirectory(), "jvmspecs"));
		StringTokenizer paths = new StringTokenizer(Preferences.getPreferences().getStringProperty("designer.resource.paths.jvmspecs", ""), File.pathSeparator);
		while (paths.hasMoreTokens()) {
			folders.addElement(new File(paths.nextToken().trim()));
		}
		for (int i = 0; i < folders.size(); i++) {
			File[] specs = ((File) folders.elementAt(i)).listFiles((dir, name) -> name.endsWith(".jvm"));
			for (int j = 0; specs != null && j < specs.length; j++) {
				found.addElement(specs[j]);
			}
		}
		specFiles = found;
	}

	/** The spec files (File) that the last look found. */
	public Vector getJVMSpecFiles() {
		return specFiles;
	}
}
