/*
 * Parses a DIM file with a DOM builder and turns it into a DIMReference. load checks the root,
 * then copies the root's attributes and the path. It gathers buildVariable and runtimeVariable
 * elements through readVariables and metaTag elements in its own loop, each keeping name, value
 * and description. Parse failures and a wrong root both reach the caller as DimParseException.
 */
package unnamed;

import com.installshield.dim.factory.DimParseException;
import com.zerog.ia.installer.dim.DIMMetaTag;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.dim.DIMVariable;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a DIM (developer installation manifest) file into a DIMReference. The file is XML:
 * a root element dim with the attributes name (required), uuid, version and destination, holding
 * buildVariable, runtimeVariable and metaTag elements with the attributes name, value and
 * description. The reference's source path is the file's path.
 */
public class DimReferenceLoader {

	public static DIMReference load(String path) throws DimParseException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// These settings stop the parser from resolving external entities, loading an external
			// DTD or following XInclude, so only the named file is read; a parser that rejects one
			// of these features throws, which also ends as DimParseException.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			root = factory.newDocumentBuilder().parse(new File(path)).getDocumentElement();
		} catch (Exception e) {
			// Only the message is kept; the original exception and its stack trace are not passed
			// on.
			throw new DimParseException(e.getMessage());
		}
		if (!root.getTagName().equals("dim")) {
			throw new DimParseException("The root element is not dim: " + root.getTagName());
		}
		// A missing name attribute reads as an empty string in DOM, so missing, empty and
		// whitespace-only names are all rejected.
		if (root.getAttribute("name").trim().length() == 0) {
			throw new DimParseException("The DIM has no name.");
		}
		DIMReference reference = new DIMReference();
		reference.setDimName(root.getAttribute("name"));
		// Optional attributes that are absent arrive as empty strings, not null.
		reference.setUuid(root.getAttribute("uuid"));
		reference.setVersion(root.getAttribute("version"));
		reference.setDestinationPath(root.getAttribute("destination"));
		reference.setSourcePath(path);
		reference.setBuildVariables(readVariables(root, "buildVariable"));
		reference.setRuntimeVariables(readVariables(root, "runtimeVariable"));
		// getElementsByTagName matches descendants at any depth, in document order, so a metaTag
		// nested inside another element is collected too.
		NodeList tags = root.getElementsByTagName("metaTag");
		Vector metaTags = new Vector();
		for (int i = 0; i < tags.getLength(); i++) {
			Element element = (Element) tags.item(i);
			DIMMetaTag tag = new DIMMetaTag();
			tag.setName(element.getAttribute("name"));
			tag.setValue(element.getAttribute("value"));
			tag.setDescription(element.getAttribute("description"));
			metaTags.addElement(tag);
		}
		reference.setDIMMetaTags(metaTags);
		return reference;
	}

	/**
	 * Shared by both variable kinds; when no element has the tag name, the result is an empty
	 * Vector, not null.
	 */
	private static Vector readVariables(Element root, String tagName) {
		NodeList nodes = root.getElementsByTagName(tagName);
		Vector variables = new Vector();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			DIMVariable variable = new DIMVariable();
			variable.setName(element.getAttribute("name"));
			variable.setValue(element.getAttribute("value"));
			variable.setDescription(element.getAttribute("description"));
			variables.addElement(variable);
		}
		return variables;
	}
}
