/*
 * Names the two package formats by the lowercase text that toString and getDisplayString return.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum OperatingSystemPackageType {
	RPM("rpm"),
	DEBIAN("debian");
	
	private String displayString;
	private OperatingSystemPackageType(String displayString) {
		this.displayString = displayString;
	}
	
	public String toString() {
		return displayString;
	}

	public String getDisplayString() {
		return displayString;
	}
	
	/**
	 * An instance method matching that text exactly: "debian" gives DEBIAN, while "deb" or null
	 * gives null.
	 */
	public OperatingSystemPackageType getOSPackageType(String displayString) {
		OperatingSystemPackageType[] pkgTypes = OperatingSystemPackageType.values();
		for(OperatingSystemPackageType pkgType : pkgTypes) {
			if(pkgType.getDisplayString().equals(displayString)) {
				return pkgType;
			}
		}
		
		return null;
	}
}
