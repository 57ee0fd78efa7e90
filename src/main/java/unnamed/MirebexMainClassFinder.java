package unnamed;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

/**
 * Finds the classes with a "public static void main(String[])" among a project's install files
 * (archives, class folders and single class files) by reading their class files, and sets the
 * chosen one as a launcher's main class. For a new launcher: init() makes it (installed by the
 * project's first component), search() and applyResults() give it its main class, and finish()
 * adds its shortcut (getLauncherComponent()). For an existing launcher: setExecutable(), show()
 * and applyResult().
 */
public class MirebexMainClassFinder {
	/**
	 * The LAX property key that names a launcher's main class.
	 */
	private static final String MAIN_CLASS = "lax.main.class";
	private Installer installer;
	private Frame frame;
	private MakeExecutable launcher;
	private CreateShortcut shortcut;
	private Vector results;
	private String result;

	public MirebexMainClassFinder(Installer installer, Frame frame) {
		this.installer = installer;
		this.frame = frame;
	}

	public MirebexMainClassFinder(Frame owner, Frame parent) {
		// The parent frame, when given, owns the dialogs; otherwise the owner does.
		this.frame = parent != null ? parent : owner;
	}

	/** Makes the new launcher, named after the product and installed by the first component. */
	public void init() {
		// Needs an installer, so the first constructor or setExecutable must have set one.
		launcher = new MakeExecutable();
		launcher.setDestinationName(installer.getInstallerInfoData().getProductName());
		InstallComponent component;
		// A project without components gets one, named after the product, to hold the launcher.
		if (installer.getInstallComponentsVector().isEmpty()) {
			component = new InstallComponent();
			component.setComponentName(installer.getInstallerInfoData().getProductName());
			installer.addVisualChild(component);
		} else {
			component = (InstallComponent) installer.getInstallComponentsVector().elementAt(0);
		}
		component.addInstallChild(launcher);
	}

	public void setExecutable(MakeExecutable executable) {
		launcher = executable;
		// The installer now comes from the executable, replacing any given before.
		installer = executable.getInstaller();
	}

	/** Looks for main classes; getResults() is null when there is none. */
	public void search() {
		results = findMainClasses(installer);
		if (results.isEmpty()) {
			// Null rather than empty, so callers test for null to learn that nothing was found.
			results = null;
		}
	}

	public Vector getResults() {
		return results;
	}

	/** Searches, and lets the user pick one of the main classes found (none found: says so). */
	public void show() {
		search();
		if (results == null) {
			new AlertDialog(frame, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.MainClassFinder.noMainClassFound")).show();
			result = null;
		} else {
			// Null when the user cancels the choice; applyResult then changes nothing.
			result = choose(results);
		}
	}

	public String getResult() {
		return result;
	}

	public void applyResult() {
		if (result != null) {
			setMainClass(launcher, result);
		}
	}

	/** Gives the launcher the main class found (the user picks when there are several). */
	public void applyResults() {
		// Needs search() first; with no results the launcher is left unchanged.
		result = choose(results);
		applyResult();
	}

	public MakeExecutable getLauncher() {
		return launcher;
	}

	/** Adds a shortcut to the launcher in the shortcuts folder. */
	public void finish() {
		// Needs init() first, since the shortcut targets the launcher and takes its name.
		shortcut = new CreateShortcut();
		shortcut.setTargetAction(launcher);
		shortcut.setDestinationName(launcher.getDestinationName());
		installer.getOSHost().getGhostDirectory(MagicFolder.get(158)).addVisualChild(shortcut);
	}

	public CreateShortcut getLauncherComponent() {
		return shortcut;
	}

	private String choose(Vector classes) {
		if (classes == null || classes.isEmpty()) {
			return null;
		}
		// A single class is taken without asking.
		if (classes.size() == 1) {
			return (String) classes.elementAt(0);
		}
		// The first class is preselected; cancel gives null.
		return (String) JOptionPane.showInputDialog(frame, IAResourceBundle.getValue("Designer.Customizer.MainClassFinder.chooseMainClass"), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), JOptionPane.QUESTION_MESSAGE, null, classes.toArray(), classes.elementAt(0));
	}

	/** Sets the launcher's main class through the project's property change manager. */
	public static void setMainClass(MakeExecutable executable, String mainClass) {
		LAXPropertyData row = new LAXPropertyData(MAIN_CLASS, mainClass, "the class that contains the main method for the application");
		Installer owner = executable.getInstaller();
		// Without an installer or its manager, the row is set on the launcher directly.
		if (owner != null && owner.getPropertyChangeManager() != null) {
			((PropertyChangeManager) owner.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(executable, "propertyList", null, row));
		} else {
			executable.setPropertyList(row);
		}
	}

	/** The main classes in all the install files of the project, each once. */
	public static Vector findMainClasses(Installer installer) {
		Vector found = new Vector();
		Enumeration actions = installer.getChildrenOfType(FileAction.class);
		while (actions.hasMoreElements()) {
			File file = MirebexClasspathAnalyzer.getSourceFile((FileAction) actions.nextElement());
			if (file != null && file.exists()) {
				Vector classes = findMainClasses(file);
				for (int i = 0; i < classes.size(); i++) {
					// Classes found in several files are listed once, in first-found order.
					if (!found.contains(classes.elementAt(i))) {
						found.addElement(classes.elementAt(i));
					}
				}
			}
		}
		return found;
	}

	/** The main classes in an archive, a class folder or a single class file. */
	public static Vector findMainClasses(File file) {
		Vector found = new Vector();
		try {
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				// The folder itself is no part of the names: classes/com/x/Main.class gives
				// com.x.Main.
				searchFolder(file, "", found);
			} else if (name.endsWith(".jar") || name.endsWith(".zip")) {
				ZipFile zip = new ZipFile(file);
				try {
					Enumeration entries = zip.entries();
					while (entries.hasMoreElements()) {
						ZipEntry entry = (ZipEntry) entries.nextElement();
						if (entry.getName().endsWith(".class") && hasMainMethod(zip.getInputStream(entry))) {
							found.addElement(className(entry.getName()));
						}
					}
				} finally {
					zip.close();
				}
			} else if (name.endsWith(".class") && hasMainMethod(new FileInputStream(file))) {
				found.addElement(className(file.getName()));
			}
		} catch (IOException e) {
			// A read error ends this file's search; classes found before it are still returned.
			DesignerLog.warn("MirebexMainClassFinder: cannot read " + file + ": " + e.getMessage());
		}
		return found;
	}

	private static void searchFolder(File folder, String prefix, Vector found) throws IOException {
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				searchFolder(files[i], prefix + files[i].getName() + "/", found);
			} else if (files[i].getName().endsWith(".class") && hasMainMethod(new FileInputStream(files[i]))) {
				found.addElement(className(prefix + files[i].getName()));
			}
		}
	}

	private static String className(String path) {
		// For example, "com/x/Main.class" becomes "com.x.Main".
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}

	/** Reads a class file (and closes the stream): does it declare public static void main(String[])? */
	public static boolean hasMainMethod(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		try {
			// 0xCAFEBABE is the class-file magic number; anything else is not a class.
			if (in.readInt() != 0xCAFEBABE) {
				return false;
			}
			in.readUnsignedShort();
			in.readUnsignedShort();
			int count = in.readUnsignedShort();
			String[] utf8 = new String[count];
			// Constant pool entries are numbered from 1 to count minus 1; slot 0 is unused.
			for (int i = 1; i < count; i++) {
				int tag = in.readUnsignedByte();
				switch (tag) {
				case 1:
					// readUTF reads the 2-byte length and the modified UTF-8 that class files use.
					utf8[i] = in.readUTF();
					break;
				case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
					in.readInt();
					break;
				case 5: case 6:
					in.readLong();
					// Long and double entries take two slots.
					i++;
					break;
				case 7: case 8: case 16: case 19: case 20:
					in.readUnsignedShort();
					break;
				case 15:
					in.readUnsignedByte();
					in.readUnsignedShort();
					break;
				default:
					// An unknown tag leaves its size unknown, so the rest cannot be read.
					return false;
				}
			}
			in.readUnsignedShort();
			in.readUnsignedShort();
			in.readUnsignedShort();
			// Each interface entry is a 2-byte index.
			skip(in, in.readUnsignedShort() * 2);
			int fields = in.readUnsignedShort();
			for (int i = 0; i < fields; i++) {
				// Access flags, name index and descriptor index take 2 bytes each.
				skip(in, 6);
				skipAttributes(in);
			}
			int methods = in.readUnsignedShort();
			for (int i = 0; i < methods; i++) {
				int access = in.readUnsignedShort();
				// Both are constant pool indexes into the UTF-8 entries read above.
				String name = utf8[in.readUnsignedShort()];
				String descriptor = utf8[in.readUnsignedShort()];
				// ACC_PUBLIC (1) and ACC_STATIC (8)
				if ((access & 9) == 9 && "main".equals(name) && "([Ljava/lang/String;)V".equals(descriptor)) {
					return true;
				}
				skipAttributes(in);
			}
			return false;
		} finally {
			in.close();
		}
	}

	private static void skipAttributes(DataInputStream in) throws IOException {
		int attributes = in.readUnsignedShort();
		for (int i = 0; i < attributes; i++) {
			// Each attribute is a 2-byte name index and a 4-byte length, followed by that many
			// bytes.
			in.readUnsignedShort();
			skip(in, in.readInt());
		}
	}

	private static void skip(DataInputStream in, int bytes) throws IOException {
		// readFully throws EOFException, an IOException, when the class file ends early.
		in.readFully(new byte[bytes]);
	}
}
