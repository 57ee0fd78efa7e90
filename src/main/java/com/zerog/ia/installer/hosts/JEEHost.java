package com.zerog.ia.installer.hosts;

/**
 * An application server that the installer deploys web and enterprise archives to.
 */
public class JEEHost extends ServerHost {
	public static final String DESCRIPTION = "J2EE Server";

	public JEEHost() {
		// A new application server is tomcat until setServerType changes it.
		setServerType("tomcat");
	}
}
