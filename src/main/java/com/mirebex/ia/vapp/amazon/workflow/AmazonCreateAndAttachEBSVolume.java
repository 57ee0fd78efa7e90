/*
 * Creates an EBS volume through EC2Connection and polls until it reports available. It then
 * attaches the volume to the launched instance and polls until it reports attached. Both results
 * are stored in common data for later steps. The two polling helpers share the volumeState field
 * and the retry limit and sleep constants from AmazonVirtualApplianceBuilder, and each throws once
 * the limit is reached without the expected state.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.amazonaws.services.ec2.model.AttachVolumeResult;
import com.amazonaws.services.ec2.model.CreateVolumeResult;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.util.List;

import unnamed.EC2Connection;
import unnamed.LaunchedInstance;

public class AmazonCreateAndAttachEBSVolume extends AbstractExecuteStep {

	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private int volumeSizeGiB;
	private String deviceName;
	private CreateVolumeResult createVolumeResult;
	private AttachVolumeResult attachVolumeResult;

	/**
	 * These are compared with the strings returned by connection.getVolumeState.
	 */
	public String volumeAvailableState = "available";
	public String volumeAttachedState = "attached";
	/**
	 * The last polled state, which each wait helper resets to empty before it starts polling.
	 */
	public String volumeState = "";

	public AmazonCreateAndAttachEBSVolume(
			AmazonVirtualAppWorkflowDataWrapper workflowData,
			int volumeSizeGiB, String deviceName) {
		this.workflowData = workflowData;
		this.volumeSizeGiB = volumeSizeGiB;
		this.deviceName = deviceName;
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {

		return false;
	}

	@Override
	public void execute() throws ExecuteException {
		String instanceId = null, subnetId = null;

		AmazonVAppCreationHelperHost helperHostMachine = this.workflowData
				.getCommonData().getCredentialInformation()
				.getVAppCreationHelperHostMachine();

		SSHConfigSpec configSpec = new SSHConfigSpec(helperHostMachine.getHostname(), helperHostMachine.getUsername(), helperHostMachine.getPassword());
		
		try {

			// The connection is built from the launch region and the access and secret keys held
			// in the credential information.
			EC2Connection connection = EC2Connection
					.getInstance(
							this.workflowData.getCommonData()
									.getVirtualAppliance()
									.getAmazonInstanceLaunchRegion(),
							this.workflowData.getCommonData()
									.getCredentialInformation().getAccessKey(),
							this.workflowData.getCommonData()
									.getCredentialInformation().getSecretKey());

			notifyStepUpdates("Creating "
					+ volumeSizeGiB
					+ "GiB Amazon EBS Volume in "
					+ this.workflowData.getCommonData().getVirtualAppliance()
							.getAmazonInstanceLaunchRegion() + "zone");

			List<? extends LaunchedInstance> launchInstancesResult = this.workflowData
					.getCommonData().getLaunchInstanceResult();

			// Each iteration overwrites both ids, so only the last launched instance is used. An
			// empty list leaves both ids null.
			for (LaunchedInstance instance : launchInstancesResult) {
				instanceId = instance.getInstanceId();
				subnetId = instance.getSubnetId();
			}

			// The volume is requested with the size in GiB and the instance's subnet id. A null
			// result is treated as a failure.
			createVolumeResult = connection.createVolume(volumeSizeGiB,
					subnetId);
			if (createVolumeResult == null) {

				notifyStepUpdates("Creation of EBS Volume -" + "Failed ");

				throw new ExecuteException("Creation of EBS Volume -Failed ");
			}
			
			//Wait for Volume to get created and be available
			volumeState = waitForVolumeAvailable(connection, createVolumeResult);		

			// This is reached only after waitForVolumeAvailable returns, since that method throws
			// if the state never becomes available.
			this.workflowData.getCommonData().setCreateVolResult(
					createVolumeResult);

			// Attaching Volume to launched instance
			notifyStepUpdates("Attempting to attach EBS volume with running instance..");


			// The volume id comes from the create result, and the instance id and device name come
			// from the loop above and the constructor.
			attachVolumeResult = connection.attachVolume(createVolumeResult
					.getVolume().getVolumeId(), instanceId, deviceName);

			if (attachVolumeResult == null) {
				notifyStepUpdates("Attaching of EBS Volume to running instance "
						+ "- Failed ");

				throw new ExecuteException(
						"Attaching of EBS Volume to running instance - Failed ");
			}
			
			volumeState = verifyAttachment(connection, attachVolumeResult);
			// verifyAttachment throws unless the state is attached, so the attach result is stored
			// whenever this line is reached.
			if(volumeState.equals(volumeAttachedState)){				
			this.workflowData.getCommonData().setAttachVolResult(
					attachVolumeResult);
			}
		} catch (Exception exception) {
			
			// Every exception, including the ExecuteExceptions thrown above, is rewrapped with
			// this prefix and the original message appended.
			throw new ExecuteException(
					"Creation & attaching of EBS volume on the amazon cloud - Failed "
							+ exception.getMessage());
		}
	}
	
	/***
	 * Wait for volume to get attached to instance launched
	 * 
	 * @param connection
	 * @param attachVolumeResult
	 * @return the last volume state read
	 * @throws ExecuteException 
	 */
	private String verifyAttachment(EC2Connection connection,
			AttachVolumeResult attachVolumeResult) throws ExecuteException {
		
		// The shared field is reset so that a state left over from the availability wait cannot
		// end this loop early.
		volumeState = "";
		int retry = 0;
		int retryLimit = AmazonVirtualApplianceBuilder.MAX_RETRIES_FOR_AMAZON_AWS_STEPS;

		notifyStepUpdates("Verifying attachment of volume..");
		// Each pass sleeps and then polls. retry grows only after a completed sleep, so an
		// interrupted sleep adds a warning and costs an extra poll without using up a retry.
		while (!volumeState.equals(volumeAttachedState) && retry < retryLimit) {
			try {
				Thread.sleep(AmazonVirtualApplianceBuilder.DEFAULT_SLEEP_TIME_BETWEEN_RETRIES);
				notifyStepUpdates("Waiting for Attach Volume to complete.. try="
						+ (retry + 1));
				retry++;
			} catch (InterruptedException e) {
				this.addWarningMessageToResult("Error occured while waiting to describe the volume");
			}

			volumeState = connection.getVolumeState(attachVolumeResult.getAttachment().getVolumeId());
		}
		
		// This fails only when the retries are used up without the attached state. Otherwise the
		// last polled state is returned.
		if(!volumeState.equals(volumeAttachedState) && retry >= retryLimit){
			throw new ExecuteException("Attach Volume did not complete");
		}
		
		// The message reads the attachVolumeResult field, which is the same object that execute
		// passes in as the parameter.
		notifyStepUpdates("Attaching EBS volume "
				+ this.attachVolumeResult.getAttachment().getVolumeId()
				+ " with running instance "
				+ this.attachVolumeResult.getAttachment().getInstanceId()
				+ " with the device "
				+ this.attachVolumeResult.getAttachment().getDevice() + " Successfull");
		return volumeState;
	}
	
	/**
	 * Waits for volume to become available.
	 * 
	 * @param connection
	 * @param result
	 * @return the last volume state read
	 * @throws ExecuteException 
	 */
	private String waitForVolumeAvailable(EC2Connection connection,
			CreateVolumeResult result) throws ExecuteException {
		// The shared field is cleared so the loop always polls at least once.
		volumeState = "";

		notifyStepUpdates("Verify availability of volume..");
		int retry = 0;
		int retryLimit = AmazonVirtualApplianceBuilder.MAX_RETRIES_FOR_AMAZON_AWS_STEPS;
		while (!volumeState.equals(volumeAvailableState) && retry < retryLimit) {
			try {
				Thread.sleep(AmazonVirtualApplianceBuilder.DEFAULT_SLEEP_TIME_BETWEEN_RETRIES);
				notifyStepUpdates("Waiting for Volume to be available... try="
						+ (retry + 1));
				retry++;
			} catch (InterruptedException e) {
				this.addWarningMessageToResult("Error occured while waiting to describe the volume");
			}

			// The volume id is read from the createVolumeResult field, which is the same object
			// execute passes in as the result parameter.
			volumeState = connection.getVolumeState(createVolumeResult
					.getVolume().getVolumeId());
		}
		
		// Throws when the retry limit is reached and the last polled state is still not available.
		if(!volumeState.equals(volumeAvailableState) && retry >= retryLimit){
			throw new ExecuteException("Volume is not available...");
		}
		notifyStepUpdates("EBS volume "
				+ createVolumeResult.getVolume().getVolumeId()
				+ " is now available");
		return volumeState;
	}
	

	@Override
	public String getDisplayName() {
		return "Creating and attaching the volume to the launched instance";
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}
}
