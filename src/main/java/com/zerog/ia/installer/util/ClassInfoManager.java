package com.zerog.ia.installer.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The display name and description of the model classes that the designer shows.
 */
public class ClassInfoManager {
	private static final Map names = new HashMap();

	/**
	 * iconPath is not stored.
	 */
	public static void registerClassInfo(Class type, String displayName, String iconPath) {
		names.put(type, displayName);
	}

	/** The registered name, else the class's VISUALNAME or DESCRIPTION text, else its short name. */
	public static String getDisplayName(Class type) {
		if (names.containsKey(type)) {
			return (String) names.get(type);
		}
		for (String constant : new String[] {"VISUALNAME", "DESCRIPTION"}) {
			try {
				// getField finds only public fields, inherited ones included. A missing field, or
				// an instance field read with a null target, throws and is caught below.
				Field field = type.getField(constant);
				// A constant that holds null falls through to the next constant.
				if (field.get(null) != null) {
					return String.valueOf(field.get(null));
				}
			} catch (Exception e) {
				// no such constant; try the next
			}
		}
		// The short name drops the package, e.g. "ComponentVersion".
		return type.getSimpleName();
	}

	public static String getClassDisplayName(Class type) {
		return getDisplayName(type);
	}

	public static String getDescription(Class type) {
		return getDisplayName(type);
	}

	public static String getClassDescription(Class type) {
		return getDisplayName(type);
	}

	public static String getClassInfo(Class type) {
		return getDisplayName(type);
	}

}
