/*
 * Holds Amazon deployment credentials (access key, secret key, account number, private-key path
 * and X.509 certificate path), a display nickname and a nested helper-host login. It converts them
 * to and from java.util.Properties using the key constants declared below. The two completeness
 * checks cover different parts: isCredentialInformationComplete tests only the helper host, and
 * isDeploymentCredentialComplete tests only the five Amazon fields. generateMyClone and
 * reconstructCredentialInformationFromProperties each build a new instance with its own new helper
 * host, so the result never shares a helper object with its source. The Amazon strings and
 * nickname start empty, while the helper host's strings start null.
 */
package com.mirebex.ia.vapp.datastructures;

import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.script.AbstractScriptObject;

import java.util.Properties;

public class AmazonCredentialInformationImpl extends AbstractScriptObject implements AmazonCredentialInformation
{

	// These final static properties are for properties file serialization
	private final static String HELPER_PASSWORD = "helperPassword";

	/**
	 * Writing and reading both use these same constants. A renamed key makes Properties stored
	 * under the old name load as null for that field.
	 */
	private final static String HELPER_USERNAME = "helperUsername";

	private final static String HELPER_HOSTNAME = "helperHostname";

	private final static String PATH_TO_X509_CERTIFICATE = "pathToX509Certificate";

	private final static String PATH_TO_PRIVATE_KEY = "pathToPrivateKey";

	private final static String ACCOUNT_NUMBER = "accountNumber";

	private final static String SECRET_KEY = "secretKey";

	private final static String ACCESS_KEY = "accessKey";

	private String accessKey = "";

	private String secretKey = "";

	private String accountNumber = "";

	private String pathToAmazonIssuedPrivateKey = "";

	private String pathToAmazonIssuedX509Certificate = "";

	/**
	 * The clone and reconstruct methods set this to Amazon explicitly, so only setCredentialType
	 * can give it another value.
	 */
	private CredentialType credentialType = CredentialType.Amazon;

	/**
	 * Created eagerly so the completeness check, cloning and properties export can dereference it
	 * on a new object. Setting it to null makes those methods throw NullPointerException.
	 */
	private AmazonVAppCreationHelperHost helperHostMachine = new AmazonVAppCreationHelperHost();
	
	private String nickname="";
	
	public AmazonCredentialInformationImpl()
	{
	}

	

	public CredentialType getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(CredentialType credentialType) {
		this.credentialType = credentialType;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getPathToAmazonIssuedPrivateKey() {
		return pathToAmazonIssuedPrivateKey;
	}

	public void setPathToAmazonIssuedPrivateKey(String pathToAmazonIssuedPrivateKey) {
		this.pathToAmazonIssuedPrivateKey = pathToAmazonIssuedPrivateKey;
	}

	public String getPathToAmazonIssuedX509Certificate() {
		return pathToAmazonIssuedX509Certificate;
	}

	public void setPathToAmazonIssuedX509Certificate(String pathToAmazonIssuedX509Certificate) {
		this.pathToAmazonIssuedX509Certificate = pathToAmazonIssuedX509Certificate;
	}

	/**
	 * The result depends only on isHelperHostCredentialsValid; the Amazon keys are checked
	 * separately by isDeploymentCredentialComplete.
	 */
	public boolean isCredentialInformationComplete() {
		boolean isComplete = true;
		isComplete = isHelperHostCredentialsValid();
		if (!isComplete) {
			return false;
		}

		return isComplete;
	}

	/**
	 * Each of the five Amazon fields must be non-null and non-blank after trimming, and the first
	 * failing field returns false. For example, an accessKey of "  " fails the first test even
	 * when every other field is filled.
	 */
	public boolean isDeploymentCredentialComplete() {
		if ((accessKey == null) || (accessKey.trim().equals(""))) {
			return false;
		}

		if ((secretKey == null) || (secretKey.trim().equals(""))) {
			return false;
		}

		if ((accountNumber == null) || (accountNumber.trim().equals(""))) {
			return false;
		}

		if ((pathToAmazonIssuedPrivateKey == null) || (pathToAmazonIssuedPrivateKey.trim().equals(""))) {
			return false;
		}

		if ((pathToAmazonIssuedX509Certificate == null) || (pathToAmazonIssuedX509Certificate.trim().equals(""))) {
			return false;
		}

		return true;
	}

	private boolean isNullOrEmpty(String s) {
		if (s == null) {
			return true;
		} else if (s.trim().equals("")) {
			return true;
		} else if (s.trim().equalsIgnoreCase("null")) {
			return true;
		}

		return false;
	}

	/**
	 * This pair and getHelperHostMachine/setHelperHostMachine read and write the same field; the
	 * bean info lists only helperHostMachine.
	 */
	public AmazonVAppCreationHelperHost getVAppCreationHelperHostMachine() {
		return helperHostMachine;
	}

	public void setVAppCreationHelperHostMachine(AmazonVAppCreationHelperHost helperHostMachine) {
		this.helperHostMachine = helperHostMachine;
	}

	public AmazonVAppCreationHelperHost getHelperHostMachine() {
		return helperHostMachine;
	}

	public void setHelperHostMachine(AmazonVAppCreationHelperHost helperHostMachine) {
		this.helperHostMachine = helperHostMachine;
	}

	/**
	 * Copies every field, including nickname, and forces the type to Amazon. The clone gets its
	 * own helper host built from the three helper strings, so changing the clone's helper login
	 * leaves this object unchanged.
	 */
	public CredentialInformation generateMyClone() {
		AmazonCredentialInformationImpl rc = new AmazonCredentialInformationImpl();

		rc.setNickname(this.nickname);
		rc.setAccessKey(this.accessKey);
		rc.setAccountNumber(this.accountNumber);
		rc.setCredentialType(CredentialType.Amazon);
		
		AmazonVAppCreationHelperHost newHelperHost = new AmazonVAppCreationHelperHost();
		newHelperHost.setHostname(this.helperHostMachine.getHostname());
		newHelperHost.setUsername(this.helperHostMachine.getUsername());
		newHelperHost.setPassword(this.helperHostMachine.getPassword());
		
		rc.setHelperHostMachine(newHelperHost);
		rc.setPathToAmazonIssuedPrivateKey(this.pathToAmazonIssuedPrivateKey);
		rc.setPathToAmazonIssuedX509Certificate(this.pathToAmazonIssuedX509Certificate);
		rc.setSecretKey(this.secretKey);

		return rc;
	}
	
	/**
	 * Writes nine entries: the type name plus eight values. Properties.setProperty throws
	 * NullPointerException on a null value, so all these fields, including the helper host's
	 * hostname, username and password, must be non-null before calling this. A newly created
	 * helper host has null strings.
	 */
	public Properties getPropertiesRepresentationOfCredentialInformation() {
		Properties rc = new Properties();

		rc.setProperty("credentialType", CredentialType.Amazon.toString());
		rc.setProperty(ACCESS_KEY,this.accessKey);
		rc.setProperty(SECRET_KEY,this.secretKey);
		rc.setProperty(ACCOUNT_NUMBER,this.accountNumber);
		rc.setProperty(PATH_TO_PRIVATE_KEY,this.pathToAmazonIssuedPrivateKey);
		rc.setProperty(PATH_TO_X509_CERTIFICATE,this.pathToAmazonIssuedX509Certificate);
		rc.setProperty(HELPER_HOSTNAME,this.helperHostMachine.getHostname());
		rc.setProperty(HELPER_USERNAME,this.helperHostMachine.getUsername());
		rc.setProperty(HELPER_PASSWORD,this.helperHostMachine.getPassword());
		
		return rc;
	}
	
	/**
	 * Acts only as a factory and ignores this object's own state. It reads every value key but not
	 * the stored credentialType entry, setting Amazon itself, and the properties form carries no
	 * nickname. A missing key comes back from getProperty as null, which both completeness checks
	 * then report as incomplete.
	 */
	public CredentialInformation reconstructCredentialInformationFromProperties(Properties properties) {
		AmazonCredentialInformationImpl rc = new AmazonCredentialInformationImpl();
		
		rc.setAccessKey(properties.getProperty(ACCESS_KEY));
		rc.setAccountNumber(properties.getProperty(ACCOUNT_NUMBER));
		rc.setCredentialType(CredentialType.Amazon);
		rc.setPathToAmazonIssuedPrivateKey(properties.getProperty(PATH_TO_PRIVATE_KEY));
		rc.setPathToAmazonIssuedX509Certificate(properties.getProperty(PATH_TO_X509_CERTIFICATE));
		rc.setSecretKey(properties.getProperty(SECRET_KEY));
		
		AmazonVAppCreationHelperHost newHelper = new AmazonVAppCreationHelperHost();
		newHelper.setHostname(properties.getProperty(HELPER_HOSTNAME));
		newHelper.setPassword(properties.getProperty(HELPER_PASSWORD));
		newHelper.setUsername(properties.getProperty(HELPER_USERNAME));
		
		rc.setHelperHostMachine(newHelper);
		
		return rc;
	}

	public String getNickname() {
		return nickname;
	}



	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Returns the nickname, so lists display it. A reconstructed instance keeps its default
		// nickname because the properties form has none.
		return nickname;
	}
 
	
	/**
	 * Hostname, username and password must all be non-null and not equal to the empty string.
	 * Unlike isDeploymentCredentialComplete there is no trim, so a password of a single space
	 * passes. rc stays false, so the only true result comes from the innermost return.
	 */
	private boolean isHelperHostCredentialsValid() {
		boolean rc = false;

		if ((helperHostMachine.getHostname() != null) && (!helperHostMachine.getHostname().equalsIgnoreCase(""))) {
			if ((helperHostMachine.getUsername() != null) && (!helperHostMachine.getUsername().equalsIgnoreCase(""))) {
				if ((helperHostMachine.getPassword() != null) && (!helperHostMachine.getPassword().equalsIgnoreCase(""))) {
					return true;
				}
			}
		}

		return rc;
	}

	private static final long serialVersionUID = 3232935L;

}
