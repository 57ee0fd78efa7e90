// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EulaSection_Type", propOrder = { "license" })
public class EulaSectionType extends SectionType {
	@XmlElement(name = "License", required = true)
	protected MsgType license;

	public void setLicense(MsgType license) {
		this.license = license;
	}
}
