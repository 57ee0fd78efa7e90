/*
 * Describes one operating system package: its display name, version, internal name and
 * description, where and how its file is found, which JeOS it targets and which package type it
 * is. Fields are plain values with no checks between them, such as whether osPkgType suits
 * targetedJeOS.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.JeOS;
import com.zerog.ia.auto.project.vapp.enums.OperatingSystemPackageType;

public final class OperatingSystemPackage extends ProjectObject {

	private String displayName = new String();
	private String version = new String();
	private String internalName = new String();
	private String description = new String();
	/**
	 * Kept as a free-form string, unlike the enum fields below, so the setter accepts any value.
	 */
	private String pacakgeLocationType = new String();
	private String pacakgeFileLocation = new String();
	/**
	 * The default pairing is LINUX_UBUNTU_JEOS with DEBIAN; changing one through its setter leaves
	 * the other as it was.
	 */
	private JeOS targetedJeOS = JeOS.LINUX_UBUNTU_JEOS;
	private OperatingSystemPackageType osPkgType = OperatingSystemPackageType.DEBIAN;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String DisplayName) {
		this.displayName = DisplayName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String Version) {
		this.version = Version;
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String InternalName) {
		this.internalName = InternalName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String Description) {
		this.description = Description;
	}

	public String getPacakgeLocationType() {
		return pacakgeLocationType;
	}

	public void setPacakgeLocationType(String PacakgeLocationType) {
		this.pacakgeLocationType = PacakgeLocationType;
	}

	public String getPacakgeFileLocation() {
		return pacakgeFileLocation;
	}

	public void setPacakgeFileLocation(String PacakgeFileLocation) {
		this.pacakgeFileLocation = PacakgeFileLocation;
	}

	public JeOS getTargetedJeOS() {
		return targetedJeOS;
	}

	public void setTargetedJeOS(JeOS TargetedJeOS) {
		this.targetedJeOS = TargetedJeOS;
	}

	public OperatingSystemPackageType getOsPkgType() {
		return osPkgType;
	}

	public void setOsPkgType(OperatingSystemPackageType OsPkgType) {
		this.osPkgType = OsPkgType;
	}

}
