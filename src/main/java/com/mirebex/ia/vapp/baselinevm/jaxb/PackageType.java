/*
 * JAXB binding of one package element, mapped straight from its public fields because field access
 * is declared; propOrder fixes the child order as name, type, version. The getters and setters
 * only read and write those same fields.
 */
package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One installed OS package: its name, its type ("deb" or "rpm") and its version.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageType", propOrder = { "name", "type", "version" })
public class PackageType {

    @XmlElement(required = true)
    public String name;
    @XmlElement(required = true)
    public String type;
    @XmlElement(required = true)
    public String version;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
