/*
 * A DesignerButton subclass whose constructors pass their arguments straight through.
 */
package unnamed;

public class MenuButton extends DesignerButton {
	public MenuButton() {
		super();
	}

	public MenuButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
