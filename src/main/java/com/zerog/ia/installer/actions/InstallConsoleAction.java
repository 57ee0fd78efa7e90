package com.zerog.ia.installer.actions;

/**
 * Base of the actions that show a step of the installer's console mode. It holds what every
 * console step shares (titles and texts) and, for a console of custom code, its code archive,
 * class name and dependencies.
 */
public class InstallConsoleAction extends AbstractInstallStep {
	/**
	 * Subclasses declare their own DESCRIPTION, which hides this one rather than overriding it.
	 */
	public static final String DESCRIPTION = "Console: Custom Code";

	/**
	 * Empty until a custom console class is named.
	 */
	private String installConsoleClassName = "";

	/** The console step that this action shows; its title names the step. */
	public InstallConsoleAction getInstallConsole() {
		// Always returns this same object. In a subclass, that is the subclass instance.
		return this;
	}

	public String getInstallConsoleClassName() {
		return installConsoleClassName;
	}

	public void setInstallConsoleClassName(String installConsoleClassName) {
		this.installConsoleClassName = installConsoleClassName;
	}
}
