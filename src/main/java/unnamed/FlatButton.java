/*
 * A DesignerButton created from its label text, with no added behaviour.
 */
package unnamed;

public class FlatButton extends DesignerButton {
	public FlatButton(String text) {
		super(text);
	}
}
