/*
 * A DesignerTextField constructed only with a column count, adding nothing.
 */
package unnamed;

public class PlainTextField extends DesignerTextField {
	public PlainTextField(int columns) {
		super(columns);
	}
}
