package com.mirebex.ia.vapp.ospackages.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only fields are bound, so JAXB reads and writes _package directly and never calls getPackage();
 * after unmarshalling a document with no package elements the field can still be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OSPackagesType",  propOrder = {"_package"})
@XmlRootElement(name = "ospackages")
public class OSPackagesType {

    @XmlElement(name = "package")
    public List<PackageType> _package;

    /**
     * Gets the value of the package property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the package property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackage() .add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PackageType }
     * 
     * 
     */
    public List<PackageType> getPackage() {
        // Lazily creating the list means callers never see null and can add to the returned list;
        // the first call on an empty object allocates an empty ArrayList.
        if (_package == null) {
            _package = new ArrayList<PackageType>();
        }
        return this._package;
    }

}
