package com.zerog.util;

import java.io.PrintStream;

/**
 * The designer's own output streams, taken when the class is first used, so they keep going to the
 * console after InstallAnywhere.main sends System.out and System.err to the log files.
 */
public class ZGSys {
	/**
	 * Captured at class initialisation, so the class must be first used before the streams are
	 * redirected.
	 */
	public static PrintStream consoleOut = System.out;
	public static PrintStream messageOut = System.err;
}
