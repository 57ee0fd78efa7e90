/*
 * Lets callers reach an AWS EC2 helper as EC2Connection, fetched through AmazonManager.
 */
package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;

/**
 * Name under which the EBS volume step uses {@link AmazonManager}.
 */
public class EC2Connection extends AwsEc2Helper {

	protected EC2Connection(final AWSEndPoint endPoint, final String accessKey,
			final String secretKey) throws Exception {
		super(endPoint, accessKey, secretKey);
	}

	/**
	 * The cast succeeds only if AmazonManager returns an EC2Connection; otherwise it throws
	 * ClassCastException.
	 */
	public static EC2Connection getInstance(final AWSEndPoint endPoint,
			final String accessKey, final String secretKey) {
		return (EC2Connection) AmazonManager.getInstance(endPoint, accessKey, secretKey);
	}
}
