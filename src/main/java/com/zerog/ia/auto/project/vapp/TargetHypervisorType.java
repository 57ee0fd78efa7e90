/*
 * Holds the hypervisor type as a plain int, 0 until set; the setter accepts any int without a
 * range check.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;

public final class TargetHypervisorType extends ProjectObject {

	private int hypervisorType = 0;

	public int getHypervisorType() {
		return hypervisorType;
	}

	public void setHypervisorType(int HypervisorType) {
		this.hypervisorType = HypervisorType;
	}

}
