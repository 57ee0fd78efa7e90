/*
 * ButtonGroup under another name, adding only a no-argument constructor.
 */
package unnamed;

public class StyledButtonGroup extends ButtonGroup {
	public StyledButtonGroup() {
		super();
	}
}
