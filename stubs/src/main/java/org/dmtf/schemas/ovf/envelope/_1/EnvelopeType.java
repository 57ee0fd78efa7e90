// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope_Type", propOrder = { "references", "section", "content" })
public class EnvelopeType {
	@XmlElement(name = "References", required = true)
	protected ReferencesType references;
	@XmlElementRef(name = "Section", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
	protected List<JAXBElement<? extends SectionType>> section = new ArrayList<JAXBElement<? extends SectionType>>();
	@XmlElementRef(name = "Content", namespace = "http://schemas.dmtf.org/ovf/envelope/1", type = JAXBElement.class)
	protected JAXBElement<? extends ContentType> content;

	public void setReferences(ReferencesType references) {
		this.references = references;
	}

	public List<JAXBElement<? extends SectionType>> getSection() {
		return section;
	}

	public void setContent(JAXBElement<? extends ContentType> content) {
		this.content = content;
	}
}
