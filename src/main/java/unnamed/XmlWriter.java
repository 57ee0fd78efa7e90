package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes an XmlElement tree as UTF-8 XML: the declaration, the root's DOCTYPE when it has one,
 * then one element a line, indented with tabs. An element with neither children nor text is
 * written empty, as in {@code <true/>}.
 */
public class XmlWriter {

	/**
	 * Write errors are not reported (PrintWriter); the stream is flushed, not closed.
	 */
	public static void write(XmlElement root, OutputStream out) {
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		writer.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if (root.getDocTypeName() != null) {
			writer.print("<!DOCTYPE " + root.getDocTypeName());
			// A public id gives the PUBLIC form, and a system id alone gives SYSTEM. With neither,
			// only the name is written. For example, name "a" with system id "b.dtd" gives
			// <!DOCTYPE a SYSTEM "b.dtd">.
			if (root.getDocTypePublicId() != null) {
				writer.print(" PUBLIC \"" + root.getDocTypePublicId() + "\"");
			} else if (root.getDocTypeSystemId() != null) {
				writer.print(" SYSTEM");
			}
			if (root.getDocTypeSystemId() != null) {
				writer.print(" \"" + root.getDocTypeSystemId() + "\"");
			}
			writer.print(">\n");
		}
		writeElement(writer, root, "");
		writer.flush();
	}

	private static void writeElement(PrintWriter writer, XmlElement element, String indent) {
		// Element names and DOCTYPE parts are written as given, without escaping.
		writer.print(indent + "<" + element.getName());
		for (Map.Entry<String, String> attribute : element.getAttributes().entrySet()) {
			// Only attribute values are escaped. A null value throws NullPointerException in
			// escape.
			writer.print(" " + attribute.getKey() + "=\"" + escape(attribute.getValue()) + "\"");
		}
		// Children win over text: an element that has both is written without its text.
		if (!element.getChildren().isEmpty()) {
			writer.print(">\n");
			for (XmlElement child : element.getChildren()) {
				writeElement(writer, child, indent + "\t");
			}
			writer.print(indent + "</" + element.getName() + ">\n");
		} else if (element.getText() != null && !element.getText().isEmpty()) {
			writer.print(">" + escape(element.getText()) + "</" + element.getName() + ">\n");
		} else {
			writer.print("/>\n");
		}
	}

	private static String escape(String text) {
		// The & is replaced first so the entities added after it are not escaped twice.
		// Apostrophes are left alone because values are double-quoted.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
