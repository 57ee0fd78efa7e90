package com.mirebex.ia.vapp.build.log.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ApplianceBuildInstanceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ApplianceBuildInstanceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BuildBegin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ApplianceBuildConfiguration" type="{}ApplianceBuildConfigurationType" maxOccurs="unbounded"/>
 *         &lt;element name="OtherErrors" type="{}OtherErrorsType" minOccurs="0"/>
 *         &lt;element name="BuildEnd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="nameOfProject" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="pathOfProjectFile" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildInstanceType", propOrder = {
    "buildBegin",
    "applianceBuildConfiguration",
    "otherErrors",
    "buildEnd"
})
public class ApplianceBuildInstanceType {

    // Element order in the output follows propOrder: begin, configurations, other errors, end.
    @XmlElement(name = "BuildBegin", required = true)
    public String buildBegin;
    // A repeated element: each list entry becomes one ApplianceBuildConfiguration element, and an
    // empty or null list writes none even though the schema asks for at least one.
    @XmlElement(name = "ApplianceBuildConfiguration", required = true)
    public List<ApplianceBuildConfigurationType> applianceBuildConfiguration;
    // Optional in the schema, so a null value just omits the OtherErrors element.
    @XmlElement(name = "OtherErrors")
    public OtherErrorsType otherErrors;
    @XmlElement(name = "BuildEnd", required = true)
    public String buildEnd;
    @XmlAttribute(name = "nameOfProject")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfProject;
    // Both project attributes are optional and are dropped from the output when null.
    @XmlAttribute(name = "pathOfProjectFile")
    @XmlSchemaType(name = "anySimpleType")
    public String pathOfProjectFile;

    /**
     * Gets the value of the buildBegin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildBegin() {
        return buildBegin;
    }

    /**
     * Sets the value of the buildBegin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildBegin(String value) {
        this.buildBegin = value;
    }

    /**
     * Gets the value of the applianceBuildConfiguration property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the applianceBuildConfiguration property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApplianceBuildConfiguration().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplianceBuildConfigurationType }
     * 
     * 
     */
    public List<ApplianceBuildConfigurationType> getApplianceBuildConfiguration() {
        // The list is created lazily so callers never get null; there is no setter, so callers add
        // items through the returned live list.
        if (applianceBuildConfiguration == null) {
            applianceBuildConfiguration = new ArrayList<ApplianceBuildConfigurationType>();
        }
        return this.applianceBuildConfiguration;
    }

    /**
     * Gets the value of the otherErrors property.
     * 
     * @return
     *     possible object is
     *     {@link OtherErrorsType }
     *     
     */
    public OtherErrorsType getOtherErrors() {
        return otherErrors;
    }

    /**
     * Sets the value of the otherErrors property.
     * 
     * @param value
     *     allowed object is
     *     {@link OtherErrorsType }
     *     
     */
    public void setOtherErrors(OtherErrorsType value) {
        this.otherErrors = value;
    }

    /**
     * Gets the value of the buildEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildEnd() {
        return buildEnd;
    }

    /**
     * Sets the value of the buildEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildEnd(String value) {
        this.buildEnd = value;
    }

    /**
     * Gets the value of the nameOfProject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameOfProject() {
        return nameOfProject;
    }

    /**
     * Sets the value of the nameOfProject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameOfProject(String value) {
        this.nameOfProject = value;
    }

    /**
     * Gets the value of the pathOfProjectFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPathOfProjectFile() {
        return pathOfProjectFile;
    }

    /**
     * Sets the value of the pathOfProjectFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPathOfProjectFile(String value) {
        this.pathOfProjectFile = value;
    }

}
