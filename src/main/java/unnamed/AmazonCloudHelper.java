package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;

/**
 * Name under which the S3 bucket and snapshot steps use {@link AmazonManager}.
 */
public class AmazonCloudHelper extends AmazonManager {

	/**
	 * Open to subclasses and this package. Any exception from the AmazonManager constructor passes
	 * through.
	 */
	protected AmazonCloudHelper(final AWSEndPoint endPoint, final String accessKey,
			final String secretKey) throws Exception {
		super(endPoint, accessKey, secretKey);
	}

	public static AmazonCloudHelper getInstance(final AWSEndPoint endPoint,
			final String accessKey, final String secretKey) {
		// Casts to this type whatever AmazonManager.getInstance returns for this endpoint and
		// these keys.
		return (AmazonCloudHelper) AmazonManager.getInstance(endPoint, accessKey, secretKey);
	}
}
