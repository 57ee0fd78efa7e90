/*
 * Holds the product and vendor details of a project as a bean: names, ids, links, contact, legal
 * texts, an upgrade code and a four-part product version. Every string starts empty, the upgrade
 * code starts null and the version starts at 1.0.0.0. The version string is built from the four
 * int fields each time it is asked for and is marked transient, so encoders store only the ints.
 */
package com.zerog.ia.installer.util;

import com.zerog.registry.UUID;

import java.beans.Transient;

/**
 * What the project says about the product and its vendor.
 */
public class InstallerInfoData {
	private String productName = "";
	private String installerName = "";
	private String installerTitle = "";
	private String productDescription = "";
	/**
	 * Free text like every string here; nothing checks its format.
	 */
	private String productID = "";
	private String productURL = "";
	private String supportURL = "";
	private String vendorName = "";
	private String vendorID = "";
	private String vendorURL = "";
	private String email = "";
	private String copyright = "";
	private String license = "";
	/**
	 * No initializer, so this is null until setUpgradeCode is called.
	 */
	private UUID upgradeCode;
	/**
	 * Major starts at 1 and the other three parts at 0.
	 */
	private int productVersionMajor = 1;
	private int productVersionMinor;
	private int productVersionRevision;
	private int productVersionSubRevision;

	/** major.minor.revision.subrevision */
	public UUID getUpgradeCode() {
		return upgradeCode;
	}

	public void setUpgradeCode(UUID upgradeCode) {
		this.upgradeCode = upgradeCode;
	}

	/**
	 * Alias that returns exactly getProductVersionString().
	 */
	@Transient
	public String getVersionAsString() {
		return getProductVersionString();
	}

	@Transient
	public String getProductVersionString() {
		return productVersionMajor + "." + productVersionMinor + "." + productVersionRevision + "." + productVersionSubRevision;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getInstallerName() {
		return installerName;
	}

	public void setInstallerName(String installerName) {
		this.installerName = installerName;
	}

	public String getInstallerTitle() {
		return installerTitle;
	}

	public void setInstallerTitle(String installerTitle) {
		this.installerTitle = installerTitle;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String getSupportURL() {
		return supportURL;
	}

	public void setSupportURL(String supportURL) {
		this.supportURL = supportURL;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	public String getVendorURL() {
		return vendorURL;
	}

	public void setVendorURL(String vendorURL) {
		this.vendorURL = vendorURL;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public int getProductVersionMajor() {
		return productVersionMajor;
	}

	/**
	 * The version setters store any int with no check; a negative part prints with its minus sign,
	 * so -1 as minor gives "1.-1.0.0".
	 */
	public void setProductVersionMajor(int productVersionMajor) {
		this.productVersionMajor = productVersionMajor;
	}

	public int getProductVersionMinor() {
		return productVersionMinor;
	}

	public void setProductVersionMinor(int productVersionMinor) {
		this.productVersionMinor = productVersionMinor;
	}

	public int getProductVersionRevision() {
		return productVersionRevision;
	}

	public void setProductVersionRevision(int productVersionRevision) {
		this.productVersionRevision = productVersionRevision;
	}

	public int getProductVersionSubRevision() {
		return productVersionSubRevision;
	}

	/**
	 * Setting this changes the fourth dot-separated part of getProductVersionString at once, since
	 * the string is not cached.
	 */
	public void setProductVersionSubRevision(int productVersionSubRevision) {
		this.productVersionSubRevision = productVersionSubRevision;
	}
}
