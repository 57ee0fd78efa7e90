package unnamed;

import java.awt.event.ActionListener;

/**
 * List of install-step labels. A double click on a label asks the edit listeners to edit it.
 */
public class LabelListEditor extends ItemList {
	/**
	 * Only stored here; nothing in this class reads it.
	 */
	private InstallStepsProvider stepsProvider;

	public LabelListEditor() {
		super();
	}

	/**
	 * Edit listeners are ordinary action listeners of the list.
	 */
	public void addEditListener(ActionListener listener) {
		addActionListener(listener);
	}

	public void setStepsProvider(InstallStepsProvider stepsProvider) {
		this.stepsProvider = stepsProvider;
	}
}
