package com.zerog.ia.installer.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * A plug-in that the designer offers: a jar that makes an action, a panel or a console step, with
 * its name and, optionally, its own icon (an image inside the jar).
 */
public class PlugIn {
	/**
	 * The jar behind the last stream from getSpecialImageInputStream. It stays open until
	 * closeLastImageInputStream or the next such call.
	 */
	private static ZipFile lastImageJar;
	private final File path;
	private final String descriptiveName;
	private final PlugInClassType type;
	private final String specialImagePath;

	public PlugIn(File path, String descriptiveName, PlugInClassType type, String specialImagePath) {
		this.path = path;
		this.descriptiveName = descriptiveName;
		this.type = type;
		this.specialImagePath = specialImagePath;
	}

	/** Size in bytes of the image entry imagePath of the plug-in jar jarPath. */
	public static long getSpecialImageSize(String jarPath, String imagePath) throws IOException {
		// The jar is closed before returning. imagePath must name an entry of the jar, since
		// getEntry gives null otherwise.
		try (ZipFile jar = new ZipFile(jarPath)) {
			return jar.getEntry(imagePath).getSize();
		}
	}

	/** Opens the image entry imagePath of the jar; closeLastImageInputStream closes it. */
	public static InputStream getSpecialImageInputStream(String jarPath, String imagePath) throws IOException {
		// Only one image stream is open at a time. A new call closes the previous stream's jar, so
		// that stream can no longer be read.
		closeLastImageInputStream();
		lastImageJar = new ZipFile(jarPath);
		return lastImageJar.getInputStream(lastImageJar.getEntry(imagePath));
	}

	public static void closeLastImageInputStream() {
		if (lastImageJar != null) {
			try {
				lastImageJar.close();
			} catch (IOException e) {
				// already closed
			}
			lastImageJar = null;
		}
	}

	public File getPath() {
		return path;
	}

	public String getDescriptiveName() {
		return descriptiveName;
	}

	public PlugInClassType getType() {
		return type;
	}

	public boolean hasSpecialImage() {
		return specialImagePath != null;
	}

	public String getSpecialImagePath() {
		return specialImagePath;
	}
}
