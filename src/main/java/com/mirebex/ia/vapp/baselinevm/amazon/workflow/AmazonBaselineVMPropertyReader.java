/*
 * Holds connection and guest-OS settings for an Amazon baseline VM, loaded from a Java properties
 * file. loadPropertiesFile copies each of seven recognised keys into its field only when the key
 * is present, so a missing key keeps whatever value the field had before. Getters return trimmed
 * values, so a field that was never set is null and its getter throws NullPointerException. The
 * download location has a default and is not read from the file.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class AmazonBaselineVMPropertyReader
{
	/**
	 * Local download location for the Amazon baseline VM
	 */
	private String vmDownloadLocation = ZGUtil.getResourceDirectory() + File.separator + "baseline_vms" + File.separator + "amazon_ec2";
	
	/**
	 * Keys used in the properties file
	 */
	private static final String HOSTNAME = "hostname";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String BASELINE_VM_NAME = "baselinevm.name";
	private static final String UBUNTU_DISTRIBUTION = "ubuntu.distribution";
	private static final String GUEST_OS_NAME = "guestosname";
	private static final String GUEST_OS_TYPE = "guestostype";

	/**
	 * These stay null until loaded or set; values are stored untrimmed, and trimming happens in
	 * the getters.
	 */
	private String hostname;
	private String username;
	private String password;
	private String baselineVMName;
	private String ubuntuDistribution;
	private String guestOSName;
	private String guestOSType;

	
	public String getVmDownloadLocation()
	{
		return vmDownloadLocation.trim();
	}

	public void setVmDownloadLocation(String vmDownloadLocation)
	{
		this.vmDownloadLocation = vmDownloadLocation;
	}

	public String getHostname()
	{
		return hostname.trim();
	}

	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}

	public String getUsername()
	{
		return username.trim();
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password.trim();
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public String getBaselineVMName()
	{
		return baselineVMName.trim();
	}

	public void setBaselineVMName(String baselineVMName)
	{
		this.baselineVMName = baselineVMName;
	}

	public String getUbuntuDistribution()
	{
		return ubuntuDistribution.trim();
	}

	public void setUbuntuDistribution(String ubuntuDistribution)
	{
		this.ubuntuDistribution = ubuntuDistribution;
	}

	public String getGuestOSName()
	{
		return guestOSName.trim();
	}


	public void setGuestOSName(String guestOSName)
	{
		this.guestOSName = guestOSName;
	}

	public String getGuestOSType()
	{
		return guestOSType.trim();
	}

	public void setGuestOSType(String guestOSType)
	{
		this.guestOSType = guestOSType;
	}

	/**
	 * Throws if the file cannot be opened or parsed. Calling this again merges settings: keys
	 * missing from a later file keep the values from the earlier one. Unknown keys are ignored.
	 */
	public void loadPropertiesFile(File propertiesFile) throws Exception 
	{
		Properties properties = new Properties(); 

		properties.load(new FileInputStream(propertiesFile));
		
		if ( properties.getProperty(HOSTNAME) != null)
		{
			this.setHostname(properties.getProperty(HOSTNAME));
		}
		if ( properties.getProperty(USERNAME) != null)
		{
			this.setUsername(properties.getProperty(USERNAME));
		}
		if ( properties.getProperty(PASSWORD) != null)
		{
			this.setPassword(properties.getProperty(PASSWORD));
		}
		if ( properties.getProperty(BASELINE_VM_NAME) != null)
		{
			this.setBaselineVMName(properties.getProperty(BASELINE_VM_NAME));
		}
		if ( properties.getProperty(UBUNTU_DISTRIBUTION) != null)
		{
			this.setUbuntuDistribution(properties.getProperty(UBUNTU_DISTRIBUTION));
		}
		if ( properties.getProperty(GUEST_OS_NAME) != null)
		{
			this.setGuestOSName(properties.getProperty(GUEST_OS_NAME));
		}
		if ( properties.getProperty(GUEST_OS_TYPE) != null)
		{
			this.setGuestOSType(properties.getProperty(GUEST_OS_TYPE));
		}
	}
}
