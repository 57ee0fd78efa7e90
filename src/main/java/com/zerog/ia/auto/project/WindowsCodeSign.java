/*
 * Holds four string settings, each read and written through a plain getter and setter pair; every
 * field starts null and no setter checks or changes its value.
 */
package com.zerog.ia.auto.project;

public final class WindowsCodeSign extends ProjectObject {
	private String certificationFileLoc;
	private String url;
	private String timestampServer;
	private String password;
	
	public String getCertificationFileLoc() {
		return certificationFileLoc;
	}

	public void setCertificationFileLoc(String certificationFileLoc) {
		this.certificationFileLoc = certificationFileLoc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTimestampServer() {
		return timestampServer;
	}

	public void setTimestampServer(String timestampServer) {
		this.timestampServer = timestampServer;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The value is stored and later returned exactly as given.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
