package unnamed;

import com.zerog.util.ZGUtil;

/**
 * Where the designer's command-line build program is: the designer's install folder. Appliance
 * builds run it there.
 */
public class BuildLocator {
	public static String getBuildDirectory() {
		return ZGUtil.getIAHome().getAbsolutePath();
	}

	/**
	 * All three locations are the same folder, the designer's install home.
	 */
	public static String getBuildExecutableDirectory() {
		return getBuildDirectory();
	}

	public static String getExecutableLocation() {
		return getBuildDirectory();
	}
}
