package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.mirebex.ia.vapp.build.log.jaxb package.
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
     * The empty namespace URI means the root element is unqualified, which matches the empty
     * namespace used in XmlElementDecl below.
     */
    private final static QName _ApplianceBuildLog_QNAME = new QName("", "ApplianceBuildLog");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.mirebex.ia.vapp.build.log.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ApplianceBuildLogType }
     * 
     */
    public ApplianceBuildLogType createApplianceBuildLogType() {
        // The plain create methods simply instantiate the type; they exist so JAXB can find every
        // bound class through this registry.
        return new ApplianceBuildLogType();
    }

    /**
     * Create an instance of {@link MessagesType }
     * 
     */
    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    /**
     * Create an instance of {@link OtherErrorsType }
     * 
     */
    public OtherErrorsType createOtherErrorsType() {
        return new OtherErrorsType();
    }

    /**
     * Create an instance of {@link ApplianceBuildConfigurationType }
     * 
     */
    public ApplianceBuildConfigurationType createApplianceBuildConfigurationType() {
        return new ApplianceBuildConfigurationType();
    }

    /**
     * Create an instance of {@link BuildStatusType }
     * 
     */
    public BuildStatusType createBuildStatusType() {
        return new BuildStatusType();
    }

    /**
     * Create an instance of {@link ApplianceBuildInstanceType }
     * 
     */
    public ApplianceBuildInstanceType createApplianceBuildInstanceType() {
        return new ApplianceBuildInstanceType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ApplianceBuildLogType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ApplianceBuildLog")
    public JAXBElement<ApplianceBuildLogType> createApplianceBuildLog(ApplianceBuildLogType value) {
        // Wraps a value as the ApplianceBuildLog element; the null scope means it is treated as a
        // global element declaration.
        return new JAXBElement<ApplianceBuildLogType>(_ApplianceBuildLog_QNAME, ApplianceBuildLogType.class, null,
                value);
    }

}
