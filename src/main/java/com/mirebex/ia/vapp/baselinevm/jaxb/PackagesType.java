package com.mirebex.ia.vapp.baselinevm.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackagesType", propOrder = { "_package" })
public class PackagesType {

    // No setter: callers change the list returned by getPackage.
    @XmlElement(name = "package", required = true)
    public List<PackageType> _package;

    /**
     * Gets the value of the package property.
     * 
     * Objects of the following type(s) are allowed in the list {@link PackageType }
     * 
     * @return
     */
    public List<PackageType> getPackage() {
        // Lazily creates the list so callers never get null and changes made to it stick.
        if (_package == null) {
            _package = new ArrayList<PackageType>();
        }
        return this._package;
    }

}
