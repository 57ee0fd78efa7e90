package com.zerog.common.java.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Properties helpers.
 */
public class PropertiesUtil {
	/** Loads a properties file; a file that cannot be read gives empty properties. */
	public static Properties loadProperties(File file) {
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			}
			finally {
				// The inner finally closes the stream even when load fails; the outer catch then
				// reports the error.
				in.close();
			}
		}
		catch (IOException e) {
			System.err.println("Could not read " + file + ": " + e.getMessage());
		}
		return properties;
	}

	/** Copies every entry of source into target, replacing values of the same keys. */
	public static void mergeIntoProps(Properties target, Properties source) {
		// propertyNames also lists the keys of source's defaults, so those are copied as well.
		for (Enumeration e = source.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			target.setProperty(key, source.getProperty(key));
		}
	}
}
