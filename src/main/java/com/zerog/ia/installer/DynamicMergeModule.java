/*
 * Holds where a merge module's file is and up to three Subinstaller parts for it: pre-install,
 * install and post-install. Each merge method builds its part on demand, pointing at the module
 * file, and enters it into the project. Pre- and post-install parts go into the project's action
 * lists, and the install part goes into the visual tree. Each remove method takes the part out
 * again and clears its field, so merge and remove calls can alternate freely. Loading the module's
 * own project caches it in a transient field, and refreshAll reloads that cache for every merge
 * module of the project.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.Subinstaller;

import java.beans.Transient;
import java.io.File;
import java.util.Vector;

import unnamed.ProjectLoader;

/**
 * A merge module brought into the project: its pre-install, install and post-install parts run as subinstallers.
 */
public class DynamicMergeModule extends Project {
	/**
	 * When non-empty, the module file is resourcePath/resourceName; when empty, the project
	 * location is used instead.
	 */
	private String resourceName = "";
	private String resourcePath = "";
	private Subinstaller preInstall;
	private Subinstaller install;
	private Subinstaller postInstall;
	private boolean uninstallWithParent = true;
	private boolean addMergeModuleLogsToParent;
	private boolean showProgressDiaglog = true;
	private boolean requiresServiceSupport;
	/**
	 * Result of the last load: null before any load or after a failed one.
	 */
	private transient Installer mergeModuleInstaller;

	/** Reloads the installer of every merge module of the project. */
	public static void refreshAll(Installer installer) {
		// Suite objects can hold other kinds of pieces; only merge modules are reloaded.
		Vector modules = installer.getSuiteObjects();
		for (int i = 0; i < modules.size(); i++) {
			if (modules.elementAt(i) instanceof DynamicMergeModule) {
				((DynamicMergeModule) modules.elementAt(i)).loadInstallerCheckingMacBinary();
			}
		}
	}

	/** The merge module's file: the chosen resource, else the project location. */
	private File getModuleFile() {
		// Example: path "/mods" and name "mod" give the file /mods/mod.
		return resourceName.length() > 0 ? new File(resourcePath, resourceName) : new File(getProjectLocation());
	}

	/** Reads the merge module's own project; null when it cannot be read. */
	public Installer loadInstallerCheckingMacBinary() {
		try {
			// Any exception while reading leaves the cache null, so callers must check the result.
			mergeModuleInstaller = ProjectLoader.loadInstaller(getModuleFile());
		} catch (Exception e) {
			mergeModuleInstaller = null;
		}
		return mergeModuleInstaller;
	}

	public boolean isInInvalidState() {
		// Invalid when the resolved path is missing or is a folder.
		return !getModuleFile().isFile();
	}

	private Subinstaller newSubinstaller() {
		Subinstaller subinstaller = new Subinstaller();
		File file = getModuleFile();
		// The absolute form gives a relative resource path a real parent folder; folder and name
		// are then stored apart.
		subinstaller.setResourcePath(file.getAbsoluteFile().getParent());
		subinstaller.setResourceName(file.getName());
		subinstaller.setInstaller(getInstaller());
		return subinstaller;
	}

	public void mergePreInstall() {
		// The null check stops a second call from adding a duplicate action.
		if (preInstall == null) {
			preInstall = newSubinstaller();
			getInstaller().getPreInstallActions().addElement(preInstall);
		}
	}

	public void removePreInstall() {
		if (preInstall != null) {
			// The field is cleared after removal so a later merge builds a fresh part.
			getInstaller().getPreInstallActions().removeElement(preInstall);
			preInstall = null;
		}
	}

	public void mergePostInstall() {
		if (postInstall == null) {
			postInstall = newSubinstaller();
			getInstaller().getPostInstallActions().addElement(postInstall);
		}
	}

	public void removePostInstall() {
		if (postInstall != null) {
			getInstaller().getPostInstallActions().removeElement(postInstall);
			postInstall = null;
		}
	}

	public void mergeInstall() {
		// Uses the stored flag, which starts true.
		mergeInstall(uninstallWithParent);
	}

	/** Adds the install part under the project's OS host; withParent says whether it is uninstalled with the project. */
	public void mergeInstall(boolean withParent) {
		if (install == null) {
			// The flag is stored only when the part is created; if it already exists, withParent
			// is ignored.
			uninstallWithParent = withParent;
			install = newSubinstaller();
			// The part becomes a visual child of the OS host, or of the installer itself when
			// there is no host.
			InstallPiece host = getInstaller().getOSHost();
			(host == null ? getInstaller() : host).addVisualChild(install);
		}
	}

	public void removeInstall() {
		if (install != null) {
			// Takes the part and everything below it out of both the visual and install trees.
			install.removeFromTrees();
			install = null;
		}
	}

	/** The module's options changed: the project is to be saved and built again. */
	public void updateCustomizerProperties() {
		setDirtyFlags();
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public Subinstaller getPreInstall() {
		return preInstall;
	}

	public void setPreInstall(Subinstaller preInstall) {
		// The setters below only replace the slot; they do not add the part to, or remove it from,
		// the project.
		this.preInstall = preInstall;
	}

	public Subinstaller getInstall() {
		return install;
	}

	public void setInstall(Subinstaller install) {
		this.install = install;
	}

	public Subinstaller getPostInstall() {
		return postInstall;
	}

	public void setPostInstall(Subinstaller postInstall) {
		this.postInstall = postInstall;
	}

	public boolean getUninstallWithParent() {
		return uninstallWithParent;
	}

	public void setUninstallWithParent(boolean uninstallWithParent) {
		// Read by the no-argument mergeInstall, and overwritten when mergeInstall(boolean) creates
		// the install part.
		this.uninstallWithParent = uninstallWithParent;
	}

	public boolean getAddMergeModuleLogsToParent() {
		return addMergeModuleLogsToParent;
	}

	public void setAddMergeModuleLogsToParent(boolean addMergeModuleLogsToParent) {
		this.addMergeModuleLogsToParent = addMergeModuleLogsToParent;
	}

	public boolean getShowProgressDiaglog() {
		return showProgressDiaglog;
	}

	public void setShowProgressDiaglog(boolean showProgressDiaglog) {
		this.showProgressDiaglog = showProgressDiaglog;
	}

	public boolean getRequiresServiceSupport() {
		return requiresServiceSupport;
	}

	public void setRequiresServiceSupport(boolean requiresServiceSupport) {
		this.requiresServiceSupport = requiresServiceSupport;
	}

	/**
	 * Marked transient for bean encoding, matching the transient field, so the loaded project is
	 * not saved with this one.
	 */
	@Transient
	public Installer getMergeModuleInstaller() {
		return mergeModuleInstaller;
	}

	public void setMergeModuleInstaller(Installer mergeModuleInstaller) {
		this.mergeModuleInstaller = mergeModuleInstaller;
	}
}
