package com.zerog.ia.installer.util;

import java.util.Random;

/**
 * Encodes the serial-number settings that a project stores, with a seeded shift per character; decode reverses it.
 */
public class SerialNumberManager {
	private int seed;

	public void setSeed(int seed) {
		this.seed = seed;
	}

	/** Each character is shifted by from + (a seeded number below span) and written as 4 hex digits. */
	public String encodeStaticString(String text, int from, int span) {
		// A fresh generator from the same seed on each call lets decode reproduce the shifts. The
		// seed must match, and span must be positive.
		Random random = new Random(seed);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// Masking to 16 bits keeps four hex digits, e.g. 'A' (65) + 10 + 3 = 78 gives "004e".
			out.append(String.format("%04x", (text.charAt(i) + from + random.nextInt(span)) & 0xFFFF));
		}
		return out.toString();
	}

	public String decodeStaticString(String text, int from, int span) {
		Random random = new Random(seed);
		StringBuilder out = new StringBuilder();
		// Four hex digits per character; a trailing group shorter than four is ignored.
		for (int i = 0; i + 4 <= text.length(); i += 4) {
			out.append((char) ((Integer.parseInt(text.substring(i, i + 4), 16) - from - random.nextInt(span)) & 0xFFFF));
		}
		return out.toString();
	}

	public String encodeMessage(String message, int from, int span) {
		return encodeStaticString(message, from, span);
	}

	/** Decodes what encodeMessage(message, 10, span) wrote. */
	public String decodeMessage(String text, int span) {
		return decodeStaticString(text, 10, span);
	}

}
