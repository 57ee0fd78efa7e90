package unnamed;

/** A customizer panel that reports its edits to listeners. */
public interface PropertyChangeSource {
	/**
	 * Listeners hear each edit the panel makes.
	 */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener);

	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener);
}
