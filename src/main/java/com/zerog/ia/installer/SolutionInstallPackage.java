package com.zerog.ia.installer;

/**
 * The solution install package of the project: the solution project file (*.sa_xml) that it
 * installs, stored in access-path form.
 */
public class SolutionInstallPackage {
	/**
	 * Starts empty, not null; the setter stores the path unchanged.
	 */
	private String projectPath = "";

	public String getProjectPath() {
		return projectPath;
	}

	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}
}
