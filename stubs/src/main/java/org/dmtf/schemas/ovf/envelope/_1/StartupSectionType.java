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
@XmlType(name = "StartupSection_Type", propOrder = { "item" })
public class StartupSectionType extends SectionType {
	@XmlElement(name = "Item")
	protected List<Item> item = new ArrayList<Item>();

	public List<Item> getItem() {
		return item;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "StartupSection_Item")
	public static class Item {
		@XmlAttribute(name = "id", required = true)
		protected String id;
		@XmlAttribute(name = "order", required = true)
		protected int order;
		@XmlAttribute(name = "startDelay")
		protected Integer startDelay;
		@XmlAttribute(name = "stopDelay")
		protected Integer stopDelay;
		@XmlAttribute(name = "startAction")
		protected String startAction;
		@XmlAttribute(name = "stopAction")
		protected String stopAction;

		public void setId(String id) {
			this.id = id;
		}

		public void setOrder(int order) {
			this.order = order;
		}

		public void setStartDelay(Integer startDelay) {
			this.startDelay = startDelay;
		}

		public void setStopDelay(Integer stopDelay) {
			this.stopDelay = stopDelay;
		}

		public void setStartAction(String startAction) {
			this.startAction = startAction;
		}

		public void setStopAction(String stopAction) {
			this.stopAction = stopAction;
		}
	}
}
