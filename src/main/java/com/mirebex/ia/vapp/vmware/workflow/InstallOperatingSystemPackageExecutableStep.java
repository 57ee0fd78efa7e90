/*
 * Installs one operating system package on the guest VM over SSH, using the VM address and
 * baseline credentials held in the workflow common data. execute chooses a route from the
 * package's location type. The "internet" route runs the package manager command built by
 * OperatingSystemPackage, optionally surrounded by a custom repository setup (backup, copy,
 * rename, update) before it and a restore after it. The "file" route copies the package file into
 * /tmp on the VM, installs it with dpkg or rpm and deletes it. SSH and remote failures are
 * recorded with addErrorMessageToResult or step updates rather than thrown, so the workflow
 * carries on past them.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class InstallOperatingSystemPackageExecutableStep extends AbstractExecuteStep
{
    private OperatingSystemPackage operatingSystemPackage;
    private VMWareVirtualAppWorkflowDataWrapper dataWrapper;
    /**
     * Path on the engine of the custom repository file; its last path segment becomes the file
     * name used on the VM and in the backup, rename and restore commands.
     */
    private String localPackagePath;
    /**
     * When true, installFromInternet sets up the custom repository before the package install and
     * restores the repository setup afterwards.
     */
    private boolean useCustomRepository; 

    public InstallOperatingSystemPackageExecutableStep(OperatingSystemPackage operatingSystemPackage2, VMWareVirtualAppWorkflowDataWrapper dataWrapper2, String localPackagePathOnEngine, boolean isCustomRepositoryNeeded)
    {
        this.operatingSystemPackage = operatingSystemPackage2;
        this.dataWrapper = dataWrapper2;
        this.localPackagePath = localPackagePathOnEngine;
        this.useCustomRepository = isCustomRepositoryNeeded;
    }

    @Override
    public void execute() throws ExecuteException
    {
        // Checked first because both install routes read the package to choose commands and paths.
        if(operatingSystemPackage==null) {
           throw new ExecuteException("Operating System Package can not be null");
        }
        // One SSH spec is built per run and shared by every remote call of the chosen route.
        SSHConfigSpec configSpec = new SSHConfigSpec(dataWrapper.getCommonData().getIpOfVM(), dataWrapper.getCommonData().getUserNameOfBaselineVM(), dataWrapper.getCommonData().getPasswordOfBaselineVM());
        String pkgType = operatingSystemPackage.getPacakgeLocationType();
        // The location type is matched case-insensitively; any type other than "internet" or
        // "file" makes the step do nothing and report nothing.
        if("internet".equalsIgnoreCase(pkgType)) {
            installFromInternet(configSpec);
        } else if("file".equalsIgnoreCase(pkgType)) {
            installFromLocalFile(configSpec);
        }
    }

    /**
     * Runs in three phases that share configSpec: optional custom repository setup, the package
     * install, then optional restore. Each phase catches its own SSH and remote errors, so a
     * failure during setup still lets the install and the restore run.
     */
    private void installFromInternet(SSHConfigSpec configSpec)
    {
        String appCmd = "";
        if(useCustomRepository){                            // the user has indicated that a custom repository needs to be installed
        	// Takes the text after the last File.separator, e.g. "/opt/repos/custom.list" with '/'
        	// as separator gives "custom.list"; with no separator lastIndexOf returns -1 and the
        	// whole path is kept.
        	String temp = localPackagePath.substring(localPackagePath.lastIndexOf(File.separator)+1,localPackagePath.length());
        	String cmd = OperatingSystemPackage.getCommandToProcess(operatingSystemPackage,"backup", temp);
        	// An empty command from getCommandToProcess means the package has no backup step, and
        	// then the whole repository setup is skipped.
        	if(cmd.length()>0) {
                notifyStepUpdates("Setting up custom repositories at: "+localPackagePath+"for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
                try
                {
				    // The backup has to succeed before the repository file is copied in; a
				    // non-zero exit status only produces a step update and skips the copy, rename
				    // and update.
				    int exitStatus = SSHUtils.executeCommandWithStatus(configSpec, cmd, nullStream);
					if(exitStatus == 0){					// the backup of default repositories is successful
						// copy the custom repository file to the respective folder
                        if(operatingSystemPackage.getOsPkgType()==OperatingSystemPackageType.DEBIAN)
						{
							SSHUtils.copyLocalFileToRemoteMachine(configSpec, localPackagePath, "/etc/apt/"+temp);
						} else if (operatingSystemPackage.getOsPkgType()==OperatingSystemPackageType.RPM)
						{
							// Compared through toString, so any targeted JeOS whose string form
							// differs from LINUX_SUSE_SLES_JEOS gets the yum directory.
							if(JeOS.LINUX_SUSE_SLES_JEOS.toString().equals(operatingSystemPackage.getTargetedJeOS().toString()))
								SSHUtils.copyLocalFileToRemoteMachine(configSpec, localPackagePath, "/etc/zypp/repos.d/"+temp);
							else
								SSHUtils.copyLocalFileToRemoteMachine(configSpec, localPackagePath, "/etc/yum.repos.d/"+temp);
						}
						// do package specific reconfiguration of newly installed repositories
						cmd = OperatingSystemPackage.getCommandToProcess(operatingSystemPackage,"rename", temp);
						if(cmd.length()>0) 
						{
							exitStatus = SSHUtils.executeCommandWithStatus(configSpec, cmd, nullStream);
							if(exitStatus == 0){				// success in executing the rename command
                                // Unlike backup, rename and restore, the update command is built
                                // from the full engine-side path rather than the bare file name,
                                // and it runs through executeCommand, so no exit status is read.
                                cmd = OperatingSystemPackage.getCommandToProcess(operatingSystemPackage,"update", localPackagePath);
								if(cmd.length()>0) { 			// call update cmd for the updating the cache and making the repository visible to the package manager
									SSHUtils.executeCommand(configSpec, cmd, nullStream);
								}
							} 
							else
							{
								notifyStepUpdates("Error while installing OS package for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
							}
						}
						
						
					} 
					else 
					{
						notifyStepUpdates("Error while installing OS package for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
					}
				}
                catch (IOException e)
                {
                    addErrorMessageToResult("IOException occurred while trying to setup Custom Repository. " + e.getMessage());
                }
                catch (JSchException e)
                {
                    addErrorMessageToResult("JSchException occurred while trying to setup Custom Repository. " + e.getMessage());
                }
                catch (RemoteExecutionException e)
                {
                    addErrorMessageToResult("RemoteExecutionException occurred while trying to setup Custom Repository. " + e.getMessage());
                }
        	}
    	}
        // An empty install command skips the install phase, but the restore phase below still
        // runs.
        String cmd = OperatingSystemPackage.getCommandToInstallOSPackageFromInternet(operatingSystemPackage);
        int exitStatus=0;
        if(cmd.length()>0)
        {
            try
            {
                notifyStepUpdates("Installing OS Package: "+operatingSystemPackage.getInternalName()+" "+operatingSystemPackage.getVersion()+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");

                // Only a zero exit status is reported as installed; any other status leaves no
                // update.
                exitStatus = SSHUtils.executeCommandWithStatus(configSpec, cmd, nullStream);

                if(exitStatus == 0){							// success in executing the command
                    notifyStepUpdates("Installed OS Package: "+operatingSystemPackage.getInternalName()+" "+operatingSystemPackage.getVersion()+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
                } 
            }
            catch (IOException e)
            {
                notifyStepUpdates("Error while installing OS package: "+operatingSystemPackage.getInternalName()+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
                addErrorMessageToResult("IOException occurred while trying to install OS Package. " + operatingSystemPackage.getInternalName() + ". " + e.getMessage());
            }
            catch (JSchException e)
            {
                notifyStepUpdates("Error while installing OS package: "+operatingSystemPackage.getInternalName()+" "+operatingSystemPackage.getVersion()+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
                addErrorMessageToResult("JSchException occurred while trying to install OS Package. " + operatingSystemPackage.getInternalName() + ". " + e.getMessage());
            }
            catch (RemoteExecutionException e)
            {
                notifyStepUpdates("Error while installing OS package: "+operatingSystemPackage.getInternalName()+" "+operatingSystemPackage.getVersion()+" for : ["+dataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction()+"/"+dataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction()+"]");
                addErrorMessageToResult("RemoteExecutionException occurred while trying to install OS Package. " + operatingSystemPackage.getInternalName() + ". " + e.getMessage());
            }
        }
        if(useCustomRepository){								// restore the repository configuration after the installation
            // Recomputes the same file name as the setup phase, so the restore command refers to
            // the file that was copied.
            String temp = localPackagePath.substring(localPackagePath.lastIndexOf(File.separator)+1,localPackagePath.length());
            // The restore runs whenever the flag is set and a restore command exists, whatever the
            // outcome of the earlier backup, copy or install.
            cmd = OperatingSystemPackage.getCommandToProcess(operatingSystemPackage,"restore", temp);
            if(cmd.length()>0) 
            {
                try
                {
                    SSHUtils.executeCommandWithStatus(configSpec, cmd, nullStream);
                }
                catch (IOException e)
                {
                    addErrorMessageToResult("IOException occurred while trying to restore Custom Repository. " + e.getMessage());
                }
                catch (JSchException e)
                {
                    addErrorMessageToResult("JSchException occurred while trying to restore Custom Repository. " + e.getMessage());
                }
                catch (RemoteExecutionException e)
                {
                    addErrorMessageToResult("RemoteExecutionException occurred while trying to restore Custom Repository. " + e.getMessage());
                }
            }
        }

    }

    /**
     * Copies the package file to /tmp on the VM, installs it with the low-level tool for its
     * package type and removes the copy, in that order.
     */
    private void installFromLocalFile(SSHConfigSpec configSpec)
    {
        // This local shadows the field: the file comes from the package's own file location, not
        // from the path given to the constructor.
        String localPackagePath = operatingSystemPackage.getPacakgeFileLocation();
        String fileName = operatingSystemPackage.getInternalName();
        // The remote file is named after the package's internal name, so the install and cleanup
        // commands both act on /tmp/<internal name>.
        String pathOnTheVM = "/tmp/"+fileName;
        // The quoted form goes into the shell command strings; the copy call takes the plain path.
        String quotedPathOnTheVM = shellQuote(pathOnTheVM);
        String cleanupCmd = "rm -rf "+quotedPathOnTheVM;
        String installCmd = "";
        if(operatingSystemPackage.getOsPkgType()==OperatingSystemPackageType.DEBIAN)
        {
            installCmd = "dpkg -i "+quotedPathOnTheVM;
        } 
        else if(operatingSystemPackage.getOsPkgType()==OperatingSystemPackageType.RPM)
        {
            // --force lets rpm install even when the package or its files are already present, and
            // --quiet trims its output.
            installCmd = "rpm -i --force --quiet "+quotedPathOnTheVM;
        }

        try
        {
            // The three remote calls run in sequence inside one try, so an exception from the copy
            // or the install skips every later call, including the cleanup.
            SSHUtils.copyLocalFileToRemoteMachine(configSpec, localPackagePath, pathOnTheVM);
            SSHUtils.executeCommandWithStatus(configSpec, installCmd, nullStream);
            SSHUtils.executeCommandWithStatus(configSpec, cleanupCmd, nullStream);
        }
        catch (FileNotFoundException e)
        {
            addErrorMessageToResult("FileNotFoundException occurred while installing OS Package from Local Path. " + fileName + ". " + e.getMessage());
        }
        catch (IOException e)
        {
            addErrorMessageToResult("IOException occurred while installing OS Package from Local Path. " + fileName + ". " + e.getMessage());
        }
        catch (JSchException e)
        {
            addErrorMessageToResult("JSchException occurred while installing OS Package from Local Path. " + fileName + ". " + e.getMessage());
        }
        catch (RemoteExecutionException e)
        {
            addErrorMessageToResult("RemoteExecutionException occurred while installing OS Package from Local Path. " + fileName + ". " + e.getMessage());
        }
    }

    /**
     * Wraps the value in single quotes and rewrites each embedded quote as '"'"' (close, a
     * double-quoted quote, reopen), so /tmp/it's becomes '/tmp/it'"'"'s' and the shell sees one
     * literal word.
     */
    private static String shellQuote(String value)
    {
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    @Override
    public ExecutableItemType getTypeOfItem()
    {
        return ExecutableItemType.SINGLE_STEP;
    }

    @Override
    public boolean doesThisStepOfferProgressPercentage()
    {
        return false;
    }

    @Override
    public String getDisplayName()
    {
        return "Install Operating System Package";
    }
}
