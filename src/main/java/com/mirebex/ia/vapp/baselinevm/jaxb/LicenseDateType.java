package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All three values are plain strings; nothing here parses or checks their format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseDateType", propOrder = { "bvmBuildDate", "bvmLicenseType", "bvmExpirationDate" })
public class LicenseDateType {

    @XmlElement(name = "bvm_build_date", required = true)
    public String bvmBuildDate;
    @XmlElement(name = "bvm_license_type", required = true)
    public String bvmLicenseType;
    @XmlElement(name = "bvm_expiration_date", required = true)
    public String bvmExpirationDate;

    /**
     * Gets the value of the bvmBuildDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBvmBuildDate() {
        return bvmBuildDate;
    }

    /**
     * Sets the value of the bvmBuildDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBvmBuildDate(String value) {
        this.bvmBuildDate = value;
    }

    /**
     * Gets the value of the bvmLicenseType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBvmLicenseType() {
        return bvmLicenseType;
    }

    /**
     * Sets the value of the bvmLicenseType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBvmLicenseType(String value) {
        this.bvmLicenseType = value;
    }

    /**
     * Gets the value of the bvmExpirationDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBvmExpirationDate() {
        return bvmExpirationDate;
    }

    /**
     * Sets the value of the bvmExpirationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBvmExpirationDate(String value) {
        this.bvmExpirationDate = value;
    }

}
