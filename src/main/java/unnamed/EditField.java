/*
 * DesignerTextField with empty and column-count constructors only, adding no behaviour.
 */
package unnamed;

public class EditField extends DesignerTextField {
	public EditField() {
		super();
	}

	public EditField(int columns) {
		super(columns);
	}
}
