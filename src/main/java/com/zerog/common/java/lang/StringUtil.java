package com.zerog.common.java.lang;

import com.zerog.util.ZGUtil;

/**
 * String helpers.
 */
public class StringUtil {
	/** Replaces every occurrence of find in s. */
	public static String replace(String s, String find, String replacement) {
		return ZGUtil.replaceAll(s, find, replacement);
	}

	public static String replaceString(String s, String find, String replacement) {
		return replace(s, find, replacement);
	}

	/** Removes every occurrence of each of the strings from s. */
	public static String removeAll(String s, String[] toRemove) {
		// Removals run in array order, so a later one can match text joined by an earlier one;
		// e.g. removing "b" then "ac" from "abc" leaves "".
		for (int i = 0; i < toRemove.length; i++) {
			s = replace(s, toRemove[i], "");
		}
		return s;
	}

	/** XORs each character of s with the key, the key repeated as often as needed. */
	public static String xor(String s, String key) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			// The key repeats; with a 2-char key, char 2 of s uses key char 0. Applying xor twice
			// with the same key gives s back.
			sb.append((char) (s.charAt(i) ^ key.charAt(i % key.length())));
		}
		return sb.toString();
	}

	/** Writes every character outside printable ASCII as a \\uXXXX escape. */
	public static String convertToEscapedUnicode(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c > 0x7e || c == '\\') {
				sb.append(String.format("\\u%04x", (int) c));
			}
			else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String convertFromEscapedUnicode(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
				sb.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
				// Skips the rest of the escape; the loop's i++ then steps past its last hex digit.
				i += 5;
			}
			else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String byteArrayToHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// The mask stops negative bytes from sign-extending: (byte) -1 gives "ff", not
			// "ffffffff".
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}
}
