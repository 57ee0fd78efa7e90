package unnamed;

/**
 * An instance launched from the appliance's AMI, as {@link AmazonInstance} under the name its readers
 * use. The launch step (AmazonLaunchRegisteredAMIExecuteStep) fills the record through the setters of
 * AmazonInstance, one value per field: private DNS name in imageId, public DNS name in publicIp,
 * public IP address in instanceType, reservation id in keyName, instance type in kernelId, root
 * device type in ramdiskId and availability zone in subnetId. The getters below read them back
 * from there.
 */
public class LaunchedInstance extends AmazonInstance {

	/**
	 * Each getter reads the field its value was stored in. Changing that mapping must change the
	 * launch step's setter calls too.
	 */
	public String getPrivateDnsName() {
		return imageId;
	}

	public String getPrivateDns() {
		return imageId;
	}

	public String getPublicDnsName() {
		return publicIp;
	}

	public String getPublicDns() {
		return publicIp;
	}

	public String getPublicIpAddress() {
		return instanceType;
	}

	/**
	 * This is the one value read from the field of the same meaning.
	 */
	public String getPrivateIpAddress() {
		return privateIp;
	}

	public String getReservationId() {
		return keyName;
	}

	public String getRootDeviceType() {
		return ramdiskId;
	}
}
