/*
 * A TextArea constructed with initial text; it adds nothing else.
 */
package unnamed;

public class PanelTextArea extends TextArea {
	public PanelTextArea(String text) {
		super(text);
	}
}
