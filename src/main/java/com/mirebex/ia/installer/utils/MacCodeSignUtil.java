/*
 * Signs a macOS application with codesign, using a certificate that is first installed into a
 * keychain. Either main, through processCommandLineArguments, or sign fills the securityCert and
 * pathToApp fields, taking the identity from CertificateIdentityReader.getCommonName on the
 * certificate file. signAppWithCertificate then calls MacCertInstallationUtil.installCert and, if
 * that succeeds, writes a one-line shell script, makes it executable, runs it with sh and deletes
 * it. executeCommand drains each child process's output on two StreamGobbler threads while it
 * waits for the process to exit.
 */
package com.mirebex.ia.installer.utils;

import com.zerog.util.ZGUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import unnamed.CertificateIdentityReader;
import unnamed.MessageLogger;

public class MacCodeSignUtil 
{
	private String keyChain;
	private String nameOfApp;
	private String pathToApp;
	/**
	 * Filled by sign or processCommandLineArguments and read by createScriptFile, so it must be
	 * set before signing.
	 */
	private SecurityCertificate securityCert;

	public static void main(String ars[]) {
		new MacCodeSignUtil().processCommandLineArguments(ars);
		System.err.println("Code sign successful");
		System.exit(0);
	}

	/**
	 * Failures reading the common name are printed, and signing continues with a null identity. A
	 * null or blank keychainName leaves the default keychain in use.
	 */
	public void sign(String keychainName, String certPath, String pathToExecutable) {
		securityCert = new SecurityCertificate();

		try {
			securityCert.setIdentity(new CertificateIdentityReader().getCommonName(certPath));
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		securityCert.setLocation(certPath);

		this.pathToApp = pathToExecutable;
		if (keychainName != null && keychainName.trim().length() > 0)
			securityCert.setKeychain(keychainName);
		
		signAppWithCertificate(securityCert);
		
		System.err.println("Code sign successful");
	}

	private void signAppWithCertificate(SecurityCertificate securityCert){
		// On any platform other than macOS, nothing is installed or signed.
		if (!ZGUtil.MACOS && !ZGUtil.MACOSX)
		{
			System.err.println("Can be performed only on a mac os machine");
			return;
		}
		
		Process p = null;
		boolean status = new MacCertInstallationUtil().installCert(securityCert);
		if(status){
			// The script name gets a random suffix, for example testScript0.42.sh, and the file is
			// created relative to the working directory.
			File f = createScriptFile("testScript"+Math.random()+".sh");
			
			String[] command = new String[] {"chmod","700",f.getAbsolutePath()};
			executeCommand(command);
			
			command = new String[] {"sh",f.getAbsolutePath()};
			executeCommand(command);
			
			f.delete();
			p = null;
		}
		else
			MessageLogger.logMessage("MacSigner could not sign the application");
	}
	
	/**
	 * Returns the process exit code, or -1 if starting or waiting fails. Reading both streams at
	 * the same time keeps the child from blocking on a full pipe.
	 */
	public int executeCommand(String[] command) {
		int exitStatus = -1;

		try {
			Process p = Runtime.getRuntime().exec(command);
			StreamGobbler errorGobbler  = new StreamGobbler(p.getErrorStream(), "ERROR");            
	        StreamGobbler outputGobbler = new StreamGobbler(p.getInputStream(), "OUTPUT");
	        errorGobbler.start();
	        outputGobbler.start();
	        exitStatus = p.waitFor();
		} catch (Throwable th) {
			th.printStackTrace();
		}
		return exitStatus;
	}
	
	private File createScriptFile(String fileName){
		File f = null;
		PrintWriter out;
		try {
			f = new File(fileName);
			out = new PrintWriter(new FileWriter(f));
			out.println("#!/bin/sh");
			out.println("codesign -s "+shellQuote(securityCert.getIdentity())+" -f "+shellQuote(pathToApp));
			out.flush();
			out.close();
		} catch (IOException e) {
			System.err.println("MacSigner could not sign the application");
		}

		return f;
	}

	// Wraps a value in single quotes so the shell treats it as one literal word
	private static String shellQuote(String value) {
		// Each embedded quote becomes '\'' to close, escape and reopen the quoting; for example,
		// Dev's App becomes 'Dev'\''s App'. A null value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Expects -certificate <path>, followed either by -keychain <name> -executable <path> or by
	 * -executable <path>, in that order. A wrong flag prints the usage and exits with status 0.
	 */
	private void processCommandLineArguments(String[] ars) {

		securityCert = new SecurityCertificate();

		if (ars.length > 0) {
			String usageStmt = "Format\n"
					+ "macsigner -certificate <pathToDER_EncodedX509Certificate> [-keychain <name_of_keychain>] -executable <pathToExecutable>";

			if (ars[0].equalsIgnoreCase("-certificate")) {
				securityCert.setLocation(ars[1]);
			}

			else {
				System.err.println("Error in specifying arguments");
				System.err.println(usageStmt);
				System.exit(0);
			}
			if(ars[2].equalsIgnoreCase("-keychain")) {
				securityCert.setKeychain(ars[3]);
				if(ars[4].equalsIgnoreCase("-executable")) {
					pathToApp = ars[5];
				} else {
					System.err.println("Error in specifying arguments");
					System.err.println(usageStmt);
					System.exit(0);
				}
			} else if(ars[2].equalsIgnoreCase("-executable")) {
				pathToApp = ars[3];
			} else {
				System.err.println("Error in specifying arguments");
				System.err.println(usageStmt);
				System.exit(0);
			}
		}
		try {
			securityCert.setIdentity(new CertificateIdentityReader().getCommonName(ars[1]));
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		signAppWithCertificate(securityCert);
	}
	
	/**
	 * Copies each line of the given stream to standard output until end of stream, so the child
	 * process does not stall on its output.
	 */
	class StreamGobbler extends Thread
	{
	    public InputStream is;
	    public String type;
	    
	    public StreamGobbler(InputStream is, String type)
	    {
	        this.is = is;
	        this.type = type;
	    }
	    
	    @Override
	    public void run()
	    {
	        try
	        {
	            InputStreamReader isr = new InputStreamReader(is);
	            BufferedReader br = new BufferedReader(isr);
	            String line=null;
	            while ( (line = br.readLine()) != null)
	                System.out.println(line);    
	            } catch (IOException ioe)
	              {
	                ioe.printStackTrace();  
	              }
	    }
	}

}
