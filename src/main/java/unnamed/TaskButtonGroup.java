package unnamed;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;

/**
 * Keeps one ZGTaskButton of a bar selected: selecting a button deselects the one selected before.
 */
public class TaskButtonGroup {
	private ZGTaskButton selected;

	/**
	 * The new button's own state is not changed here.
	 */
	public void select(ZGTaskButton button) {
		ZGTaskButton previous = this.selected;
		this.selected = button;
		// Reselecting the same button leaves it on. A null argument clears the selection but turns
		// the old one off.
		if (previous != null && previous != button) {
			previous.setState(false);
		}
	}

	public ZGTaskButton getSelected() {
		return this.selected;
	}
}
