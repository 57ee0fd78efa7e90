// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualHardwareSection_Type", propOrder = { "system", "item" })
public class VirtualHardwareSectionType extends SectionType {
	@XmlElement(name = "System")
	protected VSSDType system;
	@XmlElement(name = "Item")
	protected List<RASDType> item = new ArrayList<RASDType>();
	@XmlAttribute(name = "transport")
	protected String transport;

	public void setSystem(VSSDType system) {
		this.system = system;
	}

	public List<RASDType> getItem() {
		return item;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}
}
