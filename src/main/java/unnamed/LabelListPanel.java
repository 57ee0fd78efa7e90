/*
 * Label list editor that also stores an installer object; setActionListener registers its listener
 * as an edit listener.
 */
package unnamed;

import java.awt.event.ActionListener;

public class LabelListPanel extends LabelListEditor {
	private Object installer;

	public LabelListPanel() {
		super();
	}

	public void setInstaller(Object installer) {
		this.installer = installer;
	}

	public void setActionListener(ActionListener listener) {
		addEditListener(listener);
	}
}
