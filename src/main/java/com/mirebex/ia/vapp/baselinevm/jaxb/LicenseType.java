package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the required license_date element; the license block itself is optional in BaselinevmType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseType", propOrder = { "licenseDate" })
public class LicenseType {

    @XmlElement(name = "license_date", required = true)
    public LicenseDateType licenseDate;

    /**
     * Gets the value of the licenseDate property.
     * 
     * @return
     *     possible object is
     *     {@link LicenseDateType }
     *     
     */
    public LicenseDateType getLicenseDate() {
        return licenseDate;
    }

    /**
     * Sets the value of the licenseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link LicenseDateType }
     *     
     */
    public void setLicenseDate(LicenseDateType value) {
        this.licenseDate = value;
    }

}
