// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InstallSection_Type")
public class InstallSectionType extends SectionType {
}
