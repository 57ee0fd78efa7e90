package unnamed;

/** Hears that the user edited the additional class path entries. */
public interface ClasspathChangeListener {
	/**
	 * The listener gets the editor that changed, so one listener can serve several editors.
	 */
	void additionalClasspathChanged(ClasspathEditor editor);
}
