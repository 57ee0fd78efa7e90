package unnamed;

import javax.swing.AbstractButton;

/**
 * Group of buttons of which one at a time is selected.
 */
public class ButtonGroup extends javax.swing.ButtonGroup {
	public ButtonGroup() {
		super();
	}

	/**
	 * Both addButton and addRadio just call add.
	 */
	public void addButton(AbstractButton button) {
		add(button);
	}

	public void addRadio(AbstractButton button) {
		add(button);
	}
}
