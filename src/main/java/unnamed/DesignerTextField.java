/*
 * Offers four DashTextField constructors over text and column count, each forwarding its arguments
 * unchanged.
 */
package unnamed;

public class DesignerTextField extends DashTextField {
	public DesignerTextField() {
		super();
	}

	public DesignerTextField(int columns) {
		super(columns);
	}

	public DesignerTextField(String text) {
		super(text);
	}

	public DesignerTextField(String text, int columns) {
		super(text, columns);
	}
}
