package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads an X.509 certificate from a file and pulls out a name part of its subject.
 */
public class CertificateReader {
	/**
	 * Retrieves the common name from the given certificate file.
	 * 
	 * @param certificateFilePath
	 *            - Full path of the file to be loaded.
	 * @return The common name of the certificate loaded.
	 * @throws IOException
	 * @throws KeyStoreException
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 */
	public String getCommonName(String certificateFilePath) throws IOException,
			KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException,
			CertificateException {
		String name = null;
		X509Certificate cert = this.loadCertificate(certificateFilePath);
		name = this.extractCommonName(cert.getSubjectDN());
		return name;
	}

	/**
	 * Loads the file located at the given path as an X509Certificate.
	 * 
	 * @param certificateFilePath
	 *            - Path of the file to be loaded.
	 * @return X509Certificate of the contents located in the file.
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws CertificateException
	 */
	public X509Certificate loadCertificate(String certificateFilePath)
			throws FileNotFoundException, IOException, CertificateException {
		X509Certificate cert = null;
		FileInputStream fins = null;
		ByteArrayInputStream bais = null;
		try {
			fins = new FileInputStream(certificateFilePath);
			byte[] buffer = fins.readAllBytes();
			bais = new ByteArrayInputStream(buffer);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			cert = (X509Certificate) cf.generateCertificate(bais);
		} finally {
			if (fins != null) {
				fins.close();
			}
			if (bais != null) {
				bais.close();
			}
		}

		return cert;
	}

	/**
	 * Retrieves the common name from the Principal.
	 * 
	 * @param p
	 *            - Principal to extract the common name from.
	 * @return The common name from the principal.
	 */
	private String extractCommonName(Principal p) {
		String name = null;

		String fullName = p.getName();
		// Expects CN before UID, with two characters in between. Example: "CN=host:Bob, UID=7"
		// gives start 3 and end 11, so the cut is "host:Bob" and the result is "Bob". A subject
		// without ":" keeps the whole CN value.
		int cnstart = fullName.indexOf("CN") + "CN".length() + 1;
		int cnend = fullName.indexOf("UID") - 2;
		if (cnend < cnstart) {
			cnend = fullName.indexOf(",", cnstart);
			if (cnend < 0) {
				cnend = fullName.length();
			}
		}
		String cn = fullName.substring(cnstart, cnend);
		int cnassign = cn.indexOf(":") + 1;
		name = cn.substring(cnassign, cn.length()).trim();
		return name;
	}

}
