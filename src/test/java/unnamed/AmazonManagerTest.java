package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.amazonaws.services.ec2.model.BlockDeviceMapping;
import com.amazonaws.services.ec2.model.EbsBlockDevice;
import com.amazonaws.services.ec2.model.RunInstancesResult;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;

import stubs.aws.AwsStandIn;

/**
 * AmazonManager (under its workflow names) against the local EC2/S3 stand-in.
 */
class AmazonManagerTest {
	private static AwsStandIn aws;
	private static String ec2Url;

	@TempDir
	Path dir;

	@BeforeAll
	static void startStandIn() throws Exception {
		aws = new AwsStandIn(0, "127.0.0.1", "-----BEGIN RSA PRIVATE KEY-----\ntest\n-----END RSA PRIVATE KEY-----\n");
		ec2Url = AWSEndPoint.US_WEST_2.getEndPointUrl();
		AWSEndPoint.US_WEST_2.setEndPointUrl(aws.getUrl());
		System.setProperty("com.mirebex.ia.s3.endpoint", aws.getUrl());
	}

	@AfterAll
	static void stopStandIn() {
		AWSEndPoint.US_WEST_2.setEndPointUrl(ec2Url);
		System.clearProperty("com.mirebex.ia.s3.endpoint");
		aws.stop();
	}

	@BeforeEach
	void forgetSharedInstance() throws Exception {
		Field instance = AmazonManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static MirebexAmazonClient client() {
		return MirebexAmazonClient.getInstance(AWSEndPoint.US_WEST_2, "AKIDTEST", "secret");
	}

	@Test
	void refusesAnEmptyAccessKey() {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			assertNull(AmazonCloudHelper.getInstance(AWSEndPoint.US_WEST_2, "", "secret"));
		} finally {
			System.setErr(err);
		}
		assertTrue(captured.toString().contains("Null / Empty Parameter specified"));
	}

	@Test
	void launchedInstanceGoesFromPendingToRunning() throws Exception {
		MirebexAmazonClient client = client();
		File pem = dir.resolve("key.pem").toFile();
		client.saveKeyPair("appliance", pem);
		assertTrue(new String(Files.readAllBytes(pem.toPath()), "UTF-8").startsWith("-----BEGIN RSA PRIVATE KEY-----"));

		String ami = client.registerAmi("bucket/appliance.manifest.xml");
		RunInstancesResult run = client.runInstances(ami, 1, true, (short) -1, AmazonInstanceType.SMALL, "aki-1", "appliance", null);
		String id = run.getReservation().getInstances().get(0).getInstanceId();
		assertEquals("pending", client.describeInstances(id).getReservations().get(0).getInstances().get(0).getState().getName());
		assertEquals("running", client.describeInstances(id).getReservations().get(0).getInstances().get(0).getState().getName());
		assertEquals("127.0.0.1", client.describeInstances(id).getReservations().get(0).getInstances().get(0).getPublicDnsName());
	}

	@Test
	void volumeIsCreatedAttachedDetachedAndSnapshotted() {
		EC2Connection ec2 = EC2Connection.getInstance(AWSEndPoint.US_WEST_2, "AKIDTEST", "secret");
		String volume = ec2.createVolume(2, "us-west-2a").getVolume().getVolumeId();
		assertEquals("creating", ec2.getVolumeState(volume));
		assertEquals("available", ec2.getVolumeState(volume));
		assertEquals("attaching", ec2.attachVolume(volume, "i-1", "/dev/sdf").getAttachment().getState());
		assertEquals("attaching", ec2.getVolumeState(volume));
		assertEquals("attached", ec2.getVolumeState(volume));
		assertThrows(Exception.class, () -> ec2.attachVolume(volume, "i-2", "/dev/sdg"));

		assertEquals("detaching", AwsEc2Helper.getInstance(AWSEndPoint.US_WEST_2, "AKIDTEST", "secret").detachVolume(volume).getAttachment().getState());
		assertEquals("detaching", ec2.getVolumeState(volume));
		assertEquals("available", ec2.getVolumeState(volume));

		AmazonCloudHelper helper = AmazonCloudHelper.getInstance(AWSEndPoint.US_WEST_2, "AKIDTEST", "secret");
		String snapshot = helper.createSnapshot(volume, "Snapshot from " + volume).getSnapshot().getSnapshotId();
		assertEquals("pending", helper.getSnapshotState(snapshot));
		assertEquals("completed", helper.getSnapshotState(snapshot));
		BlockDeviceMapping root = new BlockDeviceMapping().withDeviceName("/dev/sda1").withEbs(new EbsBlockDevice().withSnapshotId(snapshot));
		assertTrue(helper.registerImageWithDevices("/dev/sda1", Collections.singletonList(root), "aki-1", "from-snapshot").getImageId().startsWith("ami-"));
	}

	@Test
	void bucketAndUploadedBundle() throws Exception {
		AmazonCloudHelper s3 = AmazonCloudHelper.getInstance(AWSEndPoint.US_WEST_2, "AKIDTEST", "secret");
		assertFalse(s3.bucketExists("appliance-bundles"));
		s3.createBucket("appliance-bundles", AWSEndPoint.US_WEST_2);
		assertTrue(s3.bucketExists("appliance-bundles"));
		Exception twice = assertThrows(Exception.class, () -> s3.createBucket("appliance-bundles", AWSEndPoint.US_WEST_2));
		assertEquals("Bucket Name Already Exists", twice.getMessage());

		byte[] part = "image part 0\n".getBytes("UTF-8");
		File file = Files.write(dir.resolve("image.part.0"), part).toFile();
		assertFalse(s3.objectExists("appliance-bundles", "image.part.0"));
		s3.uploadFile("appliance-bundles", file, "image.part.0");
		assertTrue(s3.objectExists("appliance-bundles", "image.part.0"));
		assertArrayEquals(part, aws.getBucket("appliance-bundles").get("image.part.0"));
		assertEquals("aws-exec-read", new String(aws.getBucket("appliance-bundles").get("image.part.0?acl"), "UTF-8"));
	}
}
