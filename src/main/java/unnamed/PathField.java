/*
 * A DesignerTextField constructed with defaults or with a column count, and otherwise unchanged.
 */
package unnamed;

public class PathField extends DesignerTextField {
	public PathField() {
		super();
	}

	public PathField(int columns) {
		super(columns);
	}
}
