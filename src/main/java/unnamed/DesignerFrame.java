/*
 * Builds the designer's main window in two stages: the constructor registers the process-wide
 * instance and sends window closing to quitApp, and initialize then makes the menus plus one task,
 * button and card for each TASKS entry that loads. showInstaller hands a project to every task
 * while keeping its save and build flags, and most refresh methods end there. All menu items
 * report to actionPerformed by command string. Closing runs quitApp, quit and quitProject in turn,
 * which may ask to save and can stop the exit. Two clipboards live here: action-tree pieces for
 * cut, copy and paste, and rules set through putRuleClipboard.
 */
package unnamed;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.RollbackContainer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.ExternalPropertySaver;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The designer's main window: a task button per top-level task on the left and the task's
 * screen beside it (one card per task). A project is shown by setObject(installer) on every task;
 * the title names the project and marks unsaved changes.
 */
public class DesignerFrame extends MirebexDesignerFrame implements DesignerHost, MergeRefreshable, ActionListener {
	/** The top-level tasks: label and class. Tasks whose class cannot be made are left out. */
	private static final String[][] TASKS = {
			{"Project", "com.zerog.ia.designer.customizers.TInstaller"},
			{"Installer UI", "com.zerog.ia.designer.customizers.TInstallerUI"},
			{"Organization", "com.zerog.ia.designer.customizers.TInstallTree"},
			{IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.preinstall"), "com.zerog.ia.designer.customizers.TPreActions"},
			{"Install", "com.zerog.ia.designer.customizers.TActions"},
			{IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.postInstall"), "com.zerog.ia.designer.customizers.TPostActions"},
			{"Pre-Uninstall", "com.zerog.ia.designer.customizers.TPreUninstaller"},
			{"Uninstall", "com.zerog.ia.designer.customizers.TUninstaller"},
			{"Post-Uninstall", "com.zerog.ia.designer.customizers.TPostUninstaller"},
			{IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.build"), "com.zerog.ia.designer.customizers.TBuildPhase"},
			{"Solution Packages", "com.zerog.ia.designer.customizers.TSolutionInstallPackages"},
			{"PowerUpdate", "com.zerog.ia.designer.customizers.TPowerUpdateLink"}};

	/**
	 * Taken whenever it is empty and by any standalone frame; quit clears it only while it still
	 * names the closing frame.
	 */
	private static DesignerFrame instance;

	/**
	 * Tasks that were created and built, in TASKS order; skipped entries are absent, so indexes
	 * here need not match TASKS.
	 */
	private final Vector tasks = new Vector();
	private final CardLayout cardLayout = new CardLayout();
	/**
	 * One card per task, named by its button's label; showTask picks both card and button by that
	 * name.
	 */
	private final JPanel cardPanel = new JPanel(cardLayout);
	private final JPanel taskBar = new JPanel(new GridLayout(0, 1, 0, 2));
	private final TaskButtonGroup taskGroup = new TaskButtonGroup();
	/**
	 * Read only inside initialize's task loop, so it must be set before that call to show
	 * progress.
	 */
	private ProgressIndicator progressIndicator;
	private Installer installer;
	/**
	 * Null until initialize; the edit-menu methods other than disableEditMenu use them without a
	 * null check.
	 */
	private JMenuItem cutItem, copyItem, pasteItem, saveItem;

	/**
	 * Never null, since putRuleClipboard turns null into an empty Vector; checkPasteItem and
	 * getRulesClipboard rely on that.
	 */
	private Vector ruleClipboard = new Vector();
	/**
	 * Holds getCopy of the last cut or copied piece; paste inserts a further copy, so one piece
	 * can be pasted again.
	 */
	private InstallPiece pieceClipboard;
	/**
	 * Rule id, expression and one-rule flag are only stored and returned; nothing else in this
	 * window reads them.
	 */
	private String ruleId;
	private String ruleExpression;
	private boolean oneRuleSelected;

	public DesignerFrame(boolean standalone) {
		super();
		// A non-standalone frame leaves an existing main window in place.
		if (instance == null || standalone) {
			instance = this;
		}
		// Closing goes to quitApp, which can keep the window open when the user cancels the save
		// prompt.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				quitApp();
			}
		});
	}

	/** The main window of this process, or null before it is made. */
	public static DesignerFrame getInstance() {
		return instance;
	}

	public void setProgressIndicator(ProgressIndicator progressIndicator) {
		this.progressIndicator = progressIndicator;
	}

	/** Builds the menus and every task (createUI once each). */
	public void initialize() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.add(menuItem("Open...", "open", KeyEvent.VK_O));
		saveItem = file.add(menuItem("Save", "save", KeyEvent.VK_S));
		file.addSeparator();
		file.add(menuItem("Create VM Pack...", "vmpack", KeyEvent.VK_K));
		file.add(menuItem("Check for Updates...", "update", KeyEvent.VK_U));
		file.add(menuItem("Quit", "quit", KeyEvent.VK_Q));
		JMenu edit = new JMenu("Edit");
		// JMenu.add returns the item it was given, so these fields hold the live items that the
		// edit-menu methods switch on and off.
		cutItem = edit.add(menuItem("Cut", "cut", KeyEvent.VK_X));
		copyItem = edit.add(menuItem("Copy", "copy", KeyEvent.VK_C));
		pasteItem = edit.add(menuItem("Paste", "paste", KeyEvent.VK_V));
		edit.add(menuItem("Find Variable...", "findvariable", KeyEvent.VK_F));
		edit.add(menuItem("Preferences...", "preferences", KeyEvent.VK_COMMA));
		bar.add(file);
		bar.add(edit);
		setJMenuBar(bar);

		String images = "com/zerog/ia/designer/images/";
		TaskButtonImages buttonImages = new TaskButtonImages(images + "tabOverMid.png", images + "tabDownMid.png", images + "tabUpMid.png", images + "tabDownMid.png", images + "tabOverMid.png");
		for (int i = 0; i < TASKS.length; i++) {
			final ZGTaskButton button = new ZGTaskButton(TASKS[i][0], buttonImages, taskGroup);
			TaskCustomizer task;
			try {
				// Any Throwable, such as a class that cannot be loaded, skips the entry: no task,
				// card or button is added, only a line on standard error.
				task = TaskCustomizer.create(TASKS[i][1], button, this);
				task.createUI();
			}
			catch (Throwable e) {
				System.err.println("The task " + TASKS[i][0] + " is not available: " + e);
				continue;
			}
			tasks.addElement(task);
			// The card name is the button's label, the same key its listener later passes to
			// showTask.
			cardPanel.add(task, button.getLabel());
			taskBar.add(button);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showTask(button.getLabel());
				}
			});
			if (progressIndicator != null) {
				// Progress runs from 10 to 90 across TASKS; multiplying first stops integer
				// division from rounding to 0: with 12 entries the first gives 10 + 80 * 1 / 12 =
				// 16 and the last 90. Skipped entries send no update.
				progressIndicator.setValue(10 + 80 * (i + 1) / TASKS.length);
			}
		}
		JPanel west = new JPanel(new BorderLayout());
		// Fixed 140-pixel width; BorderLayout.WEST stretches the height to the window's.
		west.setPreferredSize(new Dimension(140, 0));
		// NORTH keeps the buttons at their preferred height, stacked at the top.
		west.add(taskBar, BorderLayout.NORTH);
		getContentPane().add(west, BorderLayout.WEST);
		getContentPane().add(cardPanel, BorderLayout.CENTER);
		// CardLayout shows the first card added, so pressing the first task's button keeps button
		// and card in step.
		if (!tasks.isEmpty()) {
			((TaskCustomizer) tasks.elementAt(0)).getTaskBttn().setState(true);
		}
		setSize(new Dimension(1024, 740));
		updateTitle();
	}

	/**
	 * The shortcut uses the platform's menu key mask (Ctrl, or Command on macOS); the item reports
	 * to actionPerformed with its command.
	 */
	private JMenuItem menuItem(String label, String command, int key) {
		JMenuItem item = new JMenuItem(label);
		item.setActionCommand(command);
		item.setAccelerator(KeyStroke.getKeyStroke(key, getToolkit().getMenuShortcutKeyMaskEx()));
		item.addActionListener(this);
		return item;
	}

	/** Shows the screen of the task with that button label. */
	public void showTask(String label) {
		for (int i = 0; i < tasks.size(); i++) {
			ZGTaskButton button = ((TaskCustomizer) tasks.elementAt(i)).getTaskBttn();
			// A showing install-tree task that is being left gets cleanUp before the switch.
			if (tasks.elementAt(i) instanceof InstallTreeCustomizer && ((TaskCustomizer) tasks.elementAt(i)).isShowing() && !button.getLabel().equals(label)) ((InstallTreeCustomizer) tasks.elementAt(i)).cleanUp();
			// Only buttons with the matching label end up pressed; for an unknown label all are
			// released and cardLayout.show keeps the current card.
			button.setState(button.getLabel().equals(label));
		}
		cardLayout.show(cardPanel, label);
		// Edit items go off on every switch; a task turns them on again through enableEditMenu.
		disableEditMenu();
	}

	public Installer getInstaller() {
		return installer;
	}

	/** Shows the project on every task. */
	public void showInstaller(Installer installer) {
		this.installer = installer;
		// Defaults go in first, so the managers and each task's setObject see them.
		InstallerPostProcessor.applyDefaults(installer);
		// The cast needs any existing manager to be the designer's PropertyChangeManager; a
		// project without one gets a new one here.
		PropertyChangeManager manager = (PropertyChangeManager) installer.getPropertyChangeManager();
		if (manager == null) {
			manager = new PropertyChangeManager(installer);
			installer.setPropertyChangeManager(manager);
		}
		if (installer.getExternalPropertySaver() == null) {
			installer.setExternalPropertySaver(new ExternalPropertySaver(installer));
		}
		// Each reported change redraws the title, so the unsaved marker follows edits.
		manager.setListener(e -> updateTitle());
		// The tasks' setup writes the values it shows back; that is no change to the project.
		boolean saveDirty = installer.getSaveDirty();
		boolean buildDirty = installer.getBuildDirty();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			for (int i = 0; i < tasks.size(); i++) {
				// A task failing with a RuntimeException is logged and skipped; the tasks after it
				// still get the project.
				try {
					((TaskCustomizer) tasks.elementAt(i)).setObject(installer);
				}
				catch (RuntimeException e) {
					System.err.println("The task " + ((TaskCustomizer) tasks.elementAt(i)).getTaskBttn().getLabel() + " could not show the project: " + e);
					e.printStackTrace();
				}
			}
		}
		finally {
			// Runs even when an Error escapes a task, so flags and cursor are always restored and
			// showing a project never marks it changed.
			installer.setSaveDirty(saveDirty);
			installer.setBuildDirty(buildDirty);
			setCursor(Cursor.getDefaultCursor());
		}
		updateTitle();
	}

	public void setProjectFile(File file) {
		if (installer != null) {
			installer.setProjectFile(file);
		}
		updateTitle();
	}

	/**
	 * Example: project file setup.xml with unsaved changes gives setup.xml * - followed by the
	 * resource-bundle name; once saved the star goes.
	 */
	public void updateTitle() {
		String title = IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.iaAdvancedDesigner");
		if (installer != null && installer.getProjectFile() != null) {
			title = installer.getProjectFile().getName() + (installer.getSaveDirty() ? " *" : "") + " - " + title;
		}
		setTitle(title);
	}

	/**
	 * The reloadTasks flag is not read here or in the three methods below; each reshows the given
	 * project in full.
	 */
	public void refreshInstaller(Installer installer, boolean reloadTasks) {
		showInstaller(installer);
	}

	public void reloadInstaller(Installer installer, boolean reloadTasks) {
		showInstaller(installer);
	}

	public void installerChanged(Installer installer) {
		showInstaller(installer);
	}

	public void refreshTags(Installer installer, boolean reloadTasks) {
		showInstaller(installer);
	}

	public void refreshAfterMerge() {
		refreshView();
	}

	/**
	 * Only the title is redrawn; the tasks are not handed the project again.
	 */
	public void refreshAfterBuild() {
		updateTitle();
	}

	public void refreshView() {
		if (installer != null) {
			showInstaller(installer);
		}
	}

	public void pathManagerSettingChanged() {
		refreshView();
	}

	/** The rollback settings of the install task. */
	public RollbackContainer getRollbackContainer() {
		for (int i = 0; i < tasks.size(); i++) {
			// Exact class match, so a TActions subclass is not found; null when that task was
			// skipped at initialize.
			if (tasks.elementAt(i).getClass() == com.zerog.ia.designer.customizers.TActions.class) {
				return ((com.zerog.ia.designer.customizers.TActions) tasks.elementAt(i)).getRollbackContainer();
			}
		}
		return null;
	}

	/** The rollback settings are the project's (TAdvanced writes them); the window keeps no copy. */
	public void enableRollback() {
	}

	public void disableRollback() {
	}

	// ---- file menu

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("save".equals(command)) {
			save();
		}
		else if ("open".equals(command)) {
			// Cancelling the chooser never prompts to save; quitProject runs only after a file is
			// chosen, and a null load leaves the current project shown.
			ProjectFileChooser chooser = new ProjectFileChooser("Open Project", 0);
			if (chooser.showDialog(this) == ProjectFileChooser.APPROVE_OPTION && quitProject()) {
				Installer loaded = ProjectController.loadProject(this, chooser.getSelectedFile(), true, true);
				if (loaded != null) {
					showInstaller(loaded);
				}
			}
		}
		else if ("quit".equals(command)) {
			quitApp();
		}
		else if ("cut".equals(command) || "copy".equals(command) || "paste".equals(command)) {
			editPiece(command);
		}
		else if ("update".equals(command)) {
			UpdateFacade.getInstance().startCheckForUpdateWithUI();
		}
		else if ("findvariable".equals(command) && installer != null) {
			new com.zerog.ia.designer.customizers.SearchResultsWindow(this, installer).setVisible(true);
		}
		else if ("vmpack".equals(command)) {
			new VmPackWizard(this).setVisible(true);
		}
		else if ("preferences".equals(command)) {
			PreferencesDialog dialog = new PreferencesDialog(this, "Preferences");
			JTabbedPane tabs = PreferencesDialog.getTabbedPane(dialog);
			tabs.insertTab(PreferencesDialog.getDesignerColorsTitle(), null, new ColorSchemePanel(), null, 1);
			tabs.addTab(PreferencesDialog.getRegistrationTabTitle(), null, PreferencesDialog.getRegistrationPanel(dialog));
			dialog.setVisible(true);
		}
	}

	/** Cut, copy or paste of the selected piece of the action tree that is shown. */
	private void editPiece(String command) {
		for (int i = 0; i < tasks.size(); i++) {
			if (tasks.elementAt(i) instanceof InstallTreeCustomizer && ((InstallTreeCustomizer) tasks.elementAt(i)).isShowing()) {
				InstallTreeCustomizer task = (InstallTreeCustomizer) tasks.elementAt(i);
				Object selected = task.getTree().getSelectedNode();
				// Paste inserts a fresh copy of the clipboard piece; the tree selection is not
				// read for it.
				if ("paste".equals(command) && pieceClipboard != null) {
					task.pastePiece((InstallPiece) pieceClipboard.getCopy());
				}
				else if (!"paste".equals(command) && selected instanceof InstallPiece && ((InstallPiece) selected).isCopyable()) {
					pieceClipboard = (InstallPiece) ((InstallPiece) selected).getCopy();
					if ("cut".equals(command)) {
						// Cut then removes the original and passes removeItem's result to
						// postActionTreeCleanup.
						task.postActionTreeCleanup(task.removeItem((InstallPiece) selected));
					}
					checkPasteItem();
				}
			}
		}
	}

	/** Writes the project to its file. */
	public void save() {
		// A project never saved (no save date, as General Settings shows it) is saved where the user chooses.
		if (installer != null && "".equals(((com.zerog.ia.designer.build.BuildSettings) installer.getBuildSettings()).getProjectSaveDate())) {
			ProjectFileChooser chooser = new ProjectFileChooser(IAResourceBundle.getValue("Designer.Wizard.IAWizard.saveNewProjectAs"), 1);
			chooser.setForceExtension(true);
			chooser.setSelectedFile(installer.getProjectFile());
			// Cancelling saves nothing and leaves the project file and flags as they were.
			if (chooser.showDialog(this) != ProjectFileChooser.APPROVE_OPTION) {
				return;
			}
			installer.setProjectFile(new File(chooser.getDirectory(), chooser.getFileName()));
		}
		// Nothing is written without a project file.
		if (installer != null && installer.getProjectFile() != null) {
			((ProjectController) ProjectController.forInstaller(installer)).save(this, true);
			// General Settings shows the new save date; its setup writes back what it shows, which is no change.
			boolean buildDirty = installer.getBuildDirty();
			// Re-runs setup on each TInstaller task's General Settings page so it shows the new
			// save date.
			for (int i = 0; i < tasks.size(); i++) {
				if (tasks.elementAt(i) instanceof com.zerog.ia.designer.customizers.TInstaller) {
					((com.zerog.ia.designer.customizers.TInstaller) tasks.elementAt(i)).getTaskCustomizerOfType(com.zerog.ia.designer.customizers.TGeneralProjectSettings.class).setup();
				}
			}
			// Clears the unsaved marker and restores the build flag that setup may have changed.
			installer.setSaveDirty(false);
			installer.setBuildDirty(buildDirty);
			updateTitle();
		}
	}

	/** Offers to save unsaved changes; false if the user cancels. */
	private boolean quitProject() {
		// With no project or nothing unsaved, closing goes ahead without asking.
		if (installer == null || !installer.getSaveDirty()) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, "Save the changes to " + (installer.getProjectFile() != null ? installer.getProjectFile().getName() : "the project") + "?", getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			save();
		}
		// True for No; for Yes only if saving cleared the unsaved flag, so cancelling the save-as
		// chooser gives false; Cancel or closing the prompt gives false.
		return answer == JOptionPane.YES_OPTION && !installer.getSaveDirty() || answer == JOptionPane.NO_OPTION;
	}

	/** Closes the window after offering to save; false if the user kept it open. */
	public boolean quit() {
		if (!quitProject()) {
			return false;
		}
		dispose();
		// Clears the shared instance only when it is this frame, so another main window stays
		// registered.
		if (instance == this) {
			instance = null;
		}
		return true;
	}

	public void quitApp() {
		// If quit is refused the process keeps running; otherwise the update service is told
		// before System.exit(0).
		if (quit()) {
			UpdateFacade.getInstance().reportIAAboutToQuit();
			System.exit(0);
		}
	}

	// ---- registration (preferences)

	/** Told while the designer is being registered: the window shows it is busy. */
	public interface RegistrationListener {
		public void registrationStarted();

		public void registrationFinished();
	}

	public RegistrationListener getRegistrationListener() {
		// A new listener per call; both callbacks act on this window's cursor.
		return new RegistrationListener() {
			public void registrationStarted() {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}

			public void registrationFinished() {
				setCursor(Cursor.getDefaultCursor());
				updateTitle();
			}
		};
	}

	/** The project wizard is part of every build of the designer. */
	public boolean isWizardAvailable() {
		return true;
	}

	/** The registration listener shows the busy state; the window keeps no flag of its own. */
	public void setRegistrationPending(boolean pending) {
	}

	// ---- DesignerHost: edit menu

	public void enableEditMenu(boolean pasteEnabled) {
		// Needs initialize first; cut and copy always go on, paste follows the argument.
		cutItem.setEnabled(true);
		copyItem.setEnabled(true);
		pasteItem.setEnabled(pasteEnabled);
	}

	public void disableEditMenu() {
		// Does nothing before initialize has built the menu.
		if (cutItem != null) {
			cutItem.setEnabled(false);
			copyItem.setEnabled(false);
			pasteItem.setEnabled(false);
		}
	}

	public void disableCopyMenu() {
		copyItem.setEnabled(false);
	}

	public void disableEditActionMenuItems() {
		cutItem.setEnabled(false);
		copyItem.setEnabled(false);
	}

	/** Paste is offered while the rule clipboard holds rules. */
	public void checkPasteItem() {
		// Either clipboard counts: a cut or copied action-tree piece also turns paste on.
		pasteItem.setEnabled(!ruleClipboard.isEmpty() || pieceClipboard != null);
	}

	// ---- DesignerHost: rule clipboard

	public void putRuleClipboard(Vector rules) {
		// Keeps the given Vector itself; null stands for an empty clipboard.
		ruleClipboard = rules == null ? new Vector() : rules;
	}

	/** The rules on the clipboard, as copies so that they can be pasted again. */
	public Vector getRulesClipboard() {
		// Every element must be an InstallPiece; the result holds getCopy of each, and the
		// clipboard itself is left unchanged.
		Vector copies = new Vector();
		for (int i = 0; i < ruleClipboard.size(); i++) {
			copies.addElement(((com.zerog.ia.installer.InstallPiece) ruleClipboard.elementAt(i)).getCopy());
		}
		return copies;
	}

	public Vector peekAtRulesClipboard() {
		// Returns the stored Vector itself, so changes by the caller change the clipboard.
		return ruleClipboard;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleExpression(String expression) {
		this.ruleExpression = expression;
	}

	public String getRuleExpression() {
		return ruleExpression;
	}

	public void setOneRuleSelected(boolean oneRuleSelected) {
		this.oneRuleSelected = oneRuleSelected;
	}

	public boolean isOneRuleSelected() {
		return oneRuleSelected;
	}

	/** Tells the user how many rules could not be pasted (they do not apply to the target). */
	public void showRuleWarnDialog(int count) {
		// A count of zero or less shows nothing; 3 shows 3 rule(s) could not be pasted.
		if (count > 0) {
			JOptionPane.showMessageDialog(this, count + " rule(s) could not be pasted: they do not apply to the selected item.", getTitle(), JOptionPane.WARNING_MESSAGE);
		}
	}
}
