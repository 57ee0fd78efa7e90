package unnamed;

/**
 * The target event (TargetEvent) under the name that its listeners use.
 */
public class IATargetEvent extends TargetEvent {
	/**
	 * Only passes the source on to TargetEvent.
	 */
	public IATargetEvent(Object source) {
		super(source);
	}
}
