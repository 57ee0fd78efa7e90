package com.mirebex.ia.credstore;

/**
 * Wrapper Class for Credential Store Exceptions
 */
public class CredentialStoreKeyException extends Exception {

    /**
     * Thrown when a key already exists on add, or is absent on remove or lookup.
     */
    public CredentialStoreKeyException() {
    }

    /**
     * @param message
     * @param cause
     */
    public CredentialStoreKeyException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     */
    public CredentialStoreKeyException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public CredentialStoreKeyException(Throwable cause) {
        super(cause);
    }

}
