package unnamed;

import com.zerog.ia.designer.AbstractActionsContainer;
import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Works out the class path of a project from its install files: every archive (.jar, .zip) and
 * every folder that holds class files belongs on it. run() finds them (it can be cancelled),
 * apply() adds those not yet on the project's class path.
 */
public class MirebexClasspathAnalyzer implements Runnable {
	private final Installer installer;
	/**
	 * Holds the FileActions themselves, not files; each run() empties and refills it.
	 */
	private final Vector results = new Vector();
	/**
	 * Volatile, so a cancel from another thread stops run(); it is never reset, so a cancelled
	 * analyzer stays cancelled.
	 */
	private volatile boolean cancelled;

	public MirebexClasspathAnalyzer(Installer installer) {
		this.installer = installer;
	}

	public void run() {
		results.clear();
		Enumeration actions = installer.getChildrenOfType(FileAction.class);
		while (actions.hasMoreElements() && !cancelled) {
			FileAction action = (FileAction) actions.nextElement();
			if (belongsOnClasspath(getSourceFile(action))) {
				results.addElement(action);
			}
		}
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Adds the found entries to the project's class path (through the property change manager, so
	 * the project becomes dirty) and tells the actions container, if any, that its contents changed.
	 */
	public void apply(Object container) {
		// A cancelled analyzer applies nothing, not even entries it already found.
		if (cancelled) {
			return;
		}
		// A copy, so the event's old value is still the unchanged class path.
		Vector classpath = new Vector(installer.getClasspath());
		for (int i = 0; i < results.size(); i++) {
			// Entries already on the class path are not added twice.
			if (!classpath.contains(results.elementAt(i))) {
				classpath.addElement(results.elementAt(i));
			}
		}
		((PropertyChangeManager) installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(installer, "classpath", installer.getClasspath(), classpath));
		if (container instanceof AbstractActionsContainer) {
			((AbstractActionsContainer) container).actionContentsChanged();
		}
	}

	/** The file or folder on this machine that the action installs. */
	public static File getSourceFile(FileAction action) {
		String path = action.getSourcePath();
		// An action with no source path or no source name has no file.
		if (path == null || path.length() == 0 || action.getSourceName() == null || action.getSourceName().length() == 0) {
			return null;
		}
		return new File(ZGPathManager.getInstance().getSubstitutedFilePath(path), action.getSourceName());
	}

	public static boolean belongsOnClasspath(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		if (file.isDirectory()) {
			return holdsClassFiles(file);
		}
		// Case-insensitive: LIB.JAR counts as an archive.
		String name = file.getName().toLowerCase();
		return name.endsWith(".jar") || name.endsWith(".zip");
	}

	private static boolean holdsClassFiles(File folder) {
		File[] files = folder.listFiles();
		// A folder that cannot be listed counts as empty.
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory() ? holdsClassFiles(files[i]) : files[i].getName().endsWith(".class")) {
				return true;
			}
		}
		return false;
	}
}
