/*
 * Describes the operating system of a build: its full name, version and vendor, the JeOS type it
 * targets, and whether packages come from a local repository or a custom source repository. Values
 * are stored as given, with no cross-checks.
 */
package com.zerog.ia.auto.project.vapp;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.JeOS;

public final class OperatingSystemInformation extends ProjectObject {

	private String osFullName = new String();
	private String version = new String();
	private String osVendor = new String();
	/**
	 * Defaults to LINUX_UBUNTU_JEOS until a caller picks another JeOS value.
	 */
	private JeOS jeosType = JeOS.LINUX_UBUNTU_JEOS;
	/**
	 * This is a boxed Boolean, so the setter can store null, and a caller that unboxes the
	 * getter's null result gets a NullPointerException.
	 */
	private Boolean fetchPackagesFromLocalRepository = false;
	private String customRepositoryForSource = new String();

	public String getOsFullName() {
		return osFullName;
	}

	public void setOsFullName(String OsFullName) {
		this.osFullName = OsFullName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String Version) {
		this.version = Version;
	}

	public String getOsVendor() {
		return osVendor;
	}

	public void setOsVendor(String OsVendor) {
		this.osVendor = OsVendor;
	}

	public JeOS getJeosType() {
		return jeosType;
	}

	public void setJeosType(JeOS JeosType) {
		this.jeosType = JeosType;
	}

	public Boolean getFetchPackagesFromLocalRepository() {
		return fetchPackagesFromLocalRepository;
	}

	public void setFetchPackagesFromLocalRepository(Boolean FetchPackagesFromLocalRepository) {
		this.fetchPackagesFromLocalRepository = FetchPackagesFromLocalRepository;
	}

	public String getCustomRepositoryForSource() {
		return customRepositoryForSource;
	}

	public void setCustomRepositoryForSource(String CustomRepositoryForSource) {
		this.customRepositoryForSource = CustomRepositoryForSource;
	}

}
