/*
 * Saves an automation Project by pushing its data into the runtime Installer kept in the project's
 * default SubProject and then handing that installer to ProjectLoader. A project with no
 * SubProject gets a fresh Installer attached first. Simple properties are copied, each object list
 * goes through RuntimeConversionHelper.toRuntimeObjects, which reuses the runtime piece an object
 * was read from and creates pieces only for new objects, and the build settings are written into
 * the installer's BuildSettings bean.
 */
package com.zerog.ia.auto.project.file;

import com.zerog.ia.auto.project.Project;
import com.zerog.ia.auto.project.ProjectAutomationException;
import com.zerog.ia.auto.project.priv.RuntimeConversionHelper;
import com.zerog.ia.auto.project.priv.SubProject;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import unnamed.BuildSettings;
import unnamed.ProjectLoader;

/**
 * Writes a project: the automation objects are put back into the installer that was read from
 * the project file, which the designer's project writer then saves.
 */
public class ProjAutoIAPGenerator {
	private final Project project;

	public ProjAutoIAPGenerator(Project project) {
		this.project = project;
	}

	public void generateIAProject(File projectFile) {
		// Reached by reflection, since RuntimeConversionHelper.invoke calls accessors of any
		// access; a project built in memory rather than read has none yet.
		SubProject subProject = (SubProject) RuntimeConversionHelper.invoke(this.project, "getDefaultSubProject");
		if (subProject == null) {
			subProject = new SubProject(new Installer());
			// Storing the new SubProject lets the conversions below record their object-to-piece
			// pairs in it, so a second save reuses those pieces.
			RuntimeConversionHelper.invoke(this.project, "setDefaultSubProject", subProject);
		}
		Installer installer = subProject.getInstaller();
		RuntimeConversionHelper.copyProperties(this.project, installer);
		RuntimeConversionHelper.copyProperties(this.project.getProjectDescription(), installer.getInstallerInfoData());

		Vector sets = RuntimeConversionHelper.toRuntimeObjects(this.project.getInstallSets(), subProject);
		// Sets that are no longer in the project are detached; looping over a copy keeps the loop
		// apart from any change removeInstallChild makes to the installer's own vector.
		for (Object old : new Vector(installer.getInstallSetsVector())) {
			if (!sets.contains(old)) {
				installer.removeInstallChild((InstallPiece) old);
			}
		}
		// Each current set is then added as a child and the vector replaced, so the installer's
		// order follows the project's order.
		for (Object set : sets) {
			installer.addInstallChild((InstallPiece) set);
		}
		installer.setInstallSetsVector(sets);
		installer.setInstallBundles(RuntimeConversionHelper.toRuntimeObjects(this.project.getFeatures(), subProject));
		installer.setInstallComponentsVector(RuntimeConversionHelper.toRuntimeObjects(this.project.getComponents(), subProject));
		installer.setPreInstallActions(RuntimeConversionHelper.toRuntimeObjects(this.project.getPreInstallActions(), subProject));
		installer.setPostInstallActions(RuntimeConversionHelper.toRuntimeObjects(this.project.getPostInstallActions(), subProject));
		installer.setPreUninstallActions(RuntimeConversionHelper.toRuntimeObjects(this.project.getPreUninstallActions(), subProject));
		installer.setPostUninstallActions(RuntimeConversionHelper.toRuntimeObjects(this.project.getPostUninstallActions(), subProject));
		// Copies, so the installer does not share the project's vectors and later edits to one
		// leave the other unchanged.
		installer.setInstallLabels(new Vector(this.project.getInstallerUI().getInstallerSteps()));
		installer.setInstallLabelsOrder(new Vector(this.project.getInstallerUI().getInstallLabelsOrder()));

		Properties settings = (Properties) RuntimeConversionHelper.invoke(this.project, "getBuildSettings");
		if (settings != null) {
			// writeProperties needs a bean to introspect, so a missing BuildSettings is created
			// before the values are written.
			if (installer.getBuildSettings() == null) {
				installer.setBuildSettings(new BuildSettings());
			}
			RuntimeConversionHelper.writeProperties(settings, installer.getBuildSettings());
		}
		try {
			// Any runtime failure of the loader is rethrown as ProjectAutomationException naming
			// the file, keeping the cause.
			ProjectLoader.saveInstaller(installer, projectFile);
		} catch (RuntimeException e) {
			throw new ProjectAutomationException("Can not write the project " + projectFile + ": " + e.getMessage(), e);
		}
	}
}
