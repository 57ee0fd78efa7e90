package com.zerog.ia.installer.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Puts the values of build-time variables, $NAME$, into text at build time.
 */
public class BuildTimeVariableManager {
	public static final String DELIM = "$";
	private static BuildTimeVariableManager instance = new BuildTimeVariableManager();
	private final Map values = new HashMap();

	public static BuildTimeVariableManager getInstance() {
		return instance;
	}

	/** The name without the $ around it. */
	public static String stripDELIM(String name) {
		// E.g. "$HOME$" gives "HOME", "HOME" is unchanged, and a lone "$" gives "".
		String stripped = name;
		if (stripped.startsWith(DELIM)) {
			stripped = stripped.substring(1);
		}
		if (stripped.endsWith(DELIM)) {
			stripped = stripped.substring(0, stripped.length() - 1);
		}
		return stripped;
	}

	/** Takes the variables (BuildTimeVariableAtom) to substitute from now on. */
	public synchronized void setDataToVariableManager(Vector atoms) {
		// Clearing first means a variable left out of the new list is no longer substituted.
		values.clear();
		for (int i = 0; i < atoms.size(); i++) {
			BuildTimeVariableAtom atom = (BuildTimeVariableAtom) atoms.elementAt(i);
			// Keys are stored without the $ around them, so "$A$" and "A" are the same variable; a
			// later duplicate replaces an earlier one.
			values.put(stripDELIM(atom.getKey()), atom.getValue());
		}
	}

	public synchronized String substitute(String text) {
		return substitute(text, true);
	}

	/** Puts in the values; with keepUnknown false, a $NAME$ with no value is dropped. */
	public synchronized String substitute(String text, boolean keepUnknown) {
		if (text == null) {
			return null;
		}
		String result = text;
		// HashMap order is unspecified, so if one value contains another $NAME$, whether that also
		// gets replaced depends on iteration order.
		for (Object name : values.keySet()) {
			// String.valueOf puts the text "null" in place of a null value.
			result = result.replace(DELIM + name + DELIM, String.valueOf(values.get(name)));
		}
		// Only names made of letters, digits and underscores, not starting with a digit, are
		// dropped; other $...$ text stays.
		return keepUnknown ? result : result.replaceAll("\\$[A-Za-z_][A-Za-z0-9_]*\\$", "");
	}

}
