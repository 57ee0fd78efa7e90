package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry JAXB uses to create the schema classes; createBaselineVm wraps a value in the
 * baseline_vm element with no namespace.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _BaselineVm_QNAME = new QName("", "baseline_vm");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BaselinevmType }
     * 
     */
    public BaselinevmType createBaselinevmType() {
        return new BaselinevmType();
    }

    /**
     * Create an instance of {@link LicenseType }
     * 
     */
    public LicenseType createLicenseType() {
        return new LicenseType();
    }

    /**
     * Create an instance of {@link UsersType }
     * 
     */
    public UsersType createUsersType() {
        return new UsersType();
    }

    /**
     * Create an instance of {@link PackageType }
     * 
     */
    public PackageType createPackageType() {
        return new PackageType();
    }

    /**
     * Create an instance of {@link NonRootUserType }
     * 
     */
    public NonRootUserType createNonRootUserType() {
        return new NonRootUserType();
    }

    /**
     * Create an instance of {@link LicenseDateType }
     * 
     */
    public LicenseDateType createLicenseDateType() {
        return new LicenseDateType();
    }

    /**
     * Create an instance of {@link RootUserType }
     * 
     */
    public RootUserType createRootUserType() {
        return new RootUserType();
    }

    /**
     * Create an instance of {@link PackagesType }
     * 
     */
    public PackagesType createPackagesType() {
        return new PackagesType();
    }

    /**
     * Create an instance of {@link VmdiskType }
     * 
     */
    public VmdiskType createVmdiskType() {
        return new VmdiskType();
    }

    /**
     * Create an instance of {@link HardwareType }
     * 
     */
    public HardwareType createHardwareType() {
        return new HardwareType();
    }

    /**
     * Create an instance of {@link CredentialsType }
     * 
     */
    public CredentialsType createCredentialsType() {
        return new CredentialsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BaselinevmType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "baseline_vm")
    public JAXBElement<BaselinevmType> createBaselineVm(BaselinevmType value) {
        // The scope is null, so this is a global element declaration, matching the root name on
        // BaselinevmType.
        return new JAXBElement<BaselinevmType>(_BaselineVm_QNAME, BaselinevmType.class, null, value);
    }

}
