package unnamed;

/**
 * The target event (TargetEvent) under the name that its listeners use.
 */
public class MirebexTargetChangedEvent extends IATargetEvent {
	/**
	 * The source is passed to IATargetEvent unchanged.
	 */
	public MirebexTargetChangedEvent(Object source) {
		super(source);
	}
}
