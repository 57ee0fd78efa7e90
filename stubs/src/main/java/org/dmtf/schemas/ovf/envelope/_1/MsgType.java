// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Msg_Type")
public class MsgType {
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}

	/** A null value is written as an empty element (JAXB cannot write a null text value). */
	public void setValue(String value) {
		// Unlike the bindings, which keep null, this stub stores "".
		this.value = value == null ? "" : value;
	}
}
