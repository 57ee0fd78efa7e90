/*
 * Creates a MultiLineLabel with the given text and adds nothing else.
 */
package unnamed;

public class MirebexMessageLabel extends MultiLineLabel {
	public MirebexMessageLabel(String text) {
		super(text);
	}
}
