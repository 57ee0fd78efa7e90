/*
 * A DesignerTextField built with a given column count, adding nothing else.
 */
package unnamed;

public class HeaderField extends DesignerTextField {
	public HeaderField(int columns) {
		super(columns);
	}
}
