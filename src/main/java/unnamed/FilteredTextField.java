/*
 * A DesignerTextField built with a given column count, adding nothing else.
 */
package unnamed;

public class FilteredTextField extends DesignerTextField {
	public FilteredTextField(int columns) {
		super(columns);
	}
}
