package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import unnamed.BuildStatus;
import unnamed.VMItem;
import unnamed.VmInfo;

/**
 * The logic of the build tab: the settings of each build target (by its index in the current
 * configuration) and trying the installers that the last build made.
 */
public class BuildTargetUIController {
	/** The configurations that the build tab and the appliance tab show. */
	public static BuildConfiguration currentBuildConfiguration;
	public static ApplianceBuildConfiguration currentApplianceConfiguration;

	private final TBuild owner;
	private BuildStatus buildStatus;
	private boolean projectDirty;
	private Object selectedLauncher;

	/**
	 * A controller without a build tab: changes then mark no project and refresh no tree.
	 */
	public BuildTargetUIController() {
		this(null);
	}

	public BuildTargetUIController(TBuild owner) {
		this.owner = owner;
	}

	/** A built installer that can be started here. */
	public static class Launcher {
		/**
		 * Null for the placeholder that getFirstCompatibleLauncher returns when no installer runs
		 * here.
		 */
		private final File exe;

		public Launcher(File exe) {
			this.exe = exe;
		}

		public File getExe() {
			return exe;
		}

		/**
		 * The tries list shows only the file name.
		 */
		public String toString() {
			return exe.getName();
		}
	}

	public static BuildConfiguration getCurrentBuildConfiguration() {
		return currentBuildConfiguration;
	}

	/** Keeps the current configuration when the project still has it, else takes its first one. */
	public void setBuildConfigurations(Vector configurations) {
		// A null current configuration counts as gone unless the list holds null; an empty list
		// leaves none chosen.
		if (!configurations.contains(currentBuildConfiguration)) {
			currentBuildConfiguration = configurations.isEmpty() ? null : (BuildConfiguration) configurations.elementAt(0);
		}
	}

	/**
	 * id is the target's index in the configuration's list; an index out of range throws.
	 */
	private BuildTarget target(BuildConfiguration configuration, int id) {
		return (BuildTarget) configuration.getBuildTargets().elementAt(id);
	}

	private void changed() {
		// Without the build tab (the project wizard) there is no project to mark.
		if (owner != null && owner.getInstaller() != null) {
			owner.getInstaller().setDirtyFlags();
		}
	}

	// ---- a target's settings

	public void deleteBuildTarget(BuildConfiguration configuration, int id) {
		// The later targets shift down one index, so the ids the tree holds change; the tree is
		// rebuilt next.
		configuration.getBuildTargets().removeElementAt(id);
		changed();
		if (owner != null) {
			owner.updateBuildTargetUI();
		}
	}

	/** A new platform brings its own output folder and VM packs. */
	public void setBuildTargetSelectedPlatform(BuildConfiguration configuration, int id, BuildTarget.BuildPlatform platform) {
		BuildTarget target = target(configuration, id);
		// Choosing a platform of the same type again keeps the folder and the VM.
		if (target.getType() != platform.getType()) {
			target.setType(platform.getType());
			// The folder is reset before the clash check, so a second target of one platform gets
			// its default folder plus "_1".
			target.setOutputDir(platform.getDefaultOutputDirectory());
			// The old platform's pack is dropped first, so validateWithVMSelection takes the new
			// platform's first pack if the target still bundles a VM.
			target.setBundledVM(null);
			verifyOutputDirectoryDuplications(configuration, id);
			validateWithVMSelection(configuration, id);
			changed();
		}
	}

	public BuildTarget.BuildPlatform getBuildTargetPlatformTypeSelection(BuildConfiguration configuration, int id) {
		return target(configuration, id).getPlatformType();
	}

	public String getBuildTargetPlatformLabel(BuildConfiguration configuration, int id) {
		return target(configuration, id).getPlatformType().toString();
	}

	public void setBuildTargetNoVM(BuildConfiguration configuration, int id, boolean noVM) {
		target(configuration, id).setBuildNoVM(noVM);
		changed();
	}

	public boolean isBuildTargetNoVmSelected(BuildConfiguration configuration, int id) {
		return target(configuration, id).getBuildNoVM();
	}

	public void setBuildTargetWithVM(BuildConfiguration configuration, int id, boolean withVM) {
		target(configuration, id).setBuildWithVM(withVM);
		// Validated after the flag is set, so ticking the box picks the first pack when none is
		// chosen.
		validateWithVMSelection(configuration, id);
		changed();
	}

	public boolean isBuildTargetWithVmSelected(BuildConfiguration configuration, int id) {
		return target(configuration, id).getBuildWithVM();
	}

	/** A pure Java installer bundles no VM. */
	public boolean isBuildTargetWithVMCheckBoxVisible(BuildConfiguration configuration, int id) {
		return target(configuration, id).getType() != BuildTarget.PURE_JAVA_BUILD_PLATFORM.getType();
	}

	/** A VM can be bundled only when the platform has VM packs. */
	public boolean isBuildTargetWithVMCheckBoxEnabled(BuildConfiguration configuration, int id) {
		return !target(configuration, id).getPlatformType().getVmList().isEmpty();
	}

	public boolean isBuildTargetVMSelectionComboBoxVisible(BuildConfiguration configuration, int id) {
		return isBuildTargetWithVMCheckBoxVisible(configuration, id);
	}

	public boolean isBuildTargetVMSelectionComboBoxEnabled(BuildConfiguration configuration, int id) {
		return isBuildTargetWithVmSelected(configuration, id) && isBuildTargetWithVMCheckBoxEnabled(configuration, id);
	}

	/** The VM packs of the target's platform. */
	public Vector getBuildTargetVMChoiceData(BuildConfiguration configuration, int id) {
		Vector items = new Vector();
		Vector packs = target(configuration, id).getPlatformType().getVmList();
		for (int i = 0; i < packs.size(); i++) {
			items.addElement(new VMItem(((VmInfo) packs.elementAt(i)).getPath()));
		}
		return items;
	}

	/** The index of the target's VM pack among the choices, or -1. */
	public int getBuildTargetVMChoiceSelectedIndex(BuildConfiguration configuration, int id) {
		Vector items = getBuildTargetVMChoiceData(configuration, id);
		for (int i = 0; i < items.size(); i++) {
			// A target that bundles no VM matches nothing and gives -1.
			if (((VMItem) items.elementAt(i)).getPath().equals(target(configuration, id).getBundledVM())) {
				return i;
			}
		}
		return -1;
	}

	public void setBuildTargetSelectedVM(BuildConfiguration configuration, int id, VMItem item) {
		target(configuration, id).setBundledVM(item == null ? null : item.getPath());
		changed();
	}

	/** A target bundles a VM only if a pack is chosen: the first pack when the chosen one is gone, none when there is none. */
	public void validateWithVMSelection(BuildConfiguration configuration, int id) {
		BuildTarget target = target(configuration, id);
		Vector items = getBuildTargetVMChoiceData(configuration, id);
		if (items.isEmpty()) {
			target.setBuildWithVM(false);
			target.setBundledVM(null);
		}
		else if (target.getBuildWithVM() && getBuildTargetVMChoiceSelectedIndex(configuration, id) == -1) {
			target.setBundledVM(((VMItem) items.elementAt(0)).getPath());
		}
	}

	/** A target without an output folder gets its platform's. */
	public void prepareBuildTarget(BuildConfiguration configuration, int id) {
		BuildTarget target = target(configuration, id);
		// Only a null or blank folder counts as missing; any other folder is kept as typed.
		if (target.getOutputDir() == null || target.getOutputDir().trim().length() == 0) {
			target.setOutputDir(target.getPlatformType().getDefaultOutputDirectory());
		}
	}

	public String getBuildTargetOutputDirectory(BuildConfiguration configuration, int id) {
		return target(configuration, id).getOutputDir();
	}

	public void setBuildTargetOutputDirectory(BuildConfiguration configuration, int id, String directory) {
		target(configuration, id).setOutputDir(directory);
		changed();
	}

	public boolean isOutputDirectoryEditable(BuildConfiguration configuration, int id) {
		return true;
	}

	/** Two targets never share an output folder (case ignored): a clash gets "_1", "_2", ... appended. */
	public void verifyOutputDirectoryDuplications(BuildConfiguration configuration, int id) {
		BuildTarget target = target(configuration, id);
		String directory = target.getOutputDir();
		String candidate = directory;
		// Each try appends to the original name, not to the last try: with "out" and "out_1"
		// taken, the result is "out_2". At most 1000 suffixes are tried, and the last one is kept.
		for (int suffix = 1; isOutputDirInUse(configuration, target, candidate) && suffix <= 1000; suffix++) {
			candidate = directory + "_" + suffix;
		}
		if (!candidate.equals(directory)) {
			target.setOutputDir(candidate);
			changed();
		}
	}

	private boolean isOutputDirInUse(BuildConfiguration configuration, BuildTarget target, String directory) {
		Vector targets = configuration.getBuildTargets();
		for (int i = 0; i < targets.size(); i++) {
			// Compared by identity, so a target never clashes with itself; a target with no folder
			// clashes with none.
			if (targets.elementAt(i) != target && directory.equalsIgnoreCase(((BuildTarget) targets.elementAt(i)).getOutputDir())) {
				return true;
			}
		}
		return false;
	}

	// ---- trying the built installers

	public void setProjectDirty(boolean dirty) {
		projectDirty = dirty;
	}

	public void setBuildStatus(BuildStatus status) {
		buildStatus = status;
	}

	private boolean buildSucceeded() {
		return buildStatus != null && buildStatus.getResultCode() == BuildStatus.SUCCEEDED;
	}

	/** The installers of the last build that run on this machine. */
	public Vector getCompatibleLaunchers() {
		Vector launchers = new Vector();
		// This order is the order of the tries list, so the installer file comes first when it
		// runs here.
		File[] built = buildStatus == null ? new File[0] : new File[] {buildStatus.getInstallerFile(), buildStatus.getMacOsxAppFile(), buildStatus.getMacOsxBinaryFile()};
		for (int i = 0; i < built.length; i++) {
			// Files the build named that no longer exist are left out.
			if (built[i] != null && built[i].exists() && runsHere(built[i].getName().toLowerCase())) {
				launchers.addElement(new Launcher(built[i]));
			}
		}
		return launchers;
	}

	private static boolean runsHere(String name) {
		// A jar runs anywhere Java runs; other files need this system's extension. The caller
		// lowercases the name, so ".EXE" matches too.
		if (name.endsWith(".jar")) {
			return true;
		}
		return ZGUtil.WIN32 ? name.endsWith(".exe") : ZGUtil.MACOSX ? name.endsWith(".app") || name.endsWith(".zip") : name.endsWith(".bin");
	}

	/** The first installer of the last build that runs here (one for no file when there is none). */
	public Launcher getFirstCompatibleLauncher() {
		Vector launchers = getCompatibleLaunchers();
		// Never null: the placeholder holds no file.
		return launchers.isEmpty() ? new Launcher(null) : (Launcher) launchers.firstElement();
	}

	public boolean canShowBuiltInstallerCombobox() {
		// A choice is offered only when there are two or more installers.
		return getCompatibleLaunchers().size() > 1;
	}

	public boolean canUserTryBuild() {
		// After an edit the built installers may not match the project, so trying stays off until
		// the next build.
		return buildSucceeded() && !projectDirty && !getCompatibleLaunchers().isEmpty();
	}

	/** The web installer page of the current configuration exists after a successful build. */
	public boolean canUserTryWeb() {
		// Example: build output "/out" needs the file "/out/Web_Installers/install.htm".
		return buildSucceeded() && currentBuildConfiguration != null && currentBuildConfiguration.getBuildOutputLocation() != null
				&& new File(currentBuildConfiguration.getBuildOutputLocation(), "Web_Installers" + File.separator + "install.htm").isFile();
	}

	public void launcherSelectionChanged(Object launcher) {
		selectedLauncher = launcher;
	}

	/** Starts the chosen installer (the first one when none is chosen). */
	public void tryInstaller(Object launcher) {
		// Precedence: the argument, then the last selection, then the first compatible installer.
		File installer = ((Launcher) (launcher != null ? launcher : selectedLauncher != null ? selectedLauncher : getFirstCompatibleLauncher())).getExe();
		String path = installer.getAbsolutePath();
		// A jar runs through java -jar, Mac OS X uses open so .app bundles and .zip files open,
		// Windows runs the .exe directly, and anything else runs through sh.
		String[] command = path.endsWith(".jar") ? new String[] {"java", "-jar", path} : ZGUtil.MACOSX ? new String[] {"open", path} : ZGUtil.WIN32 ? new String[] {path} : new String[] {"sh", path};
		try {
			// The installer's output goes to the designer's console, and the designer does not
			// wait for it.
			new ProcessBuilder(command).inheritIO().start();
		}
		catch (IOException e) {
			// A failed start is only logged; the caller is not told.
			System.err.println("Could not start the installer " + path + ": " + e.getMessage());
		}
	}
}
