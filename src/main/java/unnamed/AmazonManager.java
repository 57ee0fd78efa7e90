package unnamed;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.ec2.AmazonEC2;
import com.amazonaws.services.ec2.AmazonEC2Client;
import com.amazonaws.services.ec2.model.AttachVolumeRequest;
import com.amazonaws.services.ec2.model.AttachVolumeResult;
import com.amazonaws.services.ec2.model.BlockDeviceMapping;
import com.amazonaws.services.ec2.model.CreateKeyPairRequest;
import com.amazonaws.services.ec2.model.CreateSnapshotRequest;
import com.amazonaws.services.ec2.model.CreateSnapshotResult;
import com.amazonaws.services.ec2.model.CreateVolumeRequest;
import com.amazonaws.services.ec2.model.CreateVolumeResult;
import com.amazonaws.services.ec2.model.DescribeInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeInstancesResult;
import com.amazonaws.services.ec2.model.DescribeSnapshotsRequest;
import com.amazonaws.services.ec2.model.DescribeSnapshotsResult;
import com.amazonaws.services.ec2.model.DescribeVolumesRequest;
import com.amazonaws.services.ec2.model.DetachVolumeRequest;
import com.amazonaws.services.ec2.model.DetachVolumeResult;
import com.amazonaws.services.ec2.model.RegisterImageRequest;
import com.amazonaws.services.ec2.model.RegisterImageResult;
import com.amazonaws.services.ec2.model.RunInstancesRequest;
import com.amazonaws.services.ec2.model.RunInstancesResult;
import com.amazonaws.services.ec2.model.Snapshot;
import com.amazonaws.services.ec2.model.Volume;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.Region;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Wraps EC2 and S3 calls behind one shared instance. Every operation builds a fresh client from
 * the current access and secret key, so a credential change made through getInstance applies to
 * the next call.
 */
public class AmazonManager {

	/*
	 * Instance of the Amazon Facade
	 */
	private static AmazonManager instance;
	/*
	 * Variable used to hold the endPoint title and Url.
	 */
	private String endPointUrl;
	private AWSEndPoint endPoint;
	/*
	 * Variables to hold security credentials for Amazon.
	 */
	private String accessKey;
	private String secretKey;

	/**
	 * Public static method to create the AmazonManager Singleton
	 * 
	 * @param endpoint
	 *            - The AWS End Point
	 * @param accessKey
	 *            - The AWS User Account Access Key
	 * @param secretKey
	 *            - The AWS User Account Secret Key
	 * @return AmazonManager Singleton
	 */
	public static AmazonManager getInstance(final AWSEndPoint endPoint,
			final String accessKey, final String secretKey) {

		// Only the first call builds and validates the instance. Later calls skip the constructor
		// checks and overwrite endpoint and keys with whatever is passed, including empty strings.
		if (AmazonManager.instance == null) {
			try {
				AmazonManager.instance = new MirebexAmazonClient(endPoint, accessKey,
						secretKey);
			} catch (final Exception e) {
				// A failed first construction returns null, and the field stays null, so the next
				// call tries construction again.
				e.printStackTrace();
				return null;
			}
		}
		// A null endPoint makes the next line throw NullPointerException, both on first creation
		// and on later calls.
		AmazonManager.instance.setEndPoint(endPoint);
		AmazonManager.instance.setEndPointUrl(endPoint.getEndPointUrl());
		AmazonManager.instance.setAccessKey(accessKey);
		AmazonManager.instance.setSecretKey(secretKey);
		return AmazonManager.instance;
	}

	/**
	 * Private constructor to create an AmazonManager
	 * 
	 * @param endPoint
	 *            - The Amazon API endpoint to be communicated with.
	 * @param accessKey
	 *            - The API login Access Key
	 * @param secretKey
	 *            - The API login Secret Key
	 * @throws Exception
	 *             - If any argument of the constructor is not set or
	 *             incorrectly set.
	 */
	protected AmazonManager(final AWSEndPoint endPoint, final String accessKey,
			final String secretKey) throws Exception {
		this.endPoint = endPoint;
		// endPoint is dereferenced here, before the null check below. A null endPoint therefore
		// surfaces as a NullPointerException, which getInstance catches and turns into a null
		// return.
		this.endPointUrl = endPoint.getEndPointUrl();
		this.accessKey = accessKey;
		this.secretKey = secretKey;

		// Sanity Check to make sure all is setup correctly.
		if (isNullOrEmpty(this.endPointUrl) || isNullOrEmpty(this.accessKey)
				|| isNullOrEmpty(this.secretKey) || endPoint == null) {
			// Validation happens only once, because getInstance creates the instance only once.
			throw new Exception("Null / Empty Parameter specified");
		}

		// Configure the logging to make sure that the requests to Amazon
		// are logged as needed.
		configureLogging();
	}

	/*
	 * Method to input and determine whether a given string is null or empty
	 */
	private boolean isNullOrEmpty(final String s) {
		if (s == null || s.isEmpty()) {
			return true;
		}
		return false;
	}

	/*
	 * S3 client for the current keys. The system property com.mirebex.ia.s3.endpoint, when set,
	 * points it at another S3 service, addressed path-style.
	 */
	private AmazonS3 newS3Client(final BasicAWSCredentials credentials) {
		final AmazonS3 s3Client = new AmazonS3Client(credentials);
		final String s3EndPoint = System.getProperty("com.mirebex.ia.s3.endpoint");
		if (s3EndPoint != null) {
			s3Client.setEndpoint(s3EndPoint);
			s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
		}
		return s3Client;
	}

	/**
	 * Creates an Amazon Bucket
	 * 
	 * @param bucketName
	 *            - The name of the bucket to be created.
	 * @throws Exception
	 *             - If the bucket already exists.
	 */
	public void createBucket(final String bucketName, final AWSEndPoint endPoint)
			throws Exception {
		// The S3 client is given no endpoint. The bucket's region comes only from the endPoint
		// argument, not from the stored endpoint.
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonS3 s3Client = newS3Client(credentials);
		// The check and the create are two separate requests, so a bucket created in between still
		// reaches createBucket.
		if (s3Client.doesBucketExist(bucketName)) {
			throw new Exception("Bucket Name Already Exists");
		}
		s3Client.createBucket(bucketName, this.toS3Region(endPoint));
	}

	/**
	 * Returns true is the given bucket exists otherwise false.
	 * 
	 * @param bucketName
	 *            - The name of the bucket to check.
	 * @return True if the bucket exists otherwise false.
	 * @throws Exception
	 */
	public boolean bucketExists(final String bucketName) throws Exception {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonS3 s3Client = newS3Client(credentials);
		if (s3Client.doesBucketExist(bucketName)) {
			return true;
		}
		return false;
	}

	/**
	 * Maps an EC2 endpoint to an S3 region. Any endpoint not listed here, and null, falls back to
	 * US_Standard.
	 */
	public Region toS3Region(final AWSEndPoint endPoint) {
		Region region = Region.US_Standard;

		if (endPoint == AWSEndPoint.US_EAST_1) {
			region = Region.US_Standard;
		} else if (endPoint == AWSEndPoint.AP_NORTHEAST_1) {
			region = Region.AP_Tokyo;
		} else if (endPoint == AWSEndPoint.AP_SOUTHEAST_1) {
			region = Region.AP_Singapore;
		} else if (endPoint == AWSEndPoint.EU_WEST_1) {
			region = Region.EU_Ireland;
		} else if (endPoint == AWSEndPoint.SA_EAST_1) {
			region = Region.SA_SaoPaulo;
		} else if (endPoint == AWSEndPoint.US_WEST_1) {
			region = Region.US_West;
		} else if (endPoint == AWSEndPoint.US_WEST_2) {
			region = Region.US_West_2;
		}

		return region;
	}

	/**
	 * Uploads a file to the given bucket.
	 * 
	 * @param bucketName
	 *            - The name of the bucket to receive the file.
	 * @param file
	 *            - The file to be stored.
	 * @param key
	 *            - The key to be associated with the file.
	 */
	public void uploadFile(final String bucketName, final File file,
			final String key) {
		// A null or missing file is skipped silently, with no exception and no upload.
		if (file != null && file.exists()) {
			final BasicAWSCredentials credentials = new BasicAWSCredentials(
					this.accessKey, this.secretKey);
			final AmazonS3 s3Client = newS3Client(credentials);
			// Uploaded objects are readable by the owner and by EC2 for image registration,
			// because the canned ACL is AwsExecRead.
			s3Client.putObject(new PutObjectRequest(bucketName, key, file)
					.withCannedAcl(CannedAccessControlList.AwsExecRead));
		}
	}

	/**
	 * Determines if the object (File) exists with the given bucket name and
	 * key.
	 * 
	 * @param bucketName
	 *            - Name of the bucket to check
	 * @param key
	 * @return True if the object exists in s3 otherwise false.
	 */
	public boolean objectExists(final String bucketName, final String key) {
		boolean exists = false;
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonS3 s3Client = newS3Client(credentials);

		// Any service or client error, including access denied or network failure, is reported as
		// "does not exist".
		try {
			s3Client.getObjectMetadata(bucketName, key);
			exists = true;
		} catch (final AmazonServiceException e) {
			exists = false;
		} catch (final AmazonClientException e) {
			exists = false;
		}

		return exists;
	}

	/**
	 * Attempts to register an ami with Amazon based on the supplied bucket
	 * access
	 * 
	 * @param imageLocation
	 *            - Bucket Access details of the ami to register.
	 * @return The imageId of the registered ami.
	 */
	public String registerAmi(final String imageLocation) {
		String returnValue = null;
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		// EC2 calls must target the stored endpoint URL; without this the client uses its own
		// default endpoint.
		ec.setEndpoint(this.endPointUrl);
		final RegisterImageRequest request = new RegisterImageRequest(
				imageLocation);
		returnValue = ec.registerImage(request).getImageId();
		return returnValue;
	}

	/**
	 * Creates a key pair file based on the given key name then stores the
	 * contents on the supplied file pointer
	 * 
	 * @param keyName
	 *            - The name of the key pair to store
	 * @param destination
	 *            - The file pointer where the key content is to be stored.
	 */
	public void saveKeyPair(final String keyName, final File destination)
			throws IOException {
		// A null destination or an empty key name returns without creating a key pair or a file.
		if (destination == null) {
			return;
		}
		if (keyName == null || keyName.isEmpty()) {
			return;
		}

		if (!destination.exists()) {
			// The file is created before the remote call. If createKeyPair fails, an empty file is
			// left behind.
			destination.createNewFile();
		}

		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		final String content = ec
				.createKeyPair(new CreateKeyPairRequest(keyName)).getKeyPair()
				.getKeyMaterial();

		BufferedWriter writer = null;

		try {
			// The file is overwritten, not appended, and the key material is written with the
			// platform default charset.
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(destination)));
			writer.write(content);
		} finally {
			if (writer != null) {
				// Flushing in finally means a partial write still reaches the file before close.
				writer.flush();
				writer.close();
			}
		}
	}

	/**
	 * Attempts to run instances on Amazon based on the parameters supplied.
	 * 
	 * @param imageId
	 *            - imageId to be run on EC2.
	 * @param count
	 *            - The number of instances to be created.
	 * @param apiTerminationEnabled
	 *            - Allow the instance to be terminated through the API.
	 * @param shutdownBehavior
	 *            - terminate or stop on shutdown from within the instance.
	 * @param instanceType
	 *            - The type of instance to be run
	 * @param keyName
	 *            - The associated key pair for the instances.
	 * @return The list of instances requested.
	 */
	public RunInstancesResult runInstances(final String imageId,
			final int count, final boolean apiTerminationEnabled,
			final short shutdownBehavior,
			final AmazonInstanceType instanceType, final String kernelId,
			final String keyName, final String ramdiskId) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);

		// Minimum and maximum are both count, so the request launches exactly count instances or
		// none.
		final RunInstancesRequest request = new RunInstancesRequest(imageId,
				count, count);
		request.setDisableApiTermination(!apiTerminationEnabled);
		// A value of -1 keeps the EC2 default. A value of 1 means stop, and every other value
		// means terminate.
		if (shutdownBehavior != -1) {
			String behavior = "terminate";
			if (shutdownBehavior == 1) {
				behavior = "stop";
			}
			request.setInstanceInitiatedShutdownBehavior(behavior);
		}
		// instanceType must be non-null, or this throws NullPointerException.
		request.setInstanceType(instanceType.getAmazonApiName());
		// Null or empty IDs are left unset so that EC2 applies the image defaults.
		if (!(kernelId == null || kernelId.isEmpty())) {
			request.setKernelId(kernelId);
		}
		if (!(keyName == null || keyName.isEmpty())) {
			request.setKeyName(keyName);
		}
		if (!(ramdiskId == null || ramdiskId.isEmpty())) {
			request.setRamdiskId(ramdiskId);
		}

		return ec.runInstances(request);
	}

	/**
	 * Creates a volume based on the given parameters.
	 * 
	 * @param size
	 *            - The size of the volume to be created.
	 * @param availabilityZone
	 *            - Location for the volume to be located.
	 * @return The new volume.
	 */
	public CreateVolumeResult createVolume(final int size,
			final String availabilityZone) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		return ec.createVolume(new CreateVolumeRequest(size, availabilityZone));
	}

	/**
	 * Attaches the given volume to the given instance.
	 * 
	 * @param volumeId
	 *            - The volume to be attached.
	 * @param instanceId
	 *            - The instance to attach the volume too.
	 * @param device
	 *            - The device to reference the attached drive.
	 * @return The attached Volume.
	 */
	public AttachVolumeResult attachVolume(final String volumeId,
			final String instanceId, final String device) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		return ec.attachVolume(new AttachVolumeRequest(volumeId, instanceId,
				device));
	}

	/**
	 * Detaches the given volume from the instance it is attached to.
	 * 
	 * @param volumeId
	 *            - The volume to be detached.
	 */
	public DetachVolumeResult detachVolume(final String volumeId) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		return ec.detachVolume(new DetachVolumeRequest(volumeId));
	}

	/**
	 * Gets the state of the volume or attachment of the volume.
	 * 
	 * @param volumeId
	 *            - Volume Id of the drive to discover the state of.
	 * @return The state of the volume or attachment of the volume.
	 */
	public String getVolumeState(final String volumeId) {
		String state = null;
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		final List<String> volumeIds = new ArrayList<String>();
		volumeIds.add(volumeId);
		final List<Volume> volumes = ec.describeVolumes(
				new DescribeVolumesRequest(volumeIds)).getVolumes();
		// With several results, the last volume processed decides the result. An attached volume
		// reports the state of its first attachment rather than the volume state.
		for (final Volume vol : volumes) {
			if (vol.getVolumeId().equals(volumeId)
					&& vol.getAttachments().isEmpty()) {
				state = vol.getState();
				continue;
			}
			state = vol.getAttachments().get(0).getState();
		}
		return state;
	}

	/**
	 * Creates a snapshot of the given volume with the given description.
	 * 
	 * @param volumeId
	 *            - The volume to take a snapshot of.
	 * @param description
	 *            - The description for this snapshot.
	 * @return The snapshot that has been taken.
	 */
	public CreateSnapshotResult createSnapshot(final String volumeId,
			final String description) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		return ec.createSnapshot(new CreateSnapshotRequest(volumeId,
				description));
	}

	/**
	 * Retrieves the state of the given snapshotid
	 * 
	 * @param snapshotId
	 *            - Id of the snapshot to check
	 * @return The state of the snapshot.
	 */
	public String getSnapshotState(final String snapshotId) {
		String state = null;
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		final DescribeSnapshotsResult resp = ec
				.describeSnapshots(new DescribeSnapshotsRequest()
						.withSnapshotIds(new String[] { snapshotId }));
		final List<Snapshot> snapshots = resp.getSnapshots();
		// Returns null when no returned snapshot matches the ID.
		for (final Snapshot snap : snapshots) {
			if (snap.getSnapshotId().equals(snapshotId)) {
				state = snap.getState();
			}
		}
		return state;
	}

	/**
	 * Registers an ami based on the parameters provided.
	 * 
	 * @param rootDeviceName
	 *            - The root device name.
	 * @param blockDeviceMappings
	 *            - Block Device Mappings
	 * @param kernelId
	 *            - The id of the kernel to be used.
	 * @return The registered AMI
	 */
	public RegisterImageResult registerImageWithDevices(
			final String rootDeviceName,
			final List<BlockDeviceMapping> blockDeviceMappings,
			final String kernelId, final String imageName) {
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		final RegisterImageRequest request = new RegisterImageRequest();
		request.setBlockDeviceMappings(blockDeviceMappings);
		request.setKernelId(kernelId);
		request.setRootDeviceName(rootDeviceName);
		// The architecture is always i386, whatever the block device mappings describe.
		request.setArchitecture("i386");
		request.setName(imageName);
		request.setRequestCredentials(credentials);
		return ec.registerImage(request);
	}

	/**
	 * Retrieves the description of the given instance
	 * 
	 * @param instanceId
	 *            - The instance to get the description of.
	 * @return The description of the instance.
	 */
	public DescribeInstancesResult describeInstances(final String instanceId) {
		DescribeInstancesResult details = null;
		final BasicAWSCredentials credentials = new BasicAWSCredentials(
				this.accessKey, this.secretKey);
		final AmazonEC2 ec = new AmazonEC2Client(credentials);
		ec.setEndpoint(this.endPointUrl);
		final List<String> instances = new ArrayList<String>();
		instances.add(instanceId);
		final DescribeInstancesRequest req = new DescribeInstancesRequest();
		req.setInstanceIds(instances);
		details = ec.describeInstances(req);
		return details;
	}

	/**
	 * Configures the logging so the requests sent to Amazon are clearly logged
	 * so that any errors / warnings can be acted upon where needed.
	 * 
	 * @throws InterruptedException
	 */
	private void configureLogging() throws InterruptedException {
		// Determine what logging / debugging is active.
		String debug = "";
		String debugLevel = "";
		int level = 0;
		// Example: lax.debug.all=true with lax.debug.level=2 gives FINEST. A value of 5 gives ALL.
		// An unparsable level counts as 0 and gives INFO. A negative level, or debug not exactly
		// "true", gives OFF.
		debug = System.getProperty("lax.debug.all", "");
		debugLevel = System.getProperty("lax.debug.level", "");
		try {
			level = Integer.parseInt(debugLevel);
		} catch (final NumberFormatException nfe) {
			level = 0;
		}

		// Determine what the level of debug needs to be for the log files in
		// AWS library
		Level amazonLogLevel = Level.OFF;
		if (debug.equals("true") && level >= 3) {
			// Show as much as possible.
			amazonLogLevel = Level.ALL;
		} else {
			if (debug.equals("true") && level == 2) {
				// Show further detail
				amazonLogLevel = Level.FINEST;
			} else {
				if (debug.equals("true") && level == 1) {
					amazonLogLevel = Level.FINER;
				} else {
					if (debug.equals("true") && level == 0) {
						// Standard logging for helpful levels of information
						amazonLogLevel = Level.INFO;
					} else {
						amazonLogLevel = Level.OFF;
					}
				}
			}
		}

		// Set the java logger levels to the same level as the lax debugging.
		// The level is set by the amazonLogLevel.
		final java.util.logging.Logger apiLogger = java.util.logging.Logger
				.getLogger("com.amazonaws.request");
		// The parent logger com.amazonaws is set as well, so AWS loggers not named here inherit
		// the same level.
		apiLogger.setLevel(amazonLogLevel);
		final java.util.logging.Logger apiLogger2 = java.util.logging.Logger
				.getLogger("com.amazonaws.ec2");
		apiLogger2.setLevel(amazonLogLevel);
		final java.util.logging.Logger apiLogger3 = java.util.logging.Logger
				.getLogger("com.amazonaws");
		apiLogger3.setLevel(amazonLogLevel);

		// Turn off commons logging entirely when the level is OFF, then
		// report the level in use.
		if (amazonLogLevel == Level.OFF)
			System.setProperty("org.apache.commons.logging.Log",
					"org.apache.commons.logging.impl.NoOpLog");
		// Every first construction is delayed by half a second here.
		Thread.currentThread();
		Thread.sleep(500);
		System.out.println("Amazon API Level Logging set to level ="
				+ amazonLogLevel);
	}

	/**
	 * These setters are used only by getInstance to overwrite state on reuse.
	 */
	private void setSecretKey(final String secretKey) {
		this.secretKey = secretKey;
	}

	private void setAccessKey(final String accessKey) {
		this.accessKey = accessKey;
	}

	private void setEndPointUrl(final String endPointUrl) {
		this.endPointUrl = endPointUrl;
	}

	private void setEndPoint(final AWSEndPoint endPoint) {
		this.endPoint = endPoint;
	}

}
