package com.zerog.ia.installer.util;

/**
 * The variables of the installer being designed, by name.
 */
public class VariableFacade {
	/**
	 * Created when the class loads; getInstance always returns this one object.
	 */
	private static VariableFacade instance = new VariableFacade();

	public static VariableFacade getInstance() {
		return instance;
	}

}
