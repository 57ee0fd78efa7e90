package unnamed;

import java.io.File;

/**
 * A build's outcome as the wizard shows it: the build status and the web installer page, if
 * one was built.
 */
public class BuildResult extends BuildStatus {
	/**
	 * The web installer page; null when none was built.
	 */
	private File file;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
