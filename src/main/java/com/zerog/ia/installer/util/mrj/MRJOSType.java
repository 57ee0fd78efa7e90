package com.zerog.ia.installer.util.mrj;

/**
 * A classic Mac OS four-character file type or creator code, held as an int.
 */
public class MRJOSType {
	private final int code;

	public MRJOSType(int code) {
		this.code = code;
	}

	public int toInt() {
		return code;
	}
}
