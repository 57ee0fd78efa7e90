package unnamed;

/**
 * Another name for CertificateReader.
 */
public class CertificateIdentityReader extends CertificateReader {
}
