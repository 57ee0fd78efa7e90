// Stand-in for the licence-server client library's feature specifier (com.macrovision.flexlm),
// which no Maven registry serves.
package com.macrovision.flexlm;

public class FeatureSpecifier {

	private String name;
	private String version;

	public FeatureSpecifier(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	// The stand-in carries no vendor string.
	public String getVendorString() {
		return null;
	}
}
