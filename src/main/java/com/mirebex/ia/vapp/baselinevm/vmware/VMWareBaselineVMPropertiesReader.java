package com.mirebex.ia.vapp.baselinevm.vmware;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * To read the parameter values for baseline vm properties for VMWare
 * 	
 * 
 */
public class VMWareBaselineVMPropertiesReader {

	private String vcenterHostName;
	private String vcenterUserName;
	private String vcenterPassword;
	private String esxHostName;
	private String esxUserName;
	private String esxPassword;
	private String protocol;
	private String vmName; 
	private String dataCenterName;
	private String dataStoreName;
	private String diskPersistenceType;
	private String resourcePoolName;
	/**
	 * Defaults used unless a setter overrides them: 4194304 KB is 4 GiB of disk, plus 1024 MB of
	 * memory and one CPU. loadProperties does not read these from the file.
	 */
	private long diskSizeKB = 4194304L; 
	private long memorySizeMB = 1024L; 
	private int cpuCount = 1;
	private boolean thinProvisioned = true;
	private String guestOsId;
	private String guestOsName;
	private String guestOsType;
	private String isoFilePath;
	private String readIsoLinuxHostname;
	private String readIsoLinuxUsername;
	private String readIsoLinuxPassword;
	private String vmwareToolsLocation;
	/**
	 * Resolved once per instance from the resource directory. For example, it gives
	 * "<resources>/vmware_filetransfer/esxifiletransfer.jar".
	 */
	private String fileTransferJarLocation = ZGUtil.getResourceDirectory() + File.separator + "vmware_filetransfer" + File.separator + "esxifiletransfer.jar";
	private String transferType = "download";
	private String inventoryentity = "folder";
	private String vmdownloadlocation = ZGUtil.getResourceDirectory() + File.separator + "baseline_vms" + File.separator + "vmware_esxi";
	
	/**
	 * Absent keys leave fields unchanged, and present values are trimmed. The esx.* keys are read
	 * first because the vcenter.* fallbacks below copy them. Reordering them would copy nulls. The
	 * input stream is not closed here.
	 */
	public void loadProperties(File propFile) throws Exception {
		
		Properties prop = new Properties();
		prop.load(new FileInputStream(propFile));
		
		if(prop.getProperty("esx.hostname") != null) {
			setEsxHostName(prop.getProperty("esx.hostname").trim());
		} 
		
		if(prop.getProperty("esx.username") != null) {
			setEsxUserName(prop.getProperty("esx.username").trim());
		} 
		
		if(prop.getProperty("esx.password") != null) {
			setEsxPassword(prop.getProperty("esx.password").trim());
		} 		
		
		if(prop.getProperty("vcenter.hostname") != null) {
			// Only an exactly empty value falls back to the ESX value. A value of spaces is not
			// empty here, so it is trimmed and stored as "". An absent key leaves the vCenter
			// field untouched rather than falling back.
			if("".equals(prop.getProperty("vcenter.hostname"))) {
				setVcenterHostName(getEsxHostName());
			} else {
				setVcenterHostName(prop.getProperty("vcenter.hostname").trim());
			}				
		}
		
		if(prop.getProperty("vcenter.username") != null) {
			// Same rule as the hostname: an exactly empty value reuses the ESX user name.
			if("".equals(prop.getProperty("vcenter.username"))) {
				setVcenterUserName(getEsxUserName());
			} else {
				setVcenterUserName(prop.getProperty("vcenter.username").trim());
			}				
		}

		if(prop.getProperty("vcenter.password") != null) {
			// Same rule: an exactly empty value reuses the ESX password.
			if("".equals(prop.getProperty("vcenter.password"))) {
				setVcenterPassword(getEsxPassword());
			} else {
				setVcenterPassword(prop.getProperty("vcenter.password").trim());
			}				
		}
		
		if(prop.getProperty("vmname") != null) {
			setVmName(prop.getProperty("vmname").trim());
		}

		if(prop.getProperty("datacentername") != null) {
			setDataCenterName(prop.getProperty("datacentername").trim());
		}
		
		if(prop.getProperty("datastorename") != null) {	
			setDataStoreName(prop.getProperty("datastorename").trim());
		}

		if(prop.getProperty("resourcepoolname") != null) {
			setResourcePoolName(prop.getProperty("resourcepoolname").trim());		
		}

		if(prop.getProperty("isopath") != null) {
			setIsoFilePath(prop.getProperty("isopath").trim());
		}	
		
		if(prop.getProperty("protocol") != null) {
			setProtocol(prop.getProperty("protocol").trim());
		}	
		
		if(prop.getProperty("guestosname") != null) {
			setGuestOsName(prop.getProperty("guestosname").trim());
		}
		
		if(prop.getProperty("guestostype") != null) {
			setGuestOsType(prop.getProperty("guestostype").trim());
		}
		
		// These linux.* keys share names with the ISO creation properties. One file can therefore
		// feed both readers.
		if(prop.getProperty("linux.hostname") != null) {
			setReadIsoLinuxHostname(prop.getProperty("linux.hostname").trim());
		}
		
		if(prop.getProperty("linux.username") != null) {
			setReadIsoLinuxUsername(prop.getProperty("linux.username").trim());
		}
		
		if(prop.getProperty("linux.password") != null) {
			setReadIsoLinuxPassword(prop.getProperty("linux.password").trim());
		}

		if(prop.getProperty("vmwaretools.location") != null) {
			setVmwareToolsLocation(prop.getProperty("vmwaretools.location").trim());	
		}
	}

	/**
	 * @return the vcenterHostName
	 */
	public String getVcenterHostName() {
		return vcenterHostName;
	}

	/**
	 * @param vcenterHostName the vcenterHostName to set
	 */
	public void setVcenterHostName(String vcenterHostName) {
		this.vcenterHostName = vcenterHostName;
	}
	
	/**
	 * @return the vcenterUserName
	 */
	public String getVcenterUserName() {
		return vcenterUserName;
	}

	/**
	 * @param vcenterUserName the vcenterUserName to set
	 */
	public void setVcenterUserName(String vcenterUserName) {
		this.vcenterUserName = vcenterUserName;
	}

	/**
	 * @return the vcenterPassword
	 */
	public String getVcenterPassword() {
		return vcenterPassword;
	}

	/**
	 * @param vcenterPassword the vcenterPassword to set
	 */
	public void setVcenterPassword(String vcenterPassword) {
		this.vcenterPassword = vcenterPassword;
	}
	
	/**
	 * @return the esxHostName
	 */
	public String getEsxHostName() {
		return esxHostName;
	}

	/**
	 * @param esxHostName the esxHostName to set
	 */
	public void setEsxHostName(String esxHostName) {
		this.esxHostName = esxHostName;
	}
	
	/**
	 * @return the esxUserName
	 */
	public String getEsxUserName() {
		return esxUserName;
	}

	/**
	 * @param esxUserName the esxUserName to set
	 */
	public void setEsxUserName(String esxUserName) {
		this.esxUserName = esxUserName;
	}
	
	/**
	 * @return the esxPassword
	 */
	public String getEsxPassword() {
		return esxPassword;
	}

	/**
	 * @param esxPassword the esxPassword to set
	 */
	public void setEsxPassword(String esxPassword) {
		this.esxPassword = esxPassword;
	}
	
	/**
	 * @return the vmName
	 */
	public String getVmName() {
		return vmName;
	}

	/**
	 * @param vmName the vmName to set
	 */
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	/**
	 * @return the dataCenterName
	 */
	public String getDataCenterName() {
		return dataCenterName;
	}

	/**
	 * @param dataCenterName the dataCenterName to set
	 */
	public void setDataCenterName(String dataCenterName) {
		this.dataCenterName = dataCenterName;
	}

	/**
	 * @return the dataStoreName
	 */
	public String getDataStoreName() {
		return dataStoreName;
	}

	/**
	 * @param dataStoreName the dataStoreName to set
	 */
	public void setDataStoreName(String dataStoreName) {
		this.dataStoreName = dataStoreName;
	}
	
	/**
	 * @return the diskPersistenceType
	 */
	public String getDiskPersistenceType() {
		return diskPersistenceType;
	}

	/**
	 * @param diskPersistenceType the diskPersistenceType to set
	 */
	public void setDiskPersistenceType(String diskPersistenceType) {
		this.diskPersistenceType = diskPersistenceType;
	}

	/**
	 * @return the resourcePoolName
	 */
	public String getResourcePoolName() {
		return resourcePoolName;
	}

	/**
	 * @param resourcePoolName the resourcePoolName to set
	 */
	public void setResourcePoolName(String resourcePoolName) {
		this.resourcePoolName = resourcePoolName;
	}

	/**
	 * @return the diskSizeKB
	 */
	public long getDiskSizeKB() {
		return diskSizeKB;
	}

	/**
	 * @param diskSizeKB the diskSizeKB to set
	 */
	public void setDiskSizeKB(long diskSizeKB) {
		this.diskSizeKB = diskSizeKB;
	}

	/**
	 * @return the memorySizeMB
	 */
	public long getMemorySizeMB() {
		return memorySizeMB;
	}

	/**
	 * @param memorySizeMB the memorySizeMB to set
	 */
	public void setMemorySizeMB(long memorySizeMB) {
		this.memorySizeMB = memorySizeMB;
	}

	/**
	 * @return the guestOsId
	 */
	public String getGuestOsId() {
		return guestOsId;
	}

	/**
	 * @param guestOsId the guestOsId to set
	 */
	public void setGuestOsId(String guestOsId) {
		this.guestOsId = guestOsId;
	}

	/**
	 * @return the cpuCount
	 */
	public int getCpuCount() {
		return cpuCount;
	}

	/**
	 * @param cpuCount the cpuCount to set
	 */
	public void setCpuCount(int cpuCount) {
		this.cpuCount = cpuCount;
	}

	/**
	 * @return the thinProvisioned
	 */
	public boolean isThinProvisioned() {
		return thinProvisioned;
	}

	/**
	 * @param thinProvisioned the thinProvisioned to set
	 */
	public void setThinProvisioned(boolean thinProvisioned) {
		this.thinProvisioned = thinProvisioned;
	}
	
	public String getIsoFilePath() {
		return isoFilePath;
	}

	public void setIsoFilePath(String isoFilePath) {
		this.isoFilePath = isoFilePath;
	}

	/**
	 * @return the protocol
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol the protocol to set
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	
	/**
	 * @return the fileTransferJarLocation
	 */
	public String getFileTransferJarLocation() {
		return fileTransferJarLocation;
	}
	
	/**
	 * @param fileTransferJarLocation the fileTransferJarLocation to set
	 */
	public void setFileTransferJarLocation(String fileTransferJarLocation) {
		this.fileTransferJarLocation = fileTransferJarLocation;
	}

	/**
	 * @return the transferType
	 */
	public String getTransferType() {
		return transferType;
	}

	/**
	 * @param transferType the transferType to set
	 */
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * @return the vmdownloadlocation
	 */
	public String getVmdownloadlocation() {
		return vmdownloadlocation;
	}

	/**
	 * @param vmdownloadlocation the vmdownloadlocation to set
	 */
	public void setVmdownloadlocation(String vmdownloadlocation) {
		this.vmdownloadlocation = vmdownloadlocation;
	}

	/**
	 * @return the inventoryentity
	 */
	public String getInventoryentity() {
		return inventoryentity;
	}

	/**
	 * @param inventoryentity the inventoryentity to set
	 */
	public void setInventoryentity(String inventoryentity) {
		this.inventoryentity = inventoryentity;
	}
	
	public String getGuestOsName() {
		return guestOsName;
	}

	public void setGuestOsName(String guestOsName) {
		this.guestOsName = guestOsName;
	}
	
	public String getGuestOsType() {
		return guestOsType;
	}

	public void setGuestOsType(String guestOsType) {
		this.guestOsType = guestOsType;
	}

	public String getReadIsoLinuxHostname() {
		return readIsoLinuxHostname;
	}

	public void setReadIsoLinuxHostname(String readIsoLinuxHostname) {
		this.readIsoLinuxHostname = readIsoLinuxHostname;
	}

	public String getReadIsoLinuxUsername() {
		return readIsoLinuxUsername;
	}

	public void setReadIsoLinuxUsername(String readIsoLinuxUsername) {
		this.readIsoLinuxUsername = readIsoLinuxUsername;
	}

	public String getReadIsoLinuxPassword() {
		return readIsoLinuxPassword;
	}

	public void setReadIsoLinuxPassword(String readIsoLinuxPassword) {
		this.readIsoLinuxPassword = readIsoLinuxPassword;
	}

	public String getVmwareToolsLocation() {
		return vmwareToolsLocation;
	}

	public void setVmwareToolsLocation(String vmwareToolsLocation) {
		this.vmwareToolsLocation = vmwareToolsLocation;
	}
}
