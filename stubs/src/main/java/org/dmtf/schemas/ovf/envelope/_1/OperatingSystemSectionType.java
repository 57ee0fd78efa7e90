// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperatingSystemSection_Type", propOrder = { "description" })
public class OperatingSystemSectionType extends SectionType {
	@XmlElement(name = "Description")
	protected MsgType description;
	@XmlAttribute(name = "id", required = true)
	protected int id;

	public void setDescription(MsgType description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}
}
