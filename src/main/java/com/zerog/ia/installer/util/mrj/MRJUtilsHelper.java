package com.zerog.ia.installer.util.mrj;

/**
 * File type and creator codes for files written on classic Mac OS. The Java runtime offers no way to
 * set them, so the defaults are not kept.
 */
public class MRJUtilsHelper {
	/** Packs up to four characters into a code, first character in the high byte. */
	public static int OSTypeToInt(String type) {
		int code = 0;
		for (int i = 0; i < 4; i++) {
			// Missing characters are padded with spaces and only each char's low byte is kept;
			// "AB" gives 0x41422020.
			code = (code << 8) | (i < type.length() ? (type.charAt(i) & 0xff) : ' ');
		}
		return code;
	}

	public static void setDefaultFileType(MRJOSType type) {
	}

	public static void setDefaultFileCreator(MRJOSType creator) {
	}
}
