package com.mirebex.ia.vapp.ospackages.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {
	
	/**
	 * The empty namespace URI matches the element declaration below, so ospackages is bound as an
	 * unqualified root element.
	 */
	private final static QName _Ospackages_QNAME = new QName("", "ospackages");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema
     * derived classes for package: com.mirebex.ia.vapp.ospackages.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OSPackagesType }
     * 
     */
    public OSPackagesType createOSPackagesType() {
        return new OSPackagesType();
    }

    /**
     * Create an instance of {@link PackageType }
     * 
     */
    public PackageType createPackageType() {
        return new PackageType();
    }
    
    /**
     * JAXB finds root-element factories through this annotation; its name and namespace must stay
     * equal to _Ospackages_QNAME.
     */
    @XmlElementDecl(namespace = "", name = "ospackages")
    public JAXBElement<OSPackagesType> createOspackages(OSPackagesType value) {
        // The null scope makes this a global element declaration rather than one local to another
        // type.
        return new JAXBElement<OSPackagesType>(_Ospackages_QNAME, OSPackagesType.class, null, value);
    }

    
}
