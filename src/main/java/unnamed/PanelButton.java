/*
 * A DesignerButton with the given text and no behaviour of its own.
 */
package unnamed;

public class PanelButton extends DesignerButton {
	public PanelButton(String text) {
		super(text);
	}
}
