/*
 * Holds one node of an in-memory XML tree: its name, its attributes, its optional text, its
 * ordered children and an optional DOCTYPE. The setters build the tree, and XmlWriter reads it
 * through the package-private getters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a small XML tree written by XmlWriter. The root element may carry a DOCTYPE.
 */
public class XmlElement {
	private final String name;
	private String text;
	/**
	 * A LinkedHashMap keeps attributes in insertion order, so they print in the order they were
	 * first set. Setting the same name again replaces the value but keeps its place.
	 */
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XmlElement> children = new ArrayList<XmlElement>();
	/**
	 * STANDARD unless setOutputMode changes it.
	 */
	private XmlOutputMode outputMode = XmlOutputMode.STANDARD;
	/**
	 * All three stay null until setDocType is called; XmlWriter reads them only from the root.
	 */
	private String docTypeName;
	private String docTypePublicId;
	private String docTypeSystemId;

	public XmlElement(String name) {
		this.name = name;
	}

	public void addChild(XmlElement child) {
		children.add(child);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setOutputMode(XmlOutputMode outputMode) {
		this.outputMode = outputMode;
	}

	public void setDocType(String name, String publicId, String systemId) {
		docTypeName = name;
		docTypePublicId = publicId;
		docTypeSystemId = systemId;
	}

	String getName() {
		return name;
	}

	String getText() {
		return text;
	}

	/**
	 * Returns the live map itself, so changes made through it alter the element.
	 */
	Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * Returns the live list; children print in the order they were added.
	 */
	List<XmlElement> getChildren() {
		return children;
	}

	String getDocTypeName() {
		return docTypeName;
	}

	String getDocTypePublicId() {
		return docTypePublicId;
	}

	String getDocTypeSystemId() {
		return docTypeSystemId;
	}
}
