/*
 * Combines three owned sub-actions and a list of shortcuts into one file action, plus settings for
 * the schedule, language, library, URL and version. getOwnedPieces lists the shortcuts first, then
 * the launcher, library and wrapper. The execution level is not stored here but delegated to the
 * launcher, so replacing makeExecutableAction also changes what getExecLevel returns.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Transient;
import java.util.Vector;

import unnamed.ProductInfo;

/**
 * Installs the update service agent with its own launcher. The action holds the launcher
 * (makeExecutableAction), the agent library (installUsJar) and its wrapper (installFNCWrapper), and
 * the shortcuts made to it (shortcutV). Each "useCustom" flag picks the custom value over the
 * default one.
 */
public class UpdateServiceClient extends FileAction {
	/** Row 0: the locale keys of the language names; row 1: the language codes stored. */
	public static final String[][] languageMap = {
		{"en", "fr", "de", "it", "es", "ja", "ko", "zh_CN", "zh_TW", "pt_BR"},
		{"en", "fr", "de", "it", "es", "ja", "ko", "zh_CN", "zh_TW", "pt_BR"}};
	/**
	 * The same code appears as the first entry of both rows of languageMap.
	 */
	public static final String ENGLISH_CODE = "en";
	private MakeExecutable makeExecutableAction = new MakeExecutable();
	private InstallFile installUsJar = new InstallFile();
	private InstallFile installFNCWrapper = new InstallFile();
	private Vector shortcutV = new Vector();
	private boolean isAddLauncher = true;
	private String scheduleInterval = "";
	private boolean useCustomLanguage;
	/**
	 * Unlike the other custom strings, this one starts as null, not as "".
	 */
	private String customLangage;
	private boolean useCustomIsuslib;
	private String customIsusLib = "";
	private boolean useCustomIsusUrl;
	private String customIsusUrl = "";
	private boolean useCustomVersion;
	private String customVersion = "";

	/** The resource text of key with #PRODUCT_NAME# filled in. */
	public static String getStrFromResrcResolvesProdNames(String key) {
		// Wraps the bundle text in an IAStatement so that setVariable can replace the
		// #PRODUCT_NAME# placeholder with the current product name before toString renders the
		// result.
		IAStatement text = new IAStatement(IAResourceBundle.getValue(key));
		text.setVariable("#PRODUCT_NAME#", ProductInfo.getProductName());
		return text.toString();
	}

	@Override
	public String getVisualNameSelf() {
		// The tree label comes from the resource bundle with the product name filled in, not from
		// any field.
		return getStrFromResrcResolvesProdNames("Designer.Action.AUpdateServiceClient.visualName");
	}

	@Override
	protected Vector getOwnedPieces() {
		// Copies the shortcut list into a new Vector, so adding the three sub-actions does not
		// change shortcutV itself. The copy refers to the same shortcut objects, and a null
		// shortcutV throws NullPointerException here.
		Vector owned = new Vector(shortcutV);
		owned.addElement(makeExecutableAction);
		owned.addElement(installUsJar);
		owned.addElement(installFNCWrapper);
		return owned;
	}

	/** The folder of the default agent library. */
	public String getDefaultISUSPath() {
		return ZGUtil.getISUSDirectory();
	}

	/** The component that installs this action, which also installs its shortcuts. */
	public InstallComponent getResourceComponent() {
		// Returns the same component as getInstallComponent(), exposed under another name.
		return getInstallComponent();
	}

	/** The execution level is the launcher's. */
	@Transient
	public int getExecLevel() {
		// @Transient keeps bean persistence from saving this property separately. The value lives
		// in the launcher and is saved with it.
		return makeExecutableAction.getExecLevel();
	}

	public void setExecLevel(int execLevel) {
		// Writes through to the current launcher, so call this after setMakeExecutableAction. A
		// level set before the launcher is replaced stays on the old launcher.
		makeExecutableAction.setExecLevel(execLevel);
	}

	public MakeExecutable getMakeExecutableAction() {
		return makeExecutableAction;
	}

	public void setMakeExecutableAction(MakeExecutable makeExecutableAction) {
		// Replacing the launcher also replaces the source that getExecLevel reads from.
		this.makeExecutableAction = makeExecutableAction;
	}

	public InstallFile getInstallUsJar() {
		return installUsJar;
	}

	public void setInstallUsJar(InstallFile installUsJar) {
		this.installUsJar = installUsJar;
	}

	public InstallFile getInstallFNCWrapper() {
		return installFNCWrapper;
	}

	public void setInstallFNCWrapper(InstallFile installFNCWrapper) {
		this.installFNCWrapper = installFNCWrapper;
	}

	public Vector getShortcutV() {
		return shortcutV;
	}

	public void setShortcutV(Vector shortcutV) {
		// Keeps the caller's Vector itself, so any later change the caller makes to it shows up
		// here.
		this.shortcutV = shortcutV;
	}

	public boolean getIsAddLauncher() {
		return isAddLauncher;
	}

	public void setIsAddLauncher(boolean isAddLauncher) {
		this.isAddLauncher = isAddLauncher;
	}

	public String getScheduleInterval() {
		return scheduleInterval;
	}

	public void setScheduleInterval(String scheduleInterval) {
		this.scheduleInterval = scheduleInterval;
	}

	public boolean getUseCustomLanguage() {
		return useCustomLanguage;
	}

	public void setUseCustomLanguage(boolean useCustomLanguage) {
		this.useCustomLanguage = useCustomLanguage;
	}

	public String getCustomLangage() {
		return customLangage;
	}

	public void setCustomLangage(String customLangage) {
		this.customLangage = customLangage;
	}

	public boolean getUseCustomIsuslib() {
		return useCustomIsuslib;
	}

	public void setUseCustomIsuslib(boolean useCustomIsuslib) {
		this.useCustomIsuslib = useCustomIsuslib;
	}

	public String getCustomIsusLib() {
		return customIsusLib;
	}

	public void setCustomIsusLib(String customIsusLib) {
		this.customIsusLib = customIsusLib;
	}

	public boolean getUseCustomIsusUrl() {
		return useCustomIsusUrl;
	}

	public void setUseCustomIsusUrl(boolean useCustomIsusUrl) {
		this.useCustomIsusUrl = useCustomIsusUrl;
	}

	public String getCustomIsusUrl() {
		return customIsusUrl;
	}

	public void setCustomIsusUrl(String customIsusUrl) {
		this.customIsusUrl = customIsusUrl;
	}

	public boolean getUseCustomVersion() {
		return useCustomVersion;
	}

	public void setUseCustomVersion(boolean useCustomVersion) {
		this.useCustomVersion = useCustomVersion;
	}

	public String getCustomVersion() {
		return customVersion;
	}

	public void setCustomVersion(String customVersion) {
		this.customVersion = customVersion;
	}
}
