/*
 * Creates the /etc/ia folder tree in the guest OS of the VM at the common data's IP address. It
 * writes a shell script to a local temp file, copies it to /tmp over SSH, runs it and removes it.
 * execute builds one SSH spec from the common data's IP address, baseline user name and password,
 * sends a start and an end progress message, and hands the spec to createApplianceDirectories. The
 * script first removes eula, scripts/reserved, scripts/user, scripts/util, installers, response
 * and firstbootInstaller.fbai, then recreates them together with scripts, jre and jars. Each run
 * therefore leaves those six folders and the marker file empty, while jre, jars and files directly
 * in scripts keep their contents.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * This class is responsible for creating IA Related Directories in baseline
 * Virtual Machine.
 * 
 */
public class CreateIARelatedDirectoriesExecutableStep extends AbstractExecuteStep {

    /**
     * Set once by the constructor. execute reads the common data through it on every call, so it
     * uses the values present when execute runs.
     */
    private VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper;

    /**
     * The constructor.
     * 
     * @param workflowDataWrapper Data for VMWare Workflow
     */
    public CreateIARelatedDirectoriesExecutableStep(VMWareVirtualAppWorkflowDataWrapper workflowDataWrapper) {
        this.workflowDataWrapper = workflowDataWrapper;
    }

    @Override
    public void execute() throws ExecuteException {
        // The same spec serves all four remote calls in createApplianceDirectories, so every one
        // of them logs in as the baseline VM user.
        SSHConfigSpec spec = new SSHConfigSpec(workflowDataWrapper.getCommonData().getIpOfVM(),
                workflowDataWrapper.getCommonData().getUserNameOfBaselineVM(),
                workflowDataWrapper.getCommonData().getPasswordOfBaselineVM());

        // Messages take the form '<display name> for : [<collection>/<machine>]'.
        notifyStepUpdates(getDisplayName() + " for : ["
                + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/"
                + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");

        // Any IO, SSH or remote failure leaves this call as an ExecuteException, so the completion
        // message below is sent only after the remote script was copied, run and removed.
        createApplianceDirectories(spec);

        notifyStepUpdates("Created Appliance specific directories in the Guest OS" + " for : ["
                + workflowDataWrapper.getCommonData().getCurrentVMCollectionUnderConstruction() + "/"
                + workflowDataWrapper.getCommonData().getCurrentVirtualMachineUnderConstruction() + "]");
    }

    /**
     * This method creates IA specific directories in the Baseline VM.
     * 
     * @param spec SSH config spec.
     * @throws ExecuteException Execute Exception
     */
    private void createApplianceDirectories(SSHConfigSpec spec) throws ExecuteException {

        // The script is written locally under a unique name built from this one but copied to the guest as
        // /tmp/ia_createDirectories.sh, so the two names are independent and only the remote one
        // is used by the later commands.
        String scriptFileName = "ia_scriptsSetup.sh";
        // Remote name shared by the copy, chmod, run and remove commands, all of which work in
        // /tmp.
        String createDirectoriesScriptName = "ia_createDirectories.sh";

        try {
            // All removals come before all creations; in the reverse order the rm lines would
            // delete folders the script had just made. The -d and -f tests skip mkdir on a folder
            // that already exists and skip rm on a path that is absent.
            String scriptContent =
                    "#!/bin/sh\n" + "if [ ! -d /etc/ia ] ; then\n"
                            + "     mkdir /etc/ia\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/eula ] ; then\n"
                            + "     rm -rf /etc/ia/eula\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/scripts/reserved ] ; then\n"
                            + "     rm -rf /etc/ia/scripts/reserved\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/scripts/user ] ; then\n"
                            + "     rm -rf /etc/ia/scripts/user\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/scripts/util ] ; then\n"
                            + "     rm -rf /etc/ia/scripts/util\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/installers ] ; then\n"
                            + "     rm -rf /etc/ia/installers\n"
                            + "fi\n"
                            + "if [ -d /etc/ia/response ] ; then\n"
                            + "     rm -rf /etc/ia/response\n"
                            + "fi\n"
                            + "if [ -f /etc/ia/firstbootInstaller.fbai ] ; then\n"
                            + "     rm /etc/ia/firstbootInstaller.fbai\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/eula ] ; then\n"
                            + "     mkdir /etc/ia/eula\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/scripts ] ; then\n"
                            + "     mkdir /etc/ia/scripts\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/scripts/reserved ] ; then\n"
                            + "     mkdir /etc/ia/scripts/reserved\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/scripts/user ] ; then\n"
                            + "     mkdir /etc/ia/scripts/user\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/scripts/util ] ; then\n"
                            + "     mkdir /etc/ia/scripts/util\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/installers ] ; then\n"
                            + "     mkdir /etc/ia/installers\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/response ] ; then\n"
                            + "     mkdir /etc/ia/response\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/jre ] ; then\n"
                            + "     mkdir /etc/ia/jre\n"
                            + "fi\n"
                            + "if [ ! -d /etc/ia/jars ] ; then\n"
                            + "     mkdir /etc/ia/jars\n"
                            + "fi\n"
                            + "if [ ! -f /etc/ia/firstbootInstaller.fbai ] ; then\n" + "     touch /etc/ia/firstbootInstaller.fbai\n"
                            + "fi\n";

            // Every run creates its own new local temp file, so two workflows running at once in one
            // JVM or on one host do not write over each other's script.
            File file = Files.createTempFile(scriptFileName, null).toFile();
            // The writer is flushed and closed before the copy so the whole script is on disk when
            // it is sent.
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(scriptContent);
            bufferedWriter.flush();
            bufferedWriter.close();

            SSHUtils.copyLocalFileToRemoteMachine(spec, file.getAbsolutePath(), "/tmp/" + createDirectoriesScriptName);
            // The script is made executable before the next call runs it from /tmp.
            SSHUtils.executeCommand(spec, "chmod ugo+x /tmp/" + createDirectoriesScriptName, nullStream);
            SSHUtils.executeShellScript(spec, createDirectoriesScriptName, "/tmp", nullStream);
            // Cleans up the remote copy once the script has run; a failure in any earlier command
            // skips this.
            SSHUtils.executeCommand(spec, "rm -rf /tmp/" + createDirectoriesScriptName, nullStream);

            // The local temp file is removed once all remote commands have returned.
            file.delete();
        } catch (IOException io) {
            // Each failure type becomes an ExecuteException whose message names only the exception
            // class; the message of the caught exception is not carried over.
            throw new ExecuteException("Creation of Appliance specific directories in Guest OS failed(IOException)");
        } catch (JSchException je) {
            throw new ExecuteException("Creation of Appliance specific directories in Guest OS failed(JSchException)");
        } catch (RemoteExecutionException re) {
            throw new ExecuteException("Creation of Appliance specific directories in Guest OS failed(RemoteExecutionException)");
        }
    }

    /**
     * Returns the type of item.
     * 
     * @return ExecutableItemType
     */
    @Override
    public ExecutableItemType getTypeOfItem() {
        return ExecutableItemType.SINGLE_STEP;
    }

    /**
     * Does this step offer percentage indicating the percentage of execution
     * completed?
     * 
     * @return boolean
     */
    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    /**
     * Returns the display name of the step.
     * 
     * @return String
     */
    @Override
    public String getDisplayName() {
        // Also used as the prefix of the first progress message in execute.
        return "Creating Appliance specific directories in the Guest OS.";
    }
}
