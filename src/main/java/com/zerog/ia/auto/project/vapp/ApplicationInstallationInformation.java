/*
 * Groups the installers of an application in one list; the getter returns the live list and the
 * setter keeps the given reference, so callers share it.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

import java.util.ArrayList;
import java.util.List;

public final class ApplicationInstallationInformation extends ProjectObject {

	private List<ApplicationInstaller> installers = new ArrayList<ApplicationInstaller>();

	public List<ApplicationInstaller> getInstallers() {
		return installers;
	}

	public void setInstallers(List<ApplicationInstaller> installers) {
		this.installers = installers;
	}

}
