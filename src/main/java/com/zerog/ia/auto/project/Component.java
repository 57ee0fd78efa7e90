package com.zerog.ia.auto.project;

/**
 * A component: the unit of installation that holds the project's files.
 */
public final class Component extends InstallableObject {
	/**
	 * Both names start as empty strings, so their getters never return null before a setter is
	 * called.
	 */
	private String componentName = "";
	private String shortName = "";

	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
