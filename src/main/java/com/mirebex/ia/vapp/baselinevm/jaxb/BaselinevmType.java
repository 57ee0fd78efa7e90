package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the root baseline_vm element; with FIELD access the public fields are bound
 * directly, and propOrder sets the order of the child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaselinevmType", propOrder = { "vmVendorName", "vmDisplayName", "guestOsName", "guestOsType", "toolsInstallStatus", "hardware", "vmdisk", "packages", "credentials", "license" })
@XmlRootElement(name="baseline_vm")
public class BaselinevmType {

    @XmlElement(name = "vm_vendor_name", required = true)
    public String vmVendorName;
    @XmlElement(name = "vm_display_name", required = true)
    public String vmDisplayName;
    @XmlElement(name = "guest_os_name", required = true)
    public String guestOsName;
    @XmlElement(name = "guest_os_type", required = true)
    public String guestOsType;
    // A primitive boolean, so a missing tools_install_status reads as false.
    @XmlElement(name = "tools_install_status")
    public boolean toolsInstallStatus;
    @XmlElement(required = true)
    public HardwareType hardware;
    @XmlElement(required = true)
    public VmdiskType vmdisk;
    @XmlElement(required = true)
    public PackagesType packages;
    @XmlElement(required = true)
    public CredentialsType credentials;
    // The only element here not marked required, so license may be null after unmarshalling.
    public LicenseType license;

    /**
     * Gets the value of the vmVendorName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVmVendorName() {
        return vmVendorName;
    }

    /**
     * Sets the value of the vmVendorName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVmVendorName(String value) {
        this.vmVendorName = value;
    }

    /**
     * Gets the value of the vmDisplayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVmDisplayName() {
        return vmDisplayName;
    }

    /**
     * Sets the value of the vmDisplayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVmDisplayName(String value) {
        this.vmDisplayName = value;
    }

    /**
     * Gets the value of the guestOsName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuestOsName() {
        return guestOsName;
    }

    /**
     * Sets the value of the guestOsName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGuestOsName(String value) {
        this.guestOsName = value;
    }

    /**
     * Gets the value of the guestOsType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGuestOsType() {
        return guestOsType;
    }

    /**
     * Sets the value of the guestOsType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGuestOsType(String value) {
        this.guestOsType = value;
    }

    /**
     * Gets the value of the toolsInstallStatus property.
     * 
     * @return
     *     possible object is
     *     {@link boolean }
     *     
     */
    public boolean isToolsInstallStatus() {
        return toolsInstallStatus;
    }

    /**
     * Sets the value of the toolsInstallStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link boolean }
     *     
     */
    public void setToolsInstallStatus(boolean value) {
        this.toolsInstallStatus = value;
    }

    /**
     * Gets the value of the hardware property.
     * 
     * @return
     *     possible object is
     *     {@link HardwareType }
     *     
     */
    public HardwareType getHardware() {
        return hardware;
    }

    /**
     * Sets the value of the hardware property.
     * 
     * @param value
     *     allowed object is
     *     {@link HardwareType }
     *     
     */
    public void setHardware(HardwareType value) {
        this.hardware = value;
    }

    /**
     * Gets the value of the vmdisk property.
     * 
     * @return
     *     possible object is
     *     {@link VmdiskType }
     *     
     */
    public VmdiskType getVmdisk() {
        return vmdisk;
    }

    /**
     * Sets the value of the vmdisk property.
     * 
     * @param value
     *     allowed object is
     *     {@link VmdiskType }
     *     
     */
    public void setVmdisk(VmdiskType value) {
        this.vmdisk = value;
    }

    /**
     * Gets the value of the packages property.
     * 
     * @return
     *     possible object is
     *     {@link PackagesType }
     *     
     */
    public PackagesType getPackages() {
        return packages;
    }

    /**
     * Sets the value of the packages property.
     * 
     * @param value
     *     allowed object is
     *     {@link PackagesType }
     *     
     */
    public void setPackages(PackagesType value) {
        this.packages = value;
    }

    /**
     * Gets the value of the credentials property.
     * 
     * @return
     *     possible object is
     *     {@link CredentialsType }
     *     
     */
    public CredentialsType getCredentials() {
        return credentials;
    }

    /**
     * Sets the value of the credentials property.
     * 
     * @param value
     *     allowed object is
     *     {@link CredentialsType }
     *     
     */
    public void setCredentials(CredentialsType value) {
        this.credentials = value;
    }

    /**
     * Gets the value of the license property.
     * 
     * @return
     *     possible object is
     *     {@link LicenseType }
     *     
     */
    public LicenseType getLicense() {
        return license;
    }

    /**
     * Sets the value of the license property.
     * 
     * @param value
     *     allowed object is
     *     {@link LicenseType }
     *     
     */
    public void setLicense(LicenseType value) {
        this.license = value;
    }

}
