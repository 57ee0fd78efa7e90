package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ApplianceBuildLogType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ApplianceBuildLogType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApplianceBuildInstance" type="{}ApplianceBuildInstanceType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="created" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlRootElement(name = "ApplianceBuildLog")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildLogType", propOrder = {"applianceBuildInstance"})
public class ApplianceBuildLogType
{

    // This is the single child of the root ApplianceBuildLog element; leaving it null produces a
    // root with no content.
    @XmlElement(name = "ApplianceBuildInstance", required = true)
    public ApplianceBuildInstanceType applianceBuildInstance;

    // Stored as free text; no date format is enforced here.
    @XmlAttribute(name = "created")
    @XmlSchemaType(name = "anySimpleType")
    public String created;

    /**
     * Gets the value of the applianceBuildInstance property.
     * 
     * @return possible object is {@link ApplianceBuildInstanceType }
     * 
     */
    public ApplianceBuildInstanceType getApplianceBuildInstance()
    {
        return applianceBuildInstance;
    }

    /**
     * Sets the value of the applianceBuildInstance property.
     * 
     * @param value
     *            allowed object is {@link ApplianceBuildInstanceType }
     * 
     */
    public void setApplianceBuildInstance(ApplianceBuildInstanceType value)
    {
        this.applianceBuildInstance = value;
    }

    /**
     * Gets the value of the created property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCreated()
    {
        return created;
    }

    /**
     * Sets the value of the created property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCreated(String value)
    {
        this.created = value;
    }

}
