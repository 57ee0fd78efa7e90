/*
 * Static helpers for the designer that work on a project's Installer model and on AWT components.
 * The project helpers read and change the installer's pre-install action list, its two
 * install-label vectors and the feature lists (installParents) of install components. The create
 * and add helpers build the pieces of a new project, and the panel helpers append panels with a
 * given label index to the pre- or post-install list. Image, frame and resource helpers hand off
 * to ZGUtil and WindowUtil. The only mutable shared state is the static allocatedIds set.
 */
package com.zerog.ia.designer.util;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallCompleteAction;
import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallSummary;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import unnamed.DesignerFrame;
import unnamed.GridBagPanel;
import unnamed.WindowUtil;

/**
 * Helpers of the designer: project names, images, owner frames, the default content of a new
 * project and the feature assignment of actions through install components.
 */
public class DesignerUtil {
	/** Ids handed out to the hardware items of appliances in this run. */
	public static final Set<Integer> allocatedIds = new HashSet<Integer>();

	/**
	 * Same value as the initial log path fields of Installer, so setLogSettings returns the five
	 * log paths to what a new project has.
	 */
	private static final String DEFAULT_LOG_PATH = "$USER_INSTALL_DIR$";

	/** The project name of a project file name: the name without its .iap_xml extension. */
	public static String formatProjectFilename(String fileName) {
		// Null passes through as null.
		if (fileName == null) {
			return null;
		}
		// The extension test ignores case while the kept part keeps its own case: "Setup.IAP_XML"
		// gives "Setup"; the 8 characters cut are the length of ".iap_xml". A name without that
		// ending comes back unchanged.
		return fileName.toLowerCase().endsWith(".iap_xml") ? fileName.substring(0, fileName.length() - 8) : fileName;
	}

	/**
	 * Tests the extension only, ignoring case, so "logo.PNG" counts while a .bmp does not;
	 * fileName must not be null because toLowerCase is called on it.
	 */
	public static boolean isImage(String fileName) {
		String name = fileName.toLowerCase();
		return name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}

	public static boolean isIconFile(String fileName) {
		return ZGUtil.isIconImageFile(fileName);
	}

	public static Image loadImage(String path, Component c, int width, int height) {
		return WindowUtil.loadImage(path, c, width, height);
	}

	public static Frame getParentFrame(Component c) {
		return WindowUtil.getParentFrame(c);
	}

	public static Frame getFrame(Component c) {
		return WindowUtil.getFrame(c);
	}

	/** Gives the panel and its children the look of the customizers. */
	public static void applyDefaults(Container panel) {
		// Containers of any other class are left as they are.
		if (panel instanceof GridBagPanel) {
			((GridBagPanel) panel).normalize();
		}
	}

	public static File getResourceExtrasDirectory() {
		// Only builds the path; the directory is neither checked nor created.
		return new File(ZGUtil.getResourceDirectory(), "extras");
	}

	/** Closes the designer; false if the user kept it open (for example to save a project). */
	public static boolean shutdownIA() {
		// With no designer frame the process exits at once; otherwise frame.quit() decides, and
		// when it returns false nothing exits and the caller gets false.
		DesignerFrame frame = DesignerFrame.getInstance();
		if (frame != null && !frame.quit()) {
			return false;
		}
		System.exit(0);
		return true;
	}

	/** Sets the log locations of the project back to their defaults. */
	public static void setLogSettings(Installer installer) {
		// Only the paths change; the enabled flag of each log stays as it was.
		installer.setInstallLogPath(DEFAULT_LOG_PATH);
		installer.setUninstallLogPath(DEFAULT_LOG_PATH);
		installer.setAddLogPath(DEFAULT_LOG_PATH);
		installer.setRemoveLogPath(DEFAULT_LOG_PATH);
		installer.setRepairLogPath(DEFAULT_LOG_PATH);
		installer.setDirtyFlags();
	}

	/** The label index of the nearest panel before the action in the pre-install list (0 if none). */
	public static int getLabelIndexOfNearestInstallPanel(Installer installer, InstallPiece action) {
		Vector actions = installer.getPreInstallActions();
		int index = 0;
		// The loop stops on reaching action (compared by identity), so only panels before it
		// count, and the last such panel wins. With [panel label 0, other, panel label 2, action,
		// panel label 3] the result is 2. If action is not in the list, the whole list is read and
		// the label index of its last panel comes back.
		for (int i = 0; i < actions.size() && actions.elementAt(i) != action; i++) {
			if (actions.elementAt(i) instanceof InstallPanelAction) {
				index = ((InstallPanelAction) actions.elementAt(i)).getLabelIndex();
			}
		}
		return index;
	}

	/** Makes one install label for each panel of the pre-install list that names one beyond the list. */
	public static void autoPopulateInstallLabelsVector(Installer installer) {
		// labels and order are the installer's live vectors, so the appends below change the
		// project directly.
		Vector labels = installer.getInstallLabels();
		Vector order = installer.getInstallLabelsOrder();
		Enumeration actions = installer.getPreInstallActions().elements();
		while (actions.hasMoreElements()) {
			Object o = actions.nextElement();
			if (o instanceof InstallPanelAction) {
				InstallPanelAction panel = (InstallPanelAction) o;
				// Pads the label list up to the panel's index, one entry per missing slot, each
				// with this panel's title, plus an order entry holding that slot's position as a
				// decimal string, the form getOrderedInstallLabels parses. From an empty list, a
				// panel with label index 2 and title "Install" adds "Install" three times and
				// order "0", "1", "2"; a later panel with index 1 then adds nothing.
				while (labels.size() <= panel.getLabelIndex()) {
					order.addElement(String.valueOf(labels.size()));
					labels.addElement(panel.getTitle() == null ? "" : panel.getTitle());
				}
			}
		}
	}

	/** True when every leaf below the node is installed with the feature. */
	public static boolean checkAllChildrenHaveFeature(InstallPiece node, InstallPiece bundle) {
		// A node with no children passes. A child that has children is judged only through its own
		// leaves, never by its own component.
		Enumeration children = node.getVisualChildren();
		while (children.hasMoreElements()) {
			InstallPiece child = (InstallPiece) children.nextElement();
			if (child.hasVisualChildren()) {
				if (!checkAllChildrenHaveFeature(child, bundle)) {
					return false;
				}
			}
			else {
				InstallComponent component = child.getInstallComponent();
				// A leaf fails when it has no install component or when the feature is not among
				// that component's installParents.
				if (component == null || !component.installParents.contains(bundle)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The component that installs the piece once the feature is added to (assign) or taken from
	 * its features: the project's component whose features are exactly those, made when there is
	 * none; null when the piece is left in no feature.
	 */
	public static InstallComponent getInstallComponentForInstallPiece(InstallPiece piece, InstallPiece bundle, boolean assign, Installer installer) {
		// wanted becomes the feature list the piece should end up with: the current component's
		// features, less bundle, plus bundle again when assign is set. From features [A, B],
		// removing B gives [A]; assigning C gives [A, B, C].
		Vector wanted = new Vector();
		InstallComponent current = piece.getInstallComponent();
		if (current != null) {
			wanted.addAll(current.installParents);
		}
		wanted.remove(bundle);
		if (assign) {
			wanted.addElement(bundle);
		}
		// A piece left in no feature gets no component.
		if (wanted.isEmpty()) {
			return null;
		}
		Enumeration children = installer.getVisualChildren();
		while (children.hasMoreElements()) {
			Object o = children.nextElement();
			if (o instanceof InstallComponent) {
				Vector parents = ((InstallComponent) o).installParents;
				// Equal size plus containsAll means the same features in any order, as long as
				// neither list holds one feature twice.
				if (parents.size() == wanted.size() && parents.containsAll(wanted)) {
					return (InstallComponent) o;
				}
			}
		}
		// No match: a new component named after the piece is added to the project and made an
		// install child of each wanted feature.
		InstallComponent component = new InstallComponent();
		component.setComponentName(piece.getVisualName());
		installer.addVisualChild(component);
		for (int i = 0; i < wanted.size(); i++) {
			((InstallPiece) wanted.elementAt(i)).addInstallChild(component);
		}
		return component;
	}

	/** Removes the components that no feature installs. */
	public static void cleanUnassignedComponents(Installer installer) {
		// Collected first and removed only after the enumeration ends, so no piece leaves the
		// trees while installComponents is still being walked.
		Vector unassigned = new Vector();
		Enumeration children = installer.getInstallComponents();
		while (children.hasMoreElements()) {
			Object o = children.nextElement();
			if (o instanceof InstallComponent && ((InstallComponent) o).installParents.isEmpty()) {
				unassigned.addElement(o);
			}
		}
		for (int i = 0; i < unassigned.size(); i++) {
			((InstallPiece) unassigned.elementAt(i)).removeFromTrees();
		}
	}

	public static void setDefaultMaintModeEnabledDefaultInstallPanels(Installer installer) {
		// Each of these five helpers sets a single flag of the project's maintenance-mode
		// configuration to true and touches nothing else.
		installer.getMaintModeConfigs().setFirstTimeMaintModeAutoPopulateDone(true);
	}

	public static void setDefaultMaintModeEnabledDefaultUnInstallPanels(Installer installer) {
		installer.getMaintModeConfigs().setUninstProductEnabled(true);
	}

	public static void setDefaultMaintModeEnabledDefaultAddFeaturesPanels(Installer installer) {
		installer.getMaintModeConfigs().setFirstTimeAddFeaturesPopulationDone(true);
	}

	public static void setDefaultMaintModeEnabledDefaultRemoveFeaturesPanels(Installer installer) {
		installer.getMaintModeConfigs().setFirstTimeRemoveFeaturesPopulationDone(true);
	}

	public static void setDefaultMaintModeEnabledDefaultRepairInstallPanels(Installer installer) {
		installer.getMaintModeConfigs().setFirstTimeRepairProductPopulationDone(true);
	}

	// ---- the content of a new project

	public static Installer newEmptyInstaller(File projectFile) {
		Installer installer = new Installer();
		installer.setProjectFile(projectFile);
		// Installer keeps build settings as an Object; a new project gets a fresh designer
		// BuildSettings here.
		installer.setBuildSettings(new unnamed.BuildSettings());
		return installer;
	}

	public static void setProjectInfo(Installer installer, File projectFile, String productName) {
		installer.setProjectFile(projectFile);
		installer.getInstallerInfoData().setProductName(productName);
		// The installer name comes from the file name, not from productName: "Demo.iap_xml" gives
		// "Demo". Installer.newInstaller uses the product name instead.
		installer.getInstallerInfoData().setInstallerName(formatProjectFilename(projectFile.getName()));
	}

	public static InstallSet createTypicalInstallSet() {
		InstallSet set = new InstallSet();
		set.setInstallSetName("Typical");
		return set;
	}

	public static InstallBundle createApplicationFeature() {
		InstallBundle bundle = new InstallBundle();
		bundle.setBundleName("Application");
		return bundle;
	}

	public static InstallComponent createCommonComponent() {
		InstallComponent component = new InstallComponent();
		component.setComponentName("Common Component");
		return component;
	}

	public static InstallComponent createUninstallComponent() {
		InstallComponent component = new InstallComponent();
		component.setComponentName(IAResourceBundle.getValue("Designer.Util.DesignerUtil.installAnywhereUninstallComponent"));
		return component;
	}

	public static InstallDirectory createUninstallDir(Installer installer) {
		InstallDirectory dir = new InstallDirectory();
		// Reads the product name at call time, so set it first: product "Demo" gives
		// "Uninstall_Demo".
		dir.setDestinationName("Uninstall_" + installer.getInstallerInfoData().getProductName());
		installer.addVisualChild(dir);
		return dir;
	}

	public static InstallUninstaller createUninstallUninstallerAction(Installer installer, String productName) {
		InstallUninstaller uninstaller = new InstallUninstaller();
		// Uses a space where the uninstall directory uses an underscore: product "Demo" gives
		// "Uninstall Demo".
		uninstaller.setDestinationName("Uninstall " + productName);
		return uninstaller;
	}

	public static InstallDirAction addChooseInstallFolderPanel(Installer installer, int labelIndex) {
		return (InstallDirAction) addPanel(installer, new InstallDirAction(), labelIndex);
	}

	public static InstallCompleteAction addInstallCompletePanel(Installer installer, int labelIndex) {
		// This panel goes to the post-install list, which getLabelIndexOfNearestInstallPanel and
		// autoPopulateInstallLabelsVector do not read.
		InstallCompleteAction panel = new InstallCompleteAction();
		panel.setLabelIndex(labelIndex);
		panel.setInstaller(installer);
		installer.getPostInstallActions().addElement(panel);
		return panel;
	}

	public static InstallSummary addInstallSummaryPanel(Installer installer, int labelIndex) {
		return (InstallSummary) addPanel(installer, new InstallSummary(), labelIndex);
	}

	private static InstallPiece addPanel(Installer installer, InstallPanelAction panel, int labelIndex) {
		// Label index and installer are set before the panel is appended at the end of the
		// pre-install list; the return is the same object, which the callers cast back to its own
		// class.
		panel.setLabelIndex(labelIndex);
		panel.setInstaller(installer);
		installer.getPreInstallActions().addElement(panel);
		return panel;
	}
}
