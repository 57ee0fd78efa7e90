package unnamed;

import java.io.File;

/**
 * The outcome of one build, filled in by the build manager: the result code (0 running, 1
 * succeeded, 2 failed) and the installers a user can try on this machine.
 */
public class BuildStatus {
	public static final int RUNNING = 0;
	public static final int SUCCEEDED = 1;
	public static final int FAILED = 2;

	/**
	 * A new status reads as running until the build manager sets a result.
	 */
	private int resultCode = RUNNING;
	/**
	 * The first installer built that runs on this machine; null when none does.
	 */
	private File installerFile;
	private File macAppFile;
	private File macBinaryFile;
	private File macFallbackFile;
	/**
	 * Set for each Mac app built, so after several the last one is kept.
	 */
	private File macOsxAppFile;
	private File macOsxBinaryFile;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public File getInstallerFile() {
		return installerFile;
	}

	public void setInstallerFile(File installerFile) {
		this.installerFile = installerFile;
	}

	public File getMacAppFile() {
		return macAppFile;
	}

	public File getMacBinaryFile() {
		return macBinaryFile;
	}

	public File getMacFallbackFile() {
		return macFallbackFile;
	}

	public File getMacOsxAppFile() {
		return macOsxAppFile;
	}

	public void setMacOsxAppFile(File macOsxAppFile) {
		this.macOsxAppFile = macOsxAppFile;
	}

	public File getMacOsxBinaryFile() {
		return macOsxBinaryFile;
	}
}
