package unnamed;

import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item that can show a check mark.
 */
public class PopupMenuItem extends JCheckBoxMenuItem {

	/**
	 * Same as setSelected; the check mark shows the selection.
	 */
	public void setChecked(boolean checked) {
		setSelected(checked);
	}
}
