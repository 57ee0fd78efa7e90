/*
 * Copies the image /tmp/<temporaryDir>/<nameBaselineVM>.ami from the remote host named by the
 * workflow's SSH spec into a local folder <targetDir>/<nameBaselineVM>, creating that folder
 * first. The shared data is reached through a cast to AmazonBaselineVMWorkflowCommonData, so any
 * other common-data type fails with ClassCastException, and every copy failure becomes an
 * ExecuteException prefixed with the display name.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The Class DownloadAmazonBaselineVMExecuteStep.
 */
public class DownloadAmazonBaselineVMExecuteStep extends AbstractExecuteStep {
	
	/** The workflow data. */
	private AmazonWorkflowData workflowData;
	
	/** The amazon bvm workflow common data. */
	private WorkflowCommonData amazonBVMWorkflowCommonData;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Download Amazon VM Template";
	}

	@Override
	public void execute() throws ExecuteException {
		
	    notifyStepUpdates(getDisplayName());
	    
	    amazonBVMWorkflowCommonData = getWorkflowCommonData();
		
		workflowData = ((AmazonBaselineVMWorkflowCommonData)this.amazonBVMWorkflowCommonData).getWorkflowData();
			
		// With targetDir /out and nameBaselineVM base on Unix this is /out/base, a directory that
		// receives the image rather than the image file itself.
		File file = new File(workflowData.getTargetDir() + File.separator + workflowData.getNameBaselineVM());
	    
		if (!file.exists()) {
			// mkdirs also creates missing parent folders; its boolean result is not checked.
			file.mkdirs();
		}
	   
	    try {
	    	
			// Arguments are spec, local destination, remote source; with temporaryDir t1 the
			// source is /tmp/t1/base.ami.
			SSHUtils.copyRemoteFileToLocalMachine(this.workflowData.getSpec(), file.getAbsolutePath(), "/tmp" + "/" + this.workflowData.getTemporaryDir() + "/" + this.workflowData.getNameBaselineVM() + ".ami");
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		}

	}

}
