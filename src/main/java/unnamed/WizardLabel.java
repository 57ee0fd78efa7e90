/*
 * A DesignerLabel with an empty constructor and a text constructor, both passing straight through.
 */
package unnamed;

public class WizardLabel extends DesignerLabel {
	public WizardLabel() {
		super();
	}

	public WizardLabel(String text) {
		super(text);
	}
}
