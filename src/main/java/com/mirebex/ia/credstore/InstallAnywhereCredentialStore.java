/*
 * Keeps one shared in-memory map of credentials and mirrors it to two encrypted files, one beside
 * the installer's project file and one in a hidden directory given by ZGUtil. getInstance creates
 * the single instance; construction, or a call with a different installer, runs
 * reloadCredentialsForProject, which loads both files (writing empty ones when missing), merges
 * them with project entries winning, and rewrites both. Add and remove change the map and rewrite
 * both files. Each file holds the Java-serialized CredentialStoreObject, encrypted by
 * CredentialStoreEncryptionHelper with the identity's key bytes.
 */
package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an implementation of the {@link CredentialStore}
 * A credential store has a Map of specified Credential Information for a corresponding
 * key. By keeping a Map for a specified Key, this implementation of credential store holds credentials for all of the key values.
 */
public class InstallAnywhereCredentialStore implements CredentialStore {
    /**
     * Default identity, replaced by any non-null identity given to the constructor, getInstance or
     * a reload.
     */
    private CredentialStoreIdentity credentialStoreIdentity = new IACredentialStoreIdentity();
    private Installer _installer = null;
    private static InstallAnywhereCredentialStore _instance = null;
    /**
     * Null marks a failed load: add and remove then throw, while the read methods reload both
     * files first.
     */
    private CredentialStoreObject credentialStoreObject = new CredentialStoreObject();
    private static final String ENCRYPTION_ALGORITHM = "AES";
    private static final String IA_CREDSTORE = "ia.credstore";
    /**
     * These values only pick a path; serialize and load treat any value other than
     * GLOBAL_CRED_STORE as the project store.
     */
    public static final short GLOBAL_CRED_STORE = 3;
    public static final short LOCAL_CRED_STORE = 5;

    private InstallAnywhereCredentialStore(Installer _installer) {
        this(_installer, null);
    }

    /**
     * Loading starts at once and reads and writes both files, so the installer must already have a
     * project file. A failed load leaves credentialStoreObject null and only prints a message;
     * construction still succeeds.
     */
    private InstallAnywhereCredentialStore(Installer _installer, CredentialStoreIdentity identity) {
        if (identity != null) {
            this.credentialStoreIdentity = identity;
        }
        this._installer = _installer;
        try {
            this.reloadCredentialsForProject(credentialStoreIdentity, this._installer);
        } catch (CredentialStoreException e) {
            this.credentialStoreObject = null;
            System.err.println("Reloading Credentials for Project failed.");
        }
    }

    /**
     * Getting the instance of InstallAnywhereCredentialStore with the Installer and the credentialStoreIdentity instance
     * @param credentialStoreIdentity - can be null
     * @param installerObj
     * @return the shared credential store instance
     */
    public static CredentialStore getInstance(Installer installerObj,
            CredentialStoreIdentity credentialStoreIdentity) {
        // The first call builds the instance; later calls reuse it, and a non-null identity passed
        // later replaces the stored one.
        if (null == _instance) {
            _instance = new InstallAnywhereCredentialStore(installerObj, credentialStoreIdentity);
        }

        if (credentialStoreIdentity != null) {
            _instance.setCredentialStoreIdentity(credentialStoreIdentity);
        }

        // Compares installer references: a call with installer B after A reloads from B's project
        // directory, and a later call with A reloads again. On the first call the constructor has
        // already set the installer, so no second reload happens.
        if (_instance.getInstaller() != installerObj) {
            try {
                _instance.reloadCredentialsForProject(_instance.getCredentialStoreIdentity(), installerObj);
            } catch (CredentialStoreException e) {
                _instance.setCredentialStoreObject(null);
                System.err.println("Could not Reload credentials for Project. ");
            }
        }

        return _instance;
    }

    public CredentialStoreIdentity getCredentialStoreIdentity() {
        return credentialStoreIdentity;
    }

    /**
     * @param credentialStoreIdentity
     */
    public void setCredentialStoreIdentity(
            CredentialStoreIdentity credentialStoreIdentity) {
        this.credentialStoreIdentity = credentialStoreIdentity;
    }

    public Installer getInstaller() {
        return _installer;
    }

    /**
     * @param _installer
     */
    public void setInstaller(Installer _installer) {
        this._installer = _installer;
    }

    public CredentialStoreObject getCredentialStoreObject() {
        return credentialStoreObject;
    }

    /**
     * @param credentialStoreObject
     */
    public void setCredentialStoreObject(
            CredentialStoreObject credentialStoreObject) {
        this.credentialStoreObject = credentialStoreObject;
    }

    public void addCredentialToStore(CredentialInformation credentialInformation,
            CredentialStoreIdentity credentialStoreInstance, String key)
            throws CredentialStoreException, CredentialStoreKeyException {
        if (credentialStoreObject == null) {
            throw new CredentialStoreException("Credential Store not loaded");
        }
        // Duplicate keys are rejected and the existing value kept. The map is changed before both
        // files are written with the identity passed here, so a write failure leaves the new entry
        // in memory.
        if (credentialStoreObject.getLoadedCredentials().containsKey(key)) {
            throw new CredentialStoreKeyException("Key Already exists");
        } else {
            credentialStoreObject.getLoadedCredentials().put(key, credentialInformation);
            serializeCredentialStore(credentialStoreInstance, GLOBAL_CRED_STORE);
            serializeCredentialStore(credentialStoreInstance, LOCAL_CRED_STORE);
        }

    }

    public void removeCredentialFromStore(
            CredentialStoreIdentity credentialStoreInstance, String key)
            throws CredentialStoreException, CredentialStoreKeyException {
        if (credentialStoreObject == null) {
            throw new CredentialStoreException("Credential Store not loaded");
        }
        if (!credentialStoreObject.getLoadedCredentials().containsKey(key)) {
            throw new CredentialStoreKeyException("Key does not exist");
        } else {
            // Same order as adding: the entry leaves the map first, then both files are rewritten.
            credentialStoreObject.getLoadedCredentials().remove(key);
            serializeCredentialStore(credentialStoreInstance, GLOBAL_CRED_STORE);
            serializeCredentialStore(credentialStoreInstance, LOCAL_CRED_STORE);
        }
    }

    private void serializeCredentialStore(CredentialStoreIdentity creds, short credStoreConfig)
            throws CredentialStoreException {
        String credStorePath = credStoreConfig == GLOBAL_CRED_STORE ? getDefaultCredentialStoreGlobalLocation() : getDefaultCredentialStoreProjectLocation();
        
        try {
            // The whole object is serialized, so every stored CredentialInformation must be
            // Serializable; otherwise writeObject throws an IOException, reported as a
            // CredentialStoreException.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutput out = new ObjectOutputStream(byteArrayOutputStream);
            out.writeObject(credentialStoreObject);
            CredentialStoreEncryptionHelper.encryptToStore(byteArrayOutputStream.toByteArray(),
                    creds.getPassword(), ENCRYPTION_ALGORITHM, credStorePath);
            out.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            throw new CredentialStoreException(
                    "IO Exception while storing Credential Store");
        }

    }

    public void deleteCredentialStore(
            CredentialStoreIdentity credentialStoreIdentity)
            throws CredentialStoreException {
    	// Deletes whichever store files exist, without checking delete's result. The map is reset
    	// to empty before the check, so with neither file present it is cleared and the exception
    	// is still thrown.
    	File projectCredStoreFileDefaultLoc = new File(
                getDefaultCredentialStoreProjectLocation());
        File globalCreFileDefaultLoc = new File(
                getDefaultCredentialStoreGlobalLocation());
        boolean found = false;
        if (projectCredStoreFileDefaultLoc.exists()) {
            projectCredStoreFileDefaultLoc.delete();
            found = true;
        }
        if (globalCreFileDefaultLoc.exists()) {
            globalCreFileDefaultLoc.delete();
            found = true;
        }
        credentialStoreObject = new CredentialStoreObject();
        if (!found) {
            throw new CredentialStoreException("Credential Store File Not found");
        }
    }

    /**
     * Reloads the project and global credential stores from disk and merges them into the
     * in-memory credential store object.
     */
    public void reloadCredentialsForProject(
            CredentialStoreIdentity credentialStoreInstance, Installer _installer)
            throws CredentialStoreException {
        // Stored first because the location methods read _installer and the merge writes with the
        // stored identity.
        this.credentialStoreIdentity = credentialStoreInstance;
        this._installer = _installer;

        // The project file loads before the global one. A missing file is written as an empty
        // store and briefly becomes credentialStoreObject; the merge replaces it afterwards.
        CredentialStoreObject projectCreds = loadFromCredentialStore(credentialStoreInstance, LOCAL_CRED_STORE);
        
        CredentialStoreObject windowsCreds = loadFromCredentialStore(credentialStoreInstance, GLOBAL_CRED_STORE);
        
        reconcileDifferencesAndSetCredentialStoreObject(windowsCreds, projectCreds);
    }


    /**
     * Merges the project and global credentials, project entries taking precedence over global ones,
     * and writes the result to both stores.
     * @param windowsCreds
     * @param projectCreds
     * @throws CredentialStoreException
     */
	private void reconcileDifferencesAndSetCredentialStoreObject(CredentialStoreObject windowsCreds,
			CredentialStoreObject projectCreds) throws CredentialStoreException {
		// Project entries go in first and global entries only fill in missing keys: project {a:1,
		// b:2} and global {b:9, c:3} give {a:1, b:2, c:3}. A null input counts as empty.
		CredentialStoreObject reconciledCredStoreObj = new CredentialStoreObject();
        
        if (projectCreds != null) {
            for (String projKey : projectCreds.getLoadedCredentials().keySet()) {
                reconciledCredStoreObj.getLoadedCredentials().put(projKey, projectCreds.getLoadedCredentials().get(projKey));
            }
        }
        
        if (windowsCreds != null) {
            for (String windowsKey : windowsCreds.getLoadedCredentials().keySet()) {
                if (!reconciledCredStoreObj.getLoadedCredentials().containsKey(windowsKey)) {
                    reconciledCredStoreObj.getLoadedCredentials().put(windowsKey, windowsCreds.getLoadedCredentials().get(windowsKey));
                }
            }
        }
        
        // update credential store object
        credentialStoreObject = reconciledCredStoreObj;
        
        // update export files
        serializeCredentialStore(credentialStoreIdentity, GLOBAL_CRED_STORE);
        // Both files end with the same merged content.
        serializeCredentialStore(credentialStoreIdentity, LOCAL_CRED_STORE);
	}

	/**
     * Returns the path of the project specific credential store.
     */
    public String getDefaultCredentialStoreProjectLocation() {
        // Parent directory of the project file plus the store file name, e.g. a project at
        // /work/app/project.file gives /work/app/ia.credstore; a null installer fails here.
        return (_installer.getProjectFile().getAbsoluteFile().getParent())
        		+ File.separator + IA_CREDSTORE;
    }

    /**
     * Retrieves the credential information for the given key, loading the stores first if needed.
     */
    public CredentialInformation getCredentialsForSpecifiedKey(
            CredentialStoreIdentity credentialStoreIdentity, String key)
            throws CredentialStoreException, CredentialStoreKeyException {
        // Loads only after a failed earlier load; decryption uses the identity given here, but the
        // merged files are written with the stored identity.
        if (credentialStoreObject == null) {
            CredentialStoreObject projectCreds = loadFromCredentialStore(credentialStoreIdentity, LOCAL_CRED_STORE);
            CredentialStoreObject windowsCreds = loadFromCredentialStore(credentialStoreIdentity, GLOBAL_CRED_STORE);
            reconcileDifferencesAndSetCredentialStoreObject(windowsCreds, projectCreds);
        }
        return retrieveCredentialInformationForKey(key);
    }

    /**
     * Loads data into exportable object from a credential store
     * @param keyforDecrypt
     * @param credStoreLocation
     * @return the loaded object, or null if the store holds another type
     * @throws CredentialStoreException
     */
    private CredentialStoreObject loadFromCredentialStore(
            CredentialStoreIdentity keyforDecrypt, short credStoreLocation) throws CredentialStoreException {
    	// A missing file is created as an empty store and also replaces credentialStoreObject
    	// before returning.
    	String srcFileLocation = credStoreLocation == GLOBAL_CRED_STORE ? getDefaultCredentialStoreGlobalLocation() : getDefaultCredentialStoreProjectLocation();
        
        if (!new File(srcFileLocation).exists()) {
            CredentialStoreObject returnObj = new CredentialStoreObject();
            credentialStoreObject = returnObj;
            serializeCredentialStore(keyforDecrypt, credStoreLocation);
            return returnObj;
        }
        
        byte[] decryptedConfiguration = CredentialStoreEncryptionHelper.decryptFromStore(
                keyforDecrypt.getPassword(), ENCRYPTION_ALGORITHM,
                srcFileLocation);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                decryptedConfiguration);

        try {
            Object objToReturn;
            CredentialStoreObject finalObj = null;

            // Reads one object; any other type yields null, which the merge treats as an empty
            // store.
            ObjectInput in = new ObjectInputStream(byteArrayInputStream);
            objToReturn = in.readObject();
            if (objToReturn instanceof CredentialStoreObject) {
                finalObj = (CredentialStoreObject) objToReturn;
            }
            byteArrayInputStream.close();
            in.close();
            return finalObj;
        } catch (ClassNotFoundException e) {
            // Deserialization failures are only printed here; control then falls through to the
            // generic CredentialStoreException below.
            System.err
                    .println("ClassNotFoundException occurred in Loading from Credential Store. "
                            + e.getMessage());
        } catch (IOException e) {
            System.err
                    .println("IOException occurred in Loading from Credential Store. "
                            + e.getMessage());
        }

        // We should have returned while we were reading.
        throw new CredentialStoreException("Could not load Credential Store");
    }

    /**
     * Lists the credential information associated with the given key where the key should match the keyName passed to the
     * addCredentialToStore or removeCredentialToStore function
     * 
     * @param key
     * @return the credential information, or null if no store is loaded
     * @throws CredentialStoreKeyException
     */
    private CredentialInformation retrieveCredentialInformationForKey(String key)
            throws CredentialStoreKeyException {

        // The null branch returns null instead of loading; through getCredentialsForSpecifiedKey
        // it is not reached, since that method loads first.
        if (credentialStoreObject == null) {
            return null;
        } else if (!credentialStoreObject.getLoadedCredentials().containsKey(key)) {
            throw new CredentialStoreKeyException("Key does not exist");
        }

        for (String keyInMap : credentialStoreObject.getLoadedCredentials().keySet()) {
            if (keyInMap.equals(key)) {
                return credentialStoreObject.getLoadedCredentials().get(keyInMap);
            }
        }

        return null;
    }

    /**
     * Returns a String denoting the complete path for the global credential store
     */
    public String getDefaultCredentialStoreGlobalLocation() {
        // Built from ZGUtil's hidden root and versioned subdirectory plus the file name, so it
        // does not depend on the installer.
        return ZGUtil.getHiddenIARootDirectory() + ZGUtil.getHiddenIASubDirectory(ZGUtil.getVersionStringForHiddenDirectory()) + File.separator + IA_CREDSTORE;
    }
    
    /**
     * Extended from an interface from CredentialStore
     */
    public List<String> getAllKeyNamesStoredInCredential(
            CredentialStoreIdentity credentialStoreInstance)
            throws CredentialStoreException {
        // The keys are copied into a new list, so changes to it do not touch the map; order
        // follows HashMap iteration.
        List<String> allKeys = new ArrayList<String>();
        
        if (credentialStoreObject == null) {
            CredentialStoreObject projectCreds = loadFromCredentialStore(credentialStoreInstance, LOCAL_CRED_STORE);
            CredentialStoreObject windowsCreds = loadFromCredentialStore(credentialStoreInstance, GLOBAL_CRED_STORE);
            reconcileDifferencesAndSetCredentialStoreObject(windowsCreds, projectCreds);
        }

        for (String key : credentialStoreObject.getLoadedCredentials().keySet()) {
            allKeys.add(key);
        }

        return allKeys;
    }

    @Override
    public boolean isCredentialPresentInStore(String keyName,
            CredentialStoreIdentity credentialStoreInstance)
            throws CredentialStoreException {
        boolean returnValue = false;
        
        if (credentialStoreObject == null) {
            CredentialStoreObject projectCreds = loadFromCredentialStore(credentialStoreInstance, LOCAL_CRED_STORE);
            CredentialStoreObject windowsCreds = loadFromCredentialStore(credentialStoreInstance, GLOBAL_CRED_STORE);
            reconcileDifferencesAndSetCredentialStoreObject(windowsCreds, projectCreds);
        }

        // Scans every key without stopping early; the result is true when any stored key equals
        // keyName.
        for (String keyinMap : credentialStoreObject.getLoadedCredentials().keySet()) {
            if (keyinMap.equals(keyName)) {
                returnValue = true;
            }
        }
        return returnValue;
    }
}
