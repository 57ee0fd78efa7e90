/*
 * Describes which installed versions a new installer upgrades: a name, an upgrade code, a previous
 * product code, a detection basis, a validation switch and a version range. Instances are ordered
 * by name and shown by name. getCopyOfUpgradeConfiguration gives a copy whose version objects are
 * separate from the original's.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.Version;
import com.zerog.registry.UUID;

/**
 * Which installed versions a new installer upgrades: found by upgrade code or product code, within a version range.
 */
public class UpgradeConfiguration implements Comparable {
	private String configurationName = "";
	private UUID upgradeCode;
	private UUID previousProductCode;
	/**
	 * Starts as "UPGRADE CODE". The setter stores any string without checking it against the
	 * detection modes.
	 */
	private String detectionBasedOn = "UPGRADE CODE";
	private boolean requireValidationForPreviousProductCode;
	/**
	 * Both bounds start as new Version objects, so the getters return non-null values until a
	 * setter stores null.
	 */
	private Version minVersion = new Version();
	private Version maxVersion = new Version();

	public UpgradeConfiguration() {
	}

	/**
	 * The three-argument constructor leaves the detection basis, the validation switch and both
	 * versions at their field defaults.
	 */
	public UpgradeConfiguration(String configurationName, UUID upgradeCode, UUID previousProductCode) {
		this.configurationName = configurationName;
		this.upgradeCode = upgradeCode;
		this.previousProductCode = previousProductCode;
	}

	/**
	 * The two UUIDs are shared with the original, because only the references are copied. The
	 * versions are rebuilt from their toString text, so changing the copy's Version objects leaves
	 * the original's alone.
	 */
	public UpgradeConfiguration getCopyOfUpgradeConfiguration() {
		UpgradeConfiguration copy = new UpgradeConfiguration(configurationName, upgradeCode, previousProductCode);
		copy.detectionBasedOn = detectionBasedOn;
		copy.requireValidationForPreviousProductCode = requireValidationForPreviousProductCode;
		copy.minVersion = new Version(minVersion.toString());
		copy.maxVersion = new Version(maxVersion.toString());
		return copy;
	}

	/** Ordered by name. */
	public int compareTo(Object other) {
		// Ordering uses String.compareTo, which compares by code unit and is case-sensitive, so
		// "Zeta" sorts before "alpha". A null name or an argument of another class makes this
		// throw.
		return configurationName.compareTo(((UpgradeConfiguration) other).configurationName);
	}

	@Override
	public String toString() {
		return configurationName;
	}

	public String getConfigurationName() {
		return configurationName;
	}

	public void setConfigurationName(String configurationName) {
		this.configurationName = configurationName;
	}

	public UUID getUpgradeCode() {
		return upgradeCode;
	}

	public void setUpgradeCode(UUID upgradeCode) {
		this.upgradeCode = upgradeCode;
	}

	public UUID getPreviousProductCode() {
		return previousProductCode;
	}

	public void setPreviousProductCode(UUID previousProductCode) {
		this.previousProductCode = previousProductCode;
	}

	public String getDetectionBasedOn() {
		return detectionBasedOn;
	}

	public void setDetectionBasedOn(String detectionBasedOn) {
		this.detectionBasedOn = detectionBasedOn;
	}

	public boolean getRequireValidationForPreviousProductCode() {
		return requireValidationForPreviousProductCode;
	}

	public void setRequireValidationForPreviousProductCode(boolean requireValidationForPreviousProductCode) {
		this.requireValidationForPreviousProductCode = requireValidationForPreviousProductCode;
	}

	public Version getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(Version minVersion) {
		this.minVersion = minVersion;
	}

	public Version getMaxVersion() {
		return maxVersion;
	}

	public void setMaxVersion(Version maxVersion) {
		this.maxVersion = maxVersion;
	}
}
