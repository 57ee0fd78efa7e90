package com.mirebex.ia.vapp.amazon.workflow;

import com.amazonaws.services.ec2.model.AttachVolumeResult;
import com.amazonaws.services.ec2.model.CreateSnapshotResult;
import com.amazonaws.services.ec2.model.CreateVolumeResult;
import com.amazonaws.services.ec2.model.RegisterImageResult;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;

import java.util.List;

import unnamed.MirebexEbsVolumeResult;
import unnamed.MirebexInstanceLaunchResult;
import unnamed.MirebexWorkflowCredentialData;

/**
 * Shared state passed between the Amazon workflow steps. Each step records its outputs here for
 * later steps to read.
 */
public class AmazonVirtualAppWorkflowData implements MirebexWorkflowCredentialData{

	private String applianceTempFolderOnHostOS;
	private AmazonCredentialInformation credentialInformation;
	private String vmTempFolderNameOnHostOS ;
	private String applianceDataFileMountDir;
	private String baselineVMRawImagePath;
	private String locationOfEnclosingInstaller;
	private String installerName;
	private VirtualAppliance virtualAppliance;
	/**
	 * The string fields below start as empty strings rather than null. The other fields start as
	 * null until a step sets them.
	 */
	private String userNameOfBaselineVM = "";
	private String passwordOfBaselineVM = "";
	private String amazonBundlesPath = "";
	private String amazonRegisteredId = "";
	private SSHConfigSpec sshConfigSpec;
	private String keyPairName;
	private String keyPairStorePath;
	private List<MirebexInstanceLaunchResult> launchInstanceResult;
	private List<MirebexEbsVolumeResult> ebsVolumeResult;
	private CreateVolumeResult createVolResult;
	private AttachVolumeResult attachVolResult;
	private CreateSnapshotResult createSnapshotResult;
	private  RegisterImageResult regImageResultFromSnapshot;
	private String resolvedApplianceURL;
	private String imageOSReleaseName = "";
	private String bucketNameCreatedOnS3;

	/**
	 * @return the applianceTempFolderOnHostOS
	 */
	public String getApplianceTempFolderOnHostOS() {
		return applianceTempFolderOnHostOS;
	}
	/**
	 * @param applianceTempFolderOnHostOS the applianceTempFolderOnHostOS to set
	 */
	public void setApplianceTempFolderOnHostOS(String applianceTempFolderOnHostOS) {
		this.applianceTempFolderOnHostOS = applianceTempFolderOnHostOS;
	}
	/**
	 * @return the credentialInformation
	 */
	public AmazonCredentialInformation getCredentialInformation() {
		return credentialInformation;
	}
	/**
	 * @param credentialInformation the credentialInformation to set
	 */
	public void setCredentialInformation(CredentialInformation credentialInformation) {
		if (credentialInformation instanceof AmazonCredentialInformation) {
			this.credentialInformation = (AmazonCredentialInformation)credentialInformation;
		}
		
	}
	/**
	 * @return the vmTempFolderNameOnHostOS
	 */
	public String getVMTempFolderNameOnHostOS() {
		return vmTempFolderNameOnHostOS;
	}
	/**
	 * @param vmTempFolderNameOnHostOS the vmTempFolderNameOnHostOS to set
	 */
	public void setVMTempFolderNameOnHostOS(String vmTempFolderNameOnHostOS) {
		this.vmTempFolderNameOnHostOS = vmTempFolderNameOnHostOS;
	}
	/**
	 * @param applianceDataFileMountDir the applianceDataFileMountDir to set
	 */
	public void setApplianceDataFileMountDir(String applianceDataFileMountDir) {
		this.applianceDataFileMountDir = applianceDataFileMountDir;
	}
	/**
	 * @return the applianceDataFileMountDir
	 */
	public String getApplianceDataFileMountDir() {
		return applianceDataFileMountDir;
	}
	/**
	 * @param baselineVMRawImagePath the baselineVMRawImagePath to set
	 */
	public void setBaselineVMRawImagePath(String baselineVMRawImagePath) {
		this.baselineVMRawImagePath = baselineVMRawImagePath;
	}
	/**
	 * @return the baselineVMRawImagePath
	 */
	public String getBaselineVMRawImagePath() {
		return baselineVMRawImagePath;
	}
	/**
	 * @param locationOfEnclosingInstaller the locationOfEnclosingInstaller to set
	 */
	public void setLocationOfEnclosingInstaller(String locationOfEnclosingInstaller) {
		this.locationOfEnclosingInstaller = locationOfEnclosingInstaller;
	}
	/**
	 * @return the locationOfEnclosingInstaller
	 */
	public String getLocationOfEnclosingInstaller() {
		return locationOfEnclosingInstaller;
	}
	/**
	 * @return the installerName
	 */
	public String getInstallerName() {
		return installerName;
	}
	/**
	 * @param installerName the installerName to set
	 */
	public void setInstallerName(String installerName) {
		this.installerName = installerName;
	}
	/**
	 * @return the virtualAppliance
	 */
	public VirtualAppliance getVirtualAppliance() {
		return virtualAppliance;
	}
	/**
	 * @param virtualAppliance the virtualAppliance to set
	 */
	public void setVirtualAppliance(VirtualAppliance virtualAppliance) {
		this.virtualAppliance = virtualAppliance;
	}
	/**
	 * @param userNameOfBaselineVM the userNameOfBaselineVM to set
	 */
	public void setUserNameOfBaselineVM(String userNameOfBaselineVM) {
		this.userNameOfBaselineVM = userNameOfBaselineVM;
	}
	/**
	 * @return the userNameOfBaselineVM
	 */
	public String getUserNameOfBaselineVM() {
		return userNameOfBaselineVM;
	}
	/**
	 * @param passwordOfBaselineVM the passwordOfBaselineVM to set
	 */
	public void setPasswordOfBaselineVM(String passwordOfBaselineVM) {
		this.passwordOfBaselineVM = passwordOfBaselineVM;
	}
	/**
	 * @return the passwordOfBaselineVM
	 */
	public String getPasswordOfBaselineVM() {
		return passwordOfBaselineVM;
	}
	/**
	 * @return the amazonBundlesPath
	 */
	public String getAmazonBundlesPath() {
		return amazonBundlesPath;
	}
	/**
	 * @param amazonBundlesPath the amazonBundlesPath to set
	 */
	public void setAmazonBundlesPath(String amazonBundlesPath) {
		this.amazonBundlesPath = amazonBundlesPath;
	}
	/**
	 * @return the amazonRegisteredId
	 */
	public String getAmazonRegisteredId() {
		return amazonRegisteredId;
	}
	/**
	 * @param amazonRegisteredId the amazonRegisteredId to set
	 */
	public void setAmazonRegisteredId(String amazonRegisteredId) {
		this.amazonRegisteredId = amazonRegisteredId;
	}
	
	/**
	 * @return the sshConfigSpec, or a new one built from the helper host when none is set
	 */
	public SSHConfigSpec getSSHConfi() {
		if(sshConfigSpec != null) {
			return sshConfigSpec;
		}
		// This throws a NullPointerException if no credential has been set yet.
		AmazonVAppCreationHelperHost helperHost = (AmazonVAppCreationHelperHost)getCredentialInformation().getVAppCreationHelperHostMachine();
        SSHConfigSpec ss = new SSHConfigSpec(helperHost.getHostname(), helperHost.getUsername(), helperHost.getPassword());
        return ss;
	}
	/**
	 * @param sshConfigSpec the sshConfigSpec to set
	 */
	public void setSSHConfi(SSHConfigSpec sshConfigSpec) {
		this.sshConfigSpec = sshConfigSpec;
	}
	
	/**
	 * @param keyPairName the keyPairName to set
	 */
	public void setAmazonKeyPairName(String keyPairName) {
		this.keyPairName = keyPairName;
	}
	/**
	 * @return the keyPairName
	 */
	public String getKeyPairName() {
		return keyPairName;
	}
	/**
	 * @return the keyPairStorePath
	 */
	public String getKeyPairStorePath() {
		return keyPairStorePath;
	}
	/**
	 * @param keyPairStorePath the keyPairStorePath to set
	 */
	public void setAmazonKeyPairStorePath(String keyPairStorePath) {
		this.keyPairStorePath = keyPairStorePath;
	}
	/**
	 * @param launchInstanceResult the launchInstanceResult to set
	 */
	public void setAmazonInstancesLaunchResult(List<MirebexInstanceLaunchResult> launchInstanceResult) {
		this.launchInstanceResult= launchInstanceResult;
	}
	/**
	 * @return the launchInstanceResult
	 */
	public List<MirebexInstanceLaunchResult> getLaunchInstanceResult() {
		return launchInstanceResult;
	}

	/**
	 * @return the ebsVolumeResult
	 */
	public List<MirebexEbsVolumeResult> getEbsVolumeResult() {
		return ebsVolumeResult;
	}

	/**
	 * @param ebsVolumeResult the ebsVolumeResult to set
	 */
	public void setEbsVolumeResult(List<MirebexEbsVolumeResult> ebsVolumeResult) {
		this.ebsVolumeResult = ebsVolumeResult;
	}

	/**
	 * @return the createVolResult
	 */
	public CreateVolumeResult getCreateVolResult() {
		return createVolResult;
	}

	/**
	 * @param createVolResult the createVolResult to set
	 */
	public void setCreateVolResult(CreateVolumeResult createVolResult) {
		this.createVolResult = createVolResult;
	}

	/**
	 * @return the attachVolResult
	 */
	public AttachVolumeResult getAttachVolResult() {
		return attachVolResult;
	}

	/**
	 * @param attachVolResult the attachVolResult to set
	 */
	public void setAttachVolResult(AttachVolumeResult attachVolResult) {
		this.attachVolResult = attachVolResult;
	}

	/**
	 * @return the createSnapshotResult
	 */
	public CreateSnapshotResult getCreateSnapshotResult() {
		return createSnapshotResult;
	}

	/**
	 * @param createSnapshotResult the createSnapshotResult to set
	 */
	public void setCreateSnapshotResult(CreateSnapshotResult createSnapshotResult) {
		this.createSnapshotResult = createSnapshotResult;
	}

	/**
	 * @return the regImageResultFromSnapshot
	 */
	public RegisterImageResult getRegImageResultFromSnapshot() {
		return regImageResultFromSnapshot;
	}

	/**
	 * @param regImageResultFromSnapshot the regImageResultFromSnapshot to set
	 */
	public void setRegImageResultFromSnapshot(
			RegisterImageResult regImageResultFromSnapshot) {
		this.regImageResultFromSnapshot = regImageResultFromSnapshot;
	}

	public void setResolvedApplianceURL(String resolvedApplianceURL) {
		this.resolvedApplianceURL = resolvedApplianceURL; 
		
	}

	public String getResolvedApplianceURL() {
		return resolvedApplianceURL;
	}

	/**
	 * @param imageOSReleaseName the imageOSReleaseName to set
	 */
	public void setImageOSReleaseName(String imageOSReleaseName) {
		this.imageOSReleaseName = imageOSReleaseName;
	}

	/**
	 * @return the imageOSReleaseName
	 */
	public String getImageOSReleaseName() {
		return imageOSReleaseName;
	}

	/**
	 * @param bucketNameCreatedOnS3 the bucketNameCreatedOnS3 to set
	 */
	public void setBucketNameCreatedOnS3(String bucketNameCreatedOnS3) {
		this.bucketNameCreatedOnS3 = bucketNameCreatedOnS3;
	}

	/**
	 * @return the bucketNameCreatedOnS3
	 */
	public String getBucketNameCreatedOnS3() {
		return bucketNameCreatedOnS3;
	}
	
	/**
	 * Gives generic workflow code the same Amazon credential, seen through its base type.
	 */
	@Override
	public CredentialInformation getGenericCredentialInformation() {
		return getCredentialInformation();
	}
}
