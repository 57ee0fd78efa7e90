/*
 * A DesignerButton whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class UIButton extends DesignerButton {
	public UIButton(String text) {
		super(text);
	}
}
