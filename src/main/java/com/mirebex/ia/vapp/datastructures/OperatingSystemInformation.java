/*
 * A script object holding a virtual machine's guest OS settings as plain properties. The defaults
 * are the Ubuntu JeOS type, empty strings and FALSE, so nothing starts as null, and each setter
 * stores any value it is given.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.zerog.ia.script.AbstractScriptObject;

/**
 * Guest operating system of a virtual machine and where its packages come from.
 */
public class OperatingSystemInformation extends AbstractScriptObject {

	/**
	 * Stays the Ubuntu JeOS type until setJeosType is called.
	 */
	private JeOS jeosType = JeOS.LINUX_UBUNTU_JEOS;
	private String osFullName = "";
	private String osVendor = "";
	private String version = "";
	private String customRepositoryForSource = "";
	/**
	 * A Boolean object, not a primitive, so a setter can store null here; callers that unbox it
	 * must allow for that.
	 */
	private Boolean fetchPackagesFromLocalRepository = Boolean.FALSE;

	public JeOS getJeosType() {
		return jeosType;
	}

	public void setJeosType(JeOS jeosType) {
		this.jeosType = jeosType;
	}

	public String getOsFullName() {
		return osFullName;
	}

	public void setOsFullName(String osFullName) {
		this.osFullName = osFullName;
	}

	public String getOsVendor() {
		return osVendor;
	}

	public void setOsVendor(String osVendor) {
		this.osVendor = osVendor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCustomRepositoryForSource() {
		return customRepositoryForSource;
	}

	public void setCustomRepositoryForSource(String customRepositoryForSource) {
		this.customRepositoryForSource = customRepositoryForSource;
	}

	public Boolean getFetchPackagesFromLocalRepository() {
		return fetchPackagesFromLocalRepository;
	}

	public void setFetchPackagesFromLocalRepository(Boolean fetchPackagesFromLocalRepository) {
		this.fetchPackagesFromLocalRepository = fetchPackagesFromLocalRepository;
	}

}
