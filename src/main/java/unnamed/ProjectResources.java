package unnamed;

import java.io.File;

import com.zerog.util.ZGUtil;

/** Folders of the designer's resources that a project's build uses. */
public class ProjectResources {
	public File getToolsDirectory() {
		// Both folders are under ZGUtil's resource directory; whether they exist is not checked.
		return new File(ZGUtil.getResourceDirectory(), "tools");
	}

	public File getLaunchersDirectory() {
		return new File(ZGUtil.getResourceDirectory(), "launchers");
	}
}
