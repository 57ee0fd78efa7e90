/*
 * Computes a file's SHA-1 digest by streaming the file through a MessageDigest in fixed-size
 * chunks, then formats the 20 digest bytes as hex or Base64. The public methods differ only in the
 * output encoding and in the buffer size they pass to the shared sha1 helper.
 */
package com.mirebex.ia.digestutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * SHA-1 digests of files, as lower-case hex or Base64 text.
 */
public class DigestUtils {

	private static final int BUFFER_SIZE = 8 * 1024 * 1024;

	private static final int LOWER_BUFFER_SIZE = 8 * 1024;

	public static String calculateSHA1DigestUtf8HexEncoded(File file) throws NoSuchAlgorithmException, IOException {
		StringBuilder hex = new StringBuilder();
		for (byte b : sha1(file, BUFFER_SIZE)) {
			// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
			// exactly two digits: -1 becomes "ff" and 10 becomes "0a", for 40 characters in all.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String calculateSHA1DigestBase64Encoded(File file) throws NoSuchAlgorithmException, IOException {
		return Base64.getEncoder().encodeToString(sha1(file, BUFFER_SIZE));
	}

	/**
	 * Same digest as calculateSHA1DigestBase64Encoded, read through a small buffer for when memory
	 * is short.
	 */
	public static String calculateSHA1DigestBase64EncodedBasedOnLowerBufferSize(File file) throws NoSuchAlgorithmException, IOException {
		return Base64.getEncoder().encodeToString(sha1(file, LOWER_BUFFER_SIZE));
	}

	private static byte[] sha1(File file, int bufferSize) throws NoSuchAlgorithmException, IOException {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		byte[] buffer = new byte[bufferSize];
		try (InputStream in = new FileInputStream(file)) {
			int read;
			// read returns how many bytes it filled, so only that prefix goes into the digest; the
			// last chunk is usually shorter than the buffer.
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
		}
		return digest.digest();
	}
}
