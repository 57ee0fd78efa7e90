package unnamed;

import com.zerog.ia.installer.Installer;

public class ProjectResourceLocator {
	/** The resources that the project's build draws on. */
	public static Object getResources(Installer installer) {
		// Returns a new object on every call.
		return new ProjectResources();
	}
}
