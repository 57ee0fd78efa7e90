/*
 * Plain holder of instance-management settings, with no logic of its own and no range checks in
 * its setters. The int settings hold codes whose meaning is decided by the code that reads them.
 */
package com.zerog.ia.installer;

/**
 * Whether and how many instances of the product can be installed side by side, how an instance is told apart, and what an install over an instance does.
 */
public class InstanceDefinition {
	private boolean enableInstanceManagement;
	private int instanceType;
	/**
	 * Stored as given; zero and negative counts are not rejected here.
	 */
	private int numInstances;
	private int versionPartIdentifiesInstance;
	private int instanceDefinitionBy;
	private boolean enableOvertopCheck;
	/**
	 * The only setting with a non-default start value. The other ints start at zero and the flags
	 * at false.
	 */
	private int overtopBehaviour = 30;

	public boolean isEnableInstanceManagement() {
		return enableInstanceManagement;
	}

	public void setEnableInstanceManagement(boolean enableInstanceManagement) {
		this.enableInstanceManagement = enableInstanceManagement;
	}

	public int getInstanceType() {
		return instanceType;
	}

	public void setInstanceType(int instanceType) {
		this.instanceType = instanceType;
	}

	public int getNumInstances() {
		return numInstances;
	}

	public void setNumInstances(int numInstances) {
		this.numInstances = numInstances;
	}

	public int getVersionPartIdentifiesInstance() {
		return versionPartIdentifiesInstance;
	}

	public void setVersionPartIdentifiesInstance(int versionPartIdentifiesInstance) {
		this.versionPartIdentifiesInstance = versionPartIdentifiesInstance;
	}

	public int getInstanceDefinitionBy() {
		return instanceDefinitionBy;
	}

	public void setInstanceDefinitionBy(int instanceDefinitionBy) {
		this.instanceDefinitionBy = instanceDefinitionBy;
	}

	public boolean isEnableOvertopCheck() {
		return enableOvertopCheck;
	}

	public void setEnableOvertopCheck(boolean enableOvertopCheck) {
		this.enableOvertopCheck = enableOvertopCheck;
	}

	/**
	 * Returned unchanged, whether or not the overtop check is enabled.
	 */
	public int getOvertopBehaviour() {
		return overtopBehaviour;
	}

	public void setOvertopBehaviour(int overtopBehaviour) {
		this.overtopBehaviour = overtopBehaviour;
	}
}
