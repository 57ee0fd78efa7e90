// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Section_Type", propOrder = { "info" })
public abstract class SectionType {
	@XmlElement(name = "Info", required = true)
	protected MsgType info;
	@XmlAttribute(name = "required")
	protected Boolean required;

	public MsgType getInfo() {
		return info;
	}

	public void setInfo(MsgType info) {
		this.info = info;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
