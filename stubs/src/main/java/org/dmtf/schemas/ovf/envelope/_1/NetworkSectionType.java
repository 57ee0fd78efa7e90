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
@XmlType(name = "NetworkSection_Type", propOrder = { "network" })
public class NetworkSectionType extends SectionType {
	@XmlElement(name = "Network", required = true)
	protected List<Network> network = new ArrayList<Network>();

	public List<Network> getNetwork() {
		return network;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "NetworkSection_Network", propOrder = { "description" })
	public static class Network {
		@XmlElement(name = "Description", required = true)
		protected MsgType description;
		@XmlAttribute(name = "name", required = true)
		protected String name;

		public void setDescription(MsgType description) {
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
