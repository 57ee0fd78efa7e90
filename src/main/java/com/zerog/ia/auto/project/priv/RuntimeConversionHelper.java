/*
 * Bridges the automation project tree and the runtime installer model through JavaBeans
 * introspection and reflection. Converting to automation objects creates a new object per mapped
 * piece and records the pair in the SubProject; converting back looks that pair up first and
 * creates a runtime piece only when none is recorded, so objects read from a file keep writing
 * into their original pieces. The reflective helpers reach constructors and methods of any access,
 * and the build-settings helpers move a single flag between Project and a Properties object.
 */
package com.zerog.ia.auto.project.priv;

import com.zerog.ia.auto.project.Component;
import com.zerog.ia.auto.project.Feature;
import com.zerog.ia.auto.project.InstallSet;
import com.zerog.ia.auto.project.Project;
import com.zerog.ia.auto.project.ProjectAutomationException;
import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.actions.CreateLaunchAnywhere;
import com.zerog.ia.auto.project.actions.DownloadFile;
import com.zerog.ia.auto.project.actions.ExecuteCommand;
import com.zerog.ia.auto.project.actions.ExecuteScript;
import com.zerog.ia.auto.project.panels.InstallSummaryPanel;
import com.zerog.ia.designer.build.ProjAutoRuntimeFacade;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.Exec;
import com.zerog.ia.installer.actions.InstallSummary;
import com.zerog.ia.installer.actions.MakeExecutable;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Converts between the automation objects and the runtime model that the project file holds.
 * Each automation class stands for one runtime class (the table below); a pair shares its bean
 * properties by name, and the simple ones (text, numbers, flags) are copied across. Runtime
 * pieces that have no automation class are handed through as they are, so they are kept.
 */
public class RuntimeConversionHelper {
	/**
	 * Shared by loadBuildSettings and saveBuildSettings so both read and write the same key.
	 */
	private static final String AUTO_CLEAN = "autoCleanComponentsOnBuild";
	/**
	 * Both maps are filled only through put, so each is the inverse of the other; registering one
	 * runtime class twice would keep only the later project class.
	 */
	private static final Map<Class, Class> RUNTIME_CLASSES = new HashMap<Class, Class>();
	private static final Map<Class, Class> PROJECT_CLASSES = new HashMap<Class, Class>();
	/** Properties that the two sides name differently. */
	private static final Map<String, String> RENAMED = new HashMap<String, String>();

	static {
		put(InstallSet.class, com.zerog.ia.installer.InstallSet.class);
		put(Feature.class, InstallBundle.class);
		put(Component.class, InstallComponent.class);
		put(ExecuteCommand.class, Exec.class);
		put(ExecuteScript.class, com.zerog.ia.installer.actions.ExecuteScript.class);
		put(DownloadFile.class, com.zerog.ia.installer.actions.DownloadFile.class);
		put(CreateLaunchAnywhere.class, MakeExecutable.class);
		put(InstallSummaryPanel.class, InstallSummary.class);
		// Both directions are listed because copyProperties renames the source's property name:
		// commandLine on one side is written to commandLineArgs on the other, and back.
		RENAMED.put("commandLine", "commandLineArgs");
		RENAMED.put("commandLineArgs", "commandLine");
	}

	private static void put(Class projectClass, Class runtimeClass) {
		RUNTIME_CLASSES.put(projectClass, runtimeClass);
		PROJECT_CLASSES.put(runtimeClass, projectClass);
	}

	/** Applies the build settings read from the project file to the project. */
	public static void loadBuildSettings(Project project, Properties settings) {
		// A missing key leaves the project's flag as it is; any text other than "true" in any
		// case, such as "yes", gives false.
		if (settings != null && settings.getProperty(AUTO_CLEAN) != null) {
			project.setAutoCleanComponentsOnBuild(Boolean.parseBoolean(settings.getProperty(AUTO_CLEAN)));
		}
	}

	/** Puts the project's build settings into the properties that are saved with it. */
	public static Properties saveBuildSettings(Project project, Properties settings) {
		// The given object is changed and returned rather than copied; null gets a new Properties.
		Properties result = settings == null ? new Properties() : settings;
		result.setProperty(AUTO_CLEAN, String.valueOf(project.getAutoCleanComponentsOnBuild()));
		return result;
	}

	/** A project written by an older version is marked for the current one when it is saved. */
	public static void performMigrationForProjectAutomation(Project project, File projectFile) {
		SubProject subProject = (SubProject) invoke(project, "getDefaultSubProject");
		// Nothing happens when runtime conversion is off or the project has no SubProject.
		if (ProjAutoRuntimeFacade.isRuntimeConversionEnabled() && subProject != null) {
			Installer installer = subProject.getInstaller();
			// Only raises an older major version to the current one; an equal or newer one is left
			// unchanged.
			if (installer.getSourceScriptVersionMajor() < Installer.CURRENT_SCRIPT_VERSION_MAJOR) {
				installer.setSourceScriptVersionMajor(Installer.CURRENT_SCRIPT_VERSION_MAJOR);
			}
		}
	}

	/** The automation objects for a list of runtime pieces. */
	public static Vector toProjectObjects(Vector pieces, SubProject subProject) {
		Vector result = new Vector();
		for (Object piece : pieces) {
			// The lookup is by exact class, so a subclass of a mapped runtime class has no entry
			// and is passed through unconverted.
			Class projectClass = PROJECT_CLASSES.get(piece.getClass());
			if (projectClass == null) {
				result.add(piece);
				continue;
			}
			Object projectObject = newInstance(projectClass);
			copyProperties(piece, projectObject);
			// setProject is found by name through invoke, so a mapped project class without such a
			// method makes the conversion throw.
			invoke(projectObject, "setProject", subProject);
			// Recording the pair is what lets toRuntimeObjects write back into this same piece
			// instead of creating a new one.
			subProject.setRuntimeObject(projectObject, piece);
			result.add(projectObject);
		}
		return result;
	}

	/** The runtime pieces for a list of automation objects; new objects get new pieces. */
	public static Vector toRuntimeObjects(Vector projectObjects, SubProject subProject) {
		Vector result = new Vector();
		for (Object projectObject : projectObjects) {
			// Entries that are not ProjectObjects are the pieces passed through on reading, so
			// they go back unchanged.
			if (!(projectObject instanceof ProjectObject)) {
				result.add(projectObject);
				continue;
			}
			// A null here means the object was created after loading; it gets a new runtime piece,
			// recorded before copying so later saves reuse it.
			Object piece = subProject.getRuntimeObject(projectObject);
			if (piece == null) {
				Class runtimeClass = RUNTIME_CLASSES.get(projectObject.getClass());
				if (runtimeClass == null) {
					throw new ProjectAutomationException(projectObject.getClass().getName() + " can not be saved in a project.");
				}
				piece = newInstance(runtimeClass);
				subProject.setRuntimeObject(projectObject, piece);
			}
			// Runs for reused pieces too, so their simple properties are refreshed from the object
			// on every save.
			copyProperties(projectObject, piece);
			result.add(piece);
		}
		return result;
	}

	/** The simple properties of a bean as text, e.g. the runtime build settings. */
	public static Properties readProperties(Object bean) {
		Properties result = new Properties();
		if (bean != null) {
			for (PropertyDescriptor pd : properties(bean)) {
				Object value = get(bean, pd);
				// Getter-only properties and null values are left out, so every key written here
				// can be set again by writeProperties.
				if (pd.getWriteMethod() != null && value != null && isSimple(pd.getPropertyType())) {
					result.setProperty(pd.getName(), value.toString());
				}
			}
		}
		return result;
	}

	/** Sets the simple properties of a bean from text. */
	public static void writeProperties(Properties values, Object bean) {
		for (PropertyDescriptor pd : properties(bean)) {
			String text = values.getProperty(pd.getName());
			// The text is parsed into the boxed type: "42" for an int property becomes Integer 42
			// through Integer.valueOf, which the reflective setter unboxes.
			if (text != null && pd.getWriteMethod() != null && isSimple(pd.getPropertyType())) {
				set(bean, pd, parse(text, wrap(pd.getPropertyType())));
			}
		}
	}

	/** Copies the simple properties that both beans have. */
	public static void copyProperties(Object from, Object to) {
		// Only writable properties are targets; they are keyed by name so the source side can find
		// them after renaming.
		Map<String, PropertyDescriptor> targets = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : properties(to)) {
			if (pd.getWriteMethod() != null) {
				targets.put(pd.getName(), pd);
			}
		}
		for (PropertyDescriptor pd : properties(from)) {
			String name = RENAMED.containsKey(pd.getName()) ? RENAMED.get(pd.getName()) : pd.getName();
			PropertyDescriptor target = targets.get(name);
			// Skipped unless the target has a writable property of that name, the source can read
			// it, and the source's type is simple.
			if (target == null || pd.getReadMethod() == null || !isSimple(pd.getPropertyType())) {
				continue;
			}
			Object value = get(from, pd);
			// Nothing is widened: an Integer from an int getter fits an int or Integer setter but
			// not a long one, which is skipped; a null never overwrites the target.
			if (value != null && wrap(target.getPropertyType()).isInstance(value)) {
				set(to, target, value);
			}
		}
	}

	/** Calls a method of any access, e.g. the protected accessors of Project. */
	public static Object invoke(Object target, String name, Object... args) {
		// Walks the class and then its superclasses; the first method matching name and argument
		// count wins, and parameter types are not compared.
		for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					try {
						method.setAccessible(true);
						// Failures, including an exception thrown by the called method itself, are
						// rethrown as ProjectAutomationException.
						return method.invoke(target, args);
					} catch (Exception e) {
						throw new ProjectAutomationException("Can not call " + name + " on " + target.getClass().getName(), e);
					}
				}
			}
		}
		// Reached only when no class in the chain declares a method with that name and count.
		throw new ProjectAutomationException(target.getClass().getName() + " has no method " + name);
	}

	private static Object newInstance(Class type) {
		try {
			// Requires a no-argument constructor, which may be of any access.
			Constructor constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new ProjectAutomationException("Can not create " + type.getName(), e);
		}
	}

	private static PropertyDescriptor[] properties(Object bean) {
		try {
			// Stopping at Object keeps getClass from appearing as a "class" property.
			BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
			return info.getPropertyDescriptors();
		} catch (Exception e) {
			throw new ProjectAutomationException("Can not read the properties of " + bean.getClass().getName(), e);
		}
	}

	private static Object get(Object bean, PropertyDescriptor pd) {
		// A write-only property reads as null, which every caller then skips.
		if (pd.getReadMethod() == null) {
			return null;
		}
		try {
			return pd.getReadMethod().invoke(bean);
		} catch (Exception e) {
			throw new ProjectAutomationException("Can not read " + pd.getName(), e);
		}
	}

	private static void set(Object bean, PropertyDescriptor pd, Object value) {
		try {
			pd.getWriteMethod().invoke(bean, value);
		} catch (Exception e) {
			throw new ProjectAutomationException("Can not set " + pd.getName(), e);
		}
	}

	private static boolean isSimple(Class type) {
		// A primitive counts only where wrap boxes it, so int, long, float, short, byte, double
		// and boolean pass while char and void do not; boxed Float, Short and Byte do not pass.
		return type == String.class || type == Boolean.class || type == Integer.class || type == Long.class || type == Double.class
				|| (type != null && type.isPrimitive() && wrap(type) != type);
	}

	private static Class wrap(Class type) {
		if (type == boolean.class) {
			return Boolean.class;
		} else if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		// Boxed and reference types come back unchanged.
		return type;
	}

	private static Object parse(String text, Class type) {
		// Strings pass as they are and Boolean.valueOf turns anything but "true" in any case into
		// false; other types use their static valueOf(String), so "abc" for a Long fails and is
		// rethrown as ProjectAutomationException.
		if (type == String.class) {
			return text;
		} else if (type == Boolean.class) {
			return Boolean.valueOf(text);
		}
		try {
			return type.getMethod("valueOf", String.class).invoke(null, text);
		} catch (Exception e) {
			throw new ProjectAutomationException("Can not read the value " + text, e);
		}
	}
}
