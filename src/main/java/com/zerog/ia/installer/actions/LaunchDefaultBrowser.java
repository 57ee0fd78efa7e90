/*
 * Holds a flag that chooses between an installed file (target) and a typed address (urlPath), plus
 * a please-wait flag. Both choices are stored whatever the flag says. Switching the flag does not
 * clear the other one.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;

/**
 * Opens a page in the default web browser: a file that the project installs (the target) or a URL.
 */
public class LaunchDefaultBrowser extends InstallPiece {
	public static final String DESCRIPTION = "Launch Default Browser";

	/**
	 * False by default, so a fresh action starts on the urlPath side.
	 */
	private boolean useActionTarget;
	/**
	 * Starts null, and nothing in this class checks it against useActionTarget.
	 */
	private FileAction target;
	private String urlPath = "";
	private boolean showPleaseWaitPanel;

	public boolean getUseActionTarget() {
		return useActionTarget;
	}

	public void setUseActionTarget(boolean useActionTarget) {
		this.useActionTarget = useActionTarget;
	}

	public FileAction getTarget() {
		return target;
	}

	public void setTarget(FileAction target) {
		this.target = target;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

	public boolean getShowPleaseWaitPanel() {
		return showPleaseWaitPanel;
	}

	public void setShowPleaseWaitPanel(boolean showPleaseWaitPanel) {
		this.showPleaseWaitPanel = showPleaseWaitPanel;
	}
}
