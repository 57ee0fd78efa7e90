package com.zerog.ia.installer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of the installer being designed, by name.
 */
public class VariableFacade {
	private static VariableFacade instance = new VariableFacade();
	private final Map variables = new HashMap();

	public static VariableFacade getInstance() {
		return instance;
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

}
