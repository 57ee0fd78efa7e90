/*
 * Makes sure each named command is present in a raw disk image on the remote host, installing its
 * package when it is missing. For each name, execute calls isPackageInstalled and calls
 * installPackage only on a false result. Each of these helpers loop-mounts the image at the mount
 * directory, runs under chroot, then lazily unmounts, so every check and every install is a
 * separate mount cycle. The first IOException, JSchException or RemoteExecutionException stops the
 * loop and is rethrown as ExecuteException, so later names are not processed.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

/**
 * This workflow step installs the O.S. packages on
 * the guest operating system.
 *
 */
public class AmazonInstallSpecificOSPackageExecutableStep extends AbstractExecuteStep {

    private AmazonVirtualAppWorkflowDataWrapper workflowData = null;
    /**
     * The names are passed to `which`, so they are command names; installPackage maps "crontab" to
     * a package name.
     */
    private String[] packageNames = null;

    /**
     * Constructor for this class
     */
    public AmazonInstallSpecificOSPackageExecutableStep(AmazonVirtualAppWorkflowDataWrapper workflowData, String[] packageNames) {
        this.workflowData = workflowData;
        this.packageNames = packageNames;
    }

    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    public void execute() throws ExecuteException {
        notifyStepUpdates(getDisplayName());
        SSHConfigSpec sshConfig = workflowData.getCommonData().getSSHConfi();
        try {
            // An empty array runs no remote command at all.
            for (String packageName : packageNames) {
                if (!isPackageInstalled(sshConfig, packageName)) {
                    installPackage(sshConfig, packageName);
                }
            }
        } catch (IOException ioe) {
            // The message is printed to stderr, then only the message text is carried into
            // ExecuteException.
            System.err.println(ioe.getMessage());
            throw new ExecuteException(ioe.getMessage());
        } catch (JSchException jsche) {
            System.err.println(jsche.getMessage());
            throw new ExecuteException(jsche.getMessage());
        } catch (RemoteExecutionException reche) {
            System.err.println(reche.getMessage());
            throw new ExecuteException(reche.getMessage());
        }
    }

    /**
     * This function searches given package by using "which" command
     *
     * @return status of package
     */
    private boolean isPackageInstalled(SSHConfigSpec SSHConfig, String packageName) throws IOException, JSchException, RemoteExecutionException {
        boolean status = false;
        int ret;
        int expireStatus;
        // `which` exits with status 0 only when the command is found on the jail's PATH.
        String cmd = "which " + packageName;
        String applianceDataFileMainDisk = workflowData.getCommonData().getBaselineVMRawImagePath();  // path on the linux machine on which the appliance shall be created
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir(); //localMountDir

        SSHUtils.executeCommand(SSHConfig, "mount -o loop " + applianceDataFileMainDisk + " " + applianceDataFileMountDir, nullStream);

        // The unmount on the next line runs only if this call returns normally.
        expireStatus = SSHUtils.executeCommandWithStatus(SSHConfig, "chroot " + applianceDataFileMountDir + " " + cmd, nullStream);
        SSHUtils.executeCommand(SSHConfig, "umount -l " + applianceDataFileMountDir, nullStream);
        ret = expireStatus;
        // Only exit status 0 counts as installed. For example, `which foo` exiting with status 1
        // gives false, and execute then calls installPackage.
        if (ret == 0) {
            status = true;
        }
        return status;
    }

    /**
     * This function will install particular package on guest VM
     */
    private void installPackage(SSHConfigSpec SSHConfig, String packageName) throws IOException, JSchException, RemoteExecutionException {
        String installCommand = "";
        String removeCommand = "";
        String applianceDataFileMainDisk = workflowData.getCommonData().getBaselineVMRawImagePath();  // path on the linux machine on which the appliance shall be created
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir(); //localMountDir

        // The flavor is queried before mounting, and only the exact values "ubuntu" and "centos"
        // are matched; any other value mounts and unmounts without installing anything.
        String mOsType = VAppUtils.findLinuxFlavor(SSHConfig);
        SSHUtils.executeCommand(SSHConfig, "mount -o loop " + applianceDataFileMainDisk + " " + applianceDataFileMountDir, nullStream);

        if ("ubuntu".equals(mOsType)) {
             if (packageName.equalsIgnoreCase("crontab")) {
                // The crontab command comes from a package named differently on each distribution.
                // It is "cron" here and "cronie" on CentOS.
                packageName = "cron";
            }
            // -y and --force-yes keep apt-get from waiting for confirmation, since nobody answers
            // prompts over this connection.
            installCommand = "apt-get -y --force-yes -q install " + packageName;
            SSHUtils.executeCommand(SSHConfig, "chroot " + applianceDataFileMountDir + " " + installCommand, nullStream);
        } else if ("centos".equals(mOsType)) {
            if (packageName.equalsIgnoreCase("crontab")) {
                packageName = "cronie"; // In centos crontab package should be cronie 
            }
            installCommand = "yum -y -q install " + packageName ;
            SSHUtils.executeCommand(SSHConfig, "chroot " + applianceDataFileMountDir + " " + installCommand, nullStream);
        }

        // Unmounted after the install so the next check or install can mount the image again.
        SSHUtils.executeCommand(SSHConfig, "umount -l " + applianceDataFileMountDir, nullStream);
    }

    @Override
    public String getDisplayName() {
        return "Detecting and installing specific operating system packages on the guest OS";
    }

    @Override
    public ExecutableItemType getTypeOfItem() {
        return ExecutableItemType.SINGLE_STEP;
    }
}
