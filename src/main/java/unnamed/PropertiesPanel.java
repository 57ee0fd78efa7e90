package unnamed;

import com.zerog.ia.designer.InstallTreeCustomizer;

/** The properties tab of a task with a plain tree: the selected action's customizer and the action palette. */
public class PropertiesPanel extends SimpleActionsContainer {
	/**
	 * The owner customizer is handed on to SimpleActionsContainer unchanged.
	 */
	public PropertiesPanel(InstallTreeCustomizer owner) {
		super(owner);
	}
}
