/*
 * Holds the fields of an RPM package record as plain properties: an enabled switch, text fields
 * from name to packager, and a link back to the installer. The texts start empty and the switch
 * starts false. No method validates or combines the fields.
 */
package com.zerog.ia.installer;

import java.beans.Transient;

/**
 * The RPM package record that the installer registers on Linux.
 */
public class RPMSpec {
	private boolean enabled;
	private String name = "";
	private String version = "";
	private String release = "";
	private String summary = "";
	private String description = "";
	private String copyright = "";
	private String license = "";
	private String url = "";
	private String distribution = "";
	private String vendor = "";
	private String group = "";
	private String packager = "";
	private transient Installer installer;

	/**
	 * The getter is named getEnabled rather than isEnabled. The bean Introspector accepts either
	 * form for a boolean, so the property is still named enabled.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDistribution() {
		return distribution;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getPackager() {
		return packager;
	}

	public void setPackager(String packager) {
		this.packager = packager;
	}

	@Transient
	public Installer getInstaller() {
		return installer;
	}

	public void setInstaller(Installer installer) {
		this.installer = installer;
	}
}
