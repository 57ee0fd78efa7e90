package com.zerog.ia.installer.actions;

/**
 * Console step that shows a licence agreement, from a bundled file, an installed file or an existing file (agreement file type).
 */
public class LicenseAgrActionConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: License Agreement";
	/**
	 * Starts at 0. Both existingFilePath and installedFilePath are kept, whichever type is chosen,
	 * and both start empty.
	 */
	private int agreementFileType;
	private String existingFilePath = "";
	/**
	 * Unlike the panel form, this step also has a path for an installed file.
	 */
	private String installedFilePath = "";

	public int getAgreementFileType() {
		return agreementFileType;
	}

	public void setAgreementFileType(int agreementFileType) {
		this.agreementFileType = agreementFileType;
	}

	public String getExistingFilePath() {
		return existingFilePath;
	}

	public void setExistingFilePath(String existingFilePath) {
		this.existingFilePath = existingFilePath;
	}

	public String getInstalledFilePath() {
		return installedFilePath;
	}

	public void setInstalledFilePath(String installedFilePath) {
		this.installedFilePath = installedFilePath;
	}
}
