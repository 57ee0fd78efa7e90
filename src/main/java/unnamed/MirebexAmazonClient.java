package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;

/**
 * Name under which the AMI launch step uses {@link AmazonManager}. It is the most derived name,
 * so the one shared instance that AmazonManager creates is of this class and fits every name.
 */
public class MirebexAmazonClient extends EC2Connection {

	protected MirebexAmazonClient(final AWSEndPoint endPoint, final String accessKey,
			final String secretKey) throws Exception {
		super(endPoint, accessKey, secretKey);
	}

	public static MirebexAmazonClient getInstance(final AWSEndPoint endPoint,
			final String accessKey, final String secretKey) {
		// AmazonManager's shared instance must have been created as this class; any other
		// EC2Connection makes this cast throw ClassCastException.
		return (MirebexAmazonClient) AmazonManager.getInstance(endPoint, accessKey, secretKey);
	}
}
