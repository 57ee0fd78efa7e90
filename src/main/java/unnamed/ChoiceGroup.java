/*
 * A ButtonGroup whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class ChoiceGroup extends ButtonGroup {
	public ChoiceGroup() {
		super();
	}
}
