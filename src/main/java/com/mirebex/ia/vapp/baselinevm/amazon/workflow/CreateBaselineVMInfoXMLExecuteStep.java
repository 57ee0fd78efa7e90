/*
 * Last step of both Amazon sequences. It reads the shared workflow data and fills a BaselineVM
 * description: Amazon hypervisor type, Ubuntu JeOS and bit width taken from the guest OS name,
 * display name, encrypted build and expiry dates and license state, one .ami disk file and one
 * non-root user. It then writes that description through BaselineVMInfoReaderWriter.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.baselinevm.BaselineVMInfoReaderWriter;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBException;

import unnamed.LicenseInfo;
import unnamed.NonRootUser;

/**
 * This class is used to create the XML file at the end
 * of each baseline VM creation procedure.
 * The writing is done with the help of 
 * {@link BaselineVMInfoReaderWriter}
 *
 */
public class CreateBaselineVMInfoXMLExecuteStep extends AbstractExecuteStep{
	
	private AmazonWorkflowData workflowData;
	private WorkflowCommonData amazonBVMWorkflowCommonData;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Generate VM Template Information (BVI) XML file";
	}

	/**
	 * Executes the steps to create the XML file
	 */
	public void execute() throws ExecuteException {
		createXML();
	}
	
	private void createXML() throws ExecuteException {
		notifyStepUpdates(getDisplayName());
		amazonBVMWorkflowCommonData = getWorkflowCommonData();
		// This cast needs the engine's common data to be an AmazonBaselineVMWorkflowCommonData;
		// any other type throws ClassCastException.
		workflowData = ((AmazonBaselineVMWorkflowCommonData) amazonBVMWorkflowCommonData).getWorkflowData();
		
		BaselineVM baseLineVM = new BaselineVM();
		
		LicenseInfo licenseInfo = new LicenseInfo();
		
		TargetHypervisorType targetHypervisorType = new TargetHypervisorType();
		//Value of 1 is for Amazon
		targetHypervisorType.setHypervisorType(1);
		baseLineVM.setTargetHypervisorType(targetHypervisorType);
		workflowData.getGuestOSName();
		// This match is case-sensitive. Any other name, such as "ubuntu64", leaves the JeOS unset
		// and the bit count at 0.
		if ("Ubuntu32".equals(workflowData.getGuestOSName()) || "Ubuntu64".equals(workflowData.getGuestOSName()))
		baseLineVM.setGuestJeOS(JeOS.LINUX_UBUNTU_JEOS);
		
		// For example, "Ubuntu64" gives 64 and "Ubuntu32" gives 32; anything else gives 0.
		int osBits = 0;
		if("Ubuntu32".equals(workflowData.getGuestOSName())) {
			osBits = 32;
		} else if ("Ubuntu64".equals(workflowData.getGuestOSName())) {
			osBits = 64;
		}
		baseLineVM.setGuestOSBits(osBits);
		baseLineVM.setDisplayName(workflowData.getNameBaselineVM());
		
		baseLineVM.setBvmBuildDate(licenseInfo.getEncryptedCurrentDate());
		baseLineVM.setBvmExpiryDate(licenseInfo.getEncryptedExpiryDate());
		baseLineVM.setLicenseType(licenseInfo.getEncryptedLicenseState());
		
		// For example, a VM named "web" lists the disk file "web.ami".
		baseLineVM.getDiskFiles().add(workflowData.getNameBaselineVM() + ".ami");
		
		// Adds one non-root user entry with both fields set to "ubuntu".
		NonRootUser nonRootUser = new NonRootUser();
		nonRootUser.setFirst("ubuntu");
		nonRootUser.setSecond("ubuntu");
		baseLineVM.getNonRootUsersList().add(nonRootUser);
		
		
		try {
			// Writes to targetDir plus separator plus VM name, the same location that the engine's
			// getWorkflowResults reports.
			BaselineVMInfoReaderWriter.writeBaselineVMXml(new File(workflowData.getTargetDir() + File.separator + workflowData.getNameBaselineVM()), baseLineVM);
		} catch (IOException e) {
			e.printStackTrace();
			// Both failure types are rethrown as an ExecuteException whose message starts with the
			// step's display name and a colon.
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (JAXBException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		}
	}
}
