// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualDiskDesc_Type")
public class VirtualDiskDescType {
	@XmlAttribute(name = "diskId", required = true)
	protected String diskId;
	@XmlAttribute(name = "fileRef")
	protected String fileRef;
	@XmlAttribute(name = "capacity", required = true)
	protected String capacity;
	@XmlAttribute(name = "capacityAllocationUnits")
	protected String capacityAllocationUnits;
	@XmlAttribute(name = "format", required = true)
	protected String format;

	public void setDiskId(String diskId) {
		this.diskId = diskId;
	}

	public void setFileRef(String fileRef) {
		this.fileRef = fileRef;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public void setCapacityAllocationUnits(String capacityAllocationUnits) {
		this.capacityAllocationUnits = capacityAllocationUnits;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
