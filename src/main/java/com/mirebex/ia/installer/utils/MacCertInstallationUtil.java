/*
 * Installs a signing certificate into a macOS keychain by launching the security command-line
 * tool. installCert first calls installIntermediateCerts, which lists certificates with
 * find-certificate -a. It looks for the two Apple intermediate authorities by name in that output
 * and adds the matching .cer file for each one not seen. Then it adds the certificate at the given
 * location, either to the named keychain or to the default one.
 */
package com.mirebex.ia.installer.utils;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.MessageLogger;

public class MacCertInstallationUtil {
	/**
	 * These relative paths are resolved by the security tool against the current working
	 * directory.
	 */
	private static final String WWDRCA_CERT_PATH = "AppleWWDRCA.cer";
	private static final String DEVELOPER_IDCA_CERT_PATH = "DeveloperIDCA.cer";
	
	/**
	 * Returns false only if the process cannot be started; the tool's exit status is not read.
	 * exec(String) splits the command on whitespace, so location and keychain must not contain
	 * spaces.
	 */
	public boolean installCert(SecurityCertificate securityCertificate) {
		installIntermediateCerts(securityCertificate);
		Runtime rt = Runtime.getRuntime();
		String line="";
		
		String command="";

		if(securityCertificate.getKeychain() == null){
			MessageLogger.logMessage("Keychain not specified, installing certificates to the default keychain..");
			command="security add-certificates "+securityCertificate.getLocation();
		}
		else{
			MessageLogger.logMessage("Installing certificates to keychain : "+securityCertificate.getKeychain());
			command="security add-certificates -k "+securityCertificate.getKeychain()+" "+securityCertificate.getLocation();
		}
		
		try {
			rt.exec(command);
		} catch (IOException e) {
			System.err.println("MacSigner could not install the developer certificate");
			return false;
		}
		
		return true;
	}
	
	/**
	 * This method checks if the Apple WWDRCA and Developer ID CA intermediate certificates are already installed on the system
	 * and installs each one that is not found
	 * @param securityCertificate
	 */
	private void installIntermediateCerts(SecurityCertificate securityCertificate){
		boolean appleWWRCACertFound = false;
		boolean developerIDCACertFound = false;
		
		Runtime rt = Runtime.getRuntime();
		Process p = null;
		String line="";
		
		String command="";
		if(securityCertificate.getKeychain()!=null)
			 command = "security find-certificate -a "+securityCertificate.getKeychain();
		else
			command = "security find-certificate -a";
		try {
			p = rt.exec(command);

			DataInputStream dis = new DataInputStream(p.getInputStream());

			// Stops at the first matching line; the Developer ID search below reads on from that
			// point in the same output.
			while ((line = dis.readLine()) != null) {

				if (line.contains("Apple Worldwide Developer Relations Certification Authority")) {

					MessageLogger.logMessage("Apple WWDRCA intermediate certificate already installed on the system, skipping current installation..");
					appleWWRCACertFound=true;
					break;
				}
			}
			if(!appleWWRCACertFound){
				System.err.println("Installing intermediate certificate : Apple WWDRCA");
				rt.exec("security add-certificates "+WWDRCA_CERT_PATH);
			}
			
			//check for developer ID CA
			while ((line = dis.readLine()) != null) {

				if (line.contains("Developer ID Certification Authority")) {

					MessageLogger.logMessage("Developer IDCA intermediate certificate already installed on the system, skipping current installation..");
					developerIDCACertFound=true;
					break;
				}
			}
			if(!developerIDCACertFound){
				System.err.println("Installing intermediate certificate : Developer IDCA");
				rt.exec("security add-certificates "+DEVELOPER_IDCA_CERT_PATH);
			}
			
		} catch (Exception e) {
			System.err.println("MacSigner could not install the intermediate certificates");
		}
	}
}
