package unnamed;

/**
 * The target listener (TargetListener) under the name that its implementors use; they take the
 * event under one of its other names (IATargetEvent, MirebexTargetEvent, ...).
 */
public interface MirebexTargetListener extends TargetListener {
	/**
	 * By default, TargetEvent.deliver gets both this listener and the event.
	 */
	default void targetChanged(TargetEvent event) {
		TargetEvent.deliver(this, event);
	}
}
