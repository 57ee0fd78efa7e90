/*
 * Holds project-wide build options as plain fields with getters and setters, plus a separate
 * Properties table of build properties that is read through get and filled through putAll. The
 * stored options start as empty strings, false flags, zero, or heap sizes written as byte counts
 * in strings. Three fields are transient and typed loosely: the property table and the build and
 * appliance configurations set from outside. The two legacy flags are read by
 * BuildConfiguration.createFromLegacyBuildSettings when it turns old project-wide settings into a
 * default configuration.
 */
package com.zerog.ia.designer.build;

import java.util.Properties;

/**
 * The project-wide build settings: the launcher settings every installer gets, a few designer
 * options and the build properties (a -p file of a console build). Kept in the project through
 * Installer.getBuildSettings(); new ones are made as unnamed.BuildSettings, so both names cast.
 */
public class BuildSettings {
	/** Build property: the output folder used when a configuration names none. */
	public static final String OUTPUT_LOCATION_PROPERTY = "com.zerog.ia.build.options.output.location";

	private boolean autoCleanComponentsOnBuild;
	private boolean autoPopulateLabelsOnSave;
	private String buildOutputLocation = "";
	private String installerRemoteDebugger = "";
	/**
	 * 16777216 bytes is 16 MiB; it is kept as text, and nothing here checks that it is numeric or
	 * below the maximum.
	 */
	private String minHeapSize = "16777216";
	/**
	 * 50331648 bytes is 48 MiB, also kept as text.
	 */
	private String maxHeapSize = "50331648";
	private String optionalInstallerArguments = "";
	/**
	 * Dates are stored as plain strings, empty until set; no format is checked.
	 */
	private String projectBuildDate = "";
	private String projectSaveDate = "";
	private boolean requiresServiceSupport;
	private String stderrRedirect = "";
	private String stdoutRedirect = "";
	private boolean useWindowsConsoleLauncher;
	private String validVMList = "";
	private boolean wantAuthenticationMacOSX;
	private boolean wantAuthenticationMacOSXShowGUI;
	private int windowsVistaExecLevel;
	private String macOSXPlatformVMVersion = "";
	private boolean wantWeb;
	private boolean wantPureJava;
	/**
	 * Typed as Object and set without any check, so any value is accepted.
	 */
	private transient Object buildConfiguration;
	private transient Object applianceConfiguration;
	/**
	 * The table starts empty; putAll merges into it and get reads from it.
	 */
	private transient Properties buildProperties = new Properties();

	/** A build property, or null. */
	public Object get(Object key) {
		// Looks the key up in the table directly; a missing key gives null, and a null key throws
		// because Properties does not accept null keys.
		return buildProperties.get(key);
	}

	public void putAll(Properties properties) {
		// Copies each direct entry of the given table, replacing any value already stored under
		// the same key; defaults chained into the argument are not copied, and a null argument
		// throws.
		buildProperties.putAll(properties);
	}

	/** The empty location stands for the default folder beside the project. */
	public void restoreDefaultBuildOutputLocation() {
		// Goes through the setter, so the reset takes the same path as any other location change.
		setBuildOutputLocation("");
	}

	/** The configuration the build task shows. */
	public void setBuildConfiguration(Object buildConfiguration) {
		this.buildConfiguration = buildConfiguration;
	}

	public void setApplianceConfiguration(Object applianceConfiguration) {
		this.applianceConfiguration = applianceConfiguration;
	}

	public boolean getAutoCleanComponentsOnBuild() {
		return autoCleanComponentsOnBuild;
	}

	public void setAutoCleanComponentsOnBuild(boolean autoCleanComponentsOnBuild) {
		this.autoCleanComponentsOnBuild = autoCleanComponentsOnBuild;
	}

	public boolean getAutoPopulateLabelsOnSave() {
		return autoPopulateLabelsOnSave;
	}

	public void setAutoPopulateLabelsOnSave(boolean autoPopulateLabelsOnSave) {
		this.autoPopulateLabelsOnSave = autoPopulateLabelsOnSave;
	}

	public String getBuildOutputLocation() {
		return buildOutputLocation;
	}

	public void setBuildOutputLocation(String buildOutputLocation) {
		// Stored as given, with no trimming or validation.
		this.buildOutputLocation = buildOutputLocation;
	}

	public String getInstallerRemoteDebugger() {
		return installerRemoteDebugger;
	}

	public void setInstallerRemoteDebugger(String installerRemoteDebugger) {
		this.installerRemoteDebugger = installerRemoteDebugger;
	}

	public String getMinHeapSize() {
		return minHeapSize;
	}

	public void setMinHeapSize(String minHeapSize) {
		this.minHeapSize = minHeapSize;
	}

	public String getMaxHeapSize() {
		return maxHeapSize;
	}

	public void setMaxHeapSize(String maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}

	public String getOptionalInstallerArguments() {
		return optionalInstallerArguments;
	}

	public void setOptionalInstallerArguments(String optionalInstallerArguments) {
		this.optionalInstallerArguments = optionalInstallerArguments;
	}

	public String getProjectBuildDate() {
		return projectBuildDate;
	}

	public void setProjectBuildDate(String projectBuildDate) {
		this.projectBuildDate = projectBuildDate;
	}

	public String getProjectSaveDate() {
		return projectSaveDate;
	}

	public void setProjectSaveDate(String projectSaveDate) {
		this.projectSaveDate = projectSaveDate;
	}

	public boolean getRequiresServiceSupport() {
		return requiresServiceSupport;
	}

	public void setRequiresServiceSupport(boolean requiresServiceSupport) {
		this.requiresServiceSupport = requiresServiceSupport;
	}

	public String getStderrRedirect() {
		return stderrRedirect;
	}

	public void setStderrRedirect(String stderrRedirect) {
		this.stderrRedirect = stderrRedirect;
	}

	public String getStdoutRedirect() {
		return stdoutRedirect;
	}

	public void setStdoutRedirect(String stdoutRedirect) {
		this.stdoutRedirect = stdoutRedirect;
	}

	public boolean getUseWindowsConsoleLauncher() {
		return useWindowsConsoleLauncher;
	}

	public void setUseWindowsConsoleLauncher(boolean useWindowsConsoleLauncher) {
		this.useWindowsConsoleLauncher = useWindowsConsoleLauncher;
	}

	public String getValidVMList() {
		return validVMList;
	}

	public void setValidVMList(String validVMList) {
		this.validVMList = validVMList;
	}

	public boolean getWantAuthenticationMacOSX() {
		return wantAuthenticationMacOSX;
	}

	public void setWantAuthenticationMacOSX(boolean wantAuthenticationMacOSX) {
		this.wantAuthenticationMacOSX = wantAuthenticationMacOSX;
	}

	public boolean getWantAuthenticationMacOSXShowGUI() {
		return wantAuthenticationMacOSXShowGUI;
	}

	public void setWantAuthenticationMacOSXShowGUI(boolean wantAuthenticationMacOSXShowGUI) {
		this.wantAuthenticationMacOSXShowGUI = wantAuthenticationMacOSXShowGUI;
	}

	public int getWindowsVistaExecLevel() {
		return windowsVistaExecLevel;
	}

	public void setWindowsVistaExecLevel(int windowsVistaExecLevel) {
		this.windowsVistaExecLevel = windowsVistaExecLevel;
	}

	public String getMacOSXPlatformVMVersion() {
		return macOSXPlatformVMVersion;
	}

	public void setMacOSXPlatformVMVersion(String macOSXPlatformVMVersion) {
		this.macOSXPlatformVMVersion = macOSXPlatformVMVersion;
	}

	/** Legacy setting: a web installer is wanted (see BuildConfiguration.createFromLegacyBuildSettings). */
	public boolean getWantWeb() {
		return wantWeb;
	}

	public void setWantWeb(boolean wantWeb) {
		this.wantWeb = wantWeb;
	}

	/** Legacy setting: a pure Java installer is wanted. */
	public boolean getWantPureJava() {
		// When true, createFromLegacyBuildSettings switches on the no-VM build of the first
		// Java-platform target.
		return wantPureJava;
	}

	public void setWantPureJava(boolean wantPureJava) {
		this.wantPureJava = wantPureJava;
	}
}
