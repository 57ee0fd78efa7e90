// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "File_Type")
public class FileType {
	@XmlAttribute(name = "id", required = true)
	protected String id;
	@XmlAttribute(name = "href", required = true)
	protected String href;
	@XmlAttribute(name = "size")
	protected BigInteger size;

	public void setId(String id) {
		this.id = id;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setSize(BigInteger size) {
		this.size = size;
	}
}
