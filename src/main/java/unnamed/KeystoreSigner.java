/*
 * Loads a PKCS12 keystore and keeps the private key, public key, certificate and signature
 * algorithm of one key entry for subclasses that sign macOS binaries. All loading happens in the
 * constructor, and only when both the keystore path and the password are non-empty. Otherwise
 * every key field stays null and the algorithm stays SHA256withRSA. extractCommonName and
 * getDeveloperIdName derive the signing identity from the certificate subject. Subclasses read the
 * stored path and password back to pass them on.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * 
 *This class is used to sign OSX binaries
 * 
 *
 */
public class KeystoreSigner extends BaseSigner {

	/**
	 * Fallback used when neither an explicit algorithm name nor the certificate's own signature
	 * algorithm is available.
	 */
	private final String defaultSignatureAlgorithm="SHA256withRSA";
	
	/**
	 * 
	 * Populated by the constructor
	 */
	private String alias = null;
	private PrivateKey privateKey = null;
	private PublicKey publicKey = null;
	private String signatureAlgorithm = defaultSignatureAlgorithm;
	private X509Certificate certificate;

	/**
	 * @return the keystorePath
	 */
	public String getKeystorePath() {
		return keystorePath;
	}

	/**
	 * @param keystorePath
	 *            the keystorePath to set
	 */
	public void setKeystorePath(String keystorePath) {
		this.keystorePath = keystorePath;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	private String keystorePath = "";
	private String password = "";

	public KeystoreSigner(final String keystorepath, final String password,
			String algoName) throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException,
			FileNotFoundException, IOException, UnrecoverableKeyException {
		if (keystorepath != null && !keystorepath.isEmpty()
				&& password != null && !password.isEmpty()) {
			// The stream is closed by try-with-resources even when loading fails, for example
			// because of a wrong password.
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream keystoreStream = new FileInputStream(new File(keystorepath))) {
				ks.load(keystoreStream, password.toCharArray());
			}
			setKeystorePath(keystorepath);
			setPassword(password);

			// When several key entries exist, the last one enumerated is used; entries that hold
			// only a certificate are skipped.
			Enumeration<String> aliases = ks.aliases();
			while (aliases.hasMoreElements()) {
				String al = aliases.nextElement();
				if (ks.isKeyEntry(al)) {
					alias = al;
				}
			}
			if (alias == null) {
				throw new KeyStoreException(
						"No Aliases in KeyStore (or) no Signable Certificates in Key Store");
			}

			// The key is read with the keystore password, so a key protected by a different
			// password yields null here and the constructor throws.
			KeyPair keyPair = getKeyPair(ks, alias, password.toCharArray());

			if (keyPair == null)
				throw new KeyStoreException("Could not get keys from keystore");

			privateKey = keyPair.getPrivate();
			publicKey = keyPair.getPublic();
			certificate = (X509Certificate) ks.getCertificate(alias);
			// An explicit algorithm name takes precedence over the algorithm the certificate
			// itself was signed with.
			if (algoName != null && !algoName.isEmpty()) {
				signatureAlgorithm = algoName;
			} else {
				// Because certificate is declared as X509Certificate, this test fails only when
				// the alias has no certificate, which leaves the default algorithm in place.
				if (certificate instanceof X509Certificate) {
					String sigAlgoName = certificate.getSigAlgName();
					if (sigAlgoName != null && !sigAlgoName.isEmpty()) {
						signatureAlgorithm = sigAlgoName;
					}
				} else {
					signatureAlgorithm= defaultSignatureAlgorithm;
				}
			}

		}
	}

	/**
	 * Returns null instead of throwing when the entry holds no private key or the key cannot be
	 * recovered; the public half comes from the certificate stored under the same alias.
	 */
	private static KeyPair getKeyPair(final KeyStore keyStore,
			final String entryAlias, final char[] password) {
		KeyPair keyPair;
		try {
			Key key = keyStore.getKey(entryAlias, password);
			if (!(key instanceof PrivateKey)) {
				return null;
			}
			PublicKey publicKey = keyStore.getCertificate(entryAlias)
					.getPublicKey();
			keyPair = new KeyPair(publicKey, (PrivateKey) key);
		} catch (UnrecoverableKeyException exception) {
			return null;
		} catch (NoSuchAlgorithmException exception2) {
			return null;
		} catch (KeyStoreException exception3) {
			return null;
		}
		return keyPair;
	}
	
	

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public String getDeveloperIdName() throws SignatureException {
		return extractCommonName(true, "Developer ID Application:");

	}

	/**
	 * Takes the common name from the subject and strips the prefix when checkPrefix is set.
	 * Example: for the subject "CN=Developer ID Application: Some Team (X1), O=Some Team", cnet
	 * starts at "CN=" and contains a comma. The text after "CN=Developer ID Application:" up to
	 * the first comma is " Some Team (X1)", which trims to "Some Team (X1)". Without a comma, the
	 * rest of the string is taken. Returns null when no certificate is loaded.
	 */
	public String extractCommonName(final boolean checkPrefix,
			final String prefix) throws SignatureException {
		String res = null;
		if (certificate == null)
			return null;

		String modifiedPrefix = "";
		if (checkPrefix) {
			modifiedPrefix = prefix;
		}
		String s = certificate.getSubjectDN().getName();
		if (s != null && !s.isEmpty()) {

			String cnet = s.substring(s.indexOf("CN="));
			if (cnet != null && !cnet.isEmpty() && cnet.indexOf(',') > 0
					&& cnet.indexOf("CN=" + modifiedPrefix) >= 0) {
				s = cnet.substring(("CN=" + modifiedPrefix).length(),
						cnet.indexOf(','));
			} else if (cnet != null && !cnet.isEmpty()
					&& cnet.indexOf("CN=" + modifiedPrefix) >= 0) {
				s = cnet.substring(("CN=" + modifiedPrefix).length());
			} else {
				String errMesg = "Check if the supplied certificate is a valid Certificate";
				if (checkPrefix) {
					errMesg += " with prefix=" + prefix;
				}
				// Raised when "CN=" followed by the expected prefix does not appear in the
				// subject.
				throw new SignatureException(errMesg);
			}
			if (s != null) {
				s = s.trim();
			}
		}
		res = s;

		return res;

	}

	

}
