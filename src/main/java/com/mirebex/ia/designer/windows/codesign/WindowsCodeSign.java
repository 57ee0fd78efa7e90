/*
 * Holds the Windows code signing settings as three string properties that start as empty strings,
 * not null, so readers get an empty string until a setter runs; each setter stores whatever it is
 * given, null included.
 */
package com.mirebex.ia.designer.windows.codesign;

/**
 * Windows code signing settings: certificate file, its password (stored encrypted) and time-stamp server.
 */
public class WindowsCodeSign {
	private String certificationFileLoc = "";
	private String password = "";
	private String timestampServer = "";

	public String getCertificationFileLoc() {
		return certificationFileLoc;
	}

	public void setCertificationFileLoc(String certificationFileLoc) {
		this.certificationFileLoc = certificationFileLoc;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTimestampServer() {
		return timestampServer;
	}

	public void setTimestampServer(String timestampServer) {
		this.timestampServer = timestampServer;
	}
}
