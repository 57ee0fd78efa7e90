/*
 * A DesignerLabel whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class UILabel extends DesignerLabel {
	public UILabel(String text) {
		super(text);
	}
}
