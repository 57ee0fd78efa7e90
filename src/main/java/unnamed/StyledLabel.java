/*
 * DesignerLabel under another name, passing its text straight through.
 */
package unnamed;

public class StyledLabel extends DesignerLabel {
	public StyledLabel(String text) {
		super(text);
	}
}
