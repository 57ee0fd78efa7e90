/*
 * Customizers receive the edited piece through setObject, which copies it into every alias field
 * and then runs the setup hook. All the object getters read only the field named object. All the
 * installer getters go through getInstaller, which takes the installer from that piece.
 * propertyChange needs that installer to route an edit, so edits before setObject, or for a piece
 * that is not an InstallPiece, are dropped. areArchivesSigned works apart from this state: it only
 * opens the jar files that the given piece names.
 */
package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.rules.CustomRule;
import com.zerog.ia.installer.util.DependenciesPropertyData;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;

import java.awt.Color;
import java.awt.Font;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;

/**
 * Base of the action and rule customizers. The designer calls setObject(piece), which keeps the
 * piece (under each of the names the customizers read it by) and calls setup(); edits go back
 * through propertyChange to the installer's PropertyChangeManager.
 */
public class Dashboard extends GridBagPanel implements Customizer {
	public static final Color backgroundColor = DesignerColors.getPanelColor();
	/**
	 * All these names are final and share one colour, so a subclass can use any of them and get
	 * the panel colour.
	 */
	public static final Color BACKGROUND_COLOR = backgroundColor, BACKGROUND = backgroundColor, customizerBackground = backgroundColor,
			phaseBackground = backgroundColor, primaryBackground = backgroundColor, secondaryBackground = backgroundColor,
			settingsBackground = backgroundColor, rulesTaskColor = backgroundColor, uiTaskColor = backgroundColor,
			linkTaskColor = backgroundColor, ad = backgroundColor, dashboardBackground = backgroundColor;
	public static final Font dashboardFont = DesignerFonts.dashboardFont, font = dashboardFont, defaultFont = dashboardFont;
	public static final Font tabFont = DesignerFonts.tabFont, TAB_FONT = tabFont;

	/** The edited piece, under each of the names the customizers use. */
	public Object object, action, editedAction, customizedBean, installAction, propertyTarget, editedObject, targetAction,
			customizedAction, actionSource, customizedObject, currentObject, currentAction, entity, actionBean, dashboardAction, rule, targetObject, panelAction;
	private String title;

	public Dashboard(String title) {
		this.title = title;
		setName(title);
	}

	/** Sets the dashboard's look; the object, when given, is shown as by setObject. */
	public void initDashboard(Object o) {
		setBackground(dashboardBackground);
		setFont(dashboardFont);
		// A null object leaves the alias fields as they were and does not run setup.
		if (o != null) {
			setObject(o);
		}
	}

	public void configure(Object o) {
		initDashboard(o);
	}

	public void setObject(Object o) {
		// The chained assignment gives every alias the same reference, null included, before setup
		// runs, so a subclass's setup can read any of them.
		object = action = editedAction = customizedBean = installAction = propertyTarget = editedObject = targetAction = o;
		customizedAction = actionSource = customizedObject = currentObject = currentAction = entity = actionBean = dashboardAction = rule = targetObject = panelAction = o;
		setup();
	}

	/**
	 * This is an empty hook; subclasses override it to read the piece into their widgets.
	 */
	public void setup() {
	}

	public Object getAction() {
		// Each getter down to ad() reads object, not its own alias, so assigning another alias
		// field directly does not change what these getters return.
		return object;
	}

	public Object getCurrentAction() {
		return object;
	}

	public Object getEditedAction() {
		return object;
	}

	public Object getCustomizedObject() {
		return object;
	}

	public Object getEditedObject() {
		return object;
	}

	public Object getInstallAction() {
		return object;
	}

	public Object getDashboardAction() {
		return object;
	}

	public Object getCustomizedAction() {
		return object;
	}

	public Object getEntity() {
		return object;
	}

	public Object getRule() {
		return object;
	}

	public Object getRuleObject() {
		return object;
	}

	public Object getModel() {
		return object;
	}

	public Object getActionBean() {
		return object;
	}

	public Object getCustomizee() {
		return object;
	}

	public Object getCurrentObject() {
		return object;
	}

	public Object getObject() {
		return object;
	}

	public Object getActionObject() {
		return object;
	}

	public Object getSelectedObject() {
		return object;
	}

	public Object getDashboardTarget() {
		return object;
	}

	public Object getProjectObject() {
		return object;
	}

	public Object getDescriptor() {
		return object;
	}

	public Object ad() {
		return object;
	}

	/** The project of the edited piece. */
	public Installer getInstaller() {
		// This is null before setObject, or for a piece that is not an InstallPiece, so every
		// installer getter below then returns null too.
		return object instanceof InstallPiece ? ((InstallPiece) object).getInstaller() : null;
	}

	public Installer getCurrentInstaller() {
		return getInstaller();
	}

	public Installer getEditedInstaller() {
		return getInstaller();
	}

	public Installer getInstallerContext() {
		return getInstaller();
	}

	/** The project settings that a rule customizer reads. */
	public Installer getSettings() {
		return getInstaller();
	}

	/** The key of the passwords that the project stores (see Crypto): the project. */
	public Object getEncryptionKey() {
		// The key returned is the Installer object itself, not key material.
		return getInstaller();
	}

	/** The context of the passwords that the customizer shows (see Crypto): the project. */
	public Installer getEditorContext() {
		return getInstaller();
	}

	/** The root of the project tree that the choosers list: the project. */
	public Installer getInstallerRoot() {
		return getInstaller();
	}

	public Installer getTreeRoot() {
		return getInstaller();
	}

	public Installer getObjectList() {
		return getInstaller();
	}

	public java.awt.Frame getFrame() {
		return unnamed.WindowUtil.getFrame(this);
	}

	public String getTitle() {
		return title;
	}

	public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
		// An edit with a null source is ignored without a message.
		if (source == null) {
			return;
		}
		// The installer comes from the edited piece, not from the event source, so the source need
		// not be an InstallPiece.
		Installer installer = getInstaller();
		if (installer == null) {
			System.err.println("Dashboard.propertyChange: Object " + source + " doesn't have a parent Installer");
			return;
		}
		// The cast assumes the installer's manager is a PropertyChangeManager; any other type
		// throws ClassCastException here.
		PropertyChangeManager pcm = (PropertyChangeManager) installer.getPropertyChangeManager();
		if (pcm == null) {
			System.err.println("Dashboard.propertyChange: the Installer " + installer + " has no property change manager");
			return;
		}
		pcm.propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
	}

	public static JZGMagicFolderComboBox createMagicFolderComboBox() {
		// Each call builds a new combo box; getMagicFolderComboBox does not cache one either.
		return new JZGMagicFolderComboBox();
	}

	public static JZGMagicFolderComboBox createFolderCombo() {
		return createMagicFolderComboBox();
	}

	public JZGMagicFolderComboBox getMagicFolderComboBox() {
		return createMagicFolderComboBox();
	}

	/**
	 * True when the code archive of the custom action, custom rule or panel action and each of its
	 * dependencies is a signed jar: every entry outside META-INF carries a signer.
	 */
	public boolean areArchivesSigned(Object piece) {
		String path, name;
		Vector dependencies;
		// Only these three piece types name a code archive; any other type, or null, gives false.
		if (piece instanceof CustomAction) {
			CustomAction a = (CustomAction) piece;
			path = a.getResourcePath();
			name = a.getResourceName();
			dependencies = a.getDependencies();
		} else if (piece instanceof CustomRule) {
			CustomRule r = (CustomRule) piece;
			path = r.getResourcePath();
			name = r.getResourceName();
			dependencies = r.getDependencies();
		} else if (piece instanceof InstallPanelAction) {
			InstallPanelAction p = (InstallPanelAction) piece;
			path = p.getResourcePath();
			name = p.getResourceName();
			dependencies = p.getDependencies();
		} else {
			return false;
		}
		// A blank name is rejected before any file access. With a null path, new File(null, name)
		// resolves name alone, against the working directory.
		if (name == null || name.trim().length() == 0 || !isSignedJar(new File(path, name))) {
			return false;
		}
		if (dependencies != null) {
			for (int i = 0; i < dependencies.size(); i++) {
				DependenciesPropertyData dependency = (DependenciesPropertyData) dependencies.elementAt(i);
				// A dependency stores its directory as the property value and its jar's file name
				// as the property name.
				if (!isSignedJar(new File(dependency.getPropertyValue(), dependency.getPropertyName()))) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean checkArchivesSigned(Object piece) {
		return areArchivesSigned(piece);
	}

	public boolean isArchiveSigned(Object piece) {
		return areArchivesSigned(piece);
	}

	public boolean isArchivesSigned(Object piece) {
		return areArchivesSigned(piece);
	}

	public boolean verifyArchivesSigned(Object piece) {
		return areArchivesSigned(piece);
	}

	/** An entry's signers are known only once it has been read to its end. */
	private static boolean isSignedJar(File file) {
		// A missing path or a directory counts as unsigned.
		if (!file.isFile()) {
			return false;
		}
		boolean signedEntry = false;
		// Opening with verification on makes a tampered entry throw SecurityException while it is
		// read; that case, like an I/O error, returns false.
		try (JarFile jar = new JarFile(file, true)) {
			byte[] buffer = new byte[8192];
			for (Enumeration entries = jar.entries(); entries.hasMoreElements();) {
				JarEntry entry = (JarEntry) entries.nextElement();
				// META-INF holds the manifest and signature files themselves, so it and directory
				// entries are left out of the check.
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
					continue;
				}
				try (InputStream in = jar.getInputStream(entry)) {
					// The bytes are discarded; reading to the end is what makes the entry's
					// signers available.
					while (in.read(buffer) != -1) {
					}
				}
				// One unsigned entry makes the whole jar count as unsigned.
				if (entry.getCodeSigners() == null) {
					return false;
				}
				signedEntry = true;
			}
		} catch (IOException | SecurityException e) {
			return false;
		}
		// A jar with no entries outside META-INF returns false. For example, a jar holding only
		// META-INF/MANIFEST.MF never sets signedEntry.
		return signedEntry;
	}
}
