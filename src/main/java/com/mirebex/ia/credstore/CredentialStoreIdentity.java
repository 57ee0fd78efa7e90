package com.mirebex.ia.credstore;

/**
 * Interface to provide identity to access a CredentialStore
 */
public interface CredentialStoreIdentity {
    
    /**
     * @return the name of the identity
     */
    String getIdentityName();
    
    /**
     * @return the key bytes used to encrypt the store
     */
    byte[] getPassword();

}
