/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: profile values are recorded to a local properties file in the
 * working directory instead of being uploaded.
 */
package isus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Collects "section.key" values in memory; uploadCollection merges them into the file
 * "<product code without braces and dashes>.profile".
 */
public class ProfileMgr implements IProfileMgr {
	private static final String[] DEFAULT_DATA = {"os.name", "os.version", "os.arch", "java.version", "java.vendor", "user.language", "user.country"};
	private final Properties collection = new Properties();

	public static File getProfileFile(String productCode) {
		return new File(productCode.replaceAll("[{}-]", "").toUpperCase() + ".profile");
	}

	/** The system's data (operating system, Java, language); values already collected stay unless overwrite. */
	public void collectDefaultData(String productCode, boolean overwrite) {
		for (int i = 0; i < DEFAULT_DATA.length; i++) {
			String key = "System." + DEFAULT_DATA[i];
			if ((overwrite || !collection.containsKey(key)) && System.getProperty(DEFAULT_DATA[i]) != null) {
				collection.setProperty(key, System.getProperty(DEFAULT_DATA[i]));
			}
		}
	}

	public void setValue(String productCode, String section, String key, String value) {
		collection.setProperty(section + "." + key, value);
	}

	public void uploadCollection(String productCode) {
		synchronized (ProfileMgr.class) {
			File file = getProfileFile(productCode);
			Properties recorded = new Properties();
			try {
				if (file.exists()) {
					InputStream in = new FileInputStream(file);
					try {
						recorded.load(in);
					} finally {
						in.close();
					}
				}
				recorded.putAll(collection);
				OutputStream out = new FileOutputStream(file);
				try {
					recorded.store(out, "Profile " + productCode);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("Cannot record the profile: " + e.getMessage(), e);
			}
		}
	}
}
