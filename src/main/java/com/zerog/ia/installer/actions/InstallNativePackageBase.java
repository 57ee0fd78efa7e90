/*
 * Holds where a native package comes from and how its install is shown and undone. isBundled
 * starts true and selects the build-time pair resourcePath and resourceName, which getResource
 * joins into one path; installTimeFile holds the alternative. The indeterminate dialog flag and
 * text, and shouldUninstall (which starts true), are stored and returned as set.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.io.File;

/**
 * Installs a package of the platform's own package manager: bundled into the installer at build
 * time (isBundled, from resourcePath/resourceName) or found at install time (installTimeFile).
 */
public class InstallNativePackageBase extends InstallPiece {
	private boolean isBundled = true;
	private String resourcePath = "";
	private String resourceName = "";
	private String installTimeFile = "";
	private boolean showIndeterminateDialog;
	private String indeterminateDialogText = "";
	private boolean shouldUninstall = true;

	/** The bundled package file, or "" when none is chosen. */
	public String getResource() {
		// A null or empty resourceName gives "" whatever resourcePath holds; otherwise
		// java.io.File joins the two. So "pkgs" and "app.depot" give pkgs/app.depot on Unix, and a
		// null resourcePath gives just app.depot.
		return resourceName == null || resourceName.length() == 0 ? "" : new File(resourcePath, resourceName).getPath();
	}

	public boolean getIsBundled() {
		return isBundled;
	}

	public void setIsBundled(boolean isBundled) {
		this.isBundled = isBundled;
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

	public String getInstallTimeFile() {
		return installTimeFile;
	}

	public void setInstallTimeFile(String installTimeFile) {
		this.installTimeFile = installTimeFile;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public String getIndeterminateDialogText() {
		return indeterminateDialogText;
	}

	public void setIndeterminateDialogText(String indeterminateDialogText) {
		this.indeterminateDialogText = indeterminateDialogText;
	}

	public boolean getShouldUninstall() {
		return shouldUninstall;
	}

	public void setShouldUninstall(boolean shouldUninstall) {
		this.shouldUninstall = shouldUninstall;
	}
}
