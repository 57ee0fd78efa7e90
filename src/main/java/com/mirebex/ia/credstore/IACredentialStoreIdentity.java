/*
 * Supplies a fixed identity: a constant name and a constant 16-byte key that the store uses to
 * encrypt its files.
 */
package com.mirebex.ia.credstore;

/**
 * CredentialStoreIdentity for this implementation
 */
public class IACredentialStoreIdentity implements CredentialStoreIdentity {

    @Override
    public String getIdentityName() {
        return "InstallAnywhereCredentialStoreIdentity";
    }

    @Override
    public byte[] getPassword() {
        // A new array is built on every call, so a caller changing the returned bytes does not
        // affect later calls.
        return new byte[] {(byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
    }
    
    @Override
    public boolean equals(Object passedInstance) {
    	// Compares key bytes one by one; anything not of this class, including null, is unequal.
    	if (passedInstance instanceof IACredentialStoreIdentity) {
    		IACredentialStoreIdentity castPassedInstance = (IACredentialStoreIdentity) passedInstance;
    		if (this.getPassword().length != castPassedInstance.getPassword().length) {
    			return false;
    		}
    		for (int i = 0; i < this.getPassword().length; i++) {
    			if (this.getPassword()[i] != castPassedInstance.getPassword()[i]) {
    				return false;
    			}
    		}
    		return true;
    	} else {
    		return false;
    	}
    }

}
