/*
 * Holds the hostname, username and password of a helper machine as three independent string
 * properties. All three start null and nothing here validates them;
 * AmazonCredentialInformationImpl decides when they count as complete.
 */
package com.mirebex.ia.vapp.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

public class AmazonVAppCreationHelperHost extends AbstractScriptObject
{
	private String hostname;
	
	private String password;
	
	private String username;	
	
	public AmazonVAppCreationHelperHost()
	{
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}	  
}
