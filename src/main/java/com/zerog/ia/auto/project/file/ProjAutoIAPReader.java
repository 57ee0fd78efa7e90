/*
 * Reads a project file through ProjectLoader into a runtime Installer and builds a Project that
 * mirrors it. The installer is wrapped in a SubProject made the project's default one;
 * RuntimeConversionHelper records in it which runtime piece stands behind each automation object,
 * so a later save through ProjAutoIAPGenerator updates those same pieces instead of making new
 * ones.
 */
package com.zerog.ia.auto.project.file;

import com.zerog.ia.auto.project.Project;
import com.zerog.ia.auto.project.ProjectAutomationException;
import com.zerog.ia.auto.project.priv.RuntimeConversionHelper;
import com.zerog.ia.auto.project.priv.SubProject;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.util.Vector;

import unnamed.ProjectLoader;

/**
 * Reads a project file (*.iap_xml) with the project reader of the designer and makes the
 * automation objects for it.
 */
public class ProjAutoIAPReader {

	public Project loadInstaller(File projectFile) {
		// Only the ending of the name is checked, case-sensitively: "setup.IAP_XML" is refused and
		// the file's content is not looked at here.
		if (!projectFile.getName().endsWith(".iap_xml")) {
			throw new ProjectAutomationException("Not a project file (*.iap_xml): " + projectFile);
		}
		Installer installer;
		try {
			// Loader failures surface as ProjectAutomationException naming the file, with the
			// original exception as cause.
			installer = ProjectLoader.loadInstaller(projectFile);
		} catch (RuntimeException e) {
			throw new ProjectAutomationException("Can not read the project " + projectFile + ": " + e.getMessage(), e);
		}
		Project project = new Project();
		SubProject subProject = new SubProject(installer);
		// Linking the installer here is what lets a later save find it through
		// getDefaultSubProject.
		RuntimeConversionHelper.invoke(project, "setDefaultSubProject", subProject);
		RuntimeConversionHelper.copyProperties(installer, project);
		RuntimeConversionHelper.copyProperties(installer.getInstallerInfoData(), project.getProjectDescription());
		project.getInstallSets().addAll(RuntimeConversionHelper.toProjectObjects(installer.getInstallSetsVector(), subProject));
		project.getFeatures().addAll(RuntimeConversionHelper.toProjectObjects(installer.getInstallBundles(), subProject));
		project.getComponents().addAll(RuntimeConversionHelper.toProjectObjects(installer.getInstallComponentsVector(), subProject));
		project.setPreInstallActions(RuntimeConversionHelper.toProjectObjects(installer.getPreInstallActions(), subProject));
		project.setPostInstallActions(RuntimeConversionHelper.toProjectObjects(installer.getPostInstallActions(), subProject));
		project.setPreUninstallActions(RuntimeConversionHelper.toProjectObjects(installer.getPreUninstallActions(), subProject));
		project.setPostUninstallActions(RuntimeConversionHelper.toProjectObjects(installer.getPostUninstallActions(), subProject));

		// The steps keep their stored order; an order that does not cover every step is replaced
		// by the steps as they stand.
		Vector<String> steps = new Vector<String>();
		for (Object label : installer.getInstallLabels()) {
			steps.add(String.valueOf(label));
		}
		Vector<String> order = new Vector<String>();
		for (Object index : installer.getInstallLabelsOrder()) {
			order.add(String.valueOf(index));
		}
		// Example: three steps stored with an order of only two entries get the order "0", "1",
		// "2"; an order of the right size is kept as read, whatever its entries.
		if (order.size() != steps.size()) {
			order.clear();
			for (int i = 0; i < steps.size(); i++) {
				order.add(Integer.toString(i));
			}
		}
		project.getInstallerUI().setInstallerSteps(steps);
		project.getInstallerUI().setInstallLabelsOrder(order);
		// A null BuildSettings yields empty properties, since readProperties skips a null bean.
		RuntimeConversionHelper.invoke(project, "setBuildSettings", RuntimeConversionHelper.readProperties(installer.getBuildSettings()));
		return project;
	}
}
