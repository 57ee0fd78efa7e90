/*
 * Gives the keystore signer a second type name, adding no state or methods; the constructor passes
 * the keystore path, password and algorithm name unchanged to KeystoreSigner.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * The key and certificate of a PKCS12 keystore, as KeystoreSigner loads them.
 */
public class KeystoreIdentity extends KeystoreSigner {

	public KeystoreIdentity(String keystorepath, String password, String algoName)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, FileNotFoundException, IOException,
			UnrecoverableKeyException {
		// Every checked exception declared here comes from the superclass constructor; nothing
		// catches them.
		super(keystorepath, password, algoName);
	}
}
