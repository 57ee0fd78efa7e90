package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.DesignerListNode;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.SubinstallerPackageCustomizee;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ProjectLoader;

/**
 * Runs a merge module (*.iam.zip) as part of this installer: bundled at build time from
 * resourcePath/resourceName, or located at install time at installTimeSubInstallerPath.
 */
public class Subinstaller extends InstallPiece implements SubinstallerPackageCustomizee, DesignerListNode {
	public static final String VISUALNAME = "Merge Module";

	private String resourceName = "";
	private String resourcePath = "";
	private String installTimeSubInstallerPath = "";
	private boolean usesInstallTimeSubInstaller;
	/**
	 * Five switches start true. usesInstallTimeSubInstaller and addMergeModuleLogWithParent start
	 * false, so the bundled module is used by default.
	 */
	private boolean inheritsParentInstallDir = true;
	private boolean showIndeterminateDialog = true;
	private boolean runPreInstall = true;
	private boolean runPostInstall = true;
	private boolean uninstallMergeModuleWithParent = true;
	private boolean addMergeModuleLogWithParent;
	private Vector outboundVariables = new Vector();
	private Vector advertisedVariables = new Vector();

	/** The project entry of a merge module archive; null when there is none. */
	private static ZipEntry findProjectEntry(ZipFile zip) {
		// The first entry ending in .iap_xml is taken, in the archive's own entry order.
		for (Enumeration e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) e.nextElement();
			if (entry.getName().endsWith(".iap_xml")) {
				return entry;
			}
		}
		return null;
	}

	/** True when file is a merge module archive of an older format: it holds no project. */
	public static boolean isOldMM(File file) {
		// A missing file or one that is not a zip makes ZipFile throw, giving false. Only a
		// readable archive without a project counts as old.
		try (ZipFile zip = new ZipFile(file)) {
			return findProjectEntry(zip) == null;
		} catch (Exception e) {
			return false;
		}
	}

	/** Reads the project of a merge module: the archive's project entry, or the file itself. */
	static Installer readModule(File file) throws Exception {
		try (ZipFile zip = new ZipFile(file)) {
			ZipEntry entry = findProjectEntry(zip);
			// The loader reads a File, so the entry is copied to a temporary file first.
			File project = File.createTempFile("module", ".iap_xml");
			try (InputStream in = zip.getInputStream(entry); FileOutputStream out = new FileOutputStream(project)) {
				in.transferTo(out);
			}
			try {
				return ProjectLoader.loadInstaller(project);
			} finally {
				// The temporary copy is deleted whether loading succeeds or throws.
				Files.delete(project.toPath());
			}
		} catch (java.util.zip.ZipException e) {
			return ProjectLoader.loadInstaller(file);
		}
	}

	/** The merge module's file name; the kind of piece while none is chosen. */
	@Override
	public String getVisualNameSelf() {
		// A null or empty resourceName shows VISUALNAME.
		return resourceName == null || resourceName.length() == 0 ? VISUALNAME : resourceName;
	}

	public boolean canBeRemoved() {
		return true;
	}

	/** True when the bundled merge module exists and can be read. */
	public boolean isValidBuildTimeMM() {
		File file = new File(resourcePath, resourceName);
		// An empty name is rejected before the disk is touched. Otherwise the archive is opened,
		// and an old-format module counts as invalid.
		return resourceName.length() > 0 && file.isFile() && !isOldMM(file);
	}

	/** Takes the advertised variables of the bundled merge module; none when it cannot be read. */
	public void loadAdvertisedVariables() {
		Vector variables = new Vector();
		if (isValidBuildTimeMM()) {
			try {
				// Any failure while reading the module leaves the list empty.
				variables.addAll(readModule(new File(resourcePath, resourceName)).getAdvertisedVariables());
			} catch (Exception e) {
				// an unreadable module advertises nothing
			}
		}
		// Both lists are replaced, so earlier outbound choices are discarded. Outbound gets its
		// own copy, so changing one list leaves the other as it is.
		setAdvertisedVariables(variables);
		setOutboundVariables(new Vector(variables));
	}

	/** The outbound variables that the pre-install phase does not already advertise. */
	public Vector filterInstallPhaseRelatedAdvertiseVariables(Vector outbound, Vector preInstallAdvertised) {
		// Works on a copy, so outbound is left unchanged. removeAll compares with equals and drops
		// every duplicate: [A, B, A] minus [A] gives [B].
		Vector result = new Vector(outbound);
		result.removeAll(preInstallAdvertised);
		return result;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getInstallTimeSubInstallerPath() {
		return installTimeSubInstallerPath;
	}

	public void setInstallTimeSubInstallerPath(String installTimeSubInstallerPath) {
		this.installTimeSubInstallerPath = installTimeSubInstallerPath;
	}

	public boolean getUsesInstallTimeSubInstaller() {
		return usesInstallTimeSubInstaller;
	}

	public void setUsesInstallTimeSubInstaller(boolean usesInstallTimeSubInstaller) {
		this.usesInstallTimeSubInstaller = usesInstallTimeSubInstaller;
	}

	public boolean getInheritsParentInstallDir() {
		return inheritsParentInstallDir;
	}

	public void setInheritsParentInstallDir(boolean inheritsParentInstallDir) {
		this.inheritsParentInstallDir = inheritsParentInstallDir;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public boolean getRunPreInstall() {
		return runPreInstall;
	}

	public void setRunPreInstall(boolean runPreInstall) {
		this.runPreInstall = runPreInstall;
	}

	public boolean getRunPostInstall() {
		return runPostInstall;
	}

	public void setRunPostInstall(boolean runPostInstall) {
		this.runPostInstall = runPostInstall;
	}

	public boolean isUninstallMergeModuleWithParent() {
		return uninstallMergeModuleWithParent;
	}

	public void setUninstallMergeModuleWithParent(boolean uninstallMergeModuleWithParent) {
		this.uninstallMergeModuleWithParent = uninstallMergeModuleWithParent;
	}

	public boolean isAddMergeModuleLogWithParent() {
		return addMergeModuleLogWithParent;
	}

	public void setAddMergeModuleLogWithParent(boolean addMergeModuleLogWithParent) {
		this.addMergeModuleLogWithParent = addMergeModuleLogWithParent;
	}

	/** True for the pre-install, install or post-install part of a merge module imported into the project. */
	public boolean isDynamic() {
		// Without an installer nothing is imported, so the answer is false.
		Vector modules = getInstaller() == null ? new Vector() : getInstaller().getSuiteObjects();
		for (int i = 0; i < modules.size(); i++) {
			if (modules.elementAt(i) instanceof DynamicMergeModule) {
				DynamicMergeModule module = (DynamicMergeModule) modules.elementAt(i);
				// Compares identity, so an equal but distinct piece does not count.
				if (module.getPreInstall() == this || module.getInstall() == this || module.getPostInstall() == this) {
					return true;
				}
			}
		}
		return false;
	}

	public Vector getOutboundVariables() {
		return outboundVariables;
	}

	public void setOutboundVariables(Vector outboundVariables) {
		this.outboundVariables = outboundVariables;
	}

	public Vector getAdvertisedVariables() {
		return advertisedVariables;
	}

	public void setAdvertisedVariables(Vector advertisedVariables) {
		this.advertisedVariables = advertisedVariables;
	}
}
