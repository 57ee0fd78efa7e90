/*
 * A MultiLineLabel for the given text; all its behaviour comes from MultiLineLabel.
 */
package unnamed;

public class MirebexMultiLineLabel extends MultiLineLabel {
	public MirebexMultiLineLabel(String text) {
		super(text);
	}
}
