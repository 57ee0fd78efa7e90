/*
 * Lists the base operating systems on offer, each with display text, an enabled flag and an
 * integer osType: 0 for Windows Core and 1 for every Linux entry.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum JeOS {
	WINDOWS_CORE("Windows Core", 0),
	LINUX_CENTOS_JEOS("Linux - Centos", true, 1),
	
	LINUX_ORACLE_JEOS("Oracle Enterprise Linux", 1),
	LINUX_UBUNTU_JEOS("Linux - Ubuntu", true, 1),
	LINUX_SUSE_SLES_JEOS("Linux - SUSE Enterprise Linux", true, 1),
	LINUX_RHEL_JEOS("Linux - (RHEL) Red Hat Enterprise Linux", true, 1),
	LINUX_FEDORA_JEOS("Linux - Fedora", 1);
	
	private String displayString;
	private boolean enabled = false;
	private int osType;
	
	private JeOS(String hint, boolean enabled, int osType) {
		this.displayString = hint;
		this.enabled = enabled;
		this.osType = osType;
	}
	
	/**
	 * The two-argument form leaves enabled false, so only the CentOS, Ubuntu, SUSE and RHEL
	 * constants report isEnabled as true.
	 */
	private JeOS(String hint, int osType) {		
		this.displayString = hint;
		this.enabled = false;
		this.osType = osType;
	}
	
	public String toString() {
		return this.displayString;
	}
	
	/**
	 * An instance method that matches display text exactly and returns null when nothing matches.
	 */
	public JeOS getJeOSType(String hint) {
		for(JeOS jeosType : JeOS.values()) {
			if(jeosType.getDisplayString().equals(hint)) {
				return jeosType;
			}
		}
		
		return null;
	}

	private String getDisplayString() {
		return displayString;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	public int getOsType() {
		return osType;
	}
}
