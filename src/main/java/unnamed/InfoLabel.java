/*
 * A DesignerLabel that passes its text straight through and adds nothing.
 */
package unnamed;

public class InfoLabel extends DesignerLabel {
	public InfoLabel(String text) {
		super(text);
	}
}
