// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	private static final String NS = "http://schemas.dmtf.org/ovf/envelope/1";

	@XmlElementDecl(namespace = NS, name = "Envelope")
	public JAXBElement<EnvelopeType> createEnvelope(EnvelopeType value) {
		return new JAXBElement<EnvelopeType>(new QName(NS, "Envelope"), EnvelopeType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "Section")
	public JAXBElement<SectionType> createSection(SectionType value) {
		return new JAXBElement<SectionType>(new QName(NS, "Section"), SectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "Content")
	public JAXBElement<ContentType> createContent(ContentType value) {
		return new JAXBElement<ContentType>(new QName(NS, "Content"), ContentType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "VirtualSystem", substitutionHeadNamespace = NS, substitutionHeadName = "Content")
	public JAXBElement<VirtualSystemType> createVirtualSystem(VirtualSystemType value) {
		return new JAXBElement<VirtualSystemType>(new QName(NS, "VirtualSystem"), VirtualSystemType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "VirtualSystemCollection", substitutionHeadNamespace = NS, substitutionHeadName = "Content")
	public JAXBElement<VirtualSystemCollectionType> createVirtualSystemCollection(VirtualSystemCollectionType value) {
		return new JAXBElement<VirtualSystemCollectionType>(new QName(NS, "VirtualSystemCollection"), VirtualSystemCollectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "DiskSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<DiskSectionType> createDiskSection(DiskSectionType value) {
		return new JAXBElement<DiskSectionType>(new QName(NS, "DiskSection"), DiskSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "NetworkSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<NetworkSectionType> createNetworkSection(NetworkSectionType value) {
		return new JAXBElement<NetworkSectionType>(new QName(NS, "NetworkSection"), NetworkSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "EulaSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<EulaSectionType> createEulaSection(EulaSectionType value) {
		return new JAXBElement<EulaSectionType>(new QName(NS, "EulaSection"), EulaSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "StartupSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<StartupSectionType> createStartupSection(StartupSectionType value) {
		return new JAXBElement<StartupSectionType>(new QName(NS, "StartupSection"), StartupSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "ProductSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<ProductSectionType> createProductSection(ProductSectionType value) {
		return new JAXBElement<ProductSectionType>(new QName(NS, "ProductSection"), ProductSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "OperatingSystemSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<OperatingSystemSectionType> createOperatingSystemSection(OperatingSystemSectionType value) {
		return new JAXBElement<OperatingSystemSectionType>(new QName(NS, "OperatingSystemSection"), OperatingSystemSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "VirtualHardwareSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<VirtualHardwareSectionType> createVirtualHardwareSection(VirtualHardwareSectionType value) {
		return new JAXBElement<VirtualHardwareSectionType>(new QName(NS, "VirtualHardwareSection"), VirtualHardwareSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "DeploymentOptionSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<DeploymentOptionSectionType> createDeploymentOptionSection(DeploymentOptionSectionType value) {
		return new JAXBElement<DeploymentOptionSectionType>(new QName(NS, "DeploymentOptionSection"), DeploymentOptionSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "InstallSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<InstallSectionType> createInstallSection(InstallSectionType value) {
		return new JAXBElement<InstallSectionType>(new QName(NS, "InstallSection"), InstallSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "AnnotationSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<AnnotationSectionType> createAnnotationSection(AnnotationSectionType value) {
		return new JAXBElement<AnnotationSectionType>(new QName(NS, "AnnotationSection"), AnnotationSectionType.class, value);
	}

	@XmlElementDecl(namespace = NS, name = "ResourceAllocationSection", substitutionHeadNamespace = NS, substitutionHeadName = "Section")
	public JAXBElement<ResourceAllocationSectionType> createResourceAllocationSection(ResourceAllocationSectionType value) {
		return new JAXBElement<ResourceAllocationSectionType>(new QName(NS, "ResourceAllocationSection"), ResourceAllocationSectionType.class, value);
	}

	public EnvelopeType createEnvelopeType() {
		return new EnvelopeType();
	}

	public ReferencesType createReferencesType() {
		return new ReferencesType();
	}

	public FileType createFileType() {
		return new FileType();
	}

	public MsgType createMsgType() {
		return new MsgType();
	}

	public DiskSectionType createDiskSectionType() {
		return new DiskSectionType();
	}

	public VirtualDiskDescType createVirtualDiskDescType() {
		return new VirtualDiskDescType();
	}

	public NetworkSectionType createNetworkSectionType() {
		return new NetworkSectionType();
	}

	public EulaSectionType createEulaSectionType() {
		return new EulaSectionType();
	}

	public StartupSectionType createStartupSectionType() {
		return new StartupSectionType();
	}

	public ProductSectionType createProductSectionType() {
		return new ProductSectionType();
	}

	public OperatingSystemSectionType createOperatingSystemSectionType() {
		return new OperatingSystemSectionType();
	}

	public VirtualHardwareSectionType createVirtualHardwareSectionType() {
		return new VirtualHardwareSectionType();
	}

	public VSSDType createVSSDType() {
		return new VSSDType();
	}

	public RASDType createRASDType() {
		return new RASDType();
	}

	public VirtualSystemType createVirtualSystemType() {
		return new VirtualSystemType();
	}

	public VirtualSystemCollectionType createVirtualSystemCollectionType() {
		return new VirtualSystemCollectionType();
	}

	public NetworkSectionType.Network createNetworkSectionTypeNetwork() {
		return new NetworkSectionType.Network();
	}

	public ProductSectionType.Property createProductSectionTypeProperty() {
		return new ProductSectionType.Property();
	}
}
