/*
 * Adds no behaviour: constructor and factory pass endpoint and keys on to AmazonManager.
 */
package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;

/**
 * Name under which the EBS script step uses {@link AmazonManager}.
 */
public class AwsEc2Helper extends AmazonCloudHelper {

	protected AwsEc2Helper(final AWSEndPoint endPoint, final String accessKey,
			final String secretKey) throws Exception {
		super(endPoint, accessKey, secretKey);
	}

	public static AwsEc2Helper getInstance(final AWSEndPoint endPoint,
			final String accessKey, final String secretKey) {
		// The cast throws ClassCastException unless AmazonManager.getInstance returned an
		// AwsEc2Helper.
		return (AwsEc2Helper) AmazonManager.getInstance(endPoint, accessKey, secretKey);
	}
}
