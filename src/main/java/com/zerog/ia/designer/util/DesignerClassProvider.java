package com.zerog.ia.designer.util;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.Rule;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The table from project classes to their customizers, and the classes that the palettes offer.
 * The customizer of model class X is named A&lt;X&gt; for an action and R&lt;X&gt; for a rule (in
 * designer.customizers, or designer.iseries for the i5/OS classes); hosts, SQL scripts and JEE
 * archives have an &lt;X&gt;Dashboard. A class without its own customizer takes its superclass's;
 * a rule without one shows RNone, any other piece ANone. One customizer is made per class.
 */
public class DesignerClassProvider {
	/**
	 * Searched in this order, and every name pattern is tried in one package before the next
	 * package, so a match in customizers wins over one in iseries, hosts, db or jee.
	 */
	private static final String[] CUSTOMIZER_PACKAGES = {"com.zerog.ia.designer.customizers.", "com.zerog.ia.designer.iseries.", "com.zerog.ia.designer.hosts.", "com.zerog.ia.designer.db.", "com.zerog.ia.designer.jee."};

	private static final String ACTIONS = "com.zerog.ia.installer.actions.";

	/** The actions that the palettes offer. */
	private static final String[] ACTION_CLASSES = {"InstallFile", "InstallDirectory", "InstallZipfile", "ExpandFile", "ExpandTarArchive", "Expand7zipArchieve", "CreateShortcut", "MakeExecutable", "CopyFileAction", "CopyFolderAction", "MoveFileAction", "MoveFolderAction", "DeleteFileAction", "DeleteFolderAction", "ASCIIFileManipulator", "ASCIIFileManipulatorZip", "SpeedASCIIFileManipulator", "PerformXSLT", "PerformXSLTZip", "ReadReplaceXML", "DownloadFile", "FindFileOrFolder", "CreateDIMFileShortcut", "ExecFile", "Exec", "ExecuteScript", "CustomAction", "AntRunner", "BuildTimeMergeModule", "Subinstaller", "InstallNTService", "NTServiceController", "MakeRegEntry", "GetRegEntry", "RegistryFindAction", "SpeedRegistry", "EditEnvironment", "EditMultipleVariables", "EditVariableTable", "SetSerialNumber", "EvaluateDependenciesAction", "InstallRPMPackage", "InstallSolarisPackage", "InstallHPUXPackage", "LaunchDefaultBrowser", "RebootAction", "DumpDebugInfo", "Comment", "JumpLabel", "JumpAction", "ActionGroup", "PowerUpdateClient", "UpdateServiceClient", "IntroAction", "LicenseAgrAction", "ChooseInstallSetAction", "InstallDirAction", "ShortcutLocAction", "ChooseFile", "ChooseFolder", "ChooseJavaVMAction", "ChooseDBConnectionAction", "CustomizeBundles", "GetUserInput", "CreateDialog", "DisplayMessage", "DisplayScrollingMessage", "ImportantNoteAction", "HTMLPanelAction", "ShowDialogAction", "InstallSummary", "InstallCompleteAction", "InstallFailedAction", "UninstallIntroAction", "UninstallAllOrFeaturesAction", "UninstallCompleteAction", "IntroActionConsole", "LicenseAgrActionConsole", "ChooseInstallSetActionConsole", "InstallDirActionConsole", "ShortcutLocActionConsole", "ChooseJavaVMActionConsole", "GetUserInputConsole", "GetPasswordConsole", "DisplayMessageConsole", "ImportantNoteActionConsole", "PromptUserConsole", "PrintToConsole", "ReadyToInstallActionConsole", "InstallSummaryConsole", "InstallCompleteActionConsole", "InstallFailedActionConsole", "SetSerialNumberConsole", "UninstallIntroActionConsole", "UninstallCompleteActionConsole"};

	/** The i5/OS pieces that the palettes offer. */
	private static final String[] ISERIES_CLASSES = {"i5OSFiles", "i5OSIFS", "i5OSLibrary", "i5OSObject", "i5OSLicensedPgm", "i5OSPTF", "i5OSProgram", "i5OSCommand", "i5OSQueryRAIR", "InstallIFSAction", "i5OSLoginCredential", "i5OSLibraryOverridePanel", "i5OSLibraryOverrideConsole"};

	/** The actions that only a server host takes (host class, action class). */
	private static final String[][] HOST_ACTION_CLASSES = {{"com.zerog.ia.installer.hosts.DBHost", "com.zerog.ia.installer.db.RunSQLScriptAction"}, {"com.zerog.ia.installer.hosts.JEEHost", "com.zerog.ia.installer.jee.DeployJEEArchiveAction"}};

	private static final String[] HOST_CLASSES = {"com.zerog.ia.installer.hosts.OSHost", "com.zerog.ia.installer.hosts.DBHost", "com.zerog.ia.installer.hosts.JEEHost"};

	private static final String[] RULE_CLASSES = {"ArchitectureChk", "CompareRegExpression", "CompareVariable", "CompareVariableNumerically", "CustomRule", "FileChk", "FileFolderPathChk", "FileModificationCheck", "LocaleChk", "PlatformChk", "RunningModeChk"};

	private static DesignerClassProvider instance;

	/**
	 * Keyed by customizer class, not by model class, so model classes that resolve to the same
	 * customizer share one instance. It is only used inside the synchronized getCustomizer.
	 */
	private final Map customizers = new HashMap();

	/**
	 * Made lazily; synchronized so that two threads never make two providers.
	 */
	public static synchronized DesignerClassProvider getInstance() {
		if (instance == null) {
			instance = new DesignerClassProvider();
		}
		return instance;
	}

	/** The customizer class for the model class (see the class comment). */
	public Class getCustomizerClass(Class modelClass) {
		// Walks from the model class up its superclasses and stops before Object. For an interface
		// getSuperclass is null, so only its own name is tried.
		for (Class c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
			String name = c.getSimpleName();
			// For InstallFile this gives AInstallFile, RInstallFile, InstallFileDashboard (twice,
			// as the name has no Action suffix), AInstallFileDash and AInstallFileAction. For
			// RunSQLScriptAction the fourth is RunSQLScriptDashboard.
			String[] candidates = {"A" + name, "R" + name, name + "Dashboard", name.replaceFirst("Action$", "") + "Dashboard", "A" + name + "Dash", "A" + name + "Action"};
			for (int p = 0; p < CUSTOMIZER_PACKAGES.length; p++) {
				for (int i = 0; i < candidates.length; i++) {
					Class customizer = load(CUSTOMIZER_PACKAGES[p] + candidates[i]);
					// Takes only a concrete Component with a public no-argument constructor,
					// because getCustomizer makes it with getConstructor().newInstance(). A class
					// that fails this is passed over for the next name.
					if (customizer != null && Component.class.isAssignableFrom(customizer) && !Modifier.isAbstract(customizer.getModifiers()) && Arrays.stream(customizer.getConstructors()).anyMatch(k -> k.getParameterCount() == 0)) {
						return customizer;
					}
				}
			}
		}
		// The rule test is made on the requested class, not on the last superclass tried.
		return load(Rule.class.isAssignableFrom(modelClass) ? "com.zerog.ia.designer.customizers.RNone" : "com.zerog.ia.designer.customizers.ANone");
	}

	/** The customizer of the model class, shown in the container. */
	public synchronized Object getCustomizer(Container container, Class modelClass) {
		Class type = getCustomizerClass(modelClass);
		Object customizer = customizers.get(type);
		if (customizer == null) {
			try {
				customizer = type.getConstructor().newInstance();
			}
			catch (Exception e) {
				// A failed construction caches nothing, so the next call tries again.
				throw new IllegalStateException("cannot make the customizer " + type.getName() + " of " + modelClass.getName(), e);
			}
			customizers.put(type, customizer);
		}
		// One dashboard serves every caller, so each call points it at that call's container.
		if (customizer instanceof ActionDashboard) {
			((ActionDashboard) customizer).setContainer(container);
		}
		return customizer;
	}

	/** The palette's actions that are of the given kind. */
	public Vector getActionClassesVector(Class kind) {
		Vector classes = new Vector();
		for (int i = 0; i < ACTION_CLASSES.length; i++) {
			// Classes that cannot be loaded are left out. The result keeps the array order, with
			// actions before the i5/OS pieces.
			Class c = load(ACTIONS + ACTION_CLASSES[i]);
			if (c != null && kind.isAssignableFrom(c)) {
				classes.addElement(c);
			}
		}
		for (int i = 0; i < ISERIES_CLASSES.length; i++) {
			Class c = load("com.zerog.ia.installer.iseries." + ISERIES_CLASSES[i]);
			if (c != null && kind.isAssignableFrom(c)) {
				classes.addElement(c);
			}
		}
		return classes;
	}

	/** The actions that the host takes instead of the palette's (none for the target system). */
	public Vector getHostActionClassesVector(Object host) {
		Vector classes = new Vector();
		for (int i = 0; i < HOST_ACTION_CLASSES.length; i++) {
			// Matches the exact class name, so a subclass of DBHost or JEEHost gets no actions. A
			// null host gets an empty vector.
			if (host != null && host.getClass().getName().equals(HOST_ACTION_CLASSES[i][0])) {
				classes.addElement(load(HOST_ACTION_CLASSES[i][1]));
			}
		}
		return classes;
	}

	public Vector getHostClassesVector() {
		// No prefix is needed, because HOST_CLASSES holds full names.
		return loadAll(HOST_CLASSES, "");
	}

	public Vector getRuleClassesVector() {
		return loadAll(RULE_CLASSES, "com.zerog.ia.installer.rules.");
	}

	/**
	 * Leaves out names that cannot be loaded and keeps the order of the rest.
	 */
	private static Vector loadAll(String[] names, String prefix) {
		Vector classes = new Vector();
		for (int i = 0; i < names.length; i++) {
			Class c = load(prefix + names[i]);
			if (c != null) {
				classes.addElement(c);
			}
		}
		return classes;
	}

	private static Class load(String name) {
		try {
			// Class.forName also initialises the class.
			return Class.forName(name);
		}
		catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}
}
