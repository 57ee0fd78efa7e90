package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * Login details for an ESXi host or a vCenter server (with the ESXi host it manages).
 */
public interface VMWareCredentialInformation extends CredentialInformation {

	public String getHostName();

	public void setHostName(String hostName);

	public String getUserName();

	public String getPassword();

	public String getProtocol();

	public boolean isVcenter();

	public String getDatacenterName();

	public String getDatastoreName();

	public String getResourcePoolName();

	public String getAssociatedESXiServer();

	public void setAssociatedESXiServer(String associatedESXiServer);

	public String getAssociatedESXiUsername();

	public String getAssociatedESXiPassword();

	public String getAssociatedESXiDatacenter();

	public String getAssociatedESXiDatastore();
}
