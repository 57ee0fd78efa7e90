package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.util.Vector;

/**
 * What a panel and a console step of the installer share: the titles and texts, and for a step of
 * custom code its code archive and dependencies.
 */
public abstract class AbstractInstallStep extends InstallPiece {
	public static final String NONE_YET = "<none yet>";

	private String title = "";
	private String stepTitle = "";
	private String stepPrompt = "";
	private String prompt = "";
	private String additionalText = "";
	private String resourcePath = "";
	private String resourceName = "";
	private Vector dependencies = new Vector();

	/** A code archive is a jar or zip file. */
	public static boolean isCodeArchiveName(String name) {
		// Case-insensitive: "Lib.ZIP" passes and "lib.jar.bak" does not. A null name throws
		// NullPointerException. toLowerCase uses the default locale.
		String lower = name.toLowerCase();
		return lower.endsWith(".jar") || lower.endsWith(".zip");
	}

	/**
	 * Checks only the extension, not the file's contents.
	 */
	public boolean verifyCodeArchive(String name) {
		return isCodeArchiveName(name);
	}

	/** The names that are neither null nor blank, in their order. */
	protected static String[] blankless(String[] names) {
		Vector kept = new Vector();
		for (int i = 0; i < names.length; i++) {
			// trim makes an all-space name count as blank. A null array throws.
			if (names[i] != null && names[i].trim().length() > 0) {
				kept.addElement(names[i]);
			}
		}
		// Always an array in input order, empty when every name is blank.
		return (String[]) kept.toArray(new String[0]);
	}

	/** The variables that the step sets, for response files; null when it sets none. */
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

	public Vector getDependencies() {
		return dependencies;
	}

	public void setDependencies(Vector dependencies) {
		this.dependencies = dependencies;
	}
}
