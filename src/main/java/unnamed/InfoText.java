/*
 * A MultiLineLabel built with the given text, with nothing added.
 */
package unnamed;

public class InfoText extends MultiLineLabel {
	public InfoText(String text) {
		super(text);
	}
}
