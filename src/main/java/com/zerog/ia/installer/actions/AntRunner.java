/*
 * Holds the settings of the ANT step: where the script comes from, optional build properties, the
 * target and an optional progress dialog. The fields are independent, and no setter checks or
 * changes another field, so a caller must keep related pairs consistent itself.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.util.Vector;

/**
 * Runs an ANT build script: one chosen here and bundled (buildScriptFileType 0) or one existing on
 * the target (1), with optional build properties and a target.
 */
public class AntRunner extends InstallPiece {
	public static final String DESCRIPTION = "Execute ANT Script";
	/**
	 * These two placeholder texts are fixed strings that no setter or getter here uses.
	 */
	public static final String NO_BUILD_PROPERTIES = "<no build properties file>";
	public static final String NO_BUILD_SCRIPT = "<no build script>";

	private String resourcePath = "";
	private String resourceName = "";
	/**
	 * Starts at 0, the bundled script, because Java sets int fields to zero; 1 selects a script
	 * already on the target.
	 */
	private int buildScriptFileType;
	private String existingBuildScriptPath = "";
	/**
	 * Starts false, while the properties path and name below keep whatever values they hold
	 * whichever way the flag is set.
	 */
	private boolean useBuildProperties;
	private String buildPropertiesPath = "";
	private String buildPropertiesName = "";
	private boolean substituteIAVariables;
	/**
	 * Starts true while specifiedTarget starts empty; turning the flag off does not fill in a
	 * target, so a caller that clears it must also set specifiedTarget.
	 */
	private boolean useDefaultTarget = true;
	private String specifiedTarget = "";
	/**
	 * The getter returns this live Vector, and the setter stores the caller's Vector as it is, so
	 * changes through either reference show up in the other.
	 */
	private Vector propertyList = new Vector();
	/**
	 * Starts false; the dialog text is a separate field and starts empty.
	 */
	private boolean showIndeterminateDialog;
	private String indeterminateDialogText = "";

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

	public int getBuildScriptFileType() {
		return buildScriptFileType;
	}

	public void setBuildScriptFileType(int buildScriptFileType) {
		this.buildScriptFileType = buildScriptFileType;
	}

	public String getExistingBuildScriptPath() {
		return existingBuildScriptPath;
	}

	public void setExistingBuildScriptPath(String existingBuildScriptPath) {
		this.existingBuildScriptPath = existingBuildScriptPath;
	}

	public boolean getUseBuildProperties() {
		return useBuildProperties;
	}

	public void setUseBuildProperties(boolean useBuildProperties) {
		this.useBuildProperties = useBuildProperties;
	}

	public String getBuildPropertiesPath() {
		return buildPropertiesPath;
	}

	public void setBuildPropertiesPath(String buildPropertiesPath) {
		this.buildPropertiesPath = buildPropertiesPath;
	}

	public String getBuildPropertiesName() {
		return buildPropertiesName;
	}

	public void setBuildPropertiesName(String buildPropertiesName) {
		this.buildPropertiesName = buildPropertiesName;
	}

	public boolean getSubstituteIAVariables() {
		return substituteIAVariables;
	}

	public void setSubstituteIAVariables(boolean substituteIAVariables) {
		this.substituteIAVariables = substituteIAVariables;
	}

	public boolean getUseDefaultTarget() {
		return useDefaultTarget;
	}

	public void setUseDefaultTarget(boolean useDefaultTarget) {
		this.useDefaultTarget = useDefaultTarget;
	}

	public String getSpecifiedTarget() {
		return specifiedTarget;
	}

	public void setSpecifiedTarget(String specifiedTarget) {
		this.specifiedTarget = specifiedTarget;
	}

	public Vector getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(Vector propertyList) {
		this.propertyList = propertyList;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public String getIndeterminateDialogText() {
		return indeterminateDialogText;
	}

	public void setIndeterminateDialogText(String indeterminateDialogText) {
		this.indeterminateDialogText = indeterminateDialogText;
	}
}
