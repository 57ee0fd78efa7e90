/*
 * Groups the transform settings into source, stylesheet and destination. Each part has an int code
 * plus the path fields that the code selects. The setters never clear fields that belong to codes
 * not chosen, so old paths stay stored after a code changes. With destination starting at 4 and
 * the other codes at 0, a fresh action reads the target action's file, uses an installed
 * stylesheet and overwrites the original.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;

/**
 * Transforms an XML file with an XSLT stylesheet. sourceFileType: 0 the file the target action
 * installs, 1 an existing file at sourceSystemFilePath. transformationFileType: 0 an installed
 * stylesheet, 1 one on the target system, 2 a preset stylesheet (resourcePath, resourceName).
 * destinationFileType: 4 overwrite the original, 1 a new file at destinationFilePath, 3 a variable.
 */
public class PerformXSLT extends InstallPiece {
	public static final String DESCRIPTION = "Perform XSL Transform";
	/**
	 * Starts null. It is the source only when sourceFileType is 0.
	 */
	private FileAction targetAction;
	private int sourceFileType;
	/**
	 * Read with sourceFileType 1. The text is stored as given, with no path check.
	 */
	private String sourceSystemFilePath = "";
	private int transformationFileType;
	/**
	 * Goes with transformationFileType 0.
	 */
	private String transformationInstalledFilePath = "";
	/**
	 * Goes with transformationFileType 1, a stylesheet already on the target system.
	 */
	private String transformationSystemFilePath = "";
	/**
	 * Together with resourceName, this names the preset stylesheet chosen by
	 * transformationFileType 2.
	 */
	private String resourcePath = "";
	/**
	 * Unlike the other strings, this one starts null rather than empty, so readers must allow for
	 * null.
	 */
	private String resourceName;
	/**
	 * The only code with a non-zero default, so a new action overwrites its source file unless
	 * this is changed.
	 */
	private int destinationFileType = 4;
	private String destinationFilePath = "";
	/**
	 * Used with destination code 3. It starts empty like the file path beside it.
	 */
	private String destinationVariable = "";

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(FileAction targetAction) {
		this.targetAction = targetAction;
	}

	public int getSourceFileType() {
		return sourceFileType;
	}

	public void setSourceFileType(int sourceFileType) {
		this.sourceFileType = sourceFileType;
	}

	public String getSourceSystemFilePath() {
		return sourceSystemFilePath;
	}

	public void setSourceSystemFilePath(String sourceSystemFilePath) {
		this.sourceSystemFilePath = sourceSystemFilePath;
	}

	public int getTransformationFileType() {
		return transformationFileType;
	}

	public void setTransformationFileType(int transformationFileType) {
		this.transformationFileType = transformationFileType;
	}

	public String getTransformationInstalledFilePath() {
		return transformationInstalledFilePath;
	}

	public void setTransformationInstalledFilePath(String transformationInstalledFilePath) {
		this.transformationInstalledFilePath = transformationInstalledFilePath;
	}

	public String getTransformationSystemFilePath() {
		return transformationSystemFilePath;
	}

	public void setTransformationSystemFilePath(String transformationSystemFilePath) {
		this.transformationSystemFilePath = transformationSystemFilePath;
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

	public int getDestinationFileType() {
		return destinationFileType;
	}

	public void setDestinationFileType(int destinationFileType) {
		this.destinationFileType = destinationFileType;
	}

	public String getDestinationFilePath() {
		return destinationFilePath;
	}

	public void setDestinationFilePath(String destinationFilePath) {
		this.destinationFilePath = destinationFilePath;
	}

	public String getDestinationVariable() {
		return destinationVariable;
	}

	public void setDestinationVariable(String destinationVariable) {
		this.destinationVariable = destinationVariable;
	}
}
