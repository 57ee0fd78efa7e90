/*
 * Serializes a two-VM appliance with OVFXMLSerializer, then parses the result with a
 * namespace-aware DOM and XPath to check the envelope structure. The second tier is taken from
 * another default single-VM appliance. The network adapters of its VM are moved to Backend
 * Network, so the two VirtualSystems can be told apart by their networks. In the XPath expressions
 * the prefix rasd maps to the CIM resource allocation namespace and every other prefix maps to the
 * OVF envelope namespace. The raw text is also checked for the ovf prefix declaration.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.enums.VirtualApplianceType;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The OVF descriptor of a two-VM appliance: one VirtualSystemCollection holding a VirtualSystem
 * for each VM, their disks in References and DiskSection, and the CIM hardware items.
 */
class OVFXMLSerializerTest {
	/**
	 * This is the OVF envelope namespace, which the document element must use and which every
	 * XPath prefix other than rasd resolves to.
	 */
	private static final String OVF = "http://schemas.dmtf.org/ovf/envelope/1";

	@TempDir
	Path dir;

	@Test
	void writesACollectionWithOneVirtualSystemPerVM() throws Exception {
		Installer installer = new Installer();
		installer.setProjectFile(new File(dir.toFile(), "Shop.iap_xml"));
		// The default appliance already holds one VM, and that VM becomes the first tier.
		VirtualAppliance appliance = VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(installer, "");
		appliance.setApplianceName("Shop");
		appliance.setApplianceType(VirtualApplianceType.MULTIPLE_VM_TYPE);
		// The first child of a fresh default appliance is cast to VirtualMachineCollection, so the
		// VM sits one level down, as that collection's first child.
		VirtualSystemEntity secondTier = VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(installer, "").getAllChildren().get(0);
		VirtualMachineEntity backendVM = (VirtualMachineEntity) ((VirtualMachineCollection) secondTier).getAllChildren().get(0);
		// Only the adapters in the first hardware profile are renamed; other hardware items are
		// left as they are.
		for (VirtualHardwareEntity item : backendVM.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0).getHardwareItems()) {
			if (item instanceof VirtualNetworkAdapter) {
				((VirtualNetworkAdapter) item).setConnection("Backend Network");
			}
		}
		appliance.addChild(secondTier);

		File ovf = dir.resolve("Shop.ovf").toFile();
		OVFXMLSerializer.getInstance().serializeXML(appliance, ovf, Boolean.FALSE);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(ovf);
		assertEquals(OVF, doc.getDocumentElement().getNamespaceURI());
		assertEquals("Envelope", doc.getDocumentElement().getLocalName());
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new javax.xml.namespace.NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				// Any prefix other than rasd, including o, resolves to the OVF namespace; XPath
				// evaluation looks prefixes up only through this method, so the other two can
				// return null.
				return "rasd".equals(prefix) ? "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData" : OVF;
			}

			public String getPrefix(String uri) {
				return null;
			}

			public java.util.Iterator<String> getPrefixes(String uri) {
				return null;
			}
		});
		// Two VMs give two VirtualSystems in one collection, two File references, two Disks and
		// two startup items, and the collection id equals the appliance UUID.
		assertEquals(2.0, xpath.evaluate("count(/o:Envelope/o:VirtualSystemCollection/o:VirtualSystem)", doc, XPathConstants.NUMBER));
		assertEquals(2.0, xpath.evaluate("count(/o:Envelope/o:References/o:File)", doc, XPathConstants.NUMBER));
		assertEquals(2.0, xpath.evaluate("count(/o:Envelope/o:DiskSection/o:Disk)", doc, XPathConstants.NUMBER));
		assertEquals(appliance.getApplianceUUID(), xpath.evaluate("/o:Envelope/o:VirtualSystemCollection/@o:id", doc));
		assertEquals(2.0, xpath.evaluate("count(/o:Envelope/o:VirtualSystemCollection/o:StartupSection/o:Item)", doc, XPathConstants.NUMBER));
		// In CIM, ResourceType 4 is memory and 17 is a disk drive; the first VM's memory quantity
		// is 1024 and its drive points at vmdisk1.
		assertEquals("1024", xpath.evaluate("//o:VirtualSystem[1]//o:Item[rasd:ResourceType='4']/rasd:VirtualQuantity", doc));
		assertEquals("ovf:/disk/vmdisk1", xpath.evaluate("//o:VirtualSystem[1]//o:Item[rasd:ResourceType='17']/rasd:HostResource", doc));
		assertTrue(new String(java.nio.file.Files.readAllBytes(ovf.toPath()), "UTF-8").contains("xmlns:ovf=\"" + OVF + "\""));
		// Network elements come in document order: the default adapter connection VM Network
		// first, then Backend Network from the second tier.
		NodeList networks = doc.getElementsByTagNameNS(OVF, "Network");
		assertEquals(2, networks.getLength());
		assertEquals("VM Network", networks.item(0).getAttributes().getNamedItemNS(OVF, "name").getNodeValue());
		assertEquals("Backend Network", networks.item(1).getAttributes().getNamedItemNS(OVF, "name").getNodeValue());
	}
}
