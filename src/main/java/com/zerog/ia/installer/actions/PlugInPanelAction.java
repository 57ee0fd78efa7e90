/*
 * Carries a plug-in panel's variable list, display name, comment, help flag and source jar path.
 * All of these are plain fields that start empty or false and are stored without checks.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.PlugInActionBase;

import java.util.Vector;

/**
 * A panel made from a plug-in.
 */
public class PlugInPanelAction extends InstallPanelAction implements PlugInActionBase {
	/**
	 * getVariables returns this Vector itself, and setVariables keeps the caller's reference, so
	 * the panel and its caller share one list.
	 */
	private Vector variables = new Vector();
	private String descriptiveName = "";
	private String comment = "";
	private boolean hasHelp;
	/**
	 * Starts empty and takes any string, null included.
	 */
	private String sourceJarPath = "";

	public Vector getVariables() {
		return variables;
	}

	public void setVariables(Vector variables) {
		this.variables = variables;
	}

	public String getDescriptiveName() {
		return descriptiveName;
	}

	public void setDescriptiveName(String descriptiveName) {
		this.descriptiveName = descriptiveName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean getHasHelp() {
		return hasHelp;
	}

	public void setHasHelp(boolean hasHelp) {
		this.hasHelp = hasHelp;
	}

	public String getSourceJarPath() {
		return sourceJarPath;
	}

	public void setSourceJarPath(String sourceJarPath) {
		this.sourceJarPath = sourceJarPath;
	}
}
