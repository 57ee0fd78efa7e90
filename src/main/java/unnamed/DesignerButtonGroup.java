/*
 * A ButtonGroup under this name, built only by the no-argument constructor.
 */
package unnamed;

public class DesignerButtonGroup extends ButtonGroup {
	public DesignerButtonGroup() {
		super();
	}
}
