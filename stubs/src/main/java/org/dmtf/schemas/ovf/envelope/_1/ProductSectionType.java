// Stand-in for the OVF 1.x JAXB bindings (DMTF OVF envelope schema, xjc-generated in the original),
// which no Maven registry serves: written by hand with the members OVFXMLSerializer calls.
package org.dmtf.schemas.ovf.envelope._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.dmtf.schemas.wbem.wscim._1.common.CimString;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductSection_Type", propOrder = { "product", "vendor", "version", "categoryOrProperty" })
public class ProductSectionType extends SectionType {
	@XmlElement(name = "Product")
	protected MsgType product;
	@XmlElement(name = "Vendor")
	protected MsgType vendor;
	@XmlElement(name = "Version")
	protected CimString version;
	@XmlElements({ @XmlElement(name = "Category", type = MsgType.class), @XmlElement(name = "Property", type = Property.class) })
	protected List<Object> categoryOrProperty = new ArrayList<Object>();
	@XmlAttribute(name = "class")
	protected String clazz;
	@XmlAttribute(name = "instance")
	protected String instance;

	public void setProduct(MsgType product) {
		this.product = product;
	}

	public void setVendor(MsgType vendor) {
		this.vendor = vendor;
	}

	public void setVersion(CimString version) {
		this.version = version;
	}

	public List<Object> getCategoryOrProperty() {
		return categoryOrProperty;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "ProductSection_Property", propOrder = { "description" })
	public static class Property {
		@XmlElement(name = "Description")
		protected MsgType description;
		@XmlAttribute(name = "key", required = true)
		protected String key;
		@XmlAttribute(name = "type", required = true)
		protected String type;
		@XmlAttribute(name = "value")
		protected String value;
		@XmlAttribute(name = "userConfigurable")
		protected Boolean userConfigurable;

		public void setDescription(MsgType description) {
			this.description = description;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setType(String type) {
			this.type = type;
		}

		/** Sets the ovf:value attribute (the name is the one the serializer calls). */
		public void setValueToFixError1(String value) {
			this.value = value;
		}

		public void setUserConfigurable(Boolean userConfigurable) {
			this.userConfigurable = userConfigurable;
		}
	}
}
