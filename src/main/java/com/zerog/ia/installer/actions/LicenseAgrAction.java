package com.zerog.ia.installer.actions;

/**
 * Panel that shows a licence agreement, read from a file bundled in the installer (source file type 0) or from an existing file on the target (1); the user must accept it to go on.
 */
public class LicenseAgrAction extends InstallPanelAction {
	public static final String DESCRIPTION = "Panel: License Agreement";
	/**
	 * Starts at 0, a file bundled in the installer. existingFilePath names the file used for type
	 * 1.
	 */
	private int sourceFileType;
	private String existingFilePath = "";
	/**
	 * Starts false, so the user has to choose to accept rather than find the agreement already
	 * accepted. The link and scroll flags also start false.
	 */
	private boolean agreeWithLicenseByDefault;
	private boolean openExternalLinks;
	private boolean forceScroll;

	public int getSourceFileType() {
		return sourceFileType;
	}

	public void setSourceFileType(int sourceFileType) {
		this.sourceFileType = sourceFileType;
	}

	public String getExistingFilePath() {
		return existingFilePath;
	}

	public void setExistingFilePath(String existingFilePath) {
		this.existingFilePath = existingFilePath;
	}

	public boolean getAgreeWithLicenseByDefault() {
		return agreeWithLicenseByDefault;
	}

	public void setAgreeWithLicenseByDefault(boolean agreeWithLicenseByDefault) {
		this.agreeWithLicenseByDefault = agreeWithLicenseByDefault;
	}

	public boolean getOpenExternalLinks() {
		return openExternalLinks;
	}

	public void setOpenExternalLinks(boolean openExternalLinks) {
		this.openExternalLinks = openExternalLinks;
	}

	public boolean getForceScroll() {
		return forceScroll;
	}

	public void setForceScroll(boolean forceScroll) {
		this.forceScroll = forceScroll;
	}
}
