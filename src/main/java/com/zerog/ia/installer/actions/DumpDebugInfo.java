package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

import java.util.Arrays;
import java.util.Vector;

/**
 * Writes debug information about the running installer (the modules chosen in
 * selectedModulesVector) to the console and/or to a file.
 */
public class DumpDebugInfo extends InstallPiece {
	public static final String DESCRIPTION = "Output Debug Information";
	public static final String RESOURCE_PREFIX = "Designer.Action.DumpDebugInfo.";

	/**
	 * Printing starts on for the console and off for the file.
	 */
	private boolean printingToConsole = true;
	private boolean printingToFile;
	private String outputPath = "";
	private Vector selectedModulesVector = new Vector();

	/** The modules that an install-time action can write. */
	public Vector getModuleNames() {
		// Builds a new vector on each call, so a caller may change it without touching later
		// results.
		return new Vector(Arrays.asList("InstallerVariables", "JavaProperties", "EnvironmentVariables", "InstallTree"));
	}

	/** The modules that an action of the pre-install, post-install or uninstall phase can write. */
	public Vector getUninstallModuleNames() {
		// The same modules minus InstallTree; also a new vector on each call.
		return new Vector(Arrays.asList("InstallerVariables", "JavaProperties", "EnvironmentVariables"));
	}

	public boolean getPrintingToConsole() {
		return printingToConsole;
	}

	public void setPrintingToConsole(boolean printingToConsole) {
		this.printingToConsole = printingToConsole;
	}

	public boolean getPrintingToFile() {
		return printingToFile;
	}

	public void setPrintingToFile(boolean printingToFile) {
		this.printingToFile = printingToFile;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * Returns the live vector of chosen modules, not a copy.
	 */
	public Vector getSelectedModulesVector() {
		return selectedModulesVector;
	}

	public void setSelectedModulesVector(Vector selectedModulesVector) {
		this.selectedModulesVector = selectedModulesVector;
	}
}
