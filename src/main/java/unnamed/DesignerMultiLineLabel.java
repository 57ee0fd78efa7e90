/*
 * MultiLineLabel built from a text string, with no added behaviour.
 */
package unnamed;

public class DesignerMultiLineLabel extends MultiLineLabel {
	public DesignerMultiLineLabel(String text) {
		super(text);
	}
}
