/*
 * Builds a shell script that creates the remote working directory, a 2000 MiB zero-filled file
 * formatted as ext4 with a mnt folder beside it, and an install of the debootstrap package. It
 * writes the script to a local temp file, copies it over SSH to /tmp on the remote machine, runs
 * it there and deletes the remote copy. execute fills the instance fields first, and createScript
 * depends on them being set. The local temp file is removed in the finally block whether or not
 * the remote steps succeed.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

/**
 * This class contains workflow steps of executing pre-debootstrap script
 *
 */
public class ExecutePreDebootstrapScriptOnRemoteMachineExecuteStep extends AbstractExecuteStep {
        
        /**
         * Filled in by execute from the common workflow data. createScript reads the temporary
         * directory and VM name from it, so it is null until execute has unwrapped the common
         * data.
         */
        private AmazonWorkflowData workflowData;
        
        /**
         * Held as the generic interface type and cast to AmazonBaselineVMWorkflowCommonData in
         * execute; any other implementation makes that cast throw ClassCastException.
         */
        private WorkflowCommonData amazonBVMWorkflowCommonData;
        
        @Override
        public boolean doesThisStepOfferProgressPercentage() {
                return false;
        }

        public ExecutePreDebootstrapScriptOnRemoteMachineExecuteStep() {
                super();
                
        }
        
        @Override
        public String getDisplayName() {
                return "Preparing for creation of VM Template";
        }

        @Override
        public void execute() throws ExecuteException {
                notifyStepUpdates(getDisplayName());
                
                amazonBVMWorkflowCommonData = getWorkflowCommonData();
                
                workflowData = ((AmazonBaselineVMWorkflowCommonData)amazonBVMWorkflowCommonData).getWorkflowData();
                
                String fileContents = createScript();
                
                Random r = new Random();
                // nextInt can be negative and the remainder keeps its sign, so randInt lies in
                // -999..999. For example, nextInt() = -123456 gives -456 and the file name
                // ia_baselineVMAmazon-456.sh.
                int randInt = r.nextInt()%1000;
                
                String fName = "ia_baselineVMAmazon" + randInt + ".sh";
                
                // The same file name is reused on the remote side under /tmp, so the local and
                // remote copies share the random suffix.
                String fPath = System.getProperty("java.io.tmpdir") + File.separator + fName;
                
                File tempScriptFile = new File(fPath);
                
                // The script is written only when no file of that name exists yet; otherwise the
                // existing local file is the one copied below.
                if(tempScriptFile.exists() == false) {
                        try {
                                tempScriptFile.createNewFile();
                                FileWriter fstream = new FileWriter(tempScriptFile);
                                
                                BufferedWriter out = new BufferedWriter(fstream);
                                out.write(fileContents);

                                //Close the output stream
                                out.close();
                                
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                        
                }
                else {
                        System.out.println("cannot create script file");
                }
                
                try {
                        //First copy this script on to the remote machine
                        notifyStepUpdates("Copying pre-debootstrap script file to remote machine");
                        
                        // The remote path is built with "/" rather than File.separator because it
                        // names a path on the remote Unix machine, not the local one.
                        SSHUtils.copyLocalFileToRemoteMachine(workflowData.getSpec(), tempScriptFile.getAbsolutePath(), "/tmp" + "/" + fName);
                        
                        //Then execute the script
                        notifyStepUpdates("Executing pre-debootstrap script file");
                        
                        // Runs the script by name with /tmp as its directory, passing the
                        // inherited nullOutputStream as the output sink.
                        SSHUtils.executeShellScript(workflowData.getSpec(), fName, "/tmp", nullOutputStream);
                        
                        notifyStepUpdates("/tmp" + "/" +  workflowData.getTemporaryDir() + " has been created");
                        
                        notifyStepUpdates("Execution of pre-debootstrap script file completed");
                        
                        //Finally delete the script on the remote machine
                        notifyStepUpdates("Deleting pre-debootstrap script file");
                        // Removes only the script; the directory and image file it created stay on
                        // the remote machine.
                        SSHUtils.deleteAFileOrFolder(workflowData.getSpec(), "/tmp", fName);
                        
                       
                } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
                } catch (IOException e) {
                        e.printStackTrace();
                        throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
                } catch (JSchException e) {
                        e.printStackTrace();
                        throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
                } catch (RemoteExecutionException e) {
                        e.printStackTrace();
                        throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
                }
                finally {
                        // delete returns false instead of throwing when it fails, so the exists
                        // check catches that case, and deleteOnExit asks the JVM to remove the
                        // file at shutdown.
                        tempScriptFile.delete();
                        if(tempScriptFile.exists()) {
                                tempScriptFile.deleteOnExit();
                        }       
                }
                        
        }
        
        private String createScript() {

                StringBuilder sb = new StringBuilder();
                
                //Add a shebang
                sb.append("#!/bin/sh\n");
                sb.append("mkdir ");
                sb.append(shellQuote(workflowData.getTemporaryDir()) + "\n\n");
                sb.append("cd ");
                sb.append(shellQuote(workflowData.getTemporaryDir()) + "\n\n");
                // dd writes count × bs = 2000 × 1 MiB of zeros, giving a 2000 MiB file named after
                // the baseline VM with an .ami suffix.
                sb.append("dd if=/dev/zero of=" + shellQuote(workflowData.getNameBaselineVM() + ".ami"));
                sb.append(" count=2000 bs=1M\n\n");
                // -F makes mke2fs format the regular file without asking for confirmation, since
                // it is not a block device; -j adds a journal and -t ext4 picks the type.
                sb.append("mke2fs -F -j -t ext4 ");
                sb.append(shellQuote(workflowData.getNameBaselineVM() + ".ami") + "\n\n");
                sb.append("mkdir mnt\n\n");
                
                // Appends the install snippet from AmazonBaselineVMUtil for the debootstrap
                // package after the image setup.
                sb.append(AmazonBaselineVMUtil.getScriptToInstallPackageOnUnix("debootstrap", "DEBOOTSTRAP"));
                
                return sb.toString();
        }

        /**
         * Wraps the value in single quotes so the shell takes it literally, turning each embedded
         * quote into '\'' (close, escaped quote, reopen): it's becomes 'it'\''s'. A null value
         * becomes the quoted word null.
         */
        private static String shellQuote(String value) {
                return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
        }
}
