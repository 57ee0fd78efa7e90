// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Content_Type", propOrder = { "info", "name", "section" })
public abstract class ContentType {
	@XmlElement(name = "Info", required = true)
	protected MsgType info;
	@XmlElement(name = "Name")
	protected MsgType name;
	@XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
	protected List<JAXBElement<? extends SectionType>> section = new ArrayList<JAXBElement<? extends SectionType>>();
	@XmlAttribute(name = "id", required = true)
	protected String id;

	public void setInfo(MsgType info) {
		this.info = info;
	}

	public void setName(MsgType name) {
		this.name = name;
	}

	public List<JAXBElement<? extends SectionType>> getSection() {
		return section;
	}

	public void setId(String id) {
		this.id = id;
	}
}
