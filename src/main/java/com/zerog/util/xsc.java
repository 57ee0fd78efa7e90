package com.zerog.util;

/**
 * One-character build flags read by the registration screens. a(): 'c' routes the node-locked help
 * back to the choose-licence page. c(): '9' would skip the online serial validation; this build
 * keeps it, so neither flag is set.
 */
public class xsc {
	/**
	 * Both a() and c() return this value, so neither 'c' nor '9' is ever returned.
	 */
	private static final char FLAGS_NONE = '0';

	public static char a() {
		return FLAGS_NONE;
	}

	public static char c() {
		return FLAGS_NONE;
	}
}
