package unnamed;

/** Told about every text edit the user makes in a field it is registered on. */
public interface Flexeraas0 {
	/**
	 * The event is a new Flexeraas_ whose source is the edited component.
	 */
	void textActionPerformed(Flexeraas_ e);
}
