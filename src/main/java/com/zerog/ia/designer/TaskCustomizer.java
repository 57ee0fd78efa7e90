package com.zerog.ia.designer;

import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstallPiece;

import java.awt.Color;
import java.awt.Component;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;

import unnamed.AlertDialog;
import unnamed.ColorSchemes;
import unnamed.CustomizerDefaults;
import unnamed.CustomizerStyle;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;
import unnamed.InstallTree;
import unnamed.LayoutFactory;
import unnamed.SheetStyle;
import unnamed.WindowUtil;

/**
 * Base of the designer's tasks: one screen of the main window, chosen by its task button. The
 * window calls createUI() once, then setObject(installer) for each project; setObject stores the
 * object and calls setup(), which reads the model into the widgets. Edits go back through
 * propertyChange to the installer's PropertyChangeManager.
 */
public class TaskCustomizer extends GridBagPanel implements Customizer {
	/** The window that hosts the task, under each of the names the tasks use. */
	public DesignerHost designerHost;
	/**
	 * Aliases of designerHost, all set once in the constructor. Assigning one later does not
	 * change the others.
	 */
	public DesignerHost host;
	public DesignerHost designer;
	public DesignerHost menuHost;
	public DesignerHost designerFrame;
	public Object customizedObject;
	/** The project of the object, set with the object. */
	public Installer installer;
	public Installer project;
	/** The task's tree (for the tasks that show one), set with the object. */
	public InstallTree taskTree;
	private ZGTaskButton taskBttn;
	private Object taskDescriptor;

	public TaskCustomizer(ZGTaskButton taskBttn) {
		// With no host, getInstaller is null unless the object set is an InstallPiece.
		this(taskBttn, null);
	}

	public TaskCustomizer(ZGTaskButton taskBttn, DesignerHost designerHost) {
		this.taskBttn = taskBttn;
		this.designerHost = designerHost;
		this.host = designerHost;
		this.designer = designerHost;
		this.menuHost = designerHost;
		this.designerFrame = designerHost;
	}

	/** Makes the task of the named class through its (ZGTaskButton, DesignerHost) constructor. */
	public static TaskCustomizer create(String className, ZGTaskButton button, DesignerHost host) {
		try {
			// The class must be a TaskCustomizer with a public (ZGTaskButton, DesignerHost)
			// constructor. Any failure, including a wrong type, becomes an
			// IllegalArgumentException.
			return (TaskCustomizer) Class.forName(className).getConstructor(new Class[]{ZGTaskButton.class, DesignerHost.class}).newInstance(new Object[]{button, host});
		}
		catch (Exception e) {
			throw new IllegalArgumentException("cannot create task " + className + ": " + e, e);
		}
	}

	/** The task that contains the component, or null. */
	public static TaskCustomizer find(Component c) {
		// The search starts at c itself, so a task passed in is returned as is. Null when no task
		// contains c.
		while (c != null && !(c instanceof TaskCustomizer)) {
			c = c.getParent();
		}
		return (TaskCustomizer) c;
	}

	public void createUI() {
	}

	public void setup() {
	}

	public void setObject(Object o) {
		customizedObject = o;
		// customizedObject is set first because getInstaller reads it. The project and the tree
		// are both set before setup runs.
		installer = project = getInstaller();
		taskTree = getTree();
		setup();
	}

	/** The project that the task shows. */
	public Installer getCustomizedObject() {
		// Only for tasks given an Installer; any other non-null object makes this cast throw.
		return (Installer) customizedObject;
	}

	public Object getEditedObject() {
		return customizedObject;
	}

	public Object getCustomizableItem() {
		return customizedObject;
	}

	public Object getProjectObject() {
		return customizedObject;
	}

	public Object getTarget() {
		return customizedObject;
	}

	/**
	 * The project edited: the object itself, or the installer of the piece given; a task that was
	 * given no object (one shown inside another task) edits the project of its window.
	 */
	public Installer getInstaller() {
		// An object that is not an InstallPiece falls through to the window's project. Null when
		// there is no window.
		if (customizedObject instanceof InstallPiece) {
			return ((InstallPiece) customizedObject).getInstaller();
		}
		return designerHost == null ? null : designerHost.getInstaller();
	}

	public Installer getProject() {
		return getInstaller();
	}

	public DesignerHost getDesignerHost() {
		return designerHost;
	}

	public ZGTaskButton getTaskBttn() {
		return taskBttn;
	}

	/** The project that the task edits. */
	public Installer getTask() {
		return getInstaller();
	}

	/** Tasks that show a tree return it; the others have none. */
	public InstallTree getTree() {
		return null;
	}

	/** The selected piece of the task changed (its name): the task's tree draws its row anew. */
	public void updateParentView() {
		InstallTree tree = getTree();
		// Only trees with an ActionsTreeModel redraw the row; otherwise nothing happens.
		if (tree != null && tree.getSelectedNode() != null && tree.getModel() instanceof unnamed.ActionsTreeModel) {
			((unnamed.ActionsTreeModel) tree.getModel()).itemChanged(tree.getSelectedNode());
		}
	}

	/** The project that owns the pieces a list task shows. */
	public Installer getListOwner() {
		return getInstaller();
	}

	// The rule menu of the organization tasks; the tasks with rules override these.
	public void cutAllRulesPerformed() {
	}

	public void cutRulePerformed() {
	}

	public void copyAllRulesPerformed() {
	}

	public void copyRulePerformed() {
	}

	public void pasteRulesAppendPerformed() {
	}

	public void pasteRulesReplacePerformed() {
	}

	public void clearRulesAllPerformed() {
	}

	public void clearRulePerformed() {
	}

	/** Sends an edit of the bean to the project's PropertyChangeManager. */
	public void propertyChange(Object target, String property, Object oldValue, Object newValue) {
		Installer installer = getInstaller();
		// Unlike Dashboard.propertyChange, edits with no target, project or manager are dropped
		// without a message.
		if (target == null || installer == null || installer.getPropertyChangeManager() == null) {
			return;
		}
		((PropertyChangeManager) installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(target, property, oldValue, newValue));
	}

	/**
	 * Listeners are not kept. Edits reach the project only through propertyChange.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	/** The class-path directory of the designer's images, ending in a slash. */
	public String getImagePath() {
		// There is no leading slash, so this suits ClassLoader.getResource. The file name is
		// appended directly: this path + "name.png".
		return "com/zerog/ia/designer/images/";
	}

	public String getImageDirectory() {
		return getImagePath();
	}

	/** Shows a warning (title, heading, message) over the window of the task. */
	public void showWarningDialog(String title, String heading, String message) {
		AlertDialog dialog = new AlertDialog(WindowUtil.getFrame(this), title, heading, message);
		dialog.setAlertLevel(1);
		dialog.setVisible(true);
	}

	public void showWarning(String title, String heading, String message) {
		showWarningDialog(title, heading, message);
	}

	public void setTaskDescriptor(Object taskDescriptor) {
		this.taskDescriptor = taskDescriptor;
	}

	public static JZGMagicFolderComboBox createMagicFolderComboBox() {
		return Dashboard.createMagicFolderComboBox();
	}

	/**
	 * Each of these colour setters sets only the background.
	 */
	public void setAccentColor(Color c) {
		setBackground(c);
	}

	public void setSecondaryColor(Color c) {
		setBackground(c);
	}

	public void setHighlightColor(Color c) {
		setBackground(c);
	}

	public void setTaskColor(Color c) {
		setBackground(c);
	}

	public void setCustomizerColor(Color c) {
		setBackground(c);
	}

	public void setHeaderColor(Color c) {
		setBackground(c);
	}

	public void applyThemeColor(Color c) {
		setBackground(c);
	}

	public void applyPanelColor(Color c) {
		setBackground(c);
	}

	/** The style objects carry no settings: each gives the task the designer's font and colours. */
	public void applyDefaults(CustomizerDefaults defaults) {
		applyStyle();
	}

	public void applyColorScheme(ColorSchemes scheme) {
		applyStyle();
	}

	public void setCustomizerStyle(CustomizerStyle style) {
		applyStyle();
	}

	public void setSheetStyle(SheetStyle style) {
		applyStyle();
	}

	public void initLayout(LayoutFactory layout) {
		applyStyle();
	}

	public void setCustomizerLayout(LayoutFactory layout) {
		applyStyle();
	}

	private void applyStyle() {
		setFont(DesignerFonts.CUSTOMIZER_FONT);
		setForeground(DesignerColors.getTextColor());
		setBackground(DesignerColors.getPanelColor());
	}

	/** The build phase hands its tasks the project with its build and appliance configurations. */
	public void setObjectWithConfigurations(Installer installer, BuildConfiguration configuration, ApplianceBuildConfiguration applianceConfiguration) {
		// The configurations are not kept here; build tasks that show them override this.
		setObject(installer);
	}

	/** The build tasks override these with the configuration they show. */
	public BuildConfiguration getCurrentBuildConfiguration() {
		return null;
	}

	public ApplianceBuildConfiguration getCurrentApplianceConfiguration() {
		return null;
	}

	public void setupThisApplianceBuildConfiguration(ApplianceBuildConfiguration configuration) {
	}

	public void setCurrentApplianceConfiguration(ApplianceBuildConfiguration configuration) {
	}
}
