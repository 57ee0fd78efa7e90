package unnamed;

/**
 * The target event (TargetEvent) under the name that its listeners use.
 */
public class MirebexTargetEvent extends MirebexTargetChangedEvent {
	/**
	 * As a subclass, it is also a MirebexTargetChangedEvent and an IATargetEvent.
	 */
	public MirebexTargetEvent(Object source) {
		super(source);
	}
}
