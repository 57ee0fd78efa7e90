package unnamed;

import java.io.InputStream;

/** The XML reader (XmlParser) under the name the update facade uses. */
public class MirebexXmlParser extends XmlParser {
	/**
	 * Another name for XmlParser; both arguments pass through unchanged.
	 */
	public MirebexXmlParser(InputStream in, boolean namespaceAware) {
		super(in, namespaceAware);
	}
}
