/*
 * Opens the designer window on a blank project or on a project file. start prepares the process,
 * builds and initializes the window by reflection, and shows an installer loaded through
 * ProjectController or from a blank template. It makes the window visible last. call performs the
 * reflective method calls. Any failure prints a message and exits with status -1.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Starts the advanced designer, empty or with a project. The main window (unnamed.DesignerFrame) and
 * the project loader (unnamed.ProjectController) are looked up at run time, so the command line
 * jobs do not load the designer's windows.
 */
public class DesignerStarter {
	/**
	 * With withVersion true, version 9.0 and build 123 give "9.0.123"; with false the result is
	 * only "123".
	 */
	public static String getBuildNumber(boolean withVersion) {
		return withVersion ? ProductInfo.getVersion() + "." + ProductInfo.getBuildNumber() : ProductInfo.getBuildNumber();
	}

	public static void openDefault() {
		start(null);
	}

	public static void openProject(String path) {
		start(new File(path));
	}

	private static void start(File project) {
		DesignerStartup.prepare();
		try {
			Class frameClass = Class.forName("unnamed.DesignerFrame");
			Object frame = frameClass.getConstructor(new Class[]{boolean.class}).newInstance(new Object[]{Boolean.TRUE});
			call(frameClass, frame, "initialize", new Object[0]);
			if (project != null) {
				Object installer = call(Class.forName("unnamed.ProjectController"), null, "loadProject", new Object[]{frame, project, Boolean.TRUE, Boolean.TRUE});
				// A null installer from loadProject leaves the window with no installer shown, yet
				// the window still becomes visible.
				if (installer != null) {
					call(frameClass, frame, "showInstaller", new Object[]{installer});
				}
			}
			else {
				TemplateLoader loader = new TemplateLoader(new BlankTemplate().getSource(), new File(System.getProperty("user.home")), "Untitled");
				loader.run();
				call(frameClass, frame, "showInstaller", new Object[]{loader.getLoadedInstaller()});
			}
			call(frameClass, frame, "setVisible", new Object[]{Boolean.TRUE});
		}
		catch (ClassNotFoundException e) {
			System.err.println("The advanced designer is not part of this build (" + e.getMessage() + " is missing).");
			System.exit(-1);
		}
		catch (Exception e) {
			System.err.println("The advanced designer could not be started: " + e);
			e.printStackTrace();
			System.exit(-1);
		}
	}

	private static Object call(Class type, Object target, String name, Object[] args) throws Exception {
		Method[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			// Only the name and the argument count are matched, not the argument types, so the
			// first matching public method that getMethods returns is invoked.
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
				return methods[i].invoke(target, args);
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name);
	}
}
