/*
 * A DesignerButton whose only constructor passes its text straight through.
 */
package unnamed;

public class Button extends DesignerButton {
	public Button(String text) {
		super(text);
	}
}
