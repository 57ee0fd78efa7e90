/*
 * JAXB class for one catalog package entry. Because access is by FIELD, JAXB reads and writes the
 * public fields directly and ignores the getters. The elements are written in the propOrder order.
 * The class has no setters, so unmarshalling is the only way the fields get filled apart from
 * direct assignment.
 */
package com.mirebex.ia.vapp.ospackages.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One package of an *_osp.xml catalog; the elements carry the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageType", propOrder = { "description", "displayName", "internalName", "operatingSystem", "packageFileLocation", "packageLocationType", "packageType", "version" })
public class PackageType {

    // Each field name must appear in the propOrder list; if a field is renamed there but not here,
    // building the JAXB context fails. A missing element leaves its field null.
    public String description;
    public String displayName;
    public String internalName;
    public String operatingSystem;
    public String packageFileLocation;
    public String packageLocationType;
    public String packageType;
    public String version;

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getPackageFileLocation() {
        return packageFileLocation;
    }

    public String getPackageLocationType() {
        return packageLocationType;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getVersion() {
        return version;
    }

}
