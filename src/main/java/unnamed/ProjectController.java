package unnamed;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.io.File;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.WeakHashMap;

/**
 * Opens and saves a project for the designer windows: the project file is read and written by
 * ProjectLoader, and the edits of the customizers go through the project's PropertyChangeManager.
 * The observers of a project are told when a save has finished.
 */
public class ProjectController extends Observable {
	/**
	 * One controller per installer, so observers added by one caller hear saves made through
	 * another.
	 */
	private static final Map controllers = new WeakHashMap();
	private final Installer installer;

	private ProjectController(Installer installer) {
		this.installer = installer;
	}

	/**
	 * Synchronized so two threads asking for the same installer get the same controller.
	 */
	public static synchronized Object forInstaller(Installer installer) {
		ProjectController controller = (ProjectController) controllers.get(installer);
		if (controller == null) {
			controller = new ProjectController(installer);
			controllers.put(installer, controller);
		}
		return controller;
	}

	/**
	 * Reads the project file; null (after telling the user when showErrors is set) if it cannot be
	 * read. The project is prepared for editing (its property change manager) when forEditing.
	 */
	public static Installer loadProject(Component owner, File file, boolean showErrors, boolean forEditing) {
		Installer installer;
		try {
			installer = ProjectLoader.loadInstaller(file);
		}
		catch (RuntimeException e) {
			// The failure is always logged; the dialog below is shown in addition.
			System.err.println("Could not open the project " + file + ": " + e.getMessage());
			// No dialog when headless, where creating a window would throw HeadlessException.
			if (showErrors && !java.awt.GraphicsEnvironment.isHeadless()) {
				new AlertDialog(WindowUtil.getFrame(owner), file.getName(), e.getMessage()).setVisible(true);
			}
			return null;
		}
		if (forEditing) {
			// Only projects opened for editing get a property change manager; plain reads stay
			// without one.
			installer.setPropertyChangeManager(new PropertyChangeManager(installer));
		}
		return installer;
	}

	public void addSaveObserver(Observer observer) {
		addObserver(observer);
	}

	public void removeSaveObserver(Observer observer) {
		deleteObserver(observer);
	}

	/** Writes the project to its file and tells the observers. */
	public void save(Component owner, boolean notify) {
		// Build settings of any other type are saved without a save date.
		if (installer.getBuildSettings() instanceof com.zerog.ia.designer.build.BuildSettings) {
			((com.zerog.ia.designer.build.BuildSettings) installer.getBuildSettings()).setProjectSaveDate(new java.util.Date().toString());
		}
		ProjectLoader.saveInstaller(installer, installer.getProjectFile());
		if (notify) {
			// Observable sends nothing unless the changed flag is set first.
			setChanged();
			notifyObservers(new ProjectEvent(ProjectEvent.SAVED));
		}
	}
}
