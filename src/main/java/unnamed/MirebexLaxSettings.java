package unnamed;

import java.io.File;

/**
 * Settings the LAX launcher hands to the designer.
 */
public class MirebexLaxSettings {

	/**
	 * The java executable the launcher started the designer with (lax.nl.current.vm), or else
	 * the one of the running Java.
	 */
	public static String getBundledJre() {
		String vm = System.getProperty("lax.nl.current.vm");
		// Any set value wins, even an empty one; only an unset property falls back to java.home.
		if (vm != null) {
			return vm;
		}
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	}
}
