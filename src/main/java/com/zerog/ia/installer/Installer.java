/*
 * Root of the project model: the project is its own installer, and it keeps install sets,
 * features, components, billboards and hosts in separate vectors instead of in its base class's
 * visual children. addVisualChild, removeVisualChild and the install-child overrides route a piece
 * of one of those kinds to its list by type. getOwnedPieces, getAllVisualChildren and
 * relinkChildren walk those lists together with the phase action lists, so the whole project reads
 * as one tree, and relinkChildren restores parent links after a read. Designer-side objects such
 * as build configurations are held as Object and reached by reflection through call.
 */
package com.zerog.ia.installer;

import com.mirebex.ia.designer.windows.codesign.WindowsCodeSign;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.aixregistry.AIXEntry;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.hosts.OSHost;
import com.zerog.ia.installer.iseries.LodrunSpec;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.ia.installer.uninstall.UninstallHost;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.InstallerInfoData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.Transient;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The project: root of the model tree. It holds the install sets, features (bundles),
 * components and billboards in their own lists, the action lists of each phase, the hosts, and
 * the project-wide settings that the designer edits. Designer-side objects (build settings,
 * property change manager, external property saver, build configurations) are kept as Object.
 */
public class Installer extends InstallPiece {
	/**
	 * Gives getVersionString its "12.0" and is the starting sourceScriptVersionMajor of each new
	 * project.
	 */
	public static final int CURRENT_SCRIPT_VERSION_MAJOR = 12;
	public static String devStatus;
	/**
	 * Public and not final: panelImagePath, panelImageName and userSplashPath copy these when an
	 * Installer is made, so a change affects only projects created afterwards.
	 */
	public static String defaultPanelImagePath = "com/zerog/ia/installer/images/";
	public static String defaultPanelImageName = "panel_default.png";
	/** Licence messages, kept in their encoded form. */
	public static byte[] path57 = new byte[0];
	/**
	 * Starts empty like path57; formatPath turns either array into text byte for byte.
	 */
	public static byte[] path58 = new byte[0];

	public transient Vector installSets = new Vector();
	public transient Vector installBundles = new Vector();
	public transient Vector installComponents = new Vector();
	public transient Vector billboards = new Vector();
	/**
	 * The ids looked up with MagicFolder.get; entry i of magicFolderPaths belongs to id i of this
	 * array, so reordering it would swap saved paths between folders.
	 */
	private static final int[] MAGIC_FOLDERS_KEPT = {155, 158};
	/**
	 * Each entry is a String[] of four paths in the order Windows, Solaris, Mac, Mac OS X, as
	 * keepMagicFolderPaths builds it.
	 */
	private Vector magicFolderPaths = new Vector();
	private boolean addLogEnabled;
	private boolean installLogEnabled;
	private boolean removeLogEnabled;
	private boolean repairLogEnabled;
	private boolean uninstallLogEnabled;
	private boolean uninstallAllLogsEnabled;
	private boolean installLogUninstall;
	private boolean logEnabled;
	private boolean stdErrEnabled;
	private transient boolean buildDirty;
	private transient boolean saveDirty;
	private boolean contextualHelp;
	private boolean useInstallerHelp;
	private boolean disableUnixPermissions;
	private boolean neverReboots;
	private boolean notUpdateGlobalRegistry;
	private boolean onlyInstallBundledVMIfOneNotFoundInSystem;
	private boolean responseFileEnabled;
	private boolean removeUnreferencedLocaleKeys;
	private boolean sortLocaleKeys = true;
	private boolean supportsAWTUI;
	private boolean supportsConsoleUI = true;
	private boolean supportsSilentUI = true;
	private boolean supportsSwingUI = true;
	private boolean uninstallJRE = true;
	private boolean useJCEEncryption;
	private boolean swidTagIncluded;
	private boolean billboardTimerEnabled;
	private boolean cancelButtonEnabledDuringInstall = true;
	private boolean codeSignOnMacEnabled;
	private boolean enableWOW64Install;
	private boolean enableWOW64Services;
	private boolean enableWOW64Uninstall;
	private boolean multipleLaunch;
	private boolean oldStyleInstallersEnabled;
	private boolean restartForRollback;
	private boolean rollbackEnabledProject;
	private String addLogPath = "$USER_INSTALL_DIR$";
	private String installLogPath = "$USER_INSTALL_DIR$";
	private String removeLogPath = "$USER_INSTALL_DIR$";
	private String repairLogPath = "$USER_INSTALL_DIR$";
	private String uninstallLogPath = "$USER_INSTALL_DIR$";
	private String encryptionAlgorithm = "";
	private String inputLanguage = "en";
	private String JREDirectoryName = "jre";
	private String keystorePassword = "";
	private String pkcs12Certificate = "";
	private String macOSXPermissions = "775";
	private String unixPermissions = "775";
	private String rulesFailedMessage = "";
	private String runtimeAccessType = "off";
	private String validVmList = "";
	private String htmlHelp = "";
	private String installProgressImageName = "";
	private String installProgressImagePath = "";
	private String installerIconImageName = "";
	private String installerIconImagePath = "";
	private String installerIconName = "";
	private String installerIconPath = "";
	private String instanceManagementInstruction = "";
	private String instanceManagementModifyInstance = "";
	private String instanceManagementNewInstance = "";
	private String instanceManagementTitle = "";
	private String panelImageName = defaultPanelImageName;
	private String panelImagePath = defaultPanelImagePath;
	private String splashScreenConsolePrompt = "";
	private String splashScreenConsoleTitle = "";
	private String splashScreenGUIConfirm = "";
	private String splashScreenGUIInstructions = "";
	private String splashScreenGUITitle = "";
	/**
	 * Filled during field initialization from the static defaults, so userSplashPath equals
	 * defaultPanelImagePath as it stood at that moment.
	 */
	private String userSplashName = getDefaultUserSplashName();
	private String userSplashPath = getDefaultUserSplashPath();
	private int bundledJREInstall;
	private int defaultTargetCheckKind;
	private int fileModificationTimestampBehavior;
	private int installLogFormat;
	private int installProgressImageOption;
	private int installProgressLabelIndex;
	private int installProgressLabelOption = 3;
	private int JREInstallDirectory = 999;
	private int launcher64BitLaunchSetting;
	private int preferredGUIMode = 2;
	/**
	 * New projects carry the current script version.
	 */
	private int sourceScriptVersionMajor = CURRENT_SCRIPT_VERSION_MAJOR;
	private int vmListSearchBehavior;
	private int splashHeight;
	private int splashWidth;
	private long fileModificationTimestamp;
	private double billboardIntervals = 5;
	private Vector additionalClasspaths = new Vector();
	private Vector advertisedVariables = new Vector();
	private Vector buildTimeVariables = new Vector();
	private Vector classpath = new Vector();
	private Vector doNotRemoveFoldersRecursively = new Vector();
	private Vector externalResourceBundles = new Vector();
	private Vector installHosts = new Vector();
	private Vector installLabels = new Vector();
	private Vector installLabelsOrder = new Vector();
	private Vector replayVariablesExcluded = new Vector();
	private Vector unsubstitutableVariables = new Vector();
	private Vector unixVmSearchExePatterns = new Vector();
	private Vector unixVmSearchPaths = new Vector();
	private Vector windowsVmSearchExePatterns = new Vector();
	private Vector windowsVmSearchPaths = new Vector();
	private Vector preInstallActions = new Vector();
	private Vector postInstallActions = new Vector();
	private Vector preUninstallActions = new Vector();
	private Vector postUninstallActions = new Vector();
	private Vector uninstallCategories = new Vector();
	private Vector DIMReferences = new Vector();
	private Vector tags = new Vector();
	private Vector suiteObjects = new Vector();
	private Vector applianceBuildConfigurations = new Vector();
	private Vector buildConfigurations = new Vector();
	private Vector tomcatServerNamesList = new Vector();
	/**
	 * Kept as Object because the class lives on the designer side; DesignerUtil.newEmptyInstaller
	 * puts a BuildSettings here.
	 */
	private Object buildSettings;
	private transient Object propertyChangeManager;
	private transient Object externalPropertySaver;
	private transient File projectFile;
	private InstallerInfoData installerInfoData = new InstallerInfoData();
	private InstallFrameConfigurator installFrameConfigurator = new InstallFrameConfigurator();
	private RuntimeUIMode runtimeUIMode = new RuntimeUIMode();
	private SoftwareIdentificationTag softwareIdentificationTag = new SoftwareIdentificationTag();
	private InstanceDefinition instanceDefinition = new InstanceDefinition();
	private MaintModeConfiguration maintModeConfigs = new MaintModeConfiguration();
	private AIXEntry AIXEntry = new AIXEntry();
	private RPMSpec RPMSpec = new RPMSpec();
	private WindowsCodeSign winCodeSign = new WindowsCodeSign();
	private UninstallHost uninstallHost = new UninstallHost();
	/**
	 * Both null until set; their setters do not add the set to installSets.
	 */
	private InstallSet customInstallSet;
	private InstallSet defaultInstallSet;
	private LodrunSpec lodrunSpec = new LodrunSpec();
	private RAIRSpec RAIRSpec = new RAIRSpec();
	private MakeExecutable wizardME;
	private UpgradeSettings upgradeSettings = new UpgradeSettings();
	private SolutionInstallPackage onlySolutionInstallPackage = new SolutionInstallPackage();

	public Installer() {
		// Field initializers have run before this body, so every list already exists when the
		// overridden addVisualChild is reached. The project becomes its own installer first, then
		// adopts the uninstall host, which lives in its own field rather than a list, and adds an
		// OSHost through the routing in addVisualChild.
		setInstaller(this);
		adopt(uninstallHost);
		addVisualChild(new OSHost());
	}

	/** A new, empty project that will be saved to file. */
	public static Installer newInstaller(File file, String productName) {
		Installer installer = new Installer();
		// Product and installer name both become productName, whereas DesignerUtil.setProjectInfo
		// takes the installer name from the file name.
		installer.setProjectFile(file);
		installer.getInstallerInfoData().setProductName(productName);
		installer.getInstallerInfoData().setInstallerName(productName);
		return installer;
	}

	/** Hidden texts are not decoded here: the bytes are returned as ISO-8859-1 text. */
	public static String formatPath(byte[] bytes) {
		// ISO-8859-1 maps each byte to one char, so the text has exactly as many characters as the
		// array has bytes and every byte value survives.
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	public static String getVersionString() {
		// Only the major number varies; the minor part is always 0.
		return CURRENT_SCRIPT_VERSION_MAJOR + ".0";
	}

	public static String getDefaultUserSplashPath() {
		return defaultPanelImagePath;
	}

	public static String getDefaultUserSplashName() {
		return "splash_default.png";
	}

	public static void configureLanguagePacksForEditions(boolean forEditions) {
	}

	@Override
	@Transient
	public Installer getInstaller() {
		// Always the project itself, whatever the base class has stored.
		return this;
	}

	@Override
	@Transient
	public String getVisualName() {
		// Derived from the installer info data; @Transient keeps bean encoding from storing it
		// separately.
		return getProductName();
	}

	@Transient
	public String getProductName() {
		return getInstallerInfoData().getProductName();
	}

	@Transient
	public String getInstallerName() {
		return getInstallerInfoData().getInstallerName();
	}

	// ---- the project's lists of sets, features, components and billboards

	/** Sets, features, components, billboards and hosts go into their own lists; other pieces into the visual children. */
	@Override
	public void addVisualChild(InstallPiece child, int index) {
		// Pieces of any other kind go to the base class's visual children unchanged.
		Vector list = listFor(child);
		if (list == null) {
			super.addVisualChild(child, index);
			return;
		}
		// Install sets are inserted only when absent, since addInstallChild may already have
		// listed the set; the other lists accept a second entry for the same piece. The index is
		// clamped: a negative one appends and one past the end goes to the end, so with three
		// features index 10 gives position 3.
		if (list != installSets || !installSets.contains(child)) {
			list.insertElementAt(child, index < 0 ? list.size() : Math.min(index, list.size()));
		}
		// Adoption and the dirty flags happen even when the set was already listed.
		adopt(child);
		setDirtyFlags();
	}

	@Override
	public void addVisualChild(InstallPiece child) {
		Vector list = listFor(child);
		// Without an index the piece goes to the end of the list it belongs to.
		addVisualChild(child, list == null ? getNumberVisualChildren() : list.size());
	}

	@Override
	public void removeVisualChild(InstallPiece child) {
		Vector list = listFor(child);
		if (list == null) {
			super.removeVisualChild(child);
		} else if (list.removeElement(child) && child.getVisualParent() == this) {
			child.setVisualParent(null);
		}
		setDirtyFlags();
	}

	/** Install sets are the install children of the project. */
	@Override
	public void addInstallChild(InstallPiece child) {
		super.addInstallChild(child);
		// A set added only as an install child still shows in installSets; the contains test stops
		// a second entry.
		if (child instanceof InstallSet && !installSets.contains(child)) {
			installSets.addElement(child);
		}
	}

	@Override
	public void removeInstallChild(InstallPiece child) {
		super.removeInstallChild(child);
		// For pieces that are not sets, removing from installSets changes nothing.
		installSets.removeElement(child);
	}

	private Vector listFor(InstallPiece child) {
		// The first matching test wins, so a class that extends two of these kinds goes to the
		// earlier list. null tells the callers the piece belongs in the visual children.
		if (child instanceof InstallSet) {
			return installSets;
		} else if (child instanceof InstallBundle) {
			return installBundles;
		} else if (child instanceof InstallComponent) {
			return installComponents;
		} else if (child instanceof Billboard) {
			return billboards;
		} else if (child instanceof InstallHost) {
			return installHosts;
		}
		return null;
	}

	public Enumeration getInstallSets() {
		// Enumerates the live vector, so changes made while enumerating show through.
		return installSets.elements();
	}

	public Vector getInstallSetsVector() {
		// The live vector: edits through it skip adoption and the dirty flags that addVisualChild
		// applies.
		return installSets;
	}

	public void setInstallSetsVector(Vector installSets) {
		this.installSets = installSets;
	}

	public Vector getInstallBundles() {
		return installBundles;
	}

	public void setInstallBundles(Vector installBundles) {
		this.installBundles = installBundles;
	}

	public Enumeration getInstallComponents() {
		return installComponents.elements();
	}

	public Vector getInstallComponentsVector() {
		return installComponents;
	}

	public void setInstallComponentsVector(Vector installComponents) {
		this.installComponents = installComponents;
	}

	public Vector getBillboards() {
		return billboards;
	}

	public void setBillboards(Vector billboards) {
		this.billboards = billboards;
	}

	public int countAllInstallSets() {
		// Counts top-level sets only, whereas countAllBundles counts nested features too.
		return installSets.size();
	}

	public int countAllBundles() {
		// Counts the flattened list, so nested features are included.
		return getBundleListFlattened().size();
	}

	/** Every feature, the nested ones right after their parent. */
	public Vector getBundleListFlattened() {
		Vector all = new Vector();
		// Each top-level feature is followed by every InstallBundle its getAllVisualChildren
		// returns, in that order; with top-level A, whose descendants hold B, and D, the result is
		// [A, B, D].
		for (int i = 0; i < installBundles.size(); i++) {
			InstallPiece bundle = (InstallPiece) installBundles.elementAt(i);
			all.addElement(bundle);
			Vector below = bundle.getAllVisualChildren();
			for (int j = 0; j < below.size(); j++) {
				if (below.elementAt(j) instanceof InstallBundle) {
					all.addElement(below.elementAt(j));
				}
			}
		}
		return all;
	}

	/** Components that install something. */
	public Vector getActuallyInstallableComponents() {
		Vector result = new Vector();
		for (int i = 0; i < installComponents.size(); i++) {
			InstallComponent component = (InstallComponent) installComponents.elementAt(i);
			// Keeps project order; components with nothing to install are dropped.
			if (component.getHasSomethingToInstall()) {
				result.addElement(component);
			}
		}
		return result;
	}

	/** Swaps two neighbours in the list that holds parent's children (the feature list for the project). */
	public void swapInstallBundlesVectorElements(InstallPiece parent, Object first, Object second) {
		// Top-level features live in installBundles, not in the project's visual children, so the
		// project is the special case.
		swap(parent == this ? installBundles : parent.getVisualChildrenVector(), first, second);
	}

	public void swapInstallComponentsVectorElements(Object first, Object second) {
		swap(installComponents, first, second);
	}

	public void swapInstallSetsVectorElements(Object first, Object second) {
		swap(installSets, first, second);
	}

	private static void swap(Vector list, Object first, Object second) {
		// Positions come from indexOf, by equals and first occurrence, so the two need not be
		// neighbours: [A, B, C] with A and C gives [C, B, A]. If either is absent nothing changes,
		// and with first equal to second the list stays the same.
		int i = list.indexOf(first);
		int j = list.indexOf(second);
		if (i >= 0 && j >= 0) {
			list.setElementAt(second, i);
			list.setElementAt(first, j);
		}
	}

	/** Pieces of the given class (or a subclass) anywhere in the project. */
	public Enumeration getChildrenOfType(Class type) {
		// isInstance also accepts subclasses and rejects null. The matches are copied into a new
		// vector, so the returned enumeration is not affected by later changes to the project.
		Vector result = new Vector();
		Enumeration all = getVisualDescendance();
		while (all.hasMoreElements()) {
			Object piece = all.nextElement();
			if (type.isInstance(piece)) {
				result.addElement(piece);
			}
		}
		return result.elements();
	}

	/** Every piece of the project: the lists, the action lists, the hosts and all below them. */
	@Override
	public Vector getAllVisualChildren() {
		Vector all = new Vector();
		// getOwnedPieces returns a fresh vector, so adding the visual children to it leaves the
		// project's own lists unchanged.
		Vector roots = getOwnedPieces();
		roots.addAll(visualChildren);
		for (int i = 0; i < roots.size(); i++) {
			InstallPiece piece = (InstallPiece) roots.elementAt(i);
			// contains uses equals, so a piece reached through two lists, or through a list and
			// another piece, is listed once; each root comes first, then its descendants. Every
			// contains scans the vector, so the cost grows with the square of the piece count.
			if (!all.contains(piece)) {
				all.addElement(piece);
			}
			Vector below = piece.getAllVisualChildren();
			for (int j = 0; j < below.size(); j++) {
				if (!all.contains(below.elementAt(j))) {
					all.addElement(below.elementAt(j));
				}
			}
		}
		return all;
	}

	@Override
	protected Vector getOwnedPieces() {
		// A new vector on each call, which callers may extend. The order, from sets to DIM
		// references and then the uninstall host, is the order getAllVisualChildren reports its
		// roots in.
		Vector owned = new Vector();
		owned.addAll(installSets);
		owned.addAll(installBundles);
		owned.addAll(installComponents);
		owned.addAll(billboards);
		owned.addAll(installHosts);
		owned.addAll(preInstallActions);
		owned.addAll(postInstallActions);
		owned.addAll(preUninstallActions);
		owned.addAll(postUninstallActions);
		owned.addAll(uninstallCategories);
		owned.addAll(DIMReferences);
		owned.addElement(uninstallHost);
		return owned;
	}

	/** After the project file is read: links every piece back to its parents and to this project. */
	@Override
	public void relinkChildren() {
		// Pieces in the separate lists are not visual children of the base class, so their parent
		// is set to the project here; the phase action lists are not in this loop, and relink then
		// walks from the project.
		Vector top = new Vector();
		top.addAll(installSets);
		top.addAll(installBundles);
		top.addAll(installComponents);
		top.addAll(billboards);
		top.addAll(installHosts);
		top.addElement(uninstallHost);
		for (int i = 0; i < top.size(); i++) {
			((InstallPiece) top.elementAt(i)).setVisualParent(this);
		}
		// The visited set compares by identity, so two distinct pieces that are equal by equals()
		// are still each handled.
		relink(this, Collections.newSetFromMap(new java.util.IdentityHashMap()));
	}

	// ---- other lists

	public void addDIMReference(DIMReference reference) {
		// Appended as is: no adoption, parent link or dirty flags, unlike addVisualChild.
		DIMReferences.addElement(reference);
	}

	public void addProject(DynamicMergeModule project) {
		suiteObjects.addElement(project);
		// The imported module is tied to this project as its installer.
		project.setInstaller(this);
	}

	public Vector getImportedSuiteObjects() {
		return suiteObjects;
	}

	/** Every action of the uninstaller: before, after and within the uninstall categories. */
	public Vector getAllUninstallActions() {
		Vector all = new Vector();
		Vector lists = new Vector();
		lists.addAll(preUninstallActions);
		lists.addAll(postUninstallActions);
		lists.addAll(uninstallCategories);
		// The uninstall host's children are taken, not the host itself.
		lists.addAll(uninstallHost.getVisualChildrenVector());
		for (int i = 0; i < lists.size(); i++) {
			InstallPiece piece = (InstallPiece) lists.elementAt(i);
			// Each top element is followed by its descendants; no duplicate check is made.
			all.addElement(piece);
			all.addAll(piece.getAllVisualChildren());
		}
		return all;
	}

	/** True when action is in the pre- or post-install actions (or a group of them) or in the uninstaller. */
	public boolean isThisActionPresentInPrePostOrUninstallPhase(InstallPiece action) {
		// The copy constructor matters: adding the post-install actions to preInstallActions
		// itself would change the project. The top element is compared by identity, its
		// descendants by equals through contains.
		Vector lists = new Vector(preInstallActions);
		lists.addAll(postInstallActions);
		for (int i = 0; i < lists.size(); i++) {
			InstallPiece piece = (InstallPiece) lists.elementAt(i);
			if (piece == action || piece.getAllVisualChildren().contains(action)) {
				return true;
			}
		}
		return getAllUninstallActions().contains(action);
	}

	@Transient
	public OSHost getOSHost() {
		// The first OSHost in installHosts; null when there is none, for example after it has been
		// removed.
		for (int i = 0; i < installHosts.size(); i++) {
			if (installHosts.elementAt(i) instanceof OSHost) {
				return (OSHost) installHosts.elementAt(i);
			}
		}
		return null;
	}

	/** The magic folders that a project can name. */
	@Transient
	public Vector getMagicFolders() {
		// Shared MagicFolder objects from a static registry, not objects of this project.
		return MagicFolder.getAllMagicFolders();
	}

	/**
	 * The per-platform paths of the install and shortcut folders (Windows, Unix, Mac, Mac OS X) as
	 * kept in the project file; the folders themselves are shared objects.
	 */
	public Vector getMagicFolderPaths() {
		// The live vector; it matches the folders only as of the last keepMagicFolderPaths or
		// setMagicFolderPaths.
		return magicFolderPaths;
	}

	public void setMagicFolderPaths(Vector paths) {
		// The entries are pushed into the shared MagicFolder objects, so loading one project
		// changes the folder paths seen by every project in the same process. Entry i goes to id i
		// of MAGIC_FOLDERS_KEPT; a shorter vector updates fewer folders, extra entries are
		// ignored, and each entry must hold at least four strings.
		magicFolderPaths = paths;
		for (int i = 0; i < MAGIC_FOLDERS_KEPT.length && i < paths.size(); i++) {
			MagicFolder folder = MagicFolder.get(MAGIC_FOLDERS_KEPT[i]);
			String[] path = (String[]) paths.elementAt(i);
			folder.setWin32MagicFolderPath(path[0]);
			folder.setSolarisMagicFolderPath(path[1]);
			folder.setMacMagicFolderPath(path[2]);
			folder.setMacXMagicFolderPath(path[3]);
		}
	}

	/** Takes the current paths of the install and shortcut folders into the project, before it is saved. */
	public void keepMagicFolderPaths() {
		// Builds a new vector instead of editing the old one, so a vector handed in through
		// setMagicFolderPaths is not altered. keepMagicFolderPaths followed by setMagicFolderPaths
		// puts the same paths back.
		magicFolderPaths = new Vector();
		for (int i = 0; i < MAGIC_FOLDERS_KEPT.length; i++) {
			MagicFolder folder = MagicFolder.get(MAGIC_FOLDERS_KEPT[i]);
			magicFolderPaths.add(new String[] {folder.getWin32MagicFolderPath(), folder.getSolarisMagicFolderPath(), folder.getMacMagicFolderPath(), folder.getMacXMagicFolderPath()});
		}
	}

	/** The install labels in the order that the user set. */
	@Transient
	public Vector getOrderedInstallLabels() {
		Vector ordered = new Vector();
		for (int i = 0; i < installLabelsOrder.size(); i++) {
			// toString lets the entries be Strings or Integers. Indices past the end are skipped,
			// while a negative or non-numeric entry throws. With labels [A, B, C] and order ["2",
			// "0", "5"] the result is [C, A].
			int index = Integer.parseInt(installLabelsOrder.elementAt(i).toString());
			if (index < installLabels.size()) {
				ordered.addElement(installLabels.elementAt(index));
			}
		}
		return ordered;
	}

	/** Drops the empty labels left at the end of the label list. */
	public void trimInstallLabels() {
		// Only trailing empty strings go: [A, "", B, "", ""] becomes [A, "", B].
		// installLabelsOrder is not touched, and getOrderedInstallLabels skips the indices that
		// now lie past the end.
		while (!installLabels.isEmpty() && "".equals(installLabels.lastElement())) {
			installLabels.removeElementAt(installLabels.size() - 1);
		}
	}

	/** Removes the folders under the hosts that hold nothing. */
	public void removeEmptyGhostDirectories() {
		Enumeration all = getVisualDescendance();
		Vector empty = new Vector();
		while (all.hasMoreElements()) {
			Object piece = all.nextElement();
			// Only empty folders whose parent is also a folder are taken, so a folder directly
			// under a host stays.
			if (piece instanceof GhostDirectory && !((GhostDirectory) piece).hasVisualChildren()
					&& ((GhostDirectory) piece).getVisualParent() instanceof GhostDirectory) {
				empty.addElement(piece);
			}
		}
		// Removed after the walk ends. A folder that becomes empty because its only child goes
		// here is left for a later call.
		for (int i = 0; i < empty.size(); i++) {
			((InstallPiece) empty.elementAt(i)).removeFromTrees();
		}
	}

	// ---- tags

	public Enumeration getTagsEnumeration() {
		return tags.elements();
	}

	public void addTagToInstaller(Tag tag) {
		// contains uses equals, so an equal tag is not added twice.
		if (!tags.contains(tag)) {
			tags.addElement(tag);
		}
	}

	public boolean isDuplicateTagName(String name) {
		for (int i = 0; i < tags.size(); i++) {
			// Names compare without regard to case: "Beta" matches "beta".
			if (((Tag) tags.elementAt(i)).getTagName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/** Tags every install set (and with it everything the sets install). */
	public void associateNewTagWithAllInstallRelatedEntities(Tag tag) {
		// Unlike associateNewTagWithMinimalInstallRelatedEntities, this calls the full
		// addTagToInstallPiece on each set rather than the Only variant.
		for (int i = 0; i < installSets.size(); i++) {
			((InstallPiece) installSets.elementAt(i)).addTagToInstallPiece(tag);
		}
	}

	/** Tags the install sets only, and the features too when withBundles is set. */
	public void associateNewTagWithMinimalInstallRelatedEntities(Tag tag, boolean withBundles) {
		for (int i = 0; i < installSets.size(); i++) {
			((InstallPiece) installSets.elementAt(i)).addTagToInstallPieceOnly(tag);
		}
		if (withBundles) {
			// The flattened list reaches nested features as well as top-level ones.
			Vector bundles = getBundleListFlattened();
			for (int i = 0; i < bundles.size(); i++) {
				((InstallPiece) bundles.elementAt(i)).addTagToInstallPieceOnly(tag);
			}
		}
	}

	public void removeTagFromInstallPiece(Tag tag) {
		// Takes the tag off the project piece itself and out of the tag list; other pieces keep it
		// until removeTagFromAllInstallRelatedEntitites runs.
		removeTagFromInstallPieceOnly(tag);
		tags.removeElement(tag);
	}

	public void removeTagsInList(Vector list) {
		// Removes every element equal to any element of list.
		tags.removeAll(list);
	}

	public void removeTagFromAllInstallRelatedEntitites(Tag tag) {
		Enumeration all = getVisualDescendance();
		// Walks each descendant the project reports and takes the tag off that piece alone.
		while (all.hasMoreElements()) {
			((InstallPiece) all.nextElement()).removeTagFromInstallPieceOnly(tag);
		}
	}

	/** Build configurations are designer objects: each is asked by name for removeTagFromConfiguration. */
	public void removeTagFromAllBuildConfigurations(Tag tag) {
		for (int i = 0; i < buildConfigurations.size(); i++) {
			// A configuration class without removeTagFromConfiguration makes call throw
			// IllegalArgumentException, which ends the loop.
			call(buildConfigurations.elementAt(i), "removeTagFromConfiguration", tag);
		}
	}

	// ---- build configurations (designer objects)

	public boolean isDuplicateBuildConfigurationName(String name) {
		// Case-insensitive; build configurations answer getName, appliance configurations
		// getNameOfConfiguration.
		return hasName(buildConfigurations, "getName", name);
	}

	public boolean isDuplicateApplianceConfigurationName(String name) {
		return hasName(applianceBuildConfigurations, "getNameOfConfiguration", name);
	}

	/** The build configurations marked to be built with the project. */
	public Vector getConfigurationsEnabledForProjectBuild() {
		Vector result = new Vector();
		for (int i = 0; i < buildConfigurations.size(); i++) {
			// Boolean.TRUE.equals counts a null or non-Boolean answer as not enabled.
			if (Boolean.TRUE.equals(call(buildConfigurations.elementAt(i), "isAddToProjectBuild"))) {
				result.addElement(buildConfigurations.elementAt(i));
			}
		}
		return result;
	}

	private static boolean hasName(Vector configurations, String getter, String name) {
		for (int i = 0; i < configurations.size(); i++) {
			// String.valueOf turns a null name from the getter into the text "null", which then
			// matches the name "null"; name itself must not be null.
			if (name.equalsIgnoreCase(String.valueOf(call(configurations.elementAt(i), getter)))) {
				return true;
			}
		}
		return false;
	}

	private static Object call(Object target, String method, Object... args) {
		try {
			// Picks the first public method with that name and argument count; parameter types are
			// not checked, so among overloads of equal arity the choice follows the order
			// getMethods returns, which is unspecified.
			for (java.lang.reflect.Method m : target.getClass().getMethods()) {
				if (m.getName().equals(method) && m.getParameterCount() == args.length) {
					return m.invoke(target, args);
				}
			}
		} catch (ReflectiveOperationException e) {
			// Exceptions thrown inside the invoked method arrive as InvocationTargetException, a
			// ReflectiveOperationException, and so are wrapped here too.
			throw new IllegalStateException(method + " failed on " + target, e);
		}
		// Reached when no public method matches both name and arity.
		throw new IllegalArgumentException(target.getClass().getName() + " has no " + method);
	}

	// ---- merge modules

	/** Gives every imported merge module the maintenance-mode setting of this project. */
	public void ensureAllMergeModulesHaveInstallCRMWhenMaintModeIsEnabledFirstTime() {
		for (int i = 0; i < suiteObjects.size(); i++) {
			// Only DynamicMergeModule entries with an installer are touched, and only the enabled
			// flag is copied.
			if (suiteObjects.elementAt(i) instanceof DynamicMergeModule) {
				Installer module = ((DynamicMergeModule) suiteObjects.elementAt(i)).getMergeModuleInstaller();
				if (module != null) {
					module.getMaintModeConfigs().setMaintModeSupportEnabled(getMaintModeConfigs().isMaintModeSupportEnabled());
				}
			}
		}
	}

	// ---- settings

	public boolean getAddLogEnabled() {
		return addLogEnabled;
	}

	public void setAddLogEnabled(boolean addLogEnabled) {
		this.addLogEnabled = addLogEnabled;
	}

	public boolean getInstallLogEnabled() {
		return installLogEnabled;
	}

	public void setInstallLogEnabled(boolean installLogEnabled) {
		this.installLogEnabled = installLogEnabled;
	}

	public boolean getRemoveLogEnabled() {
		return removeLogEnabled;
	}

	public void setRemoveLogEnabled(boolean removeLogEnabled) {
		this.removeLogEnabled = removeLogEnabled;
	}

	public boolean getRepairLogEnabled() {
		return repairLogEnabled;
	}

	public void setRepairLogEnabled(boolean repairLogEnabled) {
		this.repairLogEnabled = repairLogEnabled;
	}

	public boolean getUninstallLogEnabled() {
		return uninstallLogEnabled;
	}

	public void setUninstallLogEnabled(boolean uninstallLogEnabled) {
		this.uninstallLogEnabled = uninstallLogEnabled;
	}

	public boolean getUninstallAllLogsEnabled() {
		return uninstallAllLogsEnabled;
	}

	public void setUninstallAllLogsEnabled(boolean uninstallAllLogsEnabled) {
		this.uninstallAllLogsEnabled = uninstallAllLogsEnabled;
	}

	public boolean getInstallLogUninstall() {
		return installLogUninstall;
	}

	public void setInstallLogUninstall(boolean installLogUninstall) {
		this.installLogUninstall = installLogUninstall;
	}

	public boolean getLogEnabled() {
		return logEnabled;
	}

	public void setLogEnabled(boolean logEnabled) {
		this.logEnabled = logEnabled;
	}

	public boolean getStdErrEnabled() {
		return stdErrEnabled;
	}

	public void setStdErrEnabled(boolean stdErrEnabled) {
		this.stdErrEnabled = stdErrEnabled;
	}

	@Transient
	public boolean getBuildDirty() {
		return buildDirty;
	}

	public void setBuildDirty(boolean buildDirty) {
		// Only stores the flag; the @Transient getter keeps it out of bean encoding.
		this.buildDirty = buildDirty;
	}

	@Transient
	public boolean getSaveDirty() {
		return saveDirty;
	}

	public void setSaveDirty(boolean saveDirty) {
		this.saveDirty = saveDirty;
	}

	public boolean getContextualHelp() {
		return contextualHelp;
	}

	public void setContextualHelp(boolean contextualHelp) {
		this.contextualHelp = contextualHelp;
	}

	public boolean getUseInstallerHelp() {
		return useInstallerHelp;
	}

	public void setUseInstallerHelp(boolean useInstallerHelp) {
		this.useInstallerHelp = useInstallerHelp;
	}

	public boolean getDisableUnixPermissions() {
		return disableUnixPermissions;
	}

	public void setDisableUnixPermissions(boolean disableUnixPermissions) {
		this.disableUnixPermissions = disableUnixPermissions;
	}

	public boolean getNeverReboots() {
		return neverReboots;
	}

	public void setNeverReboots(boolean neverReboots) {
		this.neverReboots = neverReboots;
	}

	public boolean getNotUpdateGlobalRegistry() {
		return notUpdateGlobalRegistry;
	}

	public void setNotUpdateGlobalRegistry(boolean notUpdateGlobalRegistry) {
		this.notUpdateGlobalRegistry = notUpdateGlobalRegistry;
	}

	public boolean getOnlyInstallBundledVMIfOneNotFoundInSystem() {
		return onlyInstallBundledVMIfOneNotFoundInSystem;
	}

	public void setOnlyInstallBundledVMIfOneNotFoundInSystem(boolean onlyInstallBundledVMIfOneNotFoundInSystem) {
		this.onlyInstallBundledVMIfOneNotFoundInSystem = onlyInstallBundledVMIfOneNotFoundInSystem;
	}

	public boolean getResponseFileEnabled() {
		return responseFileEnabled;
	}

	public void setResponseFileEnabled(boolean responseFileEnabled) {
		this.responseFileEnabled = responseFileEnabled;
	}

	public boolean getRemoveUnreferencedLocaleKeys() {
		return removeUnreferencedLocaleKeys;
	}

	public void setRemoveUnreferencedLocaleKeys(boolean removeUnreferencedLocaleKeys) {
		this.removeUnreferencedLocaleKeys = removeUnreferencedLocaleKeys;
	}

	public boolean getSortLocaleKeys() {
		return sortLocaleKeys;
	}

	public void setSortLocaleKeys(boolean sortLocaleKeys) {
		this.sortLocaleKeys = sortLocaleKeys;
	}

	public boolean getSupportsAWTUI() {
		return supportsAWTUI;
	}

	public void setSupportsAWTUI(boolean supportsAWTUI) {
		this.supportsAWTUI = supportsAWTUI;
	}

	public boolean getSupportsConsoleUI() {
		return supportsConsoleUI;
	}

	public void setSupportsConsoleUI(boolean supportsConsoleUI) {
		this.supportsConsoleUI = supportsConsoleUI;
	}

	public boolean getSupportsSilentUI() {
		return supportsSilentUI;
	}

	public void setSupportsSilentUI(boolean supportsSilentUI) {
		this.supportsSilentUI = supportsSilentUI;
	}

	public boolean getSupportsSwingUI() {
		return supportsSwingUI;
	}

	public void setSupportsSwingUI(boolean supportsSwingUI) {
		this.supportsSwingUI = supportsSwingUI;
	}

	public boolean getUninstallJRE() {
		return uninstallJRE;
	}

	public void setUninstallJRE(boolean uninstallJRE) {
		this.uninstallJRE = uninstallJRE;
	}

	public boolean getUseJCEEncryption() {
		return useJCEEncryption;
	}

	public void setUseJCEEncryption(boolean useJCEEncryption) {
		this.useJCEEncryption = useJCEEncryption;
	}

	public boolean getSwidTagIncluded() {
		return swidTagIncluded;
	}

	public void setSwidTagIncluded(boolean swidTagIncluded) {
		this.swidTagIncluded = swidTagIncluded;
	}

	public boolean isBillboardTimerEnabled() {
		return billboardTimerEnabled;
	}

	public void setBillboardTimerEnabled(boolean billboardTimerEnabled) {
		this.billboardTimerEnabled = billboardTimerEnabled;
	}

	public boolean isCancelButtonEnabledDuringInstall() {
		return cancelButtonEnabledDuringInstall;
	}

	public void setCancelButtonEnabledDuringInstall(boolean cancelButtonEnabledDuringInstall) {
		this.cancelButtonEnabledDuringInstall = cancelButtonEnabledDuringInstall;
	}

	public boolean isCodeSignOnMacEnabled() {
		return codeSignOnMacEnabled;
	}

	public void setCodeSignOnMacEnabled(boolean codeSignOnMacEnabled) {
		this.codeSignOnMacEnabled = codeSignOnMacEnabled;
	}

	public boolean isEnableWOW64Install() {
		return enableWOW64Install;
	}

	public void setEnableWOW64Install(boolean enableWOW64Install) {
		this.enableWOW64Install = enableWOW64Install;
	}

	public boolean isEnableWOW64Services() {
		return enableWOW64Services;
	}

	public void setEnableWOW64Services(boolean enableWOW64Services) {
		this.enableWOW64Services = enableWOW64Services;
	}

	public boolean isEnableWOW64Uninstall() {
		return enableWOW64Uninstall;
	}

	public void setEnableWOW64Uninstall(boolean enableWOW64Uninstall) {
		this.enableWOW64Uninstall = enableWOW64Uninstall;
	}

	public boolean isMultipleLaunch() {
		return multipleLaunch;
	}

	public void setMultipleLaunch(boolean multipleLaunch) {
		this.multipleLaunch = multipleLaunch;
	}

	public boolean isOldStyleInstallersEnabled() {
		return oldStyleInstallersEnabled;
	}

	public void setOldStyleInstallersEnabled(boolean oldStyleInstallersEnabled) {
		this.oldStyleInstallersEnabled = oldStyleInstallersEnabled;
	}

	public boolean isRestartForRollback() {
		return restartForRollback;
	}

	public void setRestartForRollback(boolean restartForRollback) {
		this.restartForRollback = restartForRollback;
	}

	public boolean isRollbackEnabledProject() {
		return rollbackEnabledProject;
	}

	public void setRollbackEnabledProject(boolean rollbackEnabledProject) {
		this.rollbackEnabledProject = rollbackEnabledProject;
	}

	public String getAddLogPath() {
		return addLogPath;
	}

	public void setAddLogPath(String addLogPath) {
		this.addLogPath = addLogPath;
	}

	public String getInstallLogPath() {
		return installLogPath;
	}

	/**
	 * All five log paths start as "$USER_INSTALL_DIR$", which DesignerUtil.setLogSettings
	 * restores.
	 */
	public void setInstallLogPath(String installLogPath) {
		this.installLogPath = installLogPath;
	}

	public String getRemoveLogPath() {
		return removeLogPath;
	}

	public void setRemoveLogPath(String removeLogPath) {
		this.removeLogPath = removeLogPath;
	}

	public String getRepairLogPath() {
		return repairLogPath;
	}

	public void setRepairLogPath(String repairLogPath) {
		this.repairLogPath = repairLogPath;
	}

	public String getUninstallLogPath() {
		return uninstallLogPath;
	}

	public void setUninstallLogPath(String uninstallLogPath) {
		this.uninstallLogPath = uninstallLogPath;
	}

	public String getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public void setEncryptionAlgorithm(String encryptionAlgorithm) {
		this.encryptionAlgorithm = encryptionAlgorithm;
	}

	public String getInputLanguage() {
		return inputLanguage;
	}

	public void setInputLanguage(String inputLanguage) {
		this.inputLanguage = inputLanguage;
	}

	public String getJREDirectoryName() {
		return JREDirectoryName;
	}

	public void setJREDirectoryName(String JREDirectoryName) {
		this.JREDirectoryName = JREDirectoryName;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String keystorePassword) {
		this.keystorePassword = keystorePassword;
	}

	public String getPkcs12Certificate() {
		return pkcs12Certificate;
	}

	public void setPkcs12Certificate(String pkcs12Certificate) {
		this.pkcs12Certificate = pkcs12Certificate;
	}

	public String getMacOSXPermissions() {
		return macOSXPermissions;
	}

	public void setMacOSXPermissions(String macOSXPermissions) {
		this.macOSXPermissions = macOSXPermissions;
	}

	public String getUnixPermissions() {
		return unixPermissions;
	}

	public void setUnixPermissions(String unixPermissions) {
		this.unixPermissions = unixPermissions;
	}

	public String getRulesFailedMessage() {
		return rulesFailedMessage;
	}

	public void setRulesFailedMessage(String rulesFailedMessage) {
		this.rulesFailedMessage = rulesFailedMessage;
	}

	public String getRuntimeAccessType() {
		return runtimeAccessType;
	}

	public void setRuntimeAccessType(String runtimeAccessType) {
		this.runtimeAccessType = runtimeAccessType;
	}

	public String getValidVmList() {
		return validVmList;
	}

	public void setValidVmList(String validVmList) {
		this.validVmList = validVmList;
	}

	public String getHtmlHelp() {
		return htmlHelp;
	}

	public void setHtmlHelp(String htmlHelp) {
		this.htmlHelp = htmlHelp;
	}

	public String getInstallProgressImageName() {
		return installProgressImageName;
	}

	public void setInstallProgressImageName(String installProgressImageName) {
		this.installProgressImageName = installProgressImageName;
	}

	public String getInstallProgressImagePath() {
		return installProgressImagePath;
	}

	public void setInstallProgressImagePath(String installProgressImagePath) {
		this.installProgressImagePath = installProgressImagePath;
	}

	public String getInstallerIconImageName() {
		return installerIconImageName;
	}

	public void setInstallerIconImageName(String installerIconImageName) {
		this.installerIconImageName = installerIconImageName;
	}

	public String getInstallerIconImagePath() {
		return installerIconImagePath;
	}

	public void setInstallerIconImagePath(String installerIconImagePath) {
		this.installerIconImagePath = installerIconImagePath;
	}

	public String getInstallerIconName() {
		return installerIconName;
	}

	public void setInstallerIconName(String installerIconName) {
		this.installerIconName = installerIconName;
	}

	public String getInstallerIconPath() {
		return installerIconPath;
	}

	public void setInstallerIconPath(String installerIconPath) {
		this.installerIconPath = installerIconPath;
	}

	public String getInstanceManagementInstruction() {
		return instanceManagementInstruction;
	}

	public void setInstanceManagementInstruction(String instanceManagementInstruction) {
		this.instanceManagementInstruction = instanceManagementInstruction;
	}

	public String getInstanceManagementModifyInstance() {
		return instanceManagementModifyInstance;
	}

	public void setInstanceManagementModifyInstance(String instanceManagementModifyInstance) {
		this.instanceManagementModifyInstance = instanceManagementModifyInstance;
	}

	public String getInstanceManagementNewInstance() {
		return instanceManagementNewInstance;
	}

	public void setInstanceManagementNewInstance(String instanceManagementNewInstance) {
		this.instanceManagementNewInstance = instanceManagementNewInstance;
	}

	public String getInstanceManagementTitle() {
		return instanceManagementTitle;
	}

	public void setInstanceManagementTitle(String instanceManagementTitle) {
		this.instanceManagementTitle = instanceManagementTitle;
	}

	public String getPanelImageName() {
		return panelImageName;
	}

	public void setPanelImageName(String panelImageName) {
		this.panelImageName = panelImageName;
	}

	public String getPanelImagePath() {
		return panelImagePath;
	}

	public void setPanelImagePath(String panelImagePath) {
		this.panelImagePath = panelImagePath;
	}

	public String getSplashScreenConsolePrompt() {
		return splashScreenConsolePrompt;
	}

	public void setSplashScreenConsolePrompt(String splashScreenConsolePrompt) {
		this.splashScreenConsolePrompt = splashScreenConsolePrompt;
	}

	public String getSplashScreenConsoleTitle() {
		return splashScreenConsoleTitle;
	}

	public void setSplashScreenConsoleTitle(String splashScreenConsoleTitle) {
		this.splashScreenConsoleTitle = splashScreenConsoleTitle;
	}

	public String getSplashScreenGUIConfirm() {
		return splashScreenGUIConfirm;
	}

	public void setSplashScreenGUIConfirm(String splashScreenGUIConfirm) {
		this.splashScreenGUIConfirm = splashScreenGUIConfirm;
	}

	public String getSplashScreenGUIInstructions() {
		return splashScreenGUIInstructions;
	}

	public void setSplashScreenGUIInstructions(String splashScreenGUIInstructions) {
		this.splashScreenGUIInstructions = splashScreenGUIInstructions;
	}

	public String getSplashScreenGUITitle() {
		return splashScreenGUITitle;
	}

	public void setSplashScreenGUITitle(String splashScreenGUITitle) {
		this.splashScreenGUITitle = splashScreenGUITitle;
	}

	public String getUserSplashName() {
		return userSplashName;
	}

	public void setUserSplashName(String userSplashName) {
		this.userSplashName = userSplashName;
	}

	public String getUserSplashPath() {
		return userSplashPath;
	}

	public void setUserSplashPath(String userSplashPath) {
		this.userSplashPath = userSplashPath;
	}

	public int getBundledJREInstall() {
		return bundledJREInstall;
	}

	public void setBundledJREInstall(int bundledJREInstall) {
		this.bundledJREInstall = bundledJREInstall;
	}

	public int getDefaultTargetCheckKind() {
		return defaultTargetCheckKind;
	}

	public void setDefaultTargetCheckKind(int defaultTargetCheckKind) {
		this.defaultTargetCheckKind = defaultTargetCheckKind;
	}

	public int getFileModificationTimestampBehavior() {
		return fileModificationTimestampBehavior;
	}

	public void setFileModificationTimestampBehavior(int fileModificationTimestampBehavior) {
		this.fileModificationTimestampBehavior = fileModificationTimestampBehavior;
	}

	public int getInstallLogFormat() {
		return installLogFormat;
	}

	public void setInstallLogFormat(int installLogFormat) {
		this.installLogFormat = installLogFormat;
	}

	public int getInstallProgressImageOption() {
		return installProgressImageOption;
	}

	public void setInstallProgressImageOption(int installProgressImageOption) {
		this.installProgressImageOption = installProgressImageOption;
	}

	public int getInstallProgressLabelIndex() {
		return installProgressLabelIndex;
	}

	public void setInstallProgressLabelIndex(int installProgressLabelIndex) {
		this.installProgressLabelIndex = installProgressLabelIndex;
	}

	public int getInstallProgressLabelOption() {
		return installProgressLabelOption;
	}

	public void setInstallProgressLabelOption(int installProgressLabelOption) {
		this.installProgressLabelOption = installProgressLabelOption;
	}

	public int getJREInstallDirectory() {
		return JREInstallDirectory;
	}

	public void setJREInstallDirectory(int JREInstallDirectory) {
		this.JREInstallDirectory = JREInstallDirectory;
	}

	public int getLauncher64BitLaunchSetting() {
		return launcher64BitLaunchSetting;
	}

	public void setLauncher64BitLaunchSetting(int launcher64BitLaunchSetting) {
		this.launcher64BitLaunchSetting = launcher64BitLaunchSetting;
	}

	public int getPreferredGUIMode() {
		return preferredGUIMode;
	}

	public void setPreferredGUIMode(int preferredGUIMode) {
		this.preferredGUIMode = preferredGUIMode;
	}

	public int getSourceScriptVersionMajor() {
		return sourceScriptVersionMajor;
	}

	public void setSourceScriptVersionMajor(int sourceScriptVersionMajor) {
		this.sourceScriptVersionMajor = sourceScriptVersionMajor;
	}

	public int getVmListSearchBehavior() {
		return vmListSearchBehavior;
	}

	public void setVmListSearchBehavior(int vmListSearchBehavior) {
		this.vmListSearchBehavior = vmListSearchBehavior;
	}

	public int getSplashHeight() {
		return splashHeight;
	}

	public void setSplashHeight(int splashHeight) {
		this.splashHeight = splashHeight;
	}

	public int getSplashWidth() {
		return splashWidth;
	}

	public void setSplashWidth(int splashWidth) {
		this.splashWidth = splashWidth;
	}

	public long getFileModificationTimestamp() {
		return fileModificationTimestamp;
	}

	public void setFileModificationTimestamp(long fileModificationTimestamp) {
		this.fileModificationTimestamp = fileModificationTimestamp;
	}

	public double getBillboardIntervals() {
		return billboardIntervals;
	}

	public void setBillboardIntervals(double billboardIntervals) {
		this.billboardIntervals = billboardIntervals;
	}

	public Vector getAdditionalClasspaths() {
		return additionalClasspaths;
	}

	/**
	 * The Vector setters store the caller's vector itself, not a copy, so later edits through
	 * either reference are shared.
	 */
	public void setAdditionalClasspaths(Vector additionalClasspaths) {
		this.additionalClasspaths = additionalClasspaths;
	}

	public Vector getAdvertisedVariables() {
		return advertisedVariables;
	}

	public void setAdvertisedVariables(Vector advertisedVariables) {
		this.advertisedVariables = advertisedVariables;
	}

	public Vector getBuildTimeVariables() {
		return buildTimeVariables;
	}

	public void setBuildTimeVariables(Vector buildTimeVariables) {
		this.buildTimeVariables = buildTimeVariables;
	}

	public Vector getClasspath() {
		return classpath;
	}

	public void setClasspath(Vector classpath) {
		this.classpath = classpath;
	}

	public Vector getDoNotRemoveFoldersRecursively() {
		return doNotRemoveFoldersRecursively;
	}

	public void setDoNotRemoveFoldersRecursively(Vector doNotRemoveFoldersRecursively) {
		this.doNotRemoveFoldersRecursively = doNotRemoveFoldersRecursively;
	}

	public Vector getExternalResourceBundles() {
		return externalResourceBundles;
	}

	public void setExternalResourceBundles(Vector externalResourceBundles) {
		this.externalResourceBundles = externalResourceBundles;
	}

	public Vector getInstallHosts() {
		return installHosts;
	}

	public void setInstallHosts(Vector installHosts) {
		this.installHosts = installHosts;
	}

	/**
	 * Live vector; DesignerUtil.autoPopulateInstallLabelsVector appends to it in place.
	 */
	public Vector getInstallLabels() {
		return installLabels;
	}

	public void setInstallLabels(Vector installLabels) {
		this.installLabels = installLabels;
	}

	/**
	 * Entries are label indices as decimal strings, which getOrderedInstallLabels parses.
	 */
	public Vector getInstallLabelsOrder() {
		return installLabelsOrder;
	}

	public void setInstallLabelsOrder(Vector installLabelsOrder) {
		this.installLabelsOrder = installLabelsOrder;
	}

	public Vector getReplayVariablesExcluded() {
		return replayVariablesExcluded;
	}

	public void setReplayVariablesExcluded(Vector replayVariablesExcluded) {
		this.replayVariablesExcluded = replayVariablesExcluded;
	}

	public Vector getUnsubstitutableVariables() {
		return unsubstitutableVariables;
	}

	public void setUnsubstitutableVariables(Vector unsubstitutableVariables) {
		this.unsubstitutableVariables = unsubstitutableVariables;
	}

	public Vector getUnixVmSearchExePatterns() {
		return unixVmSearchExePatterns;
	}

	public void setUnixVmSearchExePatterns(Vector unixVmSearchExePatterns) {
		this.unixVmSearchExePatterns = unixVmSearchExePatterns;
	}

	public Vector getUnixVmSearchPaths() {
		return unixVmSearchPaths;
	}

	public void setUnixVmSearchPaths(Vector unixVmSearchPaths) {
		this.unixVmSearchPaths = unixVmSearchPaths;
	}

	public Vector getWindowsVmSearchExePatterns() {
		return windowsVmSearchExePatterns;
	}

	public void setWindowsVmSearchExePatterns(Vector windowsVmSearchExePatterns) {
		this.windowsVmSearchExePatterns = windowsVmSearchExePatterns;
	}

	public Vector getWindowsVmSearchPaths() {
		return windowsVmSearchPaths;
	}

	public void setWindowsVmSearchPaths(Vector windowsVmSearchPaths) {
		this.windowsVmSearchPaths = windowsVmSearchPaths;
	}

	/**
	 * Live vector; the designer's panel helpers append to it directly.
	 */
	public Vector getPreInstallActions() {
		return preInstallActions;
	}

	public void setPreInstallActions(Vector preInstallActions) {
		this.preInstallActions = preInstallActions;
	}

	public Vector getPostInstallActions() {
		return postInstallActions;
	}

	public void setPostInstallActions(Vector postInstallActions) {
		this.postInstallActions = postInstallActions;
	}

	public Vector getPreUninstallActions() {
		return preUninstallActions;
	}

	public void setPreUninstallActions(Vector preUninstallActions) {
		this.preUninstallActions = preUninstallActions;
	}

	public Vector getPostUninstallActions() {
		return postUninstallActions;
	}

	public void setPostUninstallActions(Vector postUninstallActions) {
		this.postUninstallActions = postUninstallActions;
	}

	public Vector getUninstallCategories() {
		return uninstallCategories;
	}

	public void setUninstallCategories(Vector uninstallCategories) {
		this.uninstallCategories = uninstallCategories;
	}

	public Vector getDIMReferences() {
		return DIMReferences;
	}

	public void setDIMReferences(Vector DIMReferences) {
		this.DIMReferences = DIMReferences;
	}

	/**
	 * The live tag list, also changed by addTagToInstaller and the remove methods.
	 */
	public Vector getTags() {
		return tags;
	}

	public void setTags(Vector tags) {
		this.tags = tags;
	}

	public Vector getSuiteObjects() {
		return suiteObjects;
	}

	public void setSuiteObjects(Vector suiteObjects) {
		this.suiteObjects = suiteObjects;
	}

	public Vector getApplianceBuildConfigurations() {
		return applianceBuildConfigurations;
	}

	public void setApplianceBuildConfigurations(Vector applianceBuildConfigurations) {
		this.applianceBuildConfigurations = applianceBuildConfigurations;
	}

	/**
	 * Its elements are designer objects reached by reflection through call.
	 */
	public Vector getBuildConfigurations() {
		return buildConfigurations;
	}

	public void setBuildConfigurations(Vector buildConfigurations) {
		this.buildConfigurations = buildConfigurations;
	}

	public Object getBuildSettings() {
		return buildSettings;
	}

	/**
	 * Any object is accepted; no type is checked.
	 */
	public void setBuildSettings(Object buildSettings) {
		this.buildSettings = buildSettings;
	}

	@Transient
	public Object getPropertyChangeManager() {
		return propertyChangeManager;
	}

	public void setPropertyChangeManager(Object propertyChangeManager) {
		this.propertyChangeManager = propertyChangeManager;
	}

	@Transient
	public Object getExternalPropertySaver() {
		return externalPropertySaver;
	}

	public void setExternalPropertySaver(Object externalPropertySaver) {
		this.externalPropertySaver = externalPropertySaver;
	}

	@Transient
	public File getProjectFile() {
		return projectFile;
	}

	public void setProjectFile(File projectFile) {
		this.projectFile = projectFile;
	}

	public InstallerInfoData getInstallerInfoData() {
		// getProductName, getInstallerName and the visual name all read this object, so replacing
		// it renames the project.
		return installerInfoData;
	}

	public void setInstallerInfoData(InstallerInfoData installerInfoData) {
		this.installerInfoData = installerInfoData;
	}

	public InstallFrameConfigurator getInstallFrameConfigurator() {
		return installFrameConfigurator;
	}

	public void setInstallFrameConfigurator(InstallFrameConfigurator installFrameConfigurator) {
		this.installFrameConfigurator = installFrameConfigurator;
	}

	public RuntimeUIMode getRuntimeUIMode() {
		return runtimeUIMode;
	}

	public void setRuntimeUIMode(RuntimeUIMode runtimeUIMode) {
		this.runtimeUIMode = runtimeUIMode;
	}

	public SoftwareIdentificationTag getSoftwareIdentificationTag() {
		return softwareIdentificationTag;
	}

	public void setSoftwareIdentificationTag(SoftwareIdentificationTag softwareIdentificationTag) {
		this.softwareIdentificationTag = softwareIdentificationTag;
	}

	public InstanceDefinition getInstanceDefinition() {
		return instanceDefinition;
	}

	public void setInstanceDefinition(InstanceDefinition instanceDefinition) {
		this.instanceDefinition = instanceDefinition;
	}

	/**
	 * Changed by DesignerUtil's maintenance-mode helpers and read when merge modules get the
	 * enabled flag.
	 */
	public MaintModeConfiguration getMaintModeConfigs() {
		return maintModeConfigs;
	}

	public void setMaintModeConfigs(MaintModeConfiguration maintModeConfigs) {
		this.maintModeConfigs = maintModeConfigs;
	}

	public AIXEntry getAIXEntry() {
		return AIXEntry;
	}

	public void setAIXEntry(AIXEntry AIXEntry) {
		this.AIXEntry = AIXEntry;
	}

	public RPMSpec getRPMSpec() {
		return RPMSpec;
	}

	public void setRPMSpec(RPMSpec RPMSpec) {
		this.RPMSpec = RPMSpec;
	}

	public WindowsCodeSign getWinCodeSign() {
		return winCodeSign;
	}

	public void setWinCodeSign(WindowsCodeSign winCodeSign) {
		this.winCodeSign = winCodeSign;
	}

	public UninstallHost getUninstallHost() {
		return uninstallHost;
	}

	public void setUninstallHost(UninstallHost uninstallHost) {
		// Replaces the host without adopting it, unlike the constructor; relinkChildren later sets
		// its parent.
		this.uninstallHost = uninstallHost;
	}

	public InstallSet getCustomInstallSet() {
		return customInstallSet;
	}

	public void setCustomInstallSet(InstallSet customInstallSet) {
		// Stores the set only; it is not added to installSets.
		this.customInstallSet = customInstallSet;
	}

	public InstallSet getDefaultInstallSet() {
		return defaultInstallSet;
	}

	public void setDefaultInstallSet(InstallSet defaultInstallSet) {
		this.defaultInstallSet = defaultInstallSet;
	}

	public LodrunSpec getLodrunSpec() {
		return lodrunSpec;
	}

	public void setLodrunSpec(LodrunSpec lodrunSpec) {
		this.lodrunSpec = lodrunSpec;
	}

	public RAIRSpec getRAIRSpec() {
		return RAIRSpec;
	}

	public void setRAIRSpec(RAIRSpec RAIRSpec) {
		this.RAIRSpec = RAIRSpec;
	}

	public Vector getTomcatServerNamesList() {
		return tomcatServerNamesList;
	}

	public void setTomcatServerNamesList(Vector tomcatServerNamesList) {
		this.tomcatServerNamesList = tomcatServerNamesList;
	}

	public UpgradeSettings getUpgradeSettings() {
		return upgradeSettings;
	}

	public void setUpgradeSettings(UpgradeSettings upgradeSettings) {
		this.upgradeSettings = upgradeSettings;
	}

	public SolutionInstallPackage getOnlySolutionInstallPackage() {
		return onlySolutionInstallPackage;
	}

	public void setOnlySolutionInstallPackage(SolutionInstallPackage onlySolutionInstallPackage) {
		this.onlySolutionInstallPackage = onlySolutionInstallPackage;
	}

	public MakeExecutable getWizardME() {
		return wizardME;
	}

	public void setWizardME(MakeExecutable wizardME) {
		// Null until set.
		this.wizardME = wizardME;
	}
}
