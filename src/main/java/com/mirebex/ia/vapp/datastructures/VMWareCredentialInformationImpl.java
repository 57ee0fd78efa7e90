/*
 * Holds one set of connection credentials (host, user, password, datacenter, datastore, resource
 * pool, protocol, nickname) plus a second associated set that matters only when the vcenter flag
 * is true. Every construction reads a default protocol from an advanced settings file, including
 * the ones inside generateMyClone and reconstructCredentialInformationFromProperties, and those
 * methods then overwrite it with the copied value. isCredentialInformationComplete decides
 * readiness from the base fields and, for vcenter entries, from the associated ones as well. Two
 * methods convert to and from a flat Properties map using the key constants below.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class VMWareCredentialInformationImpl extends AbstractScriptObject implements VMWareCredentialInformation {

	/**
	 * Keys of the Properties form, shared by the writer and the reader. Renaming one means maps
	 * saved earlier lose that value on reconstruction, where the missing key yields null.
	 */
	private static final String PROTOCOL = "Protocol";
	private static final String ASSOCIATED_RESOURCE_POOL_NAME = "AssociatedResourcePoolName";
	private static final String ASSOCIATED_ESXI_DATASTORE = "AssociatedESXiDatastore";
	private static final String ASSOCIATED_ESXI_DATACENTER = "AssociatedESXiDatacenter";
	private static final String ASSOCIATED_ESXI_PASSWORD = "AssociatedESXiPassword";
	private static final String ASSOCIATED_ESXI_USERNAME = "AssociatedESXiUsername";
	private static final String ASSOCIATED_ESXI_SERVER = "AssociatedESXiServer";
	private static final String RESOURCE_POOL_NAME = "ResourcePoolName";
	private static final String DATACENTER = "Datacenter";
	private static final String DATASTORE = "Datastore";
	private static final String IS_VCENTER = "isVcenter";
	private static final String PASSWORD = "Password";
	private static final String USER_NAME = "UserName";
	private static final String HOST_NAME = "HostName";

	/**
	 * Fields start as empty strings, so a new instance fails isCredentialInformationComplete until
	 * the required values are set.
	 */
	private String nickname = "";
	private String hostName = "";
	private String userName = "";
	private String password = "";
	private boolean vcenter = false;
	private CredentialType credentialType = CredentialType.VMWare;
	private String datastoreName = "";
	private String datacenterName = "";
	private String associatedESXiServer = "";
	private String associatedESXiUsername = "";
	private String associatedESXiPassword = "";
	private String associatedESXiDatacenter = "";
	private String associatedESXiDatastore = "";
	/**
	 * Compared case-insensitively with the configured value in loadAdvancedSettings, and the
	 * stored protocol takes these exact lowercase strings.
	 */
	public static String httpProtocol = "http";
	public static String httpsProtocol = "https";
	
	private String protocol = "";
	private String resourcePoolName = "";
	private String associatedResourcePoolName = "";

	/**
	 * Key read from the advanced settings file to choose the default protocol.
	 */
	private static final String _PROTOCOL = "vmware.esxi.protocol";
	/**
	 * Built by a field initializer, which runs before the constructor body, so the path is ready
	 * when the constructor loads it.
	 */
	private final String advancedConfigFile = ZGUtil.getResourceDirectory() + File.separator + "vapp" + File.separator + "preferences" + File.separator + "VAppAdvancedSettings.conf";

	private static final long serialVersionUID = 3232934L;

	/**
	 * Runs for every instance, so each clone or reconstruction rereads the file. A missing or
	 * unreadable file only prints a stack trace and leaves protocol empty.
	 */
	public VMWareCredentialInformationImpl() {
		loadAdvancedSettings(new File(advancedConfigFile));
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getVcenter() {
		return vcenter;
	}

	public boolean isVcenter() {
		return vcenter;
	}

	public void setVcenter(boolean vcenter) {
		this.vcenter = vcenter;
	}

	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType credentialType) {
		this.credentialType = credentialType;
	}

	public String getDatacenterName() {
		return datacenterName;
	}

	public void setDatacenterName(String datacenterName) {
		this.datacenterName = datacenterName;
	}

	public String getDatastoreName() {
		return datastoreName;
	}

	public void setDatastoreName(String datastoreName) {
		this.datastoreName = datastoreName;
	}

	public String getAssociatedESXiServer() {
		return associatedESXiServer;
	}

	public void setAssociatedESXiServer(String associatedESXiServer) {
		this.associatedESXiServer = associatedESXiServer;
	}

	public String getAssociatedESXiUsername() {
		return associatedESXiUsername;
	}

	public void setAssociatedESXiUsername(String associatedESXiUsername) {
		this.associatedESXiUsername = associatedESXiUsername;
	}

	public String getAssociatedESXiPassword() {
		return associatedESXiPassword;
	}

	public void setAssociatedESXiPassword(String associatedESXiPassword) {
		this.associatedESXiPassword = associatedESXiPassword;
	}

	public String getAssociatedESXiDatacenter() {
		return associatedESXiDatacenter;
	}

	public void setAssociatedESXiDatacenter(String associatedESXiDatacenter) {
		this.associatedESXiDatacenter = associatedESXiDatacenter;
	}

	public String getAssociatedESXiDatastore() {
		return associatedESXiDatastore;
	}

	public void setAssociatedESXiDatastore(String associatedESXiDatastore) {
		this.associatedESXiDatastore = associatedESXiDatastore;
	}

	/**
	 * The five base fields are always required, and the five associatedESXi fields are checked
	 * only when vcenter is true. Resource pool names and protocol are never checked. Example: with
	 * all base fields set, vcenter true and associatedESXiPassword "  ", the result is false; the
	 * same values with vcenter false give true.
	 */
	public boolean isCredentialInformationComplete() {
		if (isNullOrEmpty(hostName) || isNullOrEmpty(userName) || isNullOrEmpty(password) || isNullOrEmpty(datacenterName) || isNullOrEmpty(datastoreName)) {
			return false;
		} else if (vcenter) {
			if (isNullOrEmpty(associatedESXiServer) || isNullOrEmpty(associatedESXiUsername) || isNullOrEmpty(associatedESXiPassword) || isNullOrEmpty(associatedESXiDatacenter) || isNullOrEmpty(associatedESXiDatastore)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * After trimming, it treats null, whitespace-only text and the word null in any case as empty:
	 * " NULL " counts as empty, while "nullx" does not.
	 */
	private boolean isNullOrEmpty(String string) {
		if (string == null) {
			return true;
		} else if (string.trim().equals("")) {
			return true;
		} else if (string.trim().equalsIgnoreCase("null")) {
			return true;
		}

		return false;
	}

	/**
	 * Copies every field into a new instance through the setters. The new instance's constructor
	 * first loads the configured protocol, and setProtocol then replaces it with this instance's
	 * value. The String fields are shared by reference, and String is immutable.
	 */
	public CredentialInformation generateMyClone() {
		VMWareCredentialInformationImpl my = new VMWareCredentialInformationImpl();
		my.setNickname(this.nickname);
		my.setAssociatedESXiDatacenter(this.associatedESXiDatacenter);
		my.setAssociatedESXiDatastore(this.associatedESXiDatastore);
		my.setAssociatedESXiPassword(this.associatedESXiPassword);
		my.setAssociatedESXiServer(this.associatedESXiServer);
		my.setAssociatedESXiUsername(this.associatedESXiUsername);
		my.setCredentialType(this.credentialType);
		my.setDatacenterName(this.datacenterName);
		my.setDatastoreName(this.datastoreName);
		my.setHostName(this.hostName);
		my.setPassword(this.password);
		my.setUserName(this.userName);
		my.setVcenter(this.vcenter);
		my.setProtocol(this.protocol);
		my.setResourcePoolName(this.resourcePoolName);
		my.setAssociatedResourcePoolName(this.associatedResourcePoolName);
		return my;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getResourcePoolName() {
		return resourcePoolName;
	}

	public void setResourcePoolName(String resourcePoolName) {
		this.resourcePoolName = resourcePoolName;
	}

	public String getAssociatedResourcePoolName() {
		return associatedResourcePoolName;
	}

	public void setAssociatedResourcePoolName(String associatedResourcePoolName) {
		this.associatedResourcePoolName = associatedResourcePoolName;
	}

	/**
	 * Maps the configured value case-insensitively: "HTTPS" gives https and "Http" gives http. An
	 * absent key gives https, and any other value such as "ftp" leaves protocol unchanged, which
	 * inside the constructor means empty.
	 */
	private void loadAdvancedSettings(File config) {
		Properties props = new Properties();
		try {
			props.load(new FileInputStream(config));
			if (props.getProperty(_PROTOCOL) != null) {
				if (httpsProtocol.equalsIgnoreCase(props.getProperty(_PROTOCOL))) {
					this.setProtocol(httpsProtocol);
				} else if (httpProtocol.equalsIgnoreCase(props.getProperty(_PROTOCOL))) {
					this.setProtocol(httpProtocol);
				}
			} else {
				this.setProtocol(httpsProtocol);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every field written here must be non-null, because Properties rejects null values with a
	 * NullPointerException. The setters accept null, for example from a key missing during
	 * reconstruction.
	 */
	@Override
	public Properties getPropertiesRepresentationOfCredentialInformation() {
		Properties props = new Properties();
		props.setProperty(HOST_NAME, this.hostName);
		props.setProperty(USER_NAME, this.userName);
		props.setProperty(PASSWORD, this.password);
		// The concatenation yields "true" or "false", which Boolean.valueOf parses back during
		// reconstruction.
		props.setProperty(IS_VCENTER, "" + this.vcenter);
		// The type is written as the constant, not taken from the credentialType field.
		props.setProperty("credentialType", CredentialType.VMWare.toString());
		props.setProperty(DATASTORE, this.datastoreName);
		props.setProperty(DATACENTER, this.datacenterName);
		props.setProperty(RESOURCE_POOL_NAME, this.resourcePoolName);
		props.setProperty(ASSOCIATED_ESXI_SERVER, this.associatedESXiServer);
		props.setProperty(ASSOCIATED_ESXI_USERNAME, this.associatedESXiUsername);
		props.setProperty(ASSOCIATED_ESXI_PASSWORD, this.associatedESXiPassword);
		props.setProperty(ASSOCIATED_ESXI_DATACENTER, this.associatedESXiDatacenter);
		props.setProperty(ASSOCIATED_ESXI_DATASTORE, this.associatedESXiDatastore);
		props.setProperty(ASSOCIATED_RESOURCE_POOL_NAME, this.associatedResourcePoolName);
		props.setProperty(PROTOCOL, this.protocol);
		return props;
	}

	/**
	 * Ignores this instance's state and builds a new one. Missing keys set the matching fields to
	 * null, which isNullOrEmpty counts as empty. A missing or non-true isVcenter gives false,
	 * since Boolean.valueOf returns true only for "true", ignoring case.
	 */
	@Override
	public CredentialInformation reconstructCredentialInformationFromProperties(Properties props) {
		VMWareCredentialInformationImpl my = new VMWareCredentialInformationImpl();
		my.setHostName(props.getProperty(HOST_NAME));
		my.setUserName(props.getProperty(USER_NAME));
		my.setPassword(props.getProperty(PASSWORD));
		my.setVcenter(Boolean.valueOf(props.getProperty(IS_VCENTER)));
		my.setCredentialType(CredentialType.VMWare);

		my.setDatastoreName(props.getProperty(DATASTORE));
		my.setDatacenterName(props.getProperty(DATACENTER));

		my.setResourcePoolName(props.getProperty(RESOURCE_POOL_NAME));
		my.setAssociatedESXiServer(props.getProperty(ASSOCIATED_ESXI_SERVER));
		my.setAssociatedESXiUsername(props.getProperty(ASSOCIATED_ESXI_USERNAME));
		my.setAssociatedESXiPassword(props.getProperty(ASSOCIATED_ESXI_PASSWORD));
		my.setAssociatedESXiDatacenter(props.getProperty(ASSOCIATED_ESXI_DATACENTER));
		my.setAssociatedESXiDatastore(props.getProperty(ASSOCIATED_ESXI_DATASTORE));
		my.setAssociatedResourcePoolName(props.getProperty(ASSOCIATED_RESOURCE_POOL_NAME));
		// Overwrites the protocol the constructor loaded from the settings file, so a stored map
		// keeps its own protocol.
		my.setProtocol(props.getProperty(PROTOCOL));
		return my;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns only the nickname, so entries with equal nicknames print the same.
	 */
	@Override
	public String toString() {
		return nickname;
	}
}
