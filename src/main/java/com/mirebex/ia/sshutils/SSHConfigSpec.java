package com.mirebex.ia.sshutils;

/**
 * Host and password login of a machine reached over SSH. The port is not part of the spec:
 * SSHUtils takes it from the system property named by SSHUtils.PORT_PROPERTY.
 */
public class SSHConfigSpec {
	/**
	 * These fields are package-private so SSHUtils can read the login directly. There are no
	 * getters.
	 */
	final String host;
	final String user;
	final String password;

	public SSHConfigSpec(String host, String user, String password) {
		this.host = host;
		this.user = user;
		this.password = password;
	}

	/**
	 * Only user@host, so printing or logging a spec never shows the password.
	 */
	public String toString() {
		return user + "@" + host;
	}
}
