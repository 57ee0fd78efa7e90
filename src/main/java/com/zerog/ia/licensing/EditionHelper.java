package com.zerog.ia.licensing;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the edition of the last licence that was checked out, in a file in the hidden IA
 * directory, so that the edition is known before the licence itself is checked again.
 */
public class EditionHelper {

	private static final String EDITION_KEY = "edition";

	private static File getEditionFile() {
		// getHiddenIADirectory creates the directory when it is missing, so this file's parent
		// usually exists.
		return new File(ZGUtil.getHiddenIADirectory(), "edition.properties");
	}

	/**
	 * Returns the stored edition, or 0 when none is stored.
	 */
	public static int getEdition() {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(getEditionFile())) {
			props.load(in);
			// A file without the key yields the default "0", the same as no stored edition.
			return Integer.parseInt(props.getProperty(EDITION_KEY, "0"));
		} catch (IOException | NumberFormatException e) {
			return 0;
		}
	}

	public static void storeEdition(int edition) {
		Properties props = new Properties();
		props.setProperty(EDITION_KEY, "" + edition);
		try (OutputStream out = new FileOutputStream(getEditionFile())) {
			// Properties.store also writes a timestamp line; a failure is only printed, never
			// passed to the caller.
			props.store(out, "");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void destroyEditionInformation() {
		// The result of delete is ignored, so an already absent file is not an error.
		getEditionFile().delete();
	}
}
