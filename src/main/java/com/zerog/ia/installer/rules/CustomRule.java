/*
 * Keeps where a custom rule's code comes from: the archive's path and name, the class to load, a
 * list of dependency archives and a signed flag. verifyCodeArchive passes the archive-name test to
 * AbstractInstallStep, and the other members are plain bean accessors.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.actions.AbstractInstallStep;

import java.util.Vector;

/**
 * A rule written in custom code: the class clientClassFullName from the code archive
 * resourcePath/resourceName, with the archives it depends on.
 */
public class CustomRule extends Rule {
	public static final String DESCRIPTION = "Custom Rule";
	public static final String NONE_YET = "<none yet>";
	private String resourcePath = "";
	private String resourceName = "";
	private String clientClassFullName = "";
	/**
	 * A fresh, empty Vector for each rule, so rules never share a dependency list until
	 * setDependencies hands the same one to two of them.
	 */
	private Vector dependencies = new Vector();
	private boolean archivesSigned;

	/** A code archive is a jar or zip file. */
	public boolean verifyCodeArchive(String name) {
		// Delegates entirely to AbstractInstallStep.isCodeArchiveName, so any change to which
		// names count must be made there.
		return AbstractInstallStep.isCodeArchiveName(name);
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getClientClassFullName() {
		return clientClassFullName;
	}

	public void setClientClassFullName(String clientClassFullName) {
		this.clientClassFullName = clientClassFullName;
	}

	/**
	 * Returns the stored Vector itself: adding to or removing from it changes this rule's
	 * dependencies directly.
	 */
	public Vector getDependencies() {
		return dependencies;
	}

	public void setDependencies(Vector dependencies) {
		this.dependencies = dependencies;
	}

	public boolean getArchivesSigned() {
		return archivesSigned;
	}

	public void setArchivesSigned(boolean archivesSigned) {
		this.archivesSigned = archivesSigned;
	}
}
