package com.mirebex.ia.credstore;

/**
 * Generates Exceptions for Credential Store Persistence
 */
public class CredentialStoreException extends Exception {

    /**
     * Thrown for store-level failures: store not loaded, file missing, and encryption, decryption
     * or IO errors. Key-level problems use CredentialStoreKeyException.
     */
    public CredentialStoreException() {
    }

    /**
     * @param message
     */
    public CredentialStoreException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public CredentialStoreException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     * @param cause
     */
    public CredentialStoreException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     * @param cause
     * @param enableSuppression
     * @param writableStackTrace
     */
    public CredentialStoreException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
