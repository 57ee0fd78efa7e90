package unnamed;

/**
 * How XmlWriter lays out an element tree.
 */
public enum XmlOutputMode {
	/** One element a line, indented with tabs. */
	STANDARD
}
