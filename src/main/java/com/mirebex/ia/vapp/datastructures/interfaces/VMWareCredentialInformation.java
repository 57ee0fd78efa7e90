/*
 * Adds connection and placement settings for a VMware server to the common credential contract.
 * Host name, user name, password and protocol open the service connection, and the datacenter and
 * datastore names pick where files go. A second set of ESXi fields describes the host behind a
 * vCenter server.
 */
package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * Login details for an ESXi host or a vCenter server (with the ESXi host it manages).
 */
public interface VMWareCredentialInformation extends CredentialInformation {

	public String getHostName();

	public void setHostName(String hostName);

	public String getUserName();

	public String getPassword();

	/**
	 * The workflow steps pass protocol, host, user name and password together to
	 * VAppUtils.getServiceInstance to open a session.
	 */
	public String getProtocol();

	public boolean isVcenter();

	/**
	 * The upload step sends this as dcPath and the datastore name as dsName; the folder step fails
	 * when either of them is null.
	 */
	public String getDatacenterName();

	public String getDatastoreName();

	public String getResourcePoolName();

	public String getAssociatedESXiServer();

	public void setAssociatedESXiServer(String associatedESXiServer);

	public String getAssociatedESXiUsername();

	public String getAssociatedESXiPassword();

	public String getAssociatedESXiDatacenter();

	public String getAssociatedESXiDatastore();

	public void setUserName(String userName);

	public void setPassword(String password);

	public void setVcenter(boolean vcenter);

	public void setDatacenterName(String datacenterName);

	public void setDatastoreName(String datastoreName);

	public void setResourcePoolName(String resourcePoolName);

	public void setAssociatedESXiUsername(String associatedESXiUsername);

	public void setAssociatedESXiPassword(String associatedESXiPassword);

	public void setAssociatedESXiDatacenter(String associatedESXiDatacenter);

	public void setAssociatedESXiDatastore(String associatedESXiDatastore);

	public void setAssociatedResourcePoolName(String associatedResourcePoolName);
}
