package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BuildStatusType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BuildStatusType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FatalErrors" type="{}MessagesType"/>
 *         &lt;element name="Errors" type="{}MessagesType"/>
 *         &lt;element name="Warnings" type="{}MessagesType"/>
 *         &lt;element name="Infos" type="{}MessagesType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BuildStatusType", propOrder = {
    "status",
    "fatalErrors",
    "errors",
    "warnings",
    "infos"
})
public class BuildStatusType {

    // Status is plain text, with no fixed set of allowed values checked here.
    @XmlElement(name = "Status", required = true)
    public String status;
    // All four message groups are marked required, but a null one is omitted on marshal rather
    // than written as an empty element.
    @XmlElement(name = "FatalErrors", required = true)
    public MessagesType fatalErrors;
    @XmlElement(name = "Errors", required = true)
    public MessagesType errors;
    @XmlElement(name = "Warnings", required = true)
    public MessagesType warnings;
    // The order of the groups follows propOrder: status, fatal errors, errors, warnings, infos.
    @XmlElement(name = "Infos", required = true)
    public MessagesType infos;

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the fatalErrors property.
     * 
     * @return
     *     possible object is
     *     {@link MessagesType }
     *     
     */
    public MessagesType getFatalErrors() {
        return fatalErrors;
    }

    /**
     * Sets the value of the fatalErrors property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagesType }
     *     
     */
    public void setFatalErrors(MessagesType value) {
        this.fatalErrors = value;
    }

    /**
     * Gets the value of the errors property.
     * 
     * @return
     *     possible object is
     *     {@link MessagesType }
     *     
     */
    public MessagesType getErrors() {
        return errors;
    }

    /**
     * Sets the value of the errors property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagesType }
     *     
     */
    public void setErrors(MessagesType value) {
        this.errors = value;
    }

    /**
     * Gets the value of the warnings property.
     * 
     * @return
     *     possible object is
     *     {@link MessagesType }
     *     
     */
    public MessagesType getWarnings() {
        return warnings;
    }

    /**
     * Sets the value of the warnings property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagesType }
     *     
     */
    public void setWarnings(MessagesType value) {
        this.warnings = value;
    }

    /**
     * Gets the value of the infos property.
     * 
     * @return
     *     possible object is
     *     {@link MessagesType }
     *     
     */
    public MessagesType getInfos() {
        return infos;
    }

    /**
     * Sets the value of the infos property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagesType }
     *     
     */
    public void setInfos(MessagesType value) {
        this.infos = value;
    }

}
