package com.zerog.ia.designer.util;

import com.zerog.ia.installer.util.ZGPathManager;

/**
 * The path manager of the designer: the shared ZGPathManager instance once the designer has asked
 * for it, with a template mode (set while a project template is edited).
 */
public class ZGDesignTimePathManager extends ZGPathManager {
	private boolean templateMode = false;

	protected ZGDesignTimePathManager() {
	}

	public static synchronized ZGDesignTimePathManager getInstance() {
		// Replaces a shared instance of another type and drops its state. From then on every call
		// returns the same object.
		if (!(instance instanceof ZGDesignTimePathManager)) {
			instance = new ZGDesignTimePathManager();
		}
		return (ZGDesignTimePathManager) instance;
	}

	public boolean isTemplateMode() {
		return templateMode;
	}

	public void setTemplateMode(boolean templateMode) {
		this.templateMode = templateMode;
	}

	/** The access paths were edited; they are read again from the preferences at next use. */
	public void flagsAccessPathsAsDirty() {
		flagAccessPathsDirty();
	}
}
