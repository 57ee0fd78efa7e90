package com.zerog.ia.installer;

/**
 * Knows the project that the designer has open.
 */
public class LifeCycleManager {
	/**
	 * Shared by the whole JVM; null until setInstaller is called.
	 */
	private static Installer installer;

	public static Installer getInstaller() {
		return installer;
	}

	public static void setInstaller(Installer current) {
		installer = current;
	}

}
