/*
 * Parses a whole stream into a DOM Document using the JDK's DocumentBuilderFactory, with namespace
 * awareness set by the constructor. parse must run before getRootElement or getRoot, because
 * document stays null until then.
 */
package unnamed;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.zerog.xml.parser.ParseException;

/**
 * Reads one XML document from a stream.
 */
public class XmlParser {
	private final InputStream in;
	private final boolean namespaceAware;
	private Document document;

	public XmlParser(InputStream in, boolean namespaceAware) {
		this.in = in;
		this.namespaceAware = namespaceAware;
	}

	/** Parses the stream; throws ParseException when it is not well-formed XML. */
	public XmlParser parse() throws ParseException {
		try {
			// A new factory is made for each parse, so the namespace setting applies only to this
			// parser.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(namespaceAware);
			document = factory.newDocumentBuilder().parse(in);
			// Returning this lets a caller chain calls, as in new XmlParser(in,
			// false).parse().getRootElement().
			return this;
		}
		catch (Exception e) {
			// Every failure, whether I/O, parser configuration or malformed input, becomes a
			// ParseException that keeps the cause.
			throw new ParseException(e.getMessage(), e);
		}
	}

	public Element getRootElement() {
		return document.getDocumentElement();
	}

	public Element getRoot() {
		return getRootElement();
	}
}
