/*
 * A DesignerLabel whose constructor passes the text to super unchanged.
 */
package unnamed;

public class PlainLabel extends DesignerLabel {
	public PlainLabel(String text) {
		super(text);
	}
}
