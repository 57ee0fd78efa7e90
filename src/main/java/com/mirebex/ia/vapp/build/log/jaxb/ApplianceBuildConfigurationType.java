package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApplianceBuildConfigurationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ApplianceBuildConfigurationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ConfigurationBuildBegin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BuildStatus" type="{}BuildStatusType"/>
 *         &lt;element name="ConfigurationBuildEnd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="nameOfApplianceConfiguration" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildConfigurationType", propOrder = {
    "configurationBuildBegin",
    "buildStatus",
    "configurationBuildEnd"
})
public class ApplianceBuildConfigurationType {

    // Field access is used, so JAXB reads and writes these public fields directly and the
    // accessors below are not consulted.
    @XmlElement(name = "ConfigurationBuildBegin", required = true)
    public String configurationBuildBegin;
    // Required only affects schema generation and validation; a null status is simply omitted when
    // marshalling unless a validating schema is set.
    @XmlElement(name = "BuildStatus", required = true)
    public BuildStatusType buildStatus;
    // The propOrder on the class fixes the element order as begin, status, end; renaming a field
    // here means updating propOrder too, or the JAXB context fails to build.
    @XmlElement(name = "ConfigurationBuildEnd", required = true)
    public String configurationBuildEnd;
    // Written as an XML attribute rather than a child element; when null, the attribute is left
    // out of the output.
    @XmlAttribute(name = "nameOfApplianceConfiguration")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfApplianceConfiguration;

    /**
     * Gets the value of the configurationBuildBegin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigurationBuildBegin() {
        return configurationBuildBegin;
    }

    /**
     * Sets the value of the configurationBuildBegin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigurationBuildBegin(String value) {
        this.configurationBuildBegin = value;
    }

    /**
     * Gets the value of the buildStatus property.
     * 
     * @return
     *     possible object is
     *     {@link BuildStatusType }
     *     
     */
    public BuildStatusType getBuildStatus() {
        return buildStatus;
    }

    /**
     * Sets the value of the buildStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link BuildStatusType }
     *     
     */
    public void setBuildStatus(BuildStatusType value) {
        this.buildStatus = value;
    }

    /**
     * Gets the value of the configurationBuildEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigurationBuildEnd() {
        return configurationBuildEnd;
    }

    /**
     * Sets the value of the configurationBuildEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigurationBuildEnd(String value) {
        this.configurationBuildEnd = value;
    }

    /**
     * Gets the value of the nameOfApplianceConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameOfApplianceConfiguration() {
        return nameOfApplianceConfiguration;
    }

    /**
     * Sets the value of the nameOfApplianceConfiguration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameOfApplianceConfiguration(String value) {
        this.nameOfApplianceConfiguration = value;
    }

}
