/*
 * Launches one EC2 instance from an AMI and reports its details. The AMI is either the registered
 * image, in which case a new key pair is created and saved first, or the image registered from a
 * snapshot. A kernel module is picked from the guest OS release and bitness, and the instance type
 * comes from the first hardware profile. After the launch, waitForInstanceAvailability polls
 * describeInstances until the instance is running or the retries run out. That call also fills
 * launchedInstances from its last describe result, which execute then reports and stores in common
 * data. Failures in the try block are rethrown as ExecuteException.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.amazonaws.services.ec2.model.DescribeInstancesResult;
import com.amazonaws.services.ec2.model.Instance;
import com.amazonaws.services.ec2.model.Reservation;
import com.amazonaws.services.ec2.model.RunInstancesResult;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;
import com.mirebex.ia.vapp.datastructures.enums.AmazonUbuntuKernelModuleIdentifier;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MirebexAmazonClient;
import unnamed.MirebexInstanceInfo;
import unnamed.MirebexInstanceLaunchResult;

/**
 * This class is responsible for launching the AMI on amazon cloud.
 * 
 */
public class AmazonLaunchRegisteredAMIExecuteStep extends AbstractExecuteStep {

	/**
	 * workflow data wrapper for the workflow whose step this class represents
	 */
	private AmazonVirtualAppWorkflowDataWrapper workflowData;

	/**
	 * name of the key pair to be saved while registering AMI
	 */
	private String keyPairName;

	/**
	 * path of the file where the key pair is to be saved
	 */
	private String keyPairStorePath;

	/**
	 * the path of the baseline vm xml
	 */
	private String baselineVMXml;

	/**
	 * this flag indicates whether the AMI must be launched using snapshot implementation
	 */
	public boolean useSnapshotImage = false;

	/**
	 * image Id
	 */
	public String imageId;

	/**
	 * the AWS end point
	 */
	public AWSEndPoint endPoint;

	/**
	 * instance state
	 */
	private String instanceState = "";

	/**
	 * constant Object for Running state
	 */
	private Object runningState = "running";

	/**
	 * amazon instances launch result
	 */
	public List<MirebexInstanceInfo> launchedInstances = null;

	/**
	 * describe instances result
	 */
	private DescribeInstancesResult describeResult;

/**
	 * parameterized constructor
	 * 
	 * @param workflowData
	 * @param keyPairName
	 * @param keyPairStorePath
	 * @param baselineVMXml
	 * @param endPoint
	 */
	public AmazonLaunchRegisteredAMIExecuteStep(AmazonVirtualAppWorkflowDataWrapper workflowData, String keyPairName, String keyPairStorePath,
			String baselineVMXml, AWSEndPoint endPoint) {
		this.workflowData = workflowData;
		this.keyPairName = keyPairName;
		this.keyPairStorePath = keyPairStorePath;
		this.baselineVMXml = baselineVMXml;
		this.endPoint = endPoint;

	}

	/**
	 * Parameterized constructor
	 * 
	 * @param workflowData
	 * @param keyPairName
	 * @param keyPairStorePath
	 * @param baselineVMXml
	 * @param useSnapshotImage
	 * @param endPoint
	 */
	public AmazonLaunchRegisteredAMIExecuteStep(AmazonVirtualAppWorkflowDataWrapper workflowData, String keyPairName, String keyPairStorePath,
			String baselineVMXml, boolean useSnapshotImage, AWSEndPoint endPoint) {

		// Delegates the shared fields to the five-argument constructor, then records whether the
		// snapshot-registered image should be launched instead of the registered AMI.
		this(workflowData, keyPairName, keyPairStorePath, baselineVMXml, endPoint);
		this.useSnapshotImage = useSnapshotImage;
		this.endPoint = endPoint;

	}

	@Override
	public void execute() throws ExecuteException {

		AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation()
				.getVAppCreationHelperHostMachine();

		SSHConfigSpec sshConfigSpec = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(),
				vAppCreationHelperHostMachine.getPassword());

		// The client is built from the endpoint and from the account's access and secret keys in
		// the credential information.
		MirebexAmazonClient mirebexUtils = MirebexAmazonClient.getInstance(endPoint, workflowData.getCommonData()
				.getCredentialInformation().getAccessKey(), workflowData.getCommonData().getCredentialInformation().getSecretKey());

		try {

			// On the registered-AMI path a fresh key pair is saved to keyPairStorePath, and its
			// name and path are recorded in common data. The snapshot path only reads the image ID
			// and passes keyPairName as given, without saving a key pair.
			if (!useSnapshotImage) {
				imageId = workflowData.getCommonData().getAmazonRegisteredId();

				// Create a new keypair.
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.keypair.create") + "=" + keyPairName);
				mirebexUtils.saveKeyPair(keyPairName, new File(keyPairStorePath));
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.keypair.createSuccess") + "=" + keyPairStorePath);

				workflowData.getCommonData().setAmazonKeyPairName(keyPairName);
				workflowData.getCommonData().setAmazonKeyPairStorePath(keyPairStorePath);

			} else {
				imageId = workflowData.getCommonData().getRegImageResultFromSnapshot().getImageId();
			}

			notifyStepUpdates("Launching Instance ");
			BaselineVMManager bVMm = BaselineVMManager.getInstance();
			BaselineVM vm = bVMm.getBaselineVMDetailsForSpecifiedXML(baselineVMXml);
			// Only a 32-bit guest maps to i386; any other bit count, such as 64, maps to amd64.
			String bitsString = vm.getGuestOSBits() == 32 ? "i386" : "amd64";
			List<AmazonUbuntuKernelModuleIdentifier> kernelModuleList = AmazonUbuntuKernelModuleIdentifier.getAppropriateKernelIdentifier(
					workflowData.getCommonData().getImageOSReleaseName(), bitsString, false, endPoint);

			// A null or empty list stops the step before anything is launched; otherwise only the
			// first identifier is used.
			if (kernelModuleList == null || kernelModuleList.size() <= 0) {
				throw new ExecuteException("Could not retrieve an appropriate kernel module");
			}

			// Obtain the virtual machine
			VirtualMachineEntity virtualMachineEntity = workflowData.getCommonData().getVirtualAppliance()
					.getAllChildVirtualMachinesInAppliance().get(0);
			// Only the first child VM and its first hardware profile decide the instance type. An
			// empty list throws here, and the generic catch below wraps that.
			VirtualHardwareProfile profile = virtualMachineEntity.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);
			AmazonInstanceType instancetype = profile.getAmazonInstanceType();

			// Requests a count of 1 instance of the chosen type, with the first kernel identifier
			// and the key pair name.
			RunInstancesResult result = mirebexUtils.runInstances(imageId, 1, true, (short) -1, instancetype, kernelModuleList.get(0)
					.getKernelModuleIdentifier(), keyPairName, null);

			if (result == null) {
				notifyStepUpdates("Launching of Instance - Failed ");
				throw new ExecuteException("Launching of Instance - Failed ");
			}

			// Polling
			instanceState = waitForInstanceAvailability(mirebexUtils, result);

			// The returned state is compared case-insensitively here, while the poll loop compares
			// exactly. Reaching this point also means launchedInstances has been rebuilt by the
			// poll.
			if (!(instanceState.equalsIgnoreCase("running"))) {
				notifyStepUpdates("Launching of Instance - Happened, but the instance is not running");
				throw new ExecuteException("Launching of Instance - Happened, but the instance is not running");
			}

			// A 1-based counter, used only to label each instance in the progress messages.
			int count = 1;

			for (MirebexInstanceInfo results : launchedInstances) {
				notifyStepUpdates("Instance Details for instance " + count);

				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstanceId") + "=" + results.getInstanceId());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.PrivateDns") + "=" + results.getPrivateDns());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePrivateIP") + "=" + results.getPrivateIp());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePublicDns") + "=" + results.getPublicDns());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstancePublicIp") + "=" + results.getPublicIp());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstanceReservation") + "=" + results.getReservationId());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.InstanceType") + "=" + results.getInstanceType());
				notifyStepUpdates(IAResourceBundle.getValue("Designer.VirtualApp.Amazon.Results.RootDeviceType") + "=" + results.getRootDeviceType());

				count++;
			}

			// The list is copied into a new ArrayList before it is stored in common data.
			workflowData.getCommonData().setAmazonInstancesLaunchResult(new ArrayList<MirebexInstanceLaunchResult>(launchedInstances));

		} catch (IOException e) {
			throw new ExecuteException("Launching the registered ami on the amazon cloud - Failed." + e.getMessage());
		} catch (JSchException e) {
			throw new ExecuteException("Launching the registered ami on the amazon cloud - Failed." + e.getMessage());
		} catch (RemoteExecutionException e) {
			throw new ExecuteException("Launching the registered ami on the amazon cloud - Failed." + e.getMessage());
		} catch (Exception e) {
			// This catch also covers unchecked failures inside the try, such as a null client
			// result or an empty list index, so every failure surfaces with the same prefix.
			throw new ExecuteException("Launching the registered ami on the amazon cloud - Failed." + e.getMessage());
		}

	}

/**
 * Returns the last state name seen and fills describeResult and launchedInstances as side effects.
 * It throws only when the instance is still not running after the retry limit.
 */
private String waitForInstanceAvailability(MirebexAmazonClient mirebexUtils, RunInstancesResult result) throws ExecuteException {

		// Reset so that a state left from an earlier call cannot end the loop before the first
		// describe.
		instanceState = "";

		int count = 0;
		int TRY = AmazonVirtualApplianceBuilder.MAX_RETRIES_FOR_AMAZON_AWS_STEPS;

		List<Instance> instances = null;
		notifyStepUpdates("Verifying Availability of Instance");

		// runningState holds the string "running", so equals compares content. With a limit of 3,
		// at most 3 sleeps and describes take place before giving up.
		while (!(instanceState.equals(runningState)) && (count < TRY)) {
			try {
				// If the sleep is interrupted, only a warning is added and count is not
				// incremented, so that pass does not use up a try. The describe still runs.
				Thread.sleep(AmazonVirtualApplianceBuilder.DEFAULT_SLEEP_TIME_BETWEEN_RETRIES);
				notifyStepUpdates("Verifying Availability of Instance... try=" + (count + 1));
				count++;
			} catch (InterruptedException e) {
				addWarningMessageToResult("Error occured while waiting to describe the instance");
			}

			// Only the first instance of the launch reservation is polled, by its ID.
			describeResult = mirebexUtils.describeInstances(result.getReservation().getInstances().get(0).getInstanceId());

			instances = null;

			List<Reservation> reservationList = describeResult.getReservations();

			// If there are no reservations, instances stays null and instanceState keeps its value
			// from the previous pass.
			if (reservationList != null) {
				for (Reservation reser : reservationList) {
					instances = reser.getInstances();
				}
			}

			// When several instances are returned, the state of the last one decides the loop.
			if (instances != null) {
				for (Instance runningInstance : instances) {
					instanceState = runningInstance.getState().getName();
				}
			}

		}

		// The loop has ended here, so count below TRY implies the state is running. The step fails
		// only when every try passed without reaching running.
		if ((instanceState.equals(runningState)) || (count < TRY)) {
			notifyStepUpdates("Amazon EC2 instance " + result.getReservation().getInstances().get(0).getInstanceId()
					+ " is now available");
		} else if (!(instanceState.equals(runningState)) && (count >= TRY)) {
			throw new ExecuteException("The Instance Availability failed");
		}

		// Rebuilt from the last describe result, with one entry for every instance across all
		// reservations, in the order they are returned.
		launchedInstances = new ArrayList<MirebexInstanceInfo>();

		for (Reservation reservation : describeResult.getReservations()) {
			for (Instance instance : reservation.getInstances()) {
				MirebexInstanceInfo instanceInfo = new MirebexInstanceInfo();
				instanceInfo.setInstanceId(instance.getInstanceId());
				instanceInfo.setImageId(instance.getPrivateDnsName());
				instanceInfo.setPrivateIp(instance.getPrivateIpAddress());
				instanceInfo.setPublicIp(instance.getPublicDnsName());
				instanceInfo.setInstanceType(instance.getPublicIpAddress());
				instanceInfo.setState(instance.getState());
				instanceInfo.setKeyName(result.getReservation().getReservationId());
				instanceInfo.setKernelId(instance.getInstanceType());
				instanceInfo.setRamdiskId(instance.getRootDeviceType());
				instanceInfo.setSubnetId(instance.getPlacement().getAvailabilityZone());
				launchedInstances.add(instanceInfo);
			}
		}

		// Returns the state name, for example "running", which execute checks again.
		return instanceState;
	}

	/**
	 * Runs as one step without a progress percentage.
	 */
	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		// Fixed label shown for this step in the workflow.
		return "Launching the registered ami on the amazon cloud";
	}

}
