/*
 * A component piece of the project model that carries a four-part version, a unique ID, a key file
 * and a ComponentDependency it owns. The dependency follows the component: it gets the same
 * installer, is reported among the component's owned pieces, and is copied along with it. Each
 * copy also draws a new UUID.
 */
package com.zerog.ia.installer;

import com.zerog.registry.UUID;

import java.util.Vector;

/**
 * A component: the unit that the installer installs, uninstalls and registers; features install components.
 */
public class InstallComponent extends InstallPiece {
	private String componentName = "";
	private String shortName = "";
	private String comment = "";
	private boolean checksDependency;
	/**
	 * True by default; Installer.getActuallyInstallableComponents keeps only components that have
	 * this set.
	 */
	private boolean hasSomethingToInstall = true;
	private boolean updateExistingRegistry;
	/**
	 * Each new component draws its own ID when constructed.
	 */
	private UUID uniqueId = UUID.generate();
	/**
	 * A new component starts at version 1.0.0.0.
	 */
	private int versionMajor = 1;
	private int versionMinor;
	private int versionRevision;
	private int versionSubRevision;
	private FileAction keyFile;
	/**
	 * Every component starts with a dependency of its own; the null checks below cover one set to
	 * null through setDependency.
	 */
	private ComponentDependency dependency = new ComponentDependency();

	@Override
	public String getVisualNameSelf() {
		return componentName;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean getChecksDependency() {
		return checksDependency;
	}

	public void setChecksDependency(boolean checksDependency) {
		this.checksDependency = checksDependency;
	}

	public boolean getHasSomethingToInstall() {
		return hasSomethingToInstall;
	}

	public void setHasSomethingToInstall(boolean hasSomethingToInstall) {
		this.hasSomethingToInstall = hasSomethingToInstall;
	}

	public boolean isUpdateExistingRegistry() {
		return updateExistingRegistry;
	}

	public void setUpdateExistingRegistry(boolean updateExistingRegistry) {
		this.updateExistingRegistry = updateExistingRegistry;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	public int getVersionMajor() {
		return versionMajor;
	}

	public void setVersionMajor(int versionMajor) {
		this.versionMajor = versionMajor;
	}

	public int getVersionMinor() {
		return versionMinor;
	}

	public void setVersionMinor(int versionMinor) {
		this.versionMinor = versionMinor;
	}

	public int getVersionRevision() {
		return versionRevision;
	}

	public void setVersionRevision(int versionRevision) {
		this.versionRevision = versionRevision;
	}

	public int getVersionSubRevision() {
		return versionSubRevision;
	}

	public void setVersionSubRevision(int versionSubRevision) {
		this.versionSubRevision = versionSubRevision;
	}

	public FileAction getKeyFile() {
		return keyFile;
	}

	public void setKeyFile(FileAction keyFile) {
		this.keyFile = keyFile;
	}

	/** The dependency belongs to the component's installer, as the component does. */
	@Override
	public void setInstaller(Installer installer) {
		// super runs first, then the dependency is given the same installer.
		super.setInstaller(installer);
		if (dependency != null) {
			dependency.setInstaller(installer);
		}
	}

	/** A copy with its own unique ID and its own dependency, so the two neither collide nor share edits. */
	@Override
	public Object getCopy() {
		InstallComponent copy = (InstallComponent) super.getCopy();
		// A fresh UUID keeps the copy from carrying the original's ID.
		copy.uniqueId = UUID.generate();
		if (dependency != null) {
			copy.dependency = (ComponentDependency) dependency.getCopy();
		}
		return copy;
	}

	@Override
	protected Vector getOwnedPieces() {
		Vector owned = super.getOwnedPieces();
		if (dependency != null) {
			// Added to the vector super returns, so walks over owned pieces reach the dependency
			// as well.
			owned.addElement(dependency);
		}
		return owned;
	}

	public ComponentDependency getDependency() {
		return dependency;
	}

	public void setDependency(ComponentDependency dependency) {
		// The new dependency gets no installer here; it receives one on the component's next
		// setInstaller call.
		this.dependency = dependency;
	}
}
