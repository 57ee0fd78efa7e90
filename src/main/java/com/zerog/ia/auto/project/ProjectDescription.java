package com.zerog.ia.auto.project;

/**
 * The object provides access to properties set up on the Project Description
 * panel. Use the object to set up various information about the project including
 * version and company name.
 */
public final class ProjectDescription extends ProjectObject {

    /**
     * Every field starts as null and is stored exactly as passed. None of the setters validate or
     * copy their values.
     */
    private String productName;
    private String installerName;
    private String installerTitle;

    /**
     * The package ID is reachable only through protected accessors, unlike the other IDs here.
     */
    private UUID packageID;

    private UUID productID;
    private String productURL;
    private String productDescription;
    /**
     * The version is held as a Version object, not a string.
     */
    private Version productVersion;
    private String supportURL;
    private String vendorName;

    private UUID vendorID;
    /**
     * The upgrade code is stored separately from the product ID and vendor ID, and all three are
     * UUIDs that start out null.
     */
    private UUID upgradeCode;
    private String vendorURL;
    private String email;
    private String copyright;
    private String license;

    /**
     * Internal use only.
     */
    protected ProjectDescription() {}

    public void setProductName(String name) {
        this.productName = name;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Gets the name of the installer.
     * @return The installer name.
     */
    public String getInstallerName() {
        return installerName;
    }
   
    /**
     * Sets the name of the installer.
     */
    public void setInstallerName(String name) {
        this.installerName = name;
    }

    public void setInstallerTitle(String name) {
        this.installerTitle = name;
    }
	
    /**
     * Gets the title of the installer.
     * 
     * @return The installer title.
     */
    public String getInstallerTitle() {
        return installerTitle;
    }

    protected UUID getPackageID() {
        return packageID;
    }
	
    protected void setPackageID(UUID packageID) {
        this.packageID = packageID;
    }

    public void setProductID(UUID id) {
        this.productID = id;
    }

    public UUID getProductID() {
        return productID;
    }

    public void setProductURL(String url) {
        this.productURL = url;
    }

    public String getProductURL() {
        return productURL;
    }

    public void setProductDescription(String desc) {
        this.productDescription = desc;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public Version getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(Version productVersion) {
        this.productVersion = productVersion;
    }

    public void setSupportURL(String url) {
        this.supportURL = url;
    }

    public String getSupportURL() {
        return supportURL;
    }

    public void setVendorName(String name) {
        this.vendorName = name;
    }

    /**
     * Gets the name of your company or organization.
     *
     * @return The name of your company or organization.
     */
    public String getVendorName() {
        return vendorName;
    }

    public void setVendorID(UUID id) {
        this.vendorID = id;
    }

    public UUID getVendorID() {
        return vendorID;
    }

    public void setUpgradeCode(UUID upgradeCode) {
        this.upgradeCode = upgradeCode;
    }

    public UUID getUpgradeCode() {
        return upgradeCode;
    }

    public void setVendorURL(String url) {
        this.vendorURL = url;
    }

    public String getVendorURL() {
        return vendorURL;
    }

    public void setEmail(String mail) {
        this.email = mail;
    }

    public String getEmail() {
        return email;
    }

    public void setCopyright(String cr) {
        this.copyright = cr;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setLicense(String licen) {
        this.license = licen;
    }

    public String getLicense() {
        return license;
    }
}
