package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.vapp.baselinevm.vmware.ISOCreationPropertiesReader;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.CheckProcessCompletionThread;
import com.mirebex.ia.vi.vmware.util.ProcessStreamHandler;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Random;

/**
 * This is ISO Upload Execution Step : It uploads the ISO file to Datastore
 *
 */
public class UploadISOToDatastore extends AbstractExecuteStep
{
	private static final int MAX_RE_TRIES = 3;
	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;
	private VMWareBaselineVMPropertiesReader vmProps;
	private ISOCreationPropertiesReader isoProps;
	private WorkflowCommonData baseVMCommonData;
	private BaselineVMWorkflowData baseVMWFData;


	public String isoLocationInDataStore = "JeOSISO";

	/*
	 * This step offers progress percentage
	 * 
	 * @return boolean True/false
	 */
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return true;
	}

	/*
	 * This method returns the Display name of this Excutestep
	 * @return String - name of the step
	 */
	@Override
	public String getDisplayName() {
		return "Uploading the ISO to datastore of vSphere server";
	}

	/**
	 * This method will execute the step: it creates a folder in the datastore
	 * and uploads the ISO into it, retrying on failure. Throws an
	 * ExecuteException if the upload does not succeed.
	 */
	public void execute() throws ExecuteException
	{
		notifyStepUpdates(getDisplayName());
		baseVMCommonData = getWorkflowCommonData();
		baseVMWFData = ((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).getWorkflowData();
		vmProps = baseVMWFData.getVmProps();
		isoProps = baseVMWFData.getIsoProps();

		

		vcenterSi = baseVMWFData.getVcenterSi();
		esxSi = baseVMWFData.getEsxSi();

		try {



		String dataCenterName = vmProps.getDataCenterName();
		if (VAppUtils.nullOrEmpty(dataCenterName))
		{
			// If no data center is configured, the first one reported for the ESX host is used and
			// saved back into the properties. An empty list makes get(0) throw, and that exception
			// is not caught below.
			dataCenterName = (String) VAppUtils.getDataCenterNamesForESX(esxSi).get(0);
			vmProps.setDataCenterName(dataCenterName);

		}

		String dataStoreName = vmProps.getDataStoreName();
		if (VAppUtils.nullOrEmpty(dataStoreName))
		{
			// The same fallback applies to the datastore, which is taken as the first one on the
			// host.
			dataStoreName = (String) VAppUtils.getDataStoreNamesForESX(esxSi).get(0);
			vmProps.setDataStoreName(dataStoreName);
		}

		//Create a folder for ISO inside the data store
		Random generator = new Random();
		// Appends a random non-negative number so each run uploads into its own folder, for
		// example "JeOSISO" plus 123456 gives "JeOSISO123456". The field is changed on the
		// instance, so calling execute again on the same object appends another suffix.
		isoLocationInDataStore = isoLocationInDataStore + Math.abs(generator.nextInt());

		VAppUtils.createFolderInDataStore (esxSi, dataCenterName, dataStoreName, isoLocationInDataStore, true);

		//Upload the ISO to the data store
		
		String isoName = "";
		// The remote name must match the name used in uploadISOToDataStore, which picks from the
		// same two sources.
		if(baseVMWFData.isCreateISOAndVM()){
			isoName = isoProps.getNewIsoName();	
		}else{
			isoName = new File(vmProps.getIsoFilePath()).getName();
		}
		
			
		// Builds a datastore path in the form "[store] folder/file", for example "[ds1]
		// JeOSISO42/base.iso".
		String isoLocation = "[" + dataStoreName + "] " + isoLocationInDataStore + "/" + isoName;

		// The location is published to listeners before the upload starts, so it is set even if
		// every upload fails.
		baseVMWFData.setIsoLocationInDataStore(isoLocation);
		baseVMWFData.setIsoFlderName(isoLocationInDataStore);
		((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).setData(baseVMWFData);
		((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).notifyListenersForWorkflowDataChange();


		boolean isUploadSucceeded = false;
		int reTries = 0;

		// This file is used only to report its size in the retry message.
		File f = new File(vmProps.getIsoFilePath());


		//Actual Upload Call
		while( isUploadSucceeded == false && reTries <= MAX_RE_TRIES)
		{
			if (reTries > 0)
				notifyStepUpdates("Retry " + (reTries + 0) + " Copy of "+ vmProps.getIsoFilePath() + " (" + f.length() + " bytes) to Datastore");
			isUploadSucceeded = uploadISOToDataStore(vmProps, dataCenterName, dataStoreName);
			reTries ++;
		}

		//If upload failed, throw an exception
		if (!isUploadSucceeded && reTries >= MAX_RE_TRIES)
		{
			String exceptionMessage = "Copying " + vmProps.getIsoFilePath() + " to Datastore failed after " + MAX_RE_TRIES + " retries";
			throw new ExecuteException(exceptionMessage);
		}

		} catch (RemoteException e)
		{
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		} catch (ESXConnectException e) {
			e.printStackTrace();
			throw new ExecuteException(e.getMessage());
		}


	}


	/*
	 * Uploading the ISO to the Datastore
	 * @param p - Properties reader
	 * @param dataCenterName - name of the data center
	 * @param dataStoreName - name of the data store
	 * @return true if the upload process exited with code 0
	 */
	private boolean uploadISOToDataStore(VMWareBaselineVMPropertiesReader p, String dataCenterName, String dataStoreName) throws ExecuteException
	{
		String transferType = "upload";
		String inventoryEntity = "file";
		
		
		String ip = p.getEsxHostName();
		String username = p.getEsxUserName();
		String password = p.getEsxPassword();
		String datacentername = "";
		String datastorename = "";
		String absolutepathtolocalfile = "";
		String datastorefolder = "";
		String remotefilename = "";
		boolean isUploadSucceeded = false;

		
		//Build Absolute path of the ISO to local File
		if(baseVMWFData.isCreateISOAndVM()){
			// A newly created ISO is read from the fixed ISO folder under the ESXi VM directory,
			// not from the configured ISO path.
			absolutepathtolocalfile = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator + "ISO" + File.separator + isoProps.getNewIsoName();
			remotefilename = isoProps.getNewIsoName();
		}else{
			absolutepathtolocalfile = p.getIsoFilePath();
			remotefilename = new File (absolutepathtolocalfile).getName();
		}
		
		String fileTransferJARLocation = p.getFileTransferJarLocation();


		datacentername = dataCenterName;
		datastorename = dataStoreName;
		datastorefolder = isoLocationInDataStore;
		

		baseVMWFData.setVmProps(p);
		((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).setData(baseVMWFData);
		((BaselineVMWorkflowCommonDataImpl)baseVMCommonData).notifyListenersForWorkflowDataChange();


		
		
		String[] fileTransferCommand = null;
		

		if (ZGUtil.WIN32)
		{
			// On Windows the jar path is wrapped in quotes so a path with spaces stays one
			// argument.
			fileTransferCommand = new String[] {BaselineVMManager.LAX_BUNDLED_JRE, "-jar" , "\"" + fileTransferJARLocation + "\""};
		}

		else if (ZGUtil.UNIX)
		{
			fileTransferCommand = new String[] {BaselineVMManager.LAX_BUNDLED_JRE, "-jar" , fileTransferJARLocation};
		}
		
		
		// The options are appended after the java -jar prefix, in name-value pairs.
		fileTransferCommand = copyArray( fileTransferCommand,
		        new String[] { "--transfertype", transferType,				                    
				              "--inventoryentity", inventoryEntity,
				              "--ip", ip, 
				              "--username", username,
				              "--password", password,
				              "--datacentername", datacentername, 
				              "--datastorename", datastorename, 
				              "--absolutepathtolocalfile", absolutepathtolocalfile, 
				              "--datastorefolder", datastorefolder,
				              "--remotefilename", remotefilename
				            });


		//This is common code that will run the actual command
		{
			try
			{
				Process process = Runtime.getRuntime().exec(fileTransferCommand);


				ProcessStreamHandler errorStream      = new ProcessStreamHandler("upload-iso-to-datastore", process.getInputStream(), false);
				//This is for error
				ProcessStreamHandler errorStream2  = new ProcessStreamHandler("upload-iso-to-datastore", process.getErrorStream(), false);

				// Both stdout and stderr are drained on their own threads so the child process
				// cannot stall on a full pipe.
				errorStream2.start();
				errorStream.start();


				CheckProcessCompletionThread completionThread = new CheckProcessCompletionThread(process);
				completionThread.start();

				if (errorStream2 != null)
				{
					errorStream2.join();
				}
				if (errorStream != null)
				{
					errorStream.join();
				}
				completionThread.join();
				// exitValue is read only after the completion thread and both stream threads have
				// been joined.
				int exitValue = process.exitValue();

				if (exitValue == 0)
					isUploadSucceeded = true;

				// Only a negative exit code throws. Another non-zero code returns false, and the
				// caller then tries again.
				if (exitValue < 0)
				{
					System.out.println("Exit code is: " + exitValue);
					throw new ExecuteException("Exit Code from ISO Upload is: " + exitValue);
				}


			} catch (Exception e)
			{
				e.printStackTrace();
				throw new ExecuteException(e.getMessage());
			}

		}


		

		return isUploadSucceeded;

	}
	
	
	/**
	 * Concatenates two arrays.
	 * 
	 * @param a first array
	 * @param b second array
	 * @return a new array holding the elements of a followed by those of b
	 */
	private static String[] copyArray( String[] a, String[] b)
	{
		// Returns a new array of length a.length + b.length, for example 3 + 20 = 23. Neither
		// argument may be null.
		String[] c = new String[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

}
