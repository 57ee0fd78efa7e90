package unnamed;

/** Told when a customizer has changed the object it edits. */
public interface CustomizerListener {
	/**
	 * This does nothing by default, so implementers may ignore the notice.
	 */
	public default void objectChanged(Object object) {
	}
}
