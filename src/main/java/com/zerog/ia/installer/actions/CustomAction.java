/*
 * Holds the settings of a step that runs a class from an author's code archive: where the archive
 * is, which class to run, its dependencies, the please-wait and indeterminate-dialog options, its
 * variables and descriptive text. Apart from verifyCodeArchive, which hands the name test to
 * InstallPanelAction.isCodeArchiveName, every member is a plain getter or setter. Both Vector
 * fields are shared by reference with callers.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.PlugInActionBase;

import java.util.Vector;

/**
 * Runs a class of the author's own code archive (jar or zip) with its dependencies.
 */
public class CustomAction extends InstallPiece implements PlugInActionBase {
	public static final String DESCRIPTION = "Execute Custom Code";
	public static final String NONE_YET = "<none yet>";

	private String resourcePath = "";
	private String resourceName = "";
	private String clientClassFullName = "";
	/**
	 * getDependencies returns this Vector itself, and setDependencies keeps the caller's Vector,
	 * null included, so edits on either side show on the other.
	 */
	private Vector dependencies = new Vector();
	/**
	 * The only String field with no initial value, so it reads null until setUniqueName is called;
	 * every other String field here starts empty.
	 */
	private String uniqueName;
	/**
	 * Like every boolean field in this class, this starts false and is only stored and returned.
	 */
	private boolean archivesSigned;
	private boolean showPleaseWaitPanel;
	private boolean showIndeterminateDialog;
	private String dialogLabel = "";
	private boolean runsAfterFileDeletesNotBefore;
	/**
	 * Shared by reference in the same way as dependencies; setVariables keeps a null argument as
	 * is.
	 */
	private Vector variables = new Vector();
	private String descriptiveName = "";
	private String comment = "";
	private boolean hasHelp;
	private String sourceJarPath = "";

	/** True when name is a code archive: a jar or zip file. */
	public boolean verifyCodeArchive(String name) {
		// Uses the same static test as InstallPanelAction, so both classes accept the same archive
		// names.
		return InstallPanelAction.isCodeArchiveName(name);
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

	public String getClientClassFullName() {
		return clientClassFullName;
	}

	public void setClientClassFullName(String clientClassFullName) {
		this.clientClassFullName = clientClassFullName;
	}

	public Vector getDependencies() {
		return dependencies;
	}

	public void setDependencies(Vector dependencies) {
		this.dependencies = dependencies;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public boolean getArchivesSigned() {
		return archivesSigned;
	}

	public void setArchivesSigned(boolean archivesSigned) {
		this.archivesSigned = archivesSigned;
	}

	public boolean getShowPleaseWaitPanel() {
		return showPleaseWaitPanel;
	}

	public void setShowPleaseWaitPanel(boolean showPleaseWaitPanel) {
		this.showPleaseWaitPanel = showPleaseWaitPanel;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public String getDialogLabel() {
		return dialogLabel;
	}

	public void setDialogLabel(String dialogLabel) {
		this.dialogLabel = dialogLabel;
	}

	public boolean getRunsAfterFileDeletesNotBefore() {
		return runsAfterFileDeletesNotBefore;
	}

	public void setRunsAfterFileDeletesNotBefore(boolean runsAfterFileDeletesNotBefore) {
		this.runsAfterFileDeletesNotBefore = runsAfterFileDeletesNotBefore;
	}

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
