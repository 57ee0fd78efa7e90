// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.dmtf.schemas.wbem.wscim._1.common.CimString;

/** CIM_VirtualSystemSettingData: its properties are in the vssd namespace. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VSSD_Type", propOrder = { "elementName", "instanceID", "virtualSystemIdentifier", "virtualSystemType" })
public class VSSDType {
	private static final String NS = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData";
	@XmlElement(name = "ElementName", namespace = NS, required = true)
	protected CimString elementName;
	@XmlElement(name = "InstanceID", namespace = NS, required = true)
	protected CimString instanceID;
	@XmlElement(name = "VirtualSystemIdentifier", namespace = NS)
	protected CimString virtualSystemIdentifier;
	@XmlElement(name = "VirtualSystemType", namespace = NS)
	protected CimString virtualSystemType;

	public void setElementName(CimString elementName) {
		this.elementName = elementName;
	}

	public void setInstanceID(CimString instanceID) {
		this.instanceID = instanceID;
	}

	public void setVirtualSystemIdentifier(CimString virtualSystemIdentifier) {
		this.virtualSystemIdentifier = virtualSystemIdentifier;
	}

	public void setVirtualSystemType(CimString virtualSystemType) {
		this.virtualSystemType = virtualSystemType;
	}
}
