/*
 * Holds the whole configuration of an installer project as mutable in-memory state: scalar
 * settings, nested setting objects, and ordered lists of actions, install sets, features,
 * components, hosts, tags and build configurations. Every method is a plain getter or setter with
 * no validation, copying or change notification, so callers and this object share the very same
 * collection and setting instances. Some fields are created with the instance and start non-null,
 * while many others stay null until their setter runs, so readers must know which is which. No
 * call order is enforced; any setter may run at any time and simply replaces the stored reference.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.actions.CreateLaunchAnywhere;
import com.zerog.ia.auto.project.priv.SubProject;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * Being final, no subclass exists, so the protected accessors below are reachable only from this
 * package; the two tagsInInstallPiece accessors override members of InstallableObject and back
 * them with this class's own field.
 */
public final class Project extends InstallableObject {

	/**
	 * Starts as "en"; setInputLanguage stores whatever it is given, null included, without
	 * checking it.
	 */
	private String inputLanguage = "en";

	/**
	 * Null until setDefaultSubProject runs; nothing here checks that it is also an element of
	 * subProjects.
	 */
	private SubProject defaultSubProject;

	/**
	 * Unlike the action lists, no Vector is created here, so getSubProjects returns null until
	 * setSubProjects has been called.
	 */
	private Vector<SubProject> subProjects;

	/**
	 * Created with the instance, but setProjectDescription replaces it by reference and can store
	 * null.
	 */
	private ProjectDescription projectDescription = new ProjectDescription();

	/**
	 * Starts as an empty raw Vector, so element types are not checked at compile time. The getter
	 * returns this same Vector, so adding to the result changes the project directly, while the
	 * setter swaps in a whole new list.
	 */
	private Vector preInstallActions = new Vector();

	/**
	 * Same sharing rules as preInstallActions: the getter returns the live list, the setter
	 * replaces it.
	 */
	private Vector postInstallActions = new Vector();

	/**
	 * Null until set; this class never adds it to installSets, so the two are kept separately.
	 */
	private InstallSet customInstallSet;

	/**
	 * Defaults to 0 and is stored exactly as given; negative or oversized values pass through with
	 * no range check.
	 */
	private int defaultInstallSetIndex;

	/**
	 * Splash height and width default to 0 and are stored unchecked, so zero or negative sizes are
	 * kept as given.
	 */
	private int splashHeight;

	private int splashWidth;

	/**
	 * False by default, like every boolean field here that has no initializer.
	 */
	private boolean supportsAWTUI;

	private boolean notUpdateGlobalRegistry;

	private InstallFolder installFolder = new InstallFolder();

	private ShortcutFolder shortcutFolder = new ShortcutFolder();

	/**
	 * Null until setWizardME runs; the type comes from the actions package.
	 */
	private CreateLaunchAnywhere wizardME;

	private String rulesFailedMessage;

	/**
	 * Null until set; the Properties object is kept by reference, so later changes made by the
	 * caller show through getBuildSettings.
	 */
	private Properties buildSettings;

	/**
	 * Null until setMergeModuleAdvertisedVariables runs, unlike variableExclusions, which starts
	 * as an empty Vector.
	 */
	private Vector<MergeModuleAdvertisedVariable> mergeModuleAdvertisedVariables;

	private boolean isMergeModule;

	/**
	 * Pre- and post-uninstall actions start as empty raw Vectors and follow the same
	 * live-reference rules as the install action lists.
	 */
	private Vector preUninstallActions = new Vector();

	private Vector postUninstallActions = new Vector();

	/**
	 * Starts as "off"; any other string, null included, is stored unchanged by
	 * setRuntimeAccessType.
	 */
	private String runtimeAccessType = "off";

	/**
	 * Created empty with the instance, so getVariableExclusions returns non-null unless null is
	 * set explicitly.
	 */
	private Vector<VariableExclusion> variableExclusions = new Vector<VariableExclusion>();

	private boolean responseFileEnabled;

	/**
	 * Raw Vector that stays null until setUninstallCategories runs.
	 */
	private Vector uninstallCategories;

	private boolean containsSignedJars;

	/**
	 * Raw Vector, null until setCategoriesTable runs; it is unrelated to uninstallCategories here.
	 */
	private Vector categoriesTable;

	protected void setInputLanguage(String loc) {
		this.inputLanguage = loc;
	}

	protected String getInputLanguage() {
		return this.inputLanguage;
	}

	protected SubProject getDefaultSubProject() {
		return this.defaultSubProject;
	}

	protected void setDefaultSubProject(SubProject subProject) {
		this.defaultSubProject = subProject;
	}

	protected Vector<SubProject> getSubProjects() {
		return this.subProjects;
	}

	protected void setSubProjects(Vector<SubProject> subProjects) {
		this.subProjects = subProjects;
	}

	protected void setProjectDescription(ProjectDescription data) {
		this.projectDescription = data;
	}

	/**
	 * Returns the stored object itself, so edits made through the result change this project.
	 */
	public ProjectDescription getProjectDescription() {
		return this.projectDescription;
	}

	public Vector getPreInstallActions() {
		return this.preInstallActions;
	}

	public void setPreInstallActions(Vector v) {
		this.preInstallActions = v;
	}

	public Vector getPostInstallActions() {
		return this.postInstallActions;
	}

	public void setPostInstallActions(Vector v) {
		this.postInstallActions = v;
	}

	public void setCustomInstallSet(InstallSet installSet) {
		this.customInstallSet = installSet;
	}

	public InstallSet getCustomInstallSet() {
		return this.customInstallSet;
	}

	/**
	 * Returns the stored int as is; no relation to the size of installSets is enforced here.
	 */
	public int getDefaultInstallSetIndex() {
		return this.defaultInstallSetIndex;
	};

	public void setDefaultInstallSetIndex(int defaultSetIndex) {
		this.defaultInstallSetIndex = defaultSetIndex;
	}

	protected int getSplashHeight() {
		return this.splashHeight;
	}

	protected int getSplashWidth() {
		return this.splashWidth;
	}

	protected void setSplashHeight(int height) {
		this.splashHeight = height;
	}

	protected void setSplashWidth(int width) {
		this.splashWidth = width;
	}

	protected void setSupportsAWTUI(boolean support) {
		this.supportsAWTUI = support;
	}

	protected boolean getSupportsAWTUI() {
		return this.supportsAWTUI;
	}

	public void setNotUpdateGlobalRegistry(boolean notUpdateGlobalRegistry) {
		this.notUpdateGlobalRegistry = notUpdateGlobalRegistry;
	}

	public boolean getNotUpdateGlobalRegistry() {
		return this.notUpdateGlobalRegistry;
	}

	protected void setInstallFolder(InstallFolder installFolderConfig) {
		this.installFolder = installFolderConfig;
	}

	public InstallFolder getInstallFolder() {
		return this.installFolder;
	}

	protected void setShortcutFolder(ShortcutFolder shortcutFolderConfig) {
		this.shortcutFolder = shortcutFolderConfig;
	}

	public ShortcutFolder getShortcutFolder() {
		return this.shortcutFolder;
	}

	protected CreateLaunchAnywhere getWizardME() {
		return this.wizardME;
	}

	protected void setWizardME(CreateLaunchAnywhere me) {
		this.wizardME = me;
	}

	public void setRulesFailedMessage(String rulesFailedMessage) {
		this.rulesFailedMessage = rulesFailedMessage;
	}

	public String getRulesFailedMessage() {
		return this.rulesFailedMessage;
	}

	protected Properties getBuildSettings() {
		return this.buildSettings;
	}

	protected void setBuildSettings(Properties settings) {
		this.buildSettings = settings;
	}

	public Vector<MergeModuleAdvertisedVariable> getMergeModuleAdvertisedVariables() {
		return this.mergeModuleAdvertisedVariables;
	}

	public void setMergeModuleAdvertisedVariables(Vector<MergeModuleAdvertisedVariable> variables) {
		this.mergeModuleAdvertisedVariables = variables;
	}

	protected boolean getIsMergeModule() {
		return this.isMergeModule;
	};

	protected void setIsMergeModule(boolean isMergeModule) {
		this.isMergeModule = isMergeModule;
	};

	public void setPreUninstallActions(Vector preUninstallActions) {
		this.preUninstallActions = preUninstallActions;
	}

	public Vector getPreUninstallActions() {
		return this.preUninstallActions;
	}

	public void setPostUninstallActions(Vector postUninstallActions) {
		this.postUninstallActions = postUninstallActions;
	}

	public Vector getPostUninstallActions() {
		return this.postUninstallActions;
	}

	protected void setRuntimeAccessType(String runtimeAccessType) {
		this.runtimeAccessType = runtimeAccessType;
	};

	protected String getRuntimeAccessType() {
		return this.runtimeAccessType;
	}

	public Vector<VariableExclusion> getVariableExclusions() {
		return this.variableExclusions;
	}

	public void setVariableExclusions(Vector<VariableExclusion> variableExclusions) {
		this.variableExclusions = variableExclusions;
	}

	// Response File
	public boolean getResponseFileEnabled() {
		return this.responseFileEnabled;
	}

	public void setResponseFileEnabled(boolean responseFileEnabled) {
		this.responseFileEnabled = responseFileEnabled;
	}

	// Uninstall Categories
	public Vector getUninstallCategories() {
		return this.uninstallCategories;
	}

	public void setUninstallCategories(Vector uninstallCategories) {
		this.uninstallCategories = uninstallCategories;
	}

	protected boolean isContainsSignedJars() {
		return this.containsSignedJars;
	}

	protected void setContainsSignedJars(boolean containsSignedJars) {
		this.containsSignedJars = containsSignedJars;
	}

	public Vector getCategoriesTable() {
		return this.categoriesTable;
	}

	public void setCategoriesTable(Vector categoriesTable) {
		this.categoriesTable = categoriesTable;
	}

	/////////////////////////////////////////////////////////////////////////////
	// TagsInInstallPiece
	private Vector<Tag> tagsInInstallPiece= new Vector<Tag>();
	/////////////////////////////////////////////////////////////////////////////
	// Tags
	private Vector<Tag> tags= new Vector<Tag>();
	/////////////////////////////////////////////////////////////////////////////
	// Hosts
	private OSHost OSHost = new OSHost();

	/**
	 * Created empty and never replaced, because no setter exists, so getDBHosts always returns
	 * this one Vector and changes must be made to its contents.
	 */
	private Vector<DBHost> DBHosts= new Vector<DBHost>();

	/**
	 * Same rule as DBHosts: one Vector for the life of the object, changed only through its
	 * contents.
	 */
	private Vector<JEEHost> JEEHosts= new Vector<JEEHost>();
	/////////////////////////////////////////////////////////////////////////////
	// InstallSets
	private Vector<InstallSet> installSets= new Vector<InstallSet>();
	/////////////////////////////////////////////////////////////////////////////
	// Features
	private Vector<Feature> features= new Vector<Feature>();
	/////////////////////////////////////////////////////////////////////////////
	// Components
	private Vector<Component> components= new Vector<Component>();
	/////////////////////////////////////////////////////////////////////////////
	// JavaSettings
	private JavaSettings javaSettings= new JavaSettings();
	/////////////////////////////////////////////////////////////////////////////
	// InstallerUI
	private InstallerUI installerUI= new InstallerUI();
	/////////////////////////////////////////////////////////////////////////////
	//Rollback
	private boolean rollbackEnabledProject= true;
	/////////////////////////////////////////////////////////////////////////////
	// BuildConfigurations
	private Vector<BuildConfiguration> buildConfigurations= new Vector<BuildConfiguration>();
	/////////////////////////////////////////////////////////////////////////////
	// ApplianceBuildConfigurations
	private Vector<ApplianceBuildConfiguration> applianceBuildConfigurations= new Vector<ApplianceBuildConfiguration>();
	/////////////////////////////////////////////////////////////////////////////
	//InstanceDefinition
	private InstanceDefinition instanceDefinition= new InstanceDefinition();
	/////////////////////////////////////////////////////////////////////////////
	//MaintModeConfigs
	private MaintenanceDefinition maintModeConfigs= new MaintenanceDefinition();
	/////////////////////////////////////////////////////////////////////////////
	// enableWOW64Install
	private boolean enableWOW64Install= false;
	/////////////////////////////////////////////////////////////////////////////
	//WOW64UninstallSupport
	private boolean enableWOW64Uninstall= false;
	/////////////////////////////////////////////////////////////////////////////
	//WOW64ServicesSupport
	private boolean enableWOW64Services= true;
	/////////////////////////////////////////////////////////////////////////////
	//Launcher64BitLaunchSetting
	private int launcher64BitLaunchSetting= 0;
	/////////////////////////////////////////////////////////////////////////////
	//CodeSignOnMac
	private boolean codeSignOnMacEnabled= false;
	/////////////////////////////////////////////////////////////////////////////
	// Pkcs12Certificate
	private String pkcs12Certificate= new String();
	/////////////////////////////////////////////////////////////////////////////
	// KeystorePassword
	private String keystorePassword= new String();
	/////////////////////////////////////////////////////////////////////////////
	//OldStyleInstallers
	private boolean oldStyleInstallersEnabled= false;
	/////////////////////////////////////////////////////////////////////////////
	// WindowsPlatform
	private WindowsPlatform windowsPlatform =new WindowsPlatform();
	/////////////////////////////////////////////////////////////////////////////
	// unixPlatform
	private UnixPlatform unixPlatform =new UnixPlatform();
	/////////////////////////////////////////////////////////////////////////////
	// macOSPlatform
	private MacOSPlatform macOSPlatform =new MacOSPlatform();
	/////////////////////////////////////////////////////////////////////////////
	// i5OSPlatform
	private I5OSPlatform i5OSPlatform= new I5OSPlatform();
	/////////////////////////////////////////////////////////////////////////////
	// HelpSettings
	private HelpSettings helpSettings= new HelpSettings();
	/////////////////////////////////////////////////////////////////////////////
	// FileSettings
	private FileSettings fileSettings= new FileSettings();
	/////////////////////////////////////////////////////////////////////////////
	// LogSettings
	private LogSettings logSettings= new LogSettings();
	/////////////////////////////////////////////////////////////////////////////
	//DIMReferences
	private Vector<DIMReference> DIMReferences = new Vector<DIMReference>();
	/////////////////////////////////////////////////////////////////////////////
	//SolutionInstallPackages
	private Vector solutionInstallPackages = new Vector();
	/////////////////////////////////////////////////////////////////////////////
	// ProjectFile

	private File projectFile;
	/////////////////////////////////////////////////////////////////////////////
	// ExternalResourceBundles

	private Vector<ExternalResourceBundle> externalResourceBundles= new Vector<ExternalResourceBundle>();
	/////////////////////////////////////////////////////////////////////////////
	// SortLocaleKeys

	private boolean sortLocaleKeys= true;
	/////////////////////////////////////////////////////////////////////////////
	// RemoveUnreferencedLocaleKeys

	private boolean removeUnreferencedLocaleKeys=false;
	/////////////////////////////////////////////////////////////////////////////
	// AutoCleanComponentsOnBuild

	private boolean autoCleanComponentsOnBuild;
	/////////////////////////////////////////////////////////////////////////////
	// RestartForRollback

	private boolean restartForRollback= false;
	/////////////////////////////////////////////////////////////////////////////
	// MultipleLaunch

	private boolean multipleLaunch;
	/////////////////////////////////////////////////////////////////////////////
	// CancelButtonEnabledDuringInstall

	private boolean cancelButtonEnabledDuringInstall;
	/////////////////////////////////////////////////////////////////////////////
	// AIXEntry

	private AIXEntry AIXEntry;
	/////////////////////////////////////////////////////////////////////////////
	// BuildTimeVariables
	private Vector<ProjectBuildTimeVariableAtom> buildTimeVariables;
	
	/**
	 * False by default and set independently of buildTimeVariables; nothing here keeps the two
	 * consistent.
	 */
	private boolean buildVariablePropertyFileAttached;
	/////////////////////////////////////////////////////////////////////////////
	// AdditionalClasspaths
	private Vector<String> additionalClasspaths;

	/////////////////////////////////////////////////////////////////////////////
	// SoftwareIdentificationTag

	private SoftwareIdentificationTag softwareIdentificationTag;
	/////////////////////////////////////////////////////////////////////////////
	// SwidTagIncluded
	private boolean swidTagIncluded;
	/////////////////////////////////////////////////////////////////////////////
	// WinCodeSign

	private WindowsCodeSign winCodeSign;
	/////////////////////////////////////////////////////////////////////////////
	// UpgradeSettings
	private UpgradeSettings upgradeSettings;
	
	/**
	 * Null until set; unlike the Vector fields, an ArrayList gives no per-call synchronization.
	 */
	private ArrayList<String> tomcatServerNamesList;

	/////////////////////////////////////////////////////////////////////////////
	// Accessors
	public OSHost getOSHost() {
		// The field shares its name with its type; in this expression the name resolves to the
		// field.
		return OSHost;
	}

	public void setOSHost(OSHost OSHost) {
		// The parameter shadows the field, so this. is required; without it the assignment would
		// only rewrite the parameter.
		this.OSHost = OSHost;
	}

	public Vector<DBHost> getDBHosts() {
		return DBHosts;
	}

	public Vector<JEEHost> getJEEHosts() {
		return JEEHosts;
	}

	public Vector<InstallSet> getInstallSets() {
		// installSets, features and components are created empty and have no setters, so each
		// getter always returns the same list for the life of the project.
		return installSets;
	}

	public Vector<Feature> getFeatures() {
		return features;
	}

	public Vector<Component> getComponents() {
		return components;
	}
	public JavaSettings getJavaSettings() {
		// Created with the instance and never replaced, so this getter never returns null.
		return javaSettings;
	}

	@Override
	public Vector<Tag> getTagsInInstallPiece() {
		return tagsInInstallPiece;
	}

	@Override
	public void setTagsInInstallPiece(Vector<Tag> TagsInInstallPiece) {
		// Replaces the list by reference and accepts null, after which the getter returns null.
		tagsInInstallPiece= TagsInInstallPiece;
	}
	public Vector<Tag> getTags() {
		// Kept separate from tagsInInstallPiece; nothing here copies entries between the two
		// lists.
		return tags;
	}

	public void setTags(Vector<Tag> Tags) {
		tags= Tags;
	}
	
	public InstallerUI getInstallerUI() {
		// Created with the instance; it has no setter, so the reference never changes.
		return installerUI;
	}
	public boolean getRollbackEnabledProject() {
		// Defaults to true, unlike most booleans here; it is stored apart from restartForRollback.
		return rollbackEnabledProject;
	}

	public void setRollbackEnabledProject(boolean RollbackEnabledProject) {
		rollbackEnabledProject= RollbackEnabledProject;
	}

    public Vector<BuildConfiguration> getBuildConfigurations() {
        // Starts empty but, unlike installSets, can be replaced wholesale or set to null.
        return buildConfigurations;
    }

    public void setBuildConfigurations(Vector<BuildConfiguration> BuildConfigurations) {
        buildConfigurations= BuildConfigurations;
    }

	public Vector<ApplianceBuildConfiguration> getApplianceBuildConfigurations() {
		// Same rules as buildConfigurations: eager empty list, replaceable by reference.
		return applianceBuildConfigurations;
	}

	public void setApplianceBuildConfigurations(Vector<ApplianceBuildConfiguration> ApplianceBuildConfigurations) {
		applianceBuildConfigurations= ApplianceBuildConfigurations;
	}	
	
	public InstanceDefinition getInstanceDefinition() {
		// Created with the instance; setInstanceDefinition may replace it, null included.
		return instanceDefinition;
	}

	public void setInstanceDefinition(InstanceDefinition InstanceDefinition) {
		instanceDefinition= InstanceDefinition;
	}
	
	public MaintenanceDefinition getMaintModeConfigs() {
		// Created with the instance and replaceable by reference through setMaintModeConfigs.
		return maintModeConfigs;
	}

	public void setMaintModeConfigs(MaintenanceDefinition MaintModeConfigs) {
		maintModeConfigs= MaintModeConfigs;
	}
	
    public boolean getEnableWOW64Install() {
		// Defaults to false; the install, uninstall and services flags are independent, and
		// setting one never changes the others.
		return enableWOW64Install;
	}

	public void setEnableWOW64Install(boolean EnableWOW64Install) {
		enableWOW64Install= EnableWOW64Install;
	}
	public boolean getEnableWOW64Uninstall() {
		return enableWOW64Uninstall;
	}

	public void setEnableWOW64Uninstall(boolean EnableWOW64Uninstall) {
		enableWOW64Uninstall= EnableWOW64Uninstall;
	}
    public boolean getEnableWOW64Services() {
		// Defaults to true, unlike the other two flags in this group.
		return enableWOW64Services;
	}

	public void setEnableWOW64Services(boolean EnableWOW64Services) {
		enableWOW64Services= EnableWOW64Services;
	}	

	public int getLauncher64BitLaunchSetting() {
		// Defaults to 0 and is stored without any check; this class gives the number no meaning of
		// its own.
		return launcher64BitLaunchSetting;
	}

	public void setLauncher64BitLaunchSetting(int Launcher64BitLaunchSetting) {
		launcher64BitLaunchSetting= Launcher64BitLaunchSetting;
	}

	public boolean getCodeSignOnMacEnabled() {
		// False by default and stored independently of the certificate and password fields;
		// nothing here requires them to be set when this is true.
		return codeSignOnMacEnabled;
	}

	public void setCodeSignOnMacEnabled(boolean CodeSignOnMacEnabled) {
		codeSignOnMacEnabled= CodeSignOnMacEnabled;
	}
	
	public String getPkcs12Certificate() {
		// Starts as a non-null String; the setter can store null, after which this returns null.
		return pkcs12Certificate;
	}

	public void setPkcs12Certificate(String Pkcs12Certificate) {
		pkcs12Certificate= Pkcs12Certificate;
	}

	public String getKeystorePassword() {
		// Starts as a non-null String and is returned exactly as it was stored.
		return keystorePassword;
	}

	public void setKeystorePassword(String KeystorePassword) {
		keystorePassword= KeystorePassword;
	}

	public boolean getOldStyleInstallersEnabled() {
		// False by default.
		return oldStyleInstallersEnabled;
	}

	public void setOldStyleInstallersEnabled(boolean OldStyleInstallersEnabled) {
		oldStyleInstallersEnabled= OldStyleInstallersEnabled;
	}

	public WindowsPlatform getWindowsPlatform() {
		// The Windows, Unix, macOS and i5OS platform objects are created with the instance and
		// have no setters, so their getters never return null.
		return windowsPlatform;
	}

	public UnixPlatform getUnixPlatform() {
		return unixPlatform;
	}

	public MacOSPlatform getMacOSPlatform() {
		return macOSPlatform;
	}

	public com.zerog.ia.auto.project.I5OSPlatform getI5OSPlatform() {
		// The fully qualified return type names the class in this package, the same type the field
		// uses.
		return i5OSPlatform;
	}

	public HelpSettings getHelpSettings() {
		// Help, file and log settings follow the platform rule: eager, fixed reference, never
		// null.
		return helpSettings;
	}

	public FileSettings getFileSettings() {
		return fileSettings;
	}

	public LogSettings getLogSettings() {
		return logSettings;
	}


	public Vector<DIMReference> getDIMReferences() {
		// The field name starts with uppercase letters; the setter below needs this. because its
		// parameter has the same name.
		return DIMReferences;
	}

	public void setDIMReferences(Vector<DIMReference> DIMReferences) {
		this.DIMReferences = DIMReferences;
	}	

    protected Vector getSolutionInstallPackages() {
		// Raw Vector created empty; the protected accessors keep it within this package.
		return solutionInstallPackages;
	}

    protected void setSolutionInstallPackages(Vector SolutionInstallPackages) {
        solutionInstallPackages = SolutionInstallPackages;
    }

    protected File getProjectFile() {
        // Null until setProjectDescription's sibling setProjectFile runs; the File is stored
        // without any existence check.
        return projectFile;
    }

    protected void setProjectFile(File ProjectFile) {
        projectFile = ProjectFile;
    }
	public Vector<ExternalResourceBundle> getExternalResourceBundles() {
		// Created empty and replaceable by reference, null included.
		return externalResourceBundles;
	}

	public void setExternalResourceBundles(Vector<ExternalResourceBundle> ExternalResourceBundles) {
		externalResourceBundles= ExternalResourceBundles;
	}

	public boolean getSortLocaleKeys() {
		// Defaults to true, while removeUnreferencedLocaleKeys defaults to false; the two flags
		// are independent.
		return sortLocaleKeys;
	}

	public void setSortLocaleKeys(boolean SortLocaleKeys) {
		sortLocaleKeys= SortLocaleKeys;
	}
	public boolean getRemoveUnreferencedLocaleKeys() {
		return removeUnreferencedLocaleKeys;
	}

	public void setRemoveUnreferencedLocaleKeys(boolean RemoveUnreferencedLocaleKeys) {
		removeUnreferencedLocaleKeys= RemoveUnreferencedLocaleKeys;
	}	
	public boolean getAutoCleanComponentsOnBuild() {
		// False by default because the field has no initializer.
		return autoCleanComponentsOnBuild;
	}

	public void setAutoCleanComponentsOnBuild(boolean AutoCleanComponentsOnBuild) {
		autoCleanComponentsOnBuild= AutoCleanComponentsOnBuild;
	}	    
	public boolean getRestartForRollback() {
		// False by default and unrelated in this class to rollbackEnabledProject.
		return restartForRollback;
	}	
    public void setRestartForRollback(boolean RestartForRollback) {
		restartForRollback= RestartForRollback;
    }
    public boolean getMultipleLaunch() {
		// False by default.
		return multipleLaunch;
	}	
    public void setMultipleLaunch(boolean MultipleLaunch) {
		multipleLaunch= MultipleLaunch;
    }	

    public boolean getCancelButtonEnabledDuringInstall() {
		// False by default.
		return cancelButtonEnabledDuringInstall;
	}	
    public void setCancelButtonEnabledDuringInstall(boolean CancelButtonEnabledDuringInstall) {
		cancelButtonEnabledDuringInstall= CancelButtonEnabledDuringInstall;
    }

    public AIXEntry getAIXEntry() {
		// Null until setAIXEntry runs; as with OSHost, the field shares its type's name.
		return AIXEntry;
	}	
    public void setAIXEntry(AIXEntry AIXEntry) {
		this.AIXEntry= AIXEntry;
    }
    
    public Vector<ProjectBuildTimeVariableAtom> getBuildTimeVariables() {
    	// Null until set, unlike most of the typed lists here, which start empty.
    	return buildTimeVariables;
    }
    public void setBuildTimeVariables(Vector<ProjectBuildTimeVariableAtom> BuildTimeVariables) {
    	buildTimeVariables= BuildTimeVariables;
    } 
  
    public boolean getBuildVariablePropertyFileAttached() {
		return buildVariablePropertyFileAttached;
	}
    public void setBuildVariablePropertyFileAttached(boolean BuildVariablePropertyFileAttached) {
    	buildVariablePropertyFileAttached= BuildVariablePropertyFileAttached;
    }    
    
    public Vector<String> getAdditionalClasspaths() {
		// Null until setAdditionalClasspaths runs.
		return additionalClasspaths;
	}

	public void setAdditionalClasspaths(Vector<String> AdditionalClasspaths) {
		additionalClasspaths= AdditionalClasspaths;
	}

	public SoftwareIdentificationTag getSoftwareIdentificationTag() {
	// Null until set; swidTagIncluded is a separate flag, and nothing here keeps it in step with
	// this object.
	return softwareIdentificationTag;
}

public void setSoftwareIdentificationTag(SoftwareIdentificationTag SoftwareIdentificationTag) {
	softwareIdentificationTag= SoftwareIdentificationTag;
}
	public boolean getSwidTagIncluded() {
		return swidTagIncluded;
	}

	public void setSwidTagIncluded(boolean SwidTagIncluded) {
		swidTagIncluded= SwidTagIncluded;
	}	
	public WindowsCodeSign getWinCodeSign() {
		// Null until setWinCodeSign runs.
		return winCodeSign;
	}

	public void setWinCodeSign(WindowsCodeSign WinCodeSign) {
		winCodeSign= WinCodeSign;
	}	
	public UpgradeSettings getUpgradeSettings() {
		// Null until setUpgradeSettings runs.
		return upgradeSettings;
	}

	public void setUpgradeSettings(UpgradeSettings UpgradeSettings) {
		upgradeSettings= UpgradeSettings;
	}	
	public ArrayList<String> getTomcatServerNamesList() {
		// Returns null until setTomcatServerNamesList has been called, and afterwards the caller's
		// own list.
		return tomcatServerNamesList;
	}

	public void setTomcatServerNamesList(ArrayList<String> TomcatServerNamesList) {
		tomcatServerNamesList= TomcatServerNamesList;
	}	
}
