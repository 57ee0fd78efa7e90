// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.dmtf.schemas.wbem.wscim._1.cim_schema._2.cim_resourceallocationsettingdata.ResourceType;
import org.dmtf.schemas.wbem.wscim._1.common.CimString;
import org.dmtf.schemas.wbem.wscim._1.common.CimUnsignedLong;

/** CIM_ResourceAllocationSettingData: its properties are in the rasd namespace, in schema order. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RASD_Type", propOrder = { "addressOnParent", "allocationUnits", "connection", "description", "elementName", "hostResource",
		"instanceID", "parent", "resourceSubType", "resourceType", "virtualQuantity" })
public class RASDType {
	private static final String NS = "http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData";
	@XmlElement(name = "AddressOnParent", namespace = NS)
	protected CimString addressOnParent;
	@XmlElement(name = "AllocationUnits", namespace = NS)
	protected CimString allocationUnits;
	@XmlElement(name = "Connection", namespace = NS)
	protected List<CimString> connection = new ArrayList<CimString>();
	@XmlElement(name = "Description", namespace = NS)
	protected CimString description;
	@XmlElement(name = "ElementName", namespace = NS, required = true)
	protected CimString elementName;
	@XmlElement(name = "HostResource", namespace = NS)
	protected List<CimString> hostResource = new ArrayList<CimString>();
	@XmlElement(name = "InstanceID", namespace = NS, required = true)
	protected CimString instanceID;
	@XmlElement(name = "Parent", namespace = NS)
	protected CimString parent;
	@XmlElement(name = "ResourceSubType", namespace = NS)
	protected CimString resourceSubType;
	@XmlElement(name = "ResourceType", namespace = NS, required = true)
	protected ResourceType resourceType;
	@XmlElement(name = "VirtualQuantity", namespace = NS)
	protected CimUnsignedLong virtualQuantity;

	public void setAddressOnParent(CimString addressOnParent) {
		this.addressOnParent = addressOnParent;
	}

	public void setAllocationUnits(CimString allocationUnits) {
		this.allocationUnits = allocationUnits;
	}

	public List<CimString> getConnection() {
		return connection;
	}

	public void setDescription(CimString description) {
		this.description = description;
	}

	public void setElementName(CimString elementName) {
		this.elementName = elementName;
	}

	public List<CimString> getHostResource() {
		return hostResource;
	}

	public void setInstanceID(CimString instanceID) {
		this.instanceID = instanceID;
	}

	public void setParent(CimString parent) {
		this.parent = parent;
	}

	public void setResourceSubType(CimString resourceSubType) {
		this.resourceSubType = resourceSubType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public void setVirtualQuantity(CimUnsignedLong virtualQuantity) {
		this.virtualQuantity = virtualQuantity;
	}
}
