/*
 * Keeps one set of URL, port and file-size fields for each protocol, plus user and password fields
 * where the protocol has them, so switching protocol keeps the other protocols' values. getUrl,
 * getUserName, getEncryptedString, getPort and getFileSizeForParticularProtocol each pass their
 * four fields to pick, which uses protocol to return the current one. Callers therefore get the
 * active protocol's settings without a switch of their own. getVisualNameSelf builds the tree
 * label from getUrl.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

/**
 * Downloads a file into the destination folder. protocol: 1 FTP, 2 HTTP, 3 SFTP, 4 FTPS (whose
 * settings are kept under the AnonymousFtp names, with the anonymous user). Each protocol keeps its
 * own URL, credentials, port and file size; passwords are stored encrypted.
 */
public class DownloadFile extends FileAction {
	public static final String DESCRIPTION = "Download File";
	public static final String NO_URL = "No URL specified";
	/**
	 * Starts at HTTP. Any value other than 1, 3 or 4, such as 0 or 5, also makes pick return the
	 * HTTP field.
	 */
	private short protocol = 2;
	private boolean showIndeterminateDialog;
	private String indeterminateDialogText = "";
	private String urlForFtp = "";
	private String urlForHttp = "";
	private String urlForSftp = "";
	private String urlForAnonymousFtp = "";
	private String userNameForFtp = "";
	private String userNameForSftp = "";
	private String passwordForFtp = "";
	private String passwordForSftp = "";
	/**
	 * The FTPS password has its own field, but the FTPS user name has none;
	 * getUserNameForAnonymousFTP supplies it.
	 */
	private String passwordForAnonymousFtp = "";
	/**
	 * Port and file-size values are strings, stored as entered; nothing here parses them as
	 * numbers.
	 */
	private String portForFtp = "";
	private String portForHttp = "";
	private String portForSftp = "";
	private String portForAnonymousFtp = "";
	private String fileSizeForFtp = "";
	private String fileSizeForHttp = "";
	private String fileSizeForSftp = "";
	private String fileSizeForAnonymousFtp = "";

	public short getProtocol() {
		return protocol;
	}

	public void setProtocol(short protocol) {
		this.protocol = protocol;
	}

	public boolean getShowIndeterminateDialog() {
		return showIndeterminateDialog;
	}

	public void setShowIndeterminateDialog(boolean showIndeterminateDialog) {
		this.showIndeterminateDialog = showIndeterminateDialog;
	}

	public String getIndeterminateDialogText() {
		return indeterminateDialogText;
	}

	public void setIndeterminateDialogText(String indeterminateDialogText) {
		this.indeterminateDialogText = indeterminateDialogText;
	}

	public String getUrlForFtp() {
		return urlForFtp;
	}

	public void setUrlForFtp(String urlForFtp) {
		this.urlForFtp = urlForFtp;
	}

	public String getUrlForHttp() {
		return urlForHttp;
	}

	public void setUrlForHttp(String urlForHttp) {
		this.urlForHttp = urlForHttp;
	}

	public String getUrlForSftp() {
		return urlForSftp;
	}

	public void setUrlForSftp(String urlForSftp) {
		this.urlForSftp = urlForSftp;
	}

	public String getUrlForAnonymousFtp() {
		return urlForAnonymousFtp;
	}

	public void setUrlForAnonymousFtp(String urlForAnonymousFtp) {
		this.urlForAnonymousFtp = urlForAnonymousFtp;
	}

	public String getUserNameForFtp() {
		return userNameForFtp;
	}

	public void setUserNameForFtp(String userNameForFtp) {
		this.userNameForFtp = userNameForFtp;
	}

	public String getUserNameForSftp() {
		return userNameForSftp;
	}

	public void setUserNameForSftp(String userNameForSftp) {
		this.userNameForSftp = userNameForSftp;
	}

	public String getPasswordForFtp() {
		return passwordForFtp;
	}

	public void setPasswordForFtp(String passwordForFtp) {
		this.passwordForFtp = passwordForFtp;
	}

	public String getPasswordForSftp() {
		return passwordForSftp;
	}

	public void setPasswordForSftp(String passwordForSftp) {
		this.passwordForSftp = passwordForSftp;
	}

	public String getPasswordForAnonymousFtp() {
		return passwordForAnonymousFtp;
	}

	public void setPasswordForAnonymousFtp(String passwordForAnonymousFtp) {
		this.passwordForAnonymousFtp = passwordForAnonymousFtp;
	}

	public String getPortForFtp() {
		return portForFtp;
	}

	public void setPortForFtp(String portForFtp) {
		this.portForFtp = portForFtp;
	}

	public String getPortForHttp() {
		return portForHttp;
	}

	public void setPortForHttp(String portForHttp) {
		this.portForHttp = portForHttp;
	}

	public String getPortForSftp() {
		return portForSftp;
	}

	public void setPortForSftp(String portForSftp) {
		this.portForSftp = portForSftp;
	}

	public String getPortForAnonymousFtp() {
		return portForAnonymousFtp;
	}

	public void setPortForAnonymousFtp(String portForAnonymousFtp) {
		this.portForAnonymousFtp = portForAnonymousFtp;
	}

	public String getFileSizeForFtp() {
		return fileSizeForFtp;
	}

	public void setFileSizeForFtp(String fileSizeForFtp) {
		this.fileSizeForFtp = fileSizeForFtp;
	}

	public String getFileSizeForHttp() {
		return fileSizeForHttp;
	}

	public void setFileSizeForHttp(String fileSizeForHttp) {
		this.fileSizeForHttp = fileSizeForHttp;
	}

	public String getFileSizeForSftp() {
		return fileSizeForSftp;
	}

	public void setFileSizeForSftp(String fileSizeForSftp) {
		this.fileSizeForSftp = fileSizeForSftp;
	}

	public String getFileSizeForAnonymousFtp() {
		return fileSizeForAnonymousFtp;
	}

	public void setFileSizeForAnonymousFtp(String fileSizeForAnonymousFtp) {
		this.fileSizeForAnonymousFtp = fileSizeForAnonymousFtp;
	}

	/** FTPS logs in as the anonymous user. */
	public String getUserNameForAnonymousFTP() {
		// Returns a constant rather than a field, so no setter can change the FTPS login name.
		return "anonymous";
	}

	// The settings of the current protocol; HTTP has no user name or password.

	public String getUrl() {
		return pick(urlForFtp, urlForHttp, urlForSftp, urlForAnonymousFtp);
	}

	public String getUserName() {
		// The HTTP slot is the empty string and the FTPS slot is the fixed anonymous name; with
		// protocol 3, for example, userNameForSftp is returned.
		return pick(userNameForFtp, "", userNameForSftp, getUserNameForAnonymousFTP());
	}

	public String getEncryptedString() {
		// Returns the stored password field for the current protocol unchanged, with no decryption
		// here; HTTP gets the empty string.
		return pick(passwordForFtp, "", passwordForSftp, passwordForAnonymousFtp);
	}

	public String getPort() {
		return pick(portForFtp, portForHttp, portForSftp, portForAnonymousFtp);
	}

	public String getFileSizeForParticularProtocol() {
		return pick(fileSizeForFtp, fileSizeForHttp, fileSizeForSftp, fileSizeForAnonymousFtp);
	}

	/**
	 * Chooses a value by the current protocol field: 1 returns ftp, 3 sftp, 4 ftps, and every
	 * other value, 2 included, takes the default branch and returns http. For example, with
	 * protocol 4 getUrl returns urlForAnonymousFtp.
	 */
	private String pick(String ftp, String http, String sftp, String ftps) {
		switch (protocol) {
		case 1:
			return ftp;
		case 3:
			return sftp;
		case 4:
			return ftps;
		default:
			return http;
		}
	}

	/** The URL of the current protocol, once one is given. */
	@Override
	public String getVisualNameSelf() {
		// A null or whitespace-only URL gives DESCRIPTION alone. Otherwise, with protocol 2 and
		// urlForHttp set to u, the label is DESCRIPTION, then ": ", then u with its spaces kept.
		String url = getUrl();
		return url == null || url.trim().length() == 0 ? DESCRIPTION : DESCRIPTION + ": " + url;
	}
}
