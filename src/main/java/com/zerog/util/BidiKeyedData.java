package com.zerog.util;

/**
 * The text-direction choices a panel component can take; the chosen string is stored as the
 * component's bidi option value.
 */
public class BidiKeyedData {
	private static final String[] BIDI_OPTIONS = new String[]{"Default", "LeftToRight", "RightToLeft"};

	public static String[] getBidiOptions() {
		// A copy, so callers cannot change the shared options.
		return BIDI_OPTIONS.clone();
	}
}
