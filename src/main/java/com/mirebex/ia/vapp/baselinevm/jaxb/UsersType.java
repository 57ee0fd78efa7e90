package com.mirebex.ia.vapp.baselinevm.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UsersType", propOrder = { "rootUser", "nonrootUser" })
public class UsersType {

    @XmlElement(name = "root_user", required = true)
    public RootUserType rootUser;
    // Repeatable element; an empty list is created lazily on first access.
    @XmlElement(name = "nonroot_user", required = true)
    public List<NonRootUserType> nonrootUser;

    /**
     * Gets the value of the rootUser property.
     * 
     * @return
     *     possible object is
     *     {@link RootUserType }
     *     
     */
    public RootUserType getRootUser() {
        return rootUser;
    }

    /**
     * Sets the value of the rootUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link RootUserType }
     *     
     */
    public void setRootUser(RootUserType value) {
        this.rootUser = value;
    }

    /**
     * Gets the value of the nonrootUser property.
     * 
     * Objects of the following type(s) are allowed in the list {@link NonRootUserType }
     * 
     * @return
     */
    public List<NonRootUserType> getNonrootUser() {
        // Callers add to the returned live list; there is no setter.
        if (nonrootUser == null) {
            nonrootUser = new ArrayList<NonRootUserType>();
        }
        return this.nonrootUser;
    }

}
