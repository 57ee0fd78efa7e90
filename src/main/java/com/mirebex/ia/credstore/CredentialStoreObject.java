package com.mirebex.ia.credstore;

import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The CredentialStoreObject class is the data structure that is saved to a credential store.
 * It is responsible for holding the Map of the credentials.
 */
public class CredentialStoreObject implements Serializable {
    /**
     * Each store file holds this whole object in serialized form. Changing this value makes
     * existing files fail to deserialize, which surfaces as a CredentialStoreException.
     */
    private static final long serialVersionUID = 526231L;
    private Map<String, CredentialInformation> loadedCredentials = null;

    public CredentialStoreObject() {
        loadedCredentials = new HashMap<String, CredentialInformation>();
    }

    /**
     * @return the map of loaded credentials
     */
    public Map<String, CredentialInformation> getLoadedCredentials() {
        // Returns the live map. Changes made through it are not written to disk until the next
        // serialization.
        return loadedCredentials;
    }

    /**
     * @param loadedCredentials
     */
    public void setLoadedCredentials(
            Map<String, CredentialInformation> loadedCredentials) {
        this.loadedCredentials = loadedCredentials;
    }

}
