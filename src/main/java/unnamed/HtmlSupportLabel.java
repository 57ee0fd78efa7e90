/*
 * A DesignerLabel created from its text, adding no behaviour of its own.
 */
package unnamed;

public class HtmlSupportLabel extends DesignerLabel {
	public HtmlSupportLabel(String text) {
		super(text);
	}
}
