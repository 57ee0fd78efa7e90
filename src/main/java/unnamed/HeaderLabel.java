/*
 * A MultiLineLabel created from its text, adding no behaviour of its own.
 */
package unnamed;

public class HeaderLabel extends MultiLineLabel {
	public HeaderLabel(String text) {
		super(text);
	}
}
