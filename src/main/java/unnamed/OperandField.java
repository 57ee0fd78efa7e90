/*
 * A DesignerTextField with no additions beyond its no-argument constructor.
 */
package unnamed;

public class OperandField extends DesignerTextField {
	public OperandField() {
		super();
	}
}
