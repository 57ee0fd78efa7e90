/*
 * Static entry points that let project automation read, write and create project files and manage
 * stored credentials. Two static flags are global state: one turns reference-id generation off, so
 * generateSUID returns null, and the other is a conversion switch that is only stored and read
 * here. A new project is either built and written at once, or taken from the first .iap_xml entry
 * of a template zip, then loaded and saved again. Each credential method loads the whole project
 * first to reach its store, and initializeRuntimeResources sets up the bundles, path manager and
 * hidden directory, though nothing here checks that it ran first.
 */
package com.zerog.ia.designer.build;

import com.mirebex.ia.credstore.CredentialStore;
import com.mirebex.ia.credstore.IACredentialStoreIdentity;
import com.mirebex.ia.credstore.InstallAnywhereCredentialStore;
import com.mirebex.ia.vapp.datastructures.AmazonCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.script.NameManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.ProductInfo;
import unnamed.ProjectLoader;

/**
 * What the project automation API needs from the designer's runtime: the project reader and
 * writer, new projects, reference ids and the credential store.
 */
public class ProjAutoRuntimeFacade {
	/**
	 * Static and unsynchronized, shared by every caller in the process until it is set again.
	 */
	private static boolean suidGenerationEnabled = true;
	private static boolean runtimeConversionEnabled = true;

	public static void setSuidGenerationEnabled(boolean enabled) {
		suidGenerationEnabled = enabled;
	}

	public static void setRuntimeConversionEnabled(boolean enabled) {
		runtimeConversionEnabled = enabled;
	}

	public static boolean isRuntimeConversionEnabled() {
		return runtimeConversionEnabled;
	}

	/** A new reference id; none while a project file is being read, which brings its own. */
	public static String generateSUID() {
		// Callers must accept null while generation is switched off.
		return suidGenerationEnabled ? NameManager.getInstance().newName("SUID") : null;
	}

	/** The launcher properties of the designer, relative to its folder. */
	public static String getLaxPropertiesFile() {
		return ProductInfo.getName() + ".lax";
	}

	public static void initializeRuntimeResources() {
		IAResourceBundle.initializeDesignTimeBundles();
		ZGPathManager.getInstance().initialize();
		ZGUtil.getHiddenIADirectory();
	}

	/** Reads the project file and writes it again, as the designer does on save. */
	public static void loadAndSaveInstaller(File projectFile) throws IOException {
		try {
			// The project goes through the loader and then the writer, so the file ends up in the
			// form saveInstaller writes.
			ProjectLoader.saveInstaller(ProjectLoader.loadInstaller(projectFile), projectFile);
		} catch (RuntimeException e) {
			// Runtime failures from loading or saving come out as IOException, keeping the message
			// and the cause.
			throw new IOException(e.getMessage(), e);
		}
	}

	/** Writes a blank project named after its file (the name up to the first '.'). */
	public static void createNewProject(String projectFilePath) {
		File file = new File(projectFilePath);
		// The name runs up to the first '.', so 'My.Project.iap_xml' gives 'My'; a file name with
		// no '.' makes indexOf return -1 and substring throw.
		String name = file.getName().substring(0, file.getName().indexOf('.'));
		// Clears the reference ids held by the NameManager singleton before the new installer is
		// built.
		NameManager.getInstance().clearReferenceIDs();
		Installer installer = Installer.newInstaller(file, name);
		ProjectLoader.saveInstaller(installer, file);
	}

	/** Writes the project that a template (*.iam.zip) holds to projectFilePath. */
	public static void createNewProjectFromTemplate(String templatePath, String projectFilePath) throws IOException {
		File file = new File(projectFilePath);
		// try-with-resources closes the zip on every path, including the missing-project error.
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(templatePath).toPath()))) {
			ZipEntry entry;
			// The loop body is empty because the condition both advances and tests; only the first
			// entry ending in .iap_xml is used.
			while ((entry = zip.getNextEntry()) != null && !entry.getName().endsWith(".iap_xml")) {
			}
			if (entry == null) {
				throw new IOException("The template holds no project: " + templatePath);
			}
			// ZipInputStream stops reading at the end of the current entry, so only the project
			// entry's bytes are written; an existing file is overwritten.
			copy(zip, file);
		}
		// Runs after the zip is closed and rewrites the extracted file through the project writer.
		loadAndSaveInstaller(file);
	}

	private static void copy(InputStream in, File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Reads until the end of the input, which is left open; only out is closed by the try.
			in.transferTo(out);
		}
	}

	public static void createCredentialsForAmazonVirtualAppliance(File projectFile, String identityNameOfKey, String accessKey, String secretKey,
			String accountNumber, String pathToPrivateKey, String pathToX509Certificate, String helperHostName, String helperHostUserName,
			String helperHostPassword) throws Exception {
		// The credential is built in memory, then stored under identityNameOfKey, which also
		// becomes its nickname.
		AmazonCredentialInformationImpl info = new AmazonCredentialInformationImpl();
		info.setNickname(identityNameOfKey);
		info.setAccessKey(accessKey);
		info.setSecretKey(secretKey);
		info.setAccountNumber(accountNumber);
		info.setPathToAmazonIssuedPrivateKey(pathToPrivateKey);
		info.setPathToAmazonIssuedX509Certificate(pathToX509Certificate);
		info.getHelperHostMachine().setHostname(helperHostName);
		info.getHelperHostMachine().setUsername(helperHostUserName);
		info.getHelperHostMachine().setPassword(helperHostPassword);
		IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
		getCredentialStore(projectFile, identity).addCredentialToStore(info, identity, identityNameOfKey);
	}

	public static void createCredentialsForVMwareVirtualAppliance(File projectFile, String identityNameOfKey, String vCenterHostName,
			String vCenterUserName, String vCenterPassword, String vCenterDataStore, String vCenterDataCenter, String vCenterResourcePool,
			boolean isUsingVCenter, String associatedVSphereHostName, String associatedVSphereUserName, String associatedVSpherePassword,
			String associatedVSphereDataStore, String associatedVSphereDataCenter, String associatedVSphereResourcePool) throws Exception {
		VMWareCredentialInformationImpl info = new VMWareCredentialInformationImpl();
		info.setNickname(identityNameOfKey);
		info.setHostName(vCenterHostName);
		info.setUserName(vCenterUserName);
		info.setPassword(vCenterPassword);
		info.setDatastoreName(vCenterDataStore);
		info.setDatacenterName(vCenterDataCenter);
		info.setResourcePoolName(vCenterResourcePool);
		info.setVcenter(isUsingVCenter);
		// The associated-server fields are set only when isUsingVCenter is true; otherwise those
		// six arguments are ignored.
		if (isUsingVCenter) {
			info.setAssociatedESXiServer(associatedVSphereHostName);
			info.setAssociatedESXiUsername(associatedVSphereUserName);
			info.setAssociatedESXiPassword(associatedVSpherePassword);
			info.setAssociatedESXiDatastore(associatedVSphereDataStore);
			info.setAssociatedESXiDatacenter(associatedVSphereDataCenter);
			info.setAssociatedResourcePoolName(associatedVSphereResourcePool);
		}
		IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
		getCredentialStore(projectFile, identity).addCredentialToStore(info, identity, identityNameOfKey);
	}

	public static boolean doesCredentialExistInCredentialStore(File projectFile, String identityNameOfKey) throws Exception {
		// Each call makes a fresh identity, which getCredentialStore hands to the store along with
		// the loaded project.
		IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
		return getCredentialStore(projectFile, identity).isCredentialPresentInStore(identityNameOfKey, identity);
	}

	public static void deleteCredentialFromCredentialStore(File projectFile, String identityNameOfKey) throws Exception {
		IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
		getCredentialStore(projectFile, identity).removeCredentialFromStore(identity, identityNameOfKey);
	}

	/** The store of the project: one file beside the project and one for the user. */
	private static CredentialStore getCredentialStore(File projectFile, IACredentialStoreIdentity identity) {
		// Loads the whole project file on each call, so every credential operation costs a full
		// project read.
		return InstallAnywhereCredentialStore.getInstance(ProjectLoader.loadInstaller(projectFile), identity);
	}
}
