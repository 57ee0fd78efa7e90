/*
 * Takes an EBS snapshot of the volume recorded in the shared workflow data, waits until Amazon
 * reports it completed, then registers an AMI whose root device is built from that snapshot. The
 * volume id comes from the attach result already stored in the common data, and the snapshot and
 * registration results are written back there for later steps. The kernel identifier used at
 * registration is chosen from the image OS release name held in the common data and the guest bit
 * width read from the baseline XML at the given path.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.amazonaws.services.ec2.model.BlockDeviceMapping;
import com.amazonaws.services.ec2.model.CreateSnapshotResult;
import com.amazonaws.services.ec2.model.EbsBlockDevice;
import com.amazonaws.services.ec2.model.RegisterImageResult;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.vapp.datastructures.enums.AmazonUbuntuKernelModuleIdentifier;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmazonCloudHelper;

public class AmazonCreateAndRegisterSnapshot extends AbstractExecuteStep
{
	private AmazonVirtualAppWorkflowDataWrapper workflowData;
	private CreateSnapshotResult snapshotResult;
	private String successStatus = "completed";
	private String snapshotStatus = "";
	private String baselineXmlPath;
	/**
	 * Used both as the device name in the single block device mapping and as the registered root
	 * device name, so the two always match.
	 */
	private String rootDeviceName ="/dev/sda1";
	
	public AmazonCreateAndRegisterSnapshot( AmazonVirtualAppWorkflowDataWrapper workFlowData, String path )
	{
		this.workflowData = workFlowData;
		baselineXmlPath = path;
	}
	
	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return false;
	}

	public void execute() throws ExecuteException
	{
		AmazonVAppCreationHelperHost builderMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
		SSHConfigSpec config = new SSHConfigSpec(builderMachine.getHostname(), builderMachine.getUsername(), builderMachine.getPassword());
        AWSEndPoint targetLocation = workflowData.getCommonData().getVirtualAppliance().getAmazonInstanceLaunchRegion();
        // Every failure in this block, including the ExecuteExceptions thrown inside it, is caught
        // at the end and rethrown with the generic failure text plus the original message.
        try
		{
			AmazonCloudHelper amazonHandle = AmazonCloudHelper.getInstance(targetLocation, workflowData.getCommonData().getCredentialInformation().getAccessKey(), workflowData.getCommonData().getCredentialInformation().getSecretKey());
			notifyStepUpdates("Creating snapshot of the EBS volume on "+workflowData.getCommonData().getVirtualAppliance().getAmazonInstanceLaunchRegion()+"zone");
			String description="Snapshot from "+workflowData.getCommonData().getAttachVolResult().getAttachment().getVolumeId();
			snapshotResult=amazonHandle.createSnapshot(workflowData.getCommonData().getAttachVolResult().getAttachment().getVolumeId(), description);
			if(snapshotResult==null)
			{
				notifyStepUpdates("Creation of snapshot for EBS volume - Failed ");
				throw new ExecuteException("Creation of snapshot for EBS volume - Failed ");
			}
			// waitForSnapshotAvailability returns only once the state equals "completed" and
			// throws otherwise, so the result is stored whenever execution reaches this check.
			snapshotStatus =waitForSnapshotAvailability(amazonHandle, snapshotResult);
			if(snapshotStatus.equals(successStatus))
			{
				workflowData.getCommonData().setCreateSnapshotResult(snapshotResult);
			}
			String amiName = workflowData.getCommonData().getVirtualAppliance().getEbsImageNameFromSnapshot();
			String snapshotId = snapshotResult.getSnapshot().getSnapshotId();
			
			BaselineVM baselineXMLParsedData = BaselineVMManager.getInstance().getBaselineVMDetailsForSpecifiedXML(baselineXmlPath);
			// A guest with 32 bits maps to "i386" and any other value maps to "amd64". Only the
			// first identifier in the returned list is used, and an empty list makes get(0) throw,
			// which the catch below reports as a failure.
			String identifier = ((AmazonUbuntuKernelModuleIdentifier) AmazonUbuntuKernelModuleIdentifier.getAppropriateKernelIdentifier (workflowData.getCommonData().getImageOSReleaseName(),baselineXMLParsedData.getGuestOSBits()==32?"i386":"amd64", false, targetLocation).get(0)).getKernelModuleIdentifier();
			List <BlockDeviceMapping> blockDeviceMappingList=new ArrayList<BlockDeviceMapping>();
			BlockDeviceMapping rootDeviceMap = new BlockDeviceMapping();
			EbsBlockDevice ebsBlockDevice = new EbsBlockDevice();
			// The root mapping carries only the snapshot id, so the AMI's root disk is created
			// from the snapshot just taken.
			ebsBlockDevice.withSnapshotId(snapshotId);
			rootDeviceMap.setDeviceName(rootDeviceName);
			rootDeviceMap.withEbs(ebsBlockDevice);
			blockDeviceMappingList.add(rootDeviceMap);
			notifyStepUpdates("Creating new AMI Image from Snapshot");
			RegisterImageResult regImage=amazonHandle.registerImageWithDevices(rootDeviceName, blockDeviceMappingList, identifier, amiName);
			// A null result counts as a registration failure. A non-null result is stored for
			// later steps.
			if (regImage == null)
			{
				throw new ExecuteException ("Registering the snapshot of the EBS volume as an AMI - Failed");
			}
			else
			{
				workflowData.getCommonData().setRegImageResultFromSnapshot(regImage);
				notifyStepUpdates ("Registering the snapshot of the EBS volume as an AMI "+regImage.getImageId()+" - Successfull");
			}
		}
		catch(Exception e)
		{
			throw new ExecuteException("Creation & registering snapshot of EBS volume on the amazon cloud - Failed."+e.getMessage());
		}
	}

	/**
	 * Polls by sleeping first and querying afterwards, so even an already completed snapshot costs
	 * one sleep. It stops when the state reads "completed" or once
	 * MAX_RETRIES_FOR_AMAZON_AWS_STEPS tries have been counted.
	 */
	private String waitForSnapshotAvailability(AmazonCloudHelper amazonHandle, CreateSnapshotResult crtSnapshotResult) throws ExecuteException{
		// Resets the shared field so a status left over from an earlier call cannot end the loop
		// before any polling happens.
		snapshotStatus="";
		notifyStepUpdates("Verifying availability of snapshot..");
		int numTry = 0;
		int maxNumTries = AmazonVirtualApplianceBuilder.MAX_RETRIES_FOR_AMAZON_AWS_STEPS;
		while (!snapshotStatus.equals (successStatus) && numTry < maxNumTries) {
			try {
				Thread.sleep (AmazonVirtualApplianceBuilder.DEFAULT_SLEEP_TIME_BETWEEN_RETRIES);
				notifyStepUpdates ("Verifying availability of snapshot... try="+(numTry+1));
				numTry++;
			} catch (InterruptedException e) {
				addWarningMessageToResult("Error occured while waiting to describe the volume");
			}
			snapshotStatus=amazonHandle.getSnapshotState(crtSnapshotResult.getSnapshot().getSnapshotId());
		}
		// A non-completed state reaches this point only when the try limit has run out.
		if (!snapshotStatus.equals(successStatus) && numTry >= maxNumTries) {
			throw new ExecuteException("Snapshot is not available");
		}
		notifyStepUpdates("Creation of snapshot "+crtSnapshotResult.getSnapshot().getSnapshotId()+ " for EBS volume "+crtSnapshotResult.getSnapshot().getVolumeId()+" is now completed");
		return snapshotStatus;
	}
	
	@Override
	public String getDisplayName() {
		return "Creating and registering snaphot of the volume as an AMI";
	}
}
