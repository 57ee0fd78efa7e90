/*
 * A DesignerTextField that forwards the text, and optionally a column count, to super.
 */
package unnamed;

public class PanelTextField extends DesignerTextField {
	public PanelTextField(String text) {
		super(text);
	}

	public PanelTextField(String text, int columns) {
		super(text, columns);
	}
}
