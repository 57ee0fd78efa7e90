package unnamed;

/**
 * Listens to a piece that an action points at (FileAction.addTargetListener).
 */
public interface TargetListener {
	/**
	 * The event may be any subclass, since the piece sends the most derived one.
	 */
	void targetChanged(TargetEvent event);
}
