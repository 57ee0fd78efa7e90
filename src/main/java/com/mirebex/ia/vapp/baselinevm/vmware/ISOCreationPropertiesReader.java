package com.mirebex.ia.vapp.baselinevm.vmware;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * To read the parameter values for creation of a new ISO.
 * 	
 * 
 */
public class ISOCreationPropertiesReader {

	private String isoLocation;
	private String kickstartLocation;
	private String linuxFlavor;
	private String linuxHostname;
	private String linuxUsername;
	private String linuxPassword;
	private String newIsoName;
	private String vmwareToolsLocation;
	
	/**
	 * @return the isoLocation
	 */
	public String getIsoLocation() {
		return isoLocation;
	}

	/**
	 * @param isoLocation the isoLocation to set
	 */
	public void setIsoLocation(String isoLocation) {
		this.isoLocation = isoLocation;
	}

	/**
	 * @return the kickstartLocation
	 */
	public String getKickstartLocation() {
		return kickstartLocation;
	}

	/**
	 * @param kickstartLocation the kickstartLocation to set
	 */
	public void setKickstartLocation(String kickstartLocation) {
		this.kickstartLocation = kickstartLocation;
	}

	/**
	 * @return the linuxFlavor
	 */
	public String getLinuxFlavor() {
		return linuxFlavor;
	}

	/**
	 * @param linuxFlavor the linuxFlavor to set
	 */
	public void setLinuxFlavor(String linuxFlavor) {
		this.linuxFlavor = linuxFlavor;
	}

	/**
	 * @return the linuxHostname
	 */
	public String getLinuxHostname() {
		return linuxHostname;
	}

	/**
	 * @param linuxHostname the linuxHostname to set
	 */
	public void setLinuxHostname(String linuxHostname) {
		this.linuxHostname = linuxHostname;
	}

	/**
	 * @return the linuxUsername
	 */
	public String getLinuxUsername() {
		return linuxUsername;
	}

	/**
	 * @param linuxUsername the linuxUsername to set
	 */
	public void setLinuxUsername(String linuxUsername) {
		this.linuxUsername = linuxUsername;
	}

	/**
	 * @return the linuxPassword
	 */
	public String getLinuxPassword() {
		return linuxPassword;
	}

	/**
	 * @param linuxPassword the linuxPassword to set
	 */
	public void setLinuxPassword(String linuxPassword) {
		this.linuxPassword = linuxPassword;
	}

	/**
	 * Keys that are absent leave the matching field unchanged, so values set before this call
	 * survive. Present values are trimmed. The stream opened here is not closed by this method.
	 */
	public void loadProperties(File propFile) throws FileNotFoundException, IOException {

		Properties prop = new Properties();
		prop.load(new FileInputStream(propFile));
		
		if(prop.getProperty("iso.location") != null) {
			setIsoLocation(prop.getProperty("iso.location").trim());
		}
		
		if(prop.getProperty("kickstart.location") != null) {
			
			// An empty kickstart.location is stored as an empty string rather than treated as
			// missing, so callers can tell "given but blank" from "not given" (null).
			if("".equals(prop.getProperty("kickstart.location"))) {
				setKickstartLocation("");
			} else {
				setKickstartLocation(prop.getProperty("kickstart.location").trim());
			}
		}
		
		if(prop.getProperty("linux.flavor") != null) {
			setLinuxFlavor(prop.getProperty("linux.flavor").trim());
		}
		
		if(prop.getProperty("linux.hostname") != null) {
			setLinuxHostname(prop.getProperty("linux.hostname").trim());
		}
		
		if(prop.getProperty("linux.username") != null) {
			setLinuxUsername(prop.getProperty("linux.username").trim());
		}
		
		if(prop.getProperty("linux.password") != null) {
			setLinuxPassword(prop.getProperty("linux.password").trim());
		}
		
		// The output ISO name falls back to the last path segment of iso.location. For example,
		// "/data/in/base.iso" gives "base.iso". If both keys are absent, getProperty returns null
		// and this throws NullPointerException. Note that the fallback value is not trimmed.
		if(prop.getProperty("new.iso.name") != null) {
			setNewIsoName(prop.getProperty("new.iso.name").trim());
		} else {
			// in case Output Iso Name is not provided, set name as same as Input Iso Name
			setNewIsoName(prop.getProperty("iso.location").substring(prop.getProperty("iso.location").lastIndexOf(File.separator) + 1));
		}
		
		if(prop.getProperty("vmwaretools.location") != null) {
			setVmwareToolsLocation(prop.getProperty("vmwaretools.location").trim());	
		}
	}

	public String getNewIsoName() {
		return newIsoName;
	}

	public void setNewIsoName(String newIsoName) {
		this.newIsoName = newIsoName;
	}
	
	public String getVmwareToolsLocation() {
		return vmwareToolsLocation;
	}

	public void setVmwareToolsLocation(String vmwareToolsLocation) {
		this.vmwareToolsLocation = vmwareToolsLocation;
	}
}
