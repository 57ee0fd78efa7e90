package unnamed;

/**
 * How the build was set up: the class path mode ("axis", "classpath" or "") comes from the
 * system property com.zerog.ia.build.classpath.mode.
 */
public class MirebexBuildEnvironment {
	public static String getClasspathMode() {
		// An unset property yields the empty string, never null.
		return System.getProperty("com.zerog.ia.build.classpath.mode", "");
	}
}
