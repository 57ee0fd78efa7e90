/*
 * Holds the project's upgrade switch, false by default, and its upgrade configurations in a list
 * that starts as an empty Vector.
 */
package com.zerog.ia.installer;

import java.util.List;
import java.util.Vector;

/**
 * Whether the project upgrades earlier installs, and its upgrade configurations.
 */
public class UpgradeSettings {
	private boolean enableUpgrade;
	private List upgradeConfigurationsList = new Vector();

	public boolean isEnableUpgrade() {
		return enableUpgrade;
	}

	public void setEnableUpgrade(boolean enableUpgrade) {
		this.enableUpgrade = enableUpgrade;
	}

	public List getUpgradeConfigurationsList() {
		return upgradeConfigurationsList;
	}

	/**
	 * Stores the given list itself, null included, so later changes to that list show here. The
	 * getter likewise returns the stored list.
	 */
	public void setUpgradeConfigurationsList(List upgradeConfigurationsList) {
		this.upgradeConfigurationsList = upgradeConfigurationsList;
	}
}
