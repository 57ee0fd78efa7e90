/*
 * ButtonGroup subclass whose no-argument constructor only calls the superclass one.
 */
package unnamed;

public class MirebexButtonGroup extends ButtonGroup {
	public MirebexButtonGroup() {
		super();
	}
}
