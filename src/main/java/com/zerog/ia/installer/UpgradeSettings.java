package com.zerog.ia.installer;

import java.util.List;
import java.util.Vector;

/**
 * The upgrade configurations of the project.
 */
public class UpgradeSettings {
	private List upgradeConfigurationsList = new Vector();

	public List getUpgradeConfigurationsList() {
		return upgradeConfigurationsList;
	}

	public void setUpgradeConfigurationsList(List upgradeConfigurationsList) {
		this.upgradeConfigurationsList = upgradeConfigurationsList;
	}
}
