/*
 * Deletes an exported OVF file and its disk files from the local file system when the step
 * executes.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;

import java.io.File;
import java.util.List;

public class RemoveOvfAndDiskExecutableStep extends AbstractExecuteStep 
{
	private ApplianceBuildConfiguration buildConfiguration;
	private String ovfPath;
	private List<String> diskPaths;
	
	public RemoveOvfAndDiskExecutableStep(String ovfPath,List<String> diskPaths,ApplianceBuildConfiguration buildConfiguration)
	{
		this.buildConfiguration=  buildConfiguration;
		this.ovfPath = ovfPath;
		this.diskPaths = diskPaths;
	}
	
	@Override
	public boolean doesThisStepOfferProgressPercentage()
	{
		return true;
	}

	public void execute() throws ExecuteException
	{
		deleteFiles();
	}

	@Override
	public String getDisplayName() 
	{
		return "Removing OVF and Disk";
	}

	@Override
	public ExecutableItemType getTypeOfItem()
	{
		return ExecutableItemType.SINGLE_STEP;
	}
	
	/**
	 * Files that do not exist are skipped, and the result of File.delete is not checked, so an
	 * undeletable file raises no error. diskPaths is iterated directly, so it must be non-null; an
	 * empty list removes only the OVF.
	 */
	private void deleteFiles()
	{
		File ovf = new File(ovfPath);
		if(ovf.exists())
		{
			ovf.delete();
		}

		for (String diskPath : diskPaths) 
		{
			File disk = new File(diskPath);
			if(disk.exists())
			{
				disk.delete();
			}
		}
	}

}
