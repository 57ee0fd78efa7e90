/*
 * Stores one VMWare connection profile: host, user name, password and protocol, a vcenter flag,
 * and datacenter, datastore and resource pool names. It also keeps a second set of associated ESXi
 * server, login, datacenter and datastore values with an associated resource pool name, plus a
 * nickname. The constructor gives each string its own empty instance, sets vcenter to false and
 * sets the type to CredentialType.VMWare. The accessors are direct field reads and writes with no
 * validation, so any string, including null, is stored exactly as given.
 */
package com.zerog.ia.auto.project.vapp.credentials;

import com.zerog.ia.auto.project.ProjectObject;
import com.zerog.ia.auto.project.vapp.enums.CredentialType;

public final class VMWareCredentialInformationImpl extends ProjectObject implements VMWareCredentialInformation {

	private String hostName;
	private String userName;
	private String password;
	private boolean vcenter;
	private CredentialType credentialType;	
	private String datacenterName;
	private String datastoreName;
	/**
	 * The associatedESXi fields form a group separate from hostName, userName, password,
	 * datacenterName and datastoreName. Nothing in this class copies values between the two
	 * groups, so each one must be filled on its own.
	 */
	private String associatedESXiServer;
	private String associatedESXiUsername;
	private String associatedESXiPassword;
	private String associatedESXiDatacenter;
	private String associatedESXiDatastore;
	private String resourcePoolName;
	/**
	 * Kept apart from resourcePoolName; setting one leaves the other at its constructor value of
	 * an empty string.
	 */
	private String associatedResourcePoolName;
	private String protocol;
	private String nickname;
	
	public VMWareCredentialInformationImpl(){
		hostName = new String();
		userName = new String();
		password = new String();
		vcenter = false;
		// As in the Amazon class, the type is a plain field that setCredentialType may change to
		// any CredentialType.
		credentialType = CredentialType.VMWare;	
		datacenterName = new String();
		datastoreName = new String();
		associatedESXiServer = new String();
		associatedESXiUsername = new String();
		associatedESXiPassword = new String();
		associatedESXiDatacenter = new String();
		associatedESXiDatastore = new String();
		resourcePoolName = new String();
		associatedResourcePoolName = new String();	
		// Free-form text that no check limits to particular values; callers see the constructor's
		// empty string until setProtocol runs.
		protocol = new String();
		nickname = new String();
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String HostName) {
		hostName = HostName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String UserName) {
		userName = UserName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String Password) {
		password = Password;
	}

	public boolean getVcenter() {
		return vcenter;
	}

	/**
	 * Changing the flag leaves every other field as it is; this class does not clear or fill the
	 * host or associated fields to match it.
	 */
	public void setVcenter(boolean Vcenter) {
		vcenter = Vcenter;
	}

	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType CredentialType) {
		credentialType = CredentialType;
	}

	public String getDatacenterName() {
		return datacenterName;
	}

	public void setDatacenterName(String DatacenterName) {
		datacenterName = DatacenterName;
	}

	public String getDatastoreName() {
		return datastoreName;
	}

	public void setDatastoreName(String DatastoreName) {
		datastoreName = DatastoreName;
	}

	public String getAssociatedESXiServer() {
		return associatedESXiServer;
	}

	public void setAssociatedESXiServer(String AssociatedESXiServer) {
		associatedESXiServer = AssociatedESXiServer;
	}

	public String getAssociatedESXiUsername() {
		return associatedESXiUsername;
	}

	public void setAssociatedESXiUsername(String AssociatedESXiUsername) {
		associatedESXiUsername = AssociatedESXiUsername;
	}

	public String getAssociatedESXiPassword() {
		return associatedESXiPassword;
	}

	public void setAssociatedESXiPassword(String AssociatedESXiPassword) {
		associatedESXiPassword = AssociatedESXiPassword;
	}

	public String getAssociatedESXiDatacenter() {
		return associatedESXiDatacenter;
	}

	public void setAssociatedESXiDatacenter(String AssociatedESXiDatacenter) {
		associatedESXiDatacenter = AssociatedESXiDatacenter;
	}

	public String getAssociatedESXiDatastore() {
		return associatedESXiDatastore;
	}

	public void setAssociatedESXiDatastore(String AssociatedESXiDatastore) {
		associatedESXiDatastore = AssociatedESXiDatastore;
	}

	public String getResourcePoolName() {
		return resourcePoolName;
	}

	public void setResourcePoolName(String ResourcePoolName) {
		resourcePoolName = ResourcePoolName;
	}

	public String getAssociatedResourcePoolName() {
		return associatedResourcePoolName;
	}

	public void setAssociatedResourcePoolName(String AssociatedResourcePoolName) {
		associatedResourcePoolName = AssociatedResourcePoolName;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String Protocol) {
		protocol = Protocol;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String Nickname) {
		nickname = Nickname;
	}
}
