package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.util.Vector;

/**
 * Base of the actions that show a step of the installer's console mode. It holds what every
 * console step shares (titles and texts) and, for a console of custom code, its code archive,
 * class name and dependencies.
 */
public class InstallConsoleAction extends InstallPiece {
	public static final String DESCRIPTION = "Console: Custom Code";
	public static final String NONE_YET = "<none yet>";

	private String title = "";
	private String stepTitle = "";
	private String stepPrompt = "";
	private String prompt = "";
	private String additionalText = "";
	private String resourcePath = "";
	private String resourceName = "";
	private String installConsoleClassName = "";
	private Vector dependencies = new Vector();

	public boolean verifyCodeArchive(String name) {
		return InstallPanelAction.isCodeArchiveName(name);
	}

	/** The console step that this action shows; its title names the step. */
	public InstallConsoleAction getInstallConsole() {
		return this;
	}

	protected static String[] blankless(String[] names) {
		return InstallPanelAction.blankless(names);
	}

	/** The variables that the console step sets, for response files; null when it sets none. */
	public String[] getReplayVariables() {
		return null;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(String stepTitle) {
		this.stepTitle = stepTitle;
	}

	public String getStepPrompt() {
		return stepPrompt;
	}

	public void setStepPrompt(String stepPrompt) {
		this.stepPrompt = stepPrompt;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getAdditionalText() {
		return additionalText;
	}

	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getInstallConsoleClassName() {
		return installConsoleClassName;
	}

	public void setInstallConsoleClassName(String installConsoleClassName) {
		this.installConsoleClassName = installConsoleClassName;
	}

	public Vector getDependencies() {
		return dependencies;
	}

	public void setDependencies(Vector dependencies) {
		this.dependencies = dependencies;
	}
}
