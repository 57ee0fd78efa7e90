/*
 * A ButtonGroup under this name, built only by the no-argument constructor.
 */
package unnamed;

public class DashButtonGroup extends ButtonGroup {
	public DashButtonGroup() {
		super();
	}
}
