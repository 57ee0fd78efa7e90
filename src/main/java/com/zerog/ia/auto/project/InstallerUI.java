package com.zerog.ia.auto.project;

import java.util.Vector;

/**
 * The installer's step labels (the list on the left of the install panels) and their order.
 */
public final class InstallerUI extends ProjectObject {
	private Vector<String> installLabelsOrder = new Vector<String>();
	private Vector<String> installerSteps = new Vector<String>();

	public Vector<String> getInstallLabelsOrder() {
		// Returns the vector this object holds, not a copy, so the caller's changes show up here.
		return this.installLabelsOrder;
	}

	public void setInstallLabelsOrder(Vector<String> installLabelsOrder) {
		// Keeps the given vector itself; later changes made to it show up here.
		this.installLabelsOrder = installLabelsOrder;
	}

	public Vector<String> getInstallerSteps() {
		return this.installerSteps;
	}

	public void setInstallerSteps(Vector<String> installerSteps) {
		this.installerSteps = installerSteps;
	}
}
