package unnamed;

import com.zerog.ia.designer.InstallTreeCustomizer;

/** The properties tab of the uninstall task (PropertiesPanel). */
public class ActionPropertiesPanel extends PropertiesPanel {
	/**
	 * Passes the owning customizer to PropertiesPanel unchanged.
	 */
	public ActionPropertiesPanel(InstallTreeCustomizer owner) {
		super(owner);
	}
}
