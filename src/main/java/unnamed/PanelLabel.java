/*
 * A DesignerLabel built with the given text, with nothing added.
 */
package unnamed;

public class PanelLabel extends DesignerLabel {
	public PanelLabel(String text) {
		super(text);
	}
}
