package unnamed;

import java.security.SignatureException;

/**
 * Signs the bundle found at a path.
 */
public interface BundleSigner {
	/**
	 * A failed signing is reported as SignatureException.
	 */
	public void signBundle(String artifactPath) throws SignatureException;
}
