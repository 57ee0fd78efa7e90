package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

import java.util.Vector;

/**
 * Base of the rules that hold an install-on list and a do-not-install-on list of names. A name
 * moves between the lists through these calls; it is in a list at most once.
 */
public abstract class TwoListRule extends Rule {
	private Vector installOnList = new Vector();
	private Vector doNotInstallOnList = new Vector();

	/** The known names that neither list holds, in the order of known. */
	protected Vector getUnused(String[] known) {
		// For example, known {A, B, C}, with A install-on and C do-not-install-on, gives {B}.
		Vector unused = new Vector();
		for (int i = 0; i < known.length; i++) {
			if (!installOnList.contains(known[i]) && !doNotInstallOnList.contains(known[i])) {
				unused.addElement(known[i]);
			}
		}
		return unused;
	}

	public void addToInstallOnList(String name) {
		// The contains check keeps a name at most once in this list. Adding does not remove the
		// name from the other list, so a name can sit in both.
		if (!installOnList.contains(name)) {
			installOnList.addElement(name);
		}
	}

	public void removeFromInstallOnList(String name) {
		// Drops the first equal entry and does nothing when the name is absent.
		installOnList.removeElement(name);
	}

	public void addToDoNotInstallOnList(String name) {
		if (!doNotInstallOnList.contains(name)) {
			doNotInstallOnList.addElement(name);
		}
	}

	public void removeFromDoNotInstallOnList(String name) {
		doNotInstallOnList.removeElement(name);
	}

	public Vector getInstallOnList() {
		return installOnList;
	}

	public void setInstallOnList(Vector installOnList) {
		// The setters store the given Vectors as they are, so duplicates in them are not removed.
		this.installOnList = installOnList;
	}

	public Vector getDoNotInstallOnList() {
		return doNotInstallOnList;
	}

	public void setDoNotInstallOnList(Vector doNotInstallOnList) {
		this.doNotInstallOnList = doNotInstallOnList;
	}
}
