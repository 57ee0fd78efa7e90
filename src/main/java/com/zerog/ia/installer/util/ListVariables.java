/*
 * Finds every $NAME$ in the String bean properties of a project's visual pieces and its info data,
 * sorts and de-duplicates the names, and returns them as one category that also stays in a static
 * field until the next listing or reset.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the variables that a project uses.
 */
public class ListVariables {
	/**
	 * First character a letter or underscore, so $1A$ is skipped; group 1 is the name without
	 * dollars.
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\$([A-Za-z_][A-Za-z0-9_]*)\\$");
	private static ArrayList last;

	/** One category (id 1) holding every $NAME$ found in the text properties of the project's pieces (none without a project). */
	public static ArrayList list(Installer installer) {
		TreeMap found = new TreeMap();
		if (installer != null) {
			Enumeration pieces = installer.getVisualDescendance();
			while (pieces.hasMoreElements()) {
				collect(pieces.nextElement(), found);
			}
			collect(installer.getInstallerInfoData(), found);
		}
		ListVariableCategory category = new ListVariableCategory("Variables", 1);
		for (Object name : found.keySet()) {
			category.getChildren().add(new String[] {(String) name, ""});
		}
		last = new ArrayList();
		last.add(category);
		return last;
	}

	private static void collect(Object bean, TreeMap found) {
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				// Only readable String properties count; e.g. getClass is skipped because its type
				// is Class.
				if (property.getPropertyType() == String.class && property.getReadMethod() != null) {
					Object value = property.getReadMethod().invoke(bean);
					Matcher matcher = VARIABLE.matcher(value == null ? "" : value.toString());
					while (matcher.find()) {
						found.put(matcher.group(1), matcher.group(1));
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a null bean, becomes an IllegalStateException that stops the
			// whole listing.
			throw new IllegalStateException("cannot read " + bean, e);
		}
	}

	/** Forgets the last listing. */
	public static void resetSearchFromTreeTable() {
		last = null;
	}

}
