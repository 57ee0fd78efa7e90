package unnamed;

/**
 * ButtonGroup here is this package's class, not the Swing one: nothing is imported.
 */
public class RadioGroup extends ButtonGroup {
	public RadioGroup() {
		super();
	}
}
