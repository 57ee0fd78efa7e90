package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.zerog.ia.installer.Installer;

import java.io.Serializable;
import java.util.List;

/**
 * CredentialStore Interface allows persisting a Map of credentials for a pre-defined identity.
 * Allows loading the Map on demand by passing the right identity.
 */
public interface CredentialStore extends Serializable {
    
    /**
     * Allows storing a Credential in a Credential Store. 
     * @param credentialInformation
     * @param credentialStoreIdentity
     * @param key
     * @throws CredentialStoreException
     * @throws CredentialStoreKeyException
     */
    void addCredentialToStore(CredentialInformation credentialInformation, CredentialStoreIdentity credentialStoreIdentity,
            String key) throws CredentialStoreException, CredentialStoreKeyException;
    
    /**
     * Removes a Credential from a Credential Store
     * @param credentialStoreIdentity
     * @param key
     * @throws CredentialStoreException
     * @throws CredentialStoreKeyException
     */
    void removeCredentialFromStore(CredentialStoreIdentity credentialStoreIdentity, String key)
            throws CredentialStoreException, CredentialStoreKeyException;

    /**
     * Deletes the Credential Store files. 
     * @param credentialStoreIdentity
     * @throws CredentialStoreException
     */
    void deleteCredentialStore(CredentialStoreIdentity credentialStoreIdentity) throws CredentialStoreException;

    /**
     * Once Loaded, a Credential Store highlights all of the stored keyNames. 
     * @param credentialStoreIdentity instance
     * @return List of String values of all keynames stored in a given Credential File
     * @throws CredentialStoreException
     */
    List<String> getAllKeyNamesStoredInCredential(CredentialStoreIdentity credentialStoreIdentity)
            throws CredentialStoreException;
    
    /**
     * Allows to check if the requested credential is present in the store.
     * @param keyName
     * @param credentialStoreIdentity
     * @return true if the key is present
     * @throws CredentialStoreException
     */
    boolean isCredentialPresentInStore(String keyName, CredentialStoreIdentity credentialStoreIdentity)
            throws CredentialStoreException;

    /**
     * Re-loads all of the credentials from the store to the Memory/ only the Credential Store Objects.
     * @param credentialStoreInstance 
     * @param _installer
     * @throws CredentialStoreException
     */
    void reloadCredentialsForProject(CredentialStoreIdentity credentialStoreInstance, Installer _installer) throws CredentialStoreException;

    /**
     * Retrieves Credential information for a specified key 
     * @param credentialStoreInstance
     * @param key
     * @return the credential information stored for the key
     * @throws CredentialStoreException
     * @throws CredentialStoreKeyException
     */
    CredentialInformation getCredentialsForSpecifiedKey(CredentialStoreIdentity credentialStoreInstance, String key)
            throws CredentialStoreException, CredentialStoreKeyException;
    
    /**
     * Gets the Default Credential Store Project Specific Location.
     */
    String getDefaultCredentialStoreProjectLocation();
    /**
     * Gets the Default Credential Store Global Location. 
     */
    String getDefaultCredentialStoreGlobalLocation();
    
}
