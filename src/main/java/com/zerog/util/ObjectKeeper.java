package com.zerog.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds references to long-lived singletons so they stay reachable for the whole session.
 */
public class ObjectKeeper {
	private static final List objects = new ArrayList();

	public static synchronized void addObject(Object object) {
		// Nothing is ever removed, and adding an object twice keeps two references.
		objects.add(object);
	}
}
