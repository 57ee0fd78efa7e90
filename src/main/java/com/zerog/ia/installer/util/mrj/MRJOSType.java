package com.zerog.ia.installer.util.mrj;

/**
 * A classic Mac OS four-character file type or creator code.
 */
public class MRJOSType {

	/**
	 * The code is not stored; no member here reads it back.
	 */
	public MRJOSType(int code) {
	}
}
