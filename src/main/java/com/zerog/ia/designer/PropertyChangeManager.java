package com.zerog.ia.designer;

import com.zerog.ia.installer.Installer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

/**
 * Applies the edits of the customizers to the project: the event's source is the bean, its
 * property name is written through the bean's set&lt;Name&gt; method, and the project is marked
 * changed for saving and building. A null property name only marks the project changed.
 */
public class PropertyChangeManager implements PropertyChangeListener {
	private Installer installer;
	private PropertyChangeListener listener;

	public PropertyChangeManager(Installer installer) {
		this.installer = installer;
	}

	/** The window that shows the project is told after each edit (for its title). */
	public void setListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	public void propertyChange(PropertyChangeEvent e) {
		Object bean = e.getSource();
		String name = e.getPropertyName();
		if (name != null) {
			// PropertyChangeEvent rejects a null source, so bean is never null here.
			Method setter = findSetter(bean.getClass(), name, e.getNewValue());
			if (setter == null) {
				// An unknown property leaves the project unmarked, and the listener is not told.
				System.err.println("PropertyChangeManager: " + bean.getClass().getName() + " has no setter for property " + name);
				return;
			}
			try {
				setter.invoke(bean, new Object[]{e.getNewValue()});
			}
			catch (Exception ex) {
				System.err.println("PropertyChangeManager: could not set " + name + " on " + bean + ": " + ex);
				// A failed setter also returns before the project is marked changed.
				return;
			}
		}
		// Reached only after a successful write, or for a null property name.
		installer.setSaveDirty(true);
		installer.setBuildDirty(true);
		if (listener != null) {
			listener.propertyChange(e);
		}
	}

	private static Method findSetter(Class type, String property, Object value) {
		// "label" becomes "setLabel". An empty property name throws from charAt(0).
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		Method[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] params = methods[i].getParameterTypes();
			// Only public methods, inherited ones included. When two overloads both accept the
			// value, the first in getMethods order wins, and that order is not fixed.
			if (methods[i].getName().equals(name) && params.length == 1 && accepts(params[0], value)) {
				return methods[i];
			}
		}
		return null;
	}

	private static boolean accepts(Class type, Object value) {
		if (!type.isPrimitive()) {
			// Null fits any reference parameter but no primitive one.
			return value == null || type.isInstance(value);
		}
		if (value == null) {
			return false;
		}
		Class c = value.getClass();
		// Only the exact wrapper matches. An Integer does not fit a long or double setter, because
		// there is no widening.
		return (type == int.class && c == Integer.class) || (type == boolean.class && c == Boolean.class)
				|| (type == long.class && c == Long.class) || (type == double.class && c == Double.class)
				|| (type == float.class && c == Float.class) || (type == short.class && c == Short.class)
				|| (type == byte.class && c == Byte.class) || (type == char.class && c == Character.class);
	}
}
