/*
 * Installs one operating-system package into a raw disk image on a remote helper host. It does
 * this by generating two shell scripts locally, copying them over SSH and running them there. The
 * outer script loop-mounts the image, moves the inner script into the image's /tmp and runs it
 * under chroot. The inner script does the install, either from the internet using the command from
 * OperatingSystemPackage, or from a package file copied in beforehand. When a package file path is
 * given for an internet install, that file temporarily replaces the image's apt sources.list and
 * the original is restored afterwards. execute sets the script names, picks a pair of builders by
 * location type, uploads and runs the scripts, then unmounts and deletes leftovers, reporting
 * failures as result error messages instead of throwing them.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * This workflow step installs the O.S. packages
 * on the guest operating system.
 *
 */
public class AmazonInstallOperatingSystemPackage extends AbstractExecuteStep {
    private AmazonVirtualAppWorkflowDataWrapper workflowData = null;
    private OperatingSystemPackage osPackage = null;
    /**
     * Location type values, matched case-insensitively in execute; any other value selects neither
     * branch and leaves both script texts null.
     */
    private final String internetLocation = "internet";
    private final String fileLocation = "file";
    /**
     * The three script names are assigned at the start of execute, and every builder reads
     * jailInstallScriptName, so the builders must only run after that assignment.
     */
    private String installScriptName = null;
    private String sourceListScriptName = null;
    private String jailInstallScriptName = null;
    private String packageFilePath = null;
    /**
     * True when packageFilePath names a file to upload. execute clears it when the path is null or
     * empty, and buildInternetInstallScript reads it to decide whether to run apt-get update.
     */
    private boolean packageFileProvided;
    
    /**
     * Constructor for this class
     */
    public AmazonInstallOperatingSystemPackage(AmazonVirtualAppWorkflowDataWrapper workflowData, OperatingSystemPackage osPackage, String packageFilePath, boolean packageFileProvided) {
        this.workflowData = workflowData;
        this.osPackage = osPackage;
        this.packageFilePath = packageFilePath;
        this.packageFileProvided = packageFileProvided;
    }

    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    @Override
    public String getDisplayName() {
        return "Install OS Package";
    }

    public void execute() throws ExecuteException {
        notifyStepUpdates(getDisplayName());
        String pacakgeLocationType = osPackage.getPacakgeLocationType();
        String scriptDataMain = null;
        String chrootScriptData = null;
        // These names must be set before any builder below runs, because the builders embed them
        // into the generated script text.
        installScriptName = "ia_installOSpackg.sh";
        sourceListScriptName = "ia_prepareSourceList.sh";
        jailInstallScriptName = "ia_OsInstallscrptForJail.sh";
        // For an internet install with a provided file, the outer script swaps in that file as
        // sources.list; otherwise it only mounts and runs the jail script.
        if (internetLocation.equalsIgnoreCase(pacakgeLocationType)) {
            if (packageFileProvided && packageFilePath != null && !packageFilePath.isEmpty()) {
                scriptDataMain = buildSourceListScript();
            } else {
                scriptDataMain = buildChrootInstallScript();
            }
            chrootScriptData = buildInternetInstallScript();
        } else if (fileLocation.equalsIgnoreCase(pacakgeLocationType)) {
            // buildLocalCopyScript already uploads the package file over SSH, so any failure
            // there, of any exception type, ends the step before local script files are created.
            try {
                scriptDataMain = buildLocalCopyScript();
            } catch (Exception ex) {
                addErrorMessageToResult("Error creating scripts for local installation."+ex.getMessage());
                return;
            }
            // The dpkg/rpm script expects the package file in the image's /tmp, where the
            // local-copy outer script moves it.
            chrootScriptData = buildDpkgInstallScript();
        }
        
        File scriptFile = null;
        File scriptFileForJail = null;
        
        try {
            // Create scripts on local disk
            scriptFile = createScriptFile(scriptDataMain, installScriptName);
            scriptFileForJail = createScriptFile(chrootScriptData, jailInstallScriptName);
        } catch (IOException ex) {
            addErrorMessageToResult("Error creating scripts." + ex.getMessage());
            return;
        }
        
        // Initialize various required variables/objects
        AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
        SSHConfigSpec sshConfi = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(), vAppCreationHelperHostMachine.getPassword());
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir();
        String applianceTempFolderOnHostOS = workflowData.getCommonData().getApplianceTempFolderOnHostOS();
        String osPackageFileName = "";
        
        if(packageFilePath != null && !packageFilePath.isEmpty()) {
            // Keeps only the base name, using the local separator. For example, "/home/u/list.txt"
            // becomes "list.txt"; a path with no separator gives lastIndexOf -1, so the whole
            // string is kept.
            osPackageFileName = packageFilePath.substring(packageFilePath.lastIndexOf(File.separator) + 1, packageFilePath.length());
        } else {
            packageFileProvided = false;
        }
        
        try {
            notifyStepUpdates("Started installing Operating System Package " + osPackage.getInternalName() + " " + osPackage.getVersion());
            // The jail script must reach the temp folder before the outer script runs, because the
            // outer script moves it from there into the image.
            SSHUtils.copyLocalFileToRemoteMachine(sshConfi, scriptFileForJail.getAbsolutePath(), applianceTempFolderOnHostOS + "/" + jailInstallScriptName);
            // The local temp copy is no longer needed once uploaded.
            scriptFileForJail.delete();
            SSHUtils.copyLocalFileToRemoteMachine(sshConfi, scriptFile.getAbsolutePath(), applianceTempFolderOnHostOS + "/" + installScriptName);
            scriptFile.delete();
            if(packageFileProvided) {
                // Uploaded under its base name, which is the name buildSourceListScript expects in
                // the temp folder.
                SSHUtils.copyLocalFileToRemoteMachine(sshConfi, packageFilePath, applianceTempFolderOnHostOS + "/" + osPackageFileName);
            }
            // The outer script leaves the image mounted, so the cleanup calls that follow can
            // reach files inside it through the mount directory.
            SSHUtils.executeShellScript(sshConfi, installScriptName, applianceTempFolderOnHostOS, nullStream);
            // Removes the jail script from the image's /tmp while the image is still mounted.
            SSHUtils.deleteAFileOrFolder(sshConfi, applianceDataFileMountDir + "/" + "/tmp/", jailInstallScriptName);
            if (packageFileProvided) {
                SSHUtils.deleteAFileOrFolder(sshConfi, applianceTempFolderOnHostOS + "/", osPackageFileName);
                // The provided file was renamed to sources.list inside the image; it is deleted
                // here and the backup made by the outer script is moved back.
                SSHUtils.deleteAFileOrFolder(sshConfi, applianceDataFileMountDir + "/etc/apt/", "sources.list");
                SSHUtils.executeCommand(sshConfi, "mv " + applianceDataFileMountDir + "/etc/apt/sources.list.backup " + applianceDataFileMountDir + "/etc/apt/sources.list", nullStream);
            }
            // Lazy unmount of the image mounted by the outer script; it must come after the
            // cleanups that use paths under the mount directory.
            SSHUtils.executeCommand(sshConfi, "umount -l " + applianceDataFileMountDir, nullStream);
            // The outer script is deleted last; it stayed in the temp folder because only the jail
            // script and package file were moved.
            SSHUtils.deleteAFileOrFolder(sshConfi, applianceTempFolderOnHostOS , installScriptName);
            notifyStepUpdates("Success installing Operating System Package " + osPackage.getInternalName() + " " + osPackage.getVersion());
        } catch (IOException ioe) {
            notifyStepUpdates("Error while Installing OS Package: " + osPackage.getInternalName());
            addErrorMessageToResult("IOException occurred while installing OS Package " + osPackage.getDisplayName() + " Message=" + ioe.getMessage());
        } catch (JSchException jsche) {
            notifyStepUpdates("Error while Installing OS Package: " + osPackage.getInternalName());
            addErrorMessageToResult("JSchException occurred while installing OS Package " + osPackage.getDisplayName() + " Message=" + jsche.getMessage());
        } catch (RemoteExecutionException rexe) {
            notifyStepUpdates("Error while Installing OS Package: " + osPackage.getInternalName());
            addErrorMessageToResult("RemoteExecutionException occurred while installing OS Package " + osPackage.getDisplayName() + " Message=" + rexe.getMessage());
        }
        
    }

    /**
     * This function creates a file with supplied filename(second argument)
     * with data supplied in first argument
     * in the temporary directory (java.io.tmpdir)
     */
    private File createScriptFile(String fileData, String fileName) throws IOException {
        File scriptFile = null;
        // Each call gets a new file in java.io.tmpdir whose name starts with the script name.
        scriptFile = File.createTempFile(fileName, null);
        // The script text is written into the newly created file.
        if (scriptFile.exists()) {
            try {
                // The file already exists from createTempFile, so this call creates nothing and
                // returns false.
                scriptFile.createNewFile();
                FileWriter fileWritter = new FileWriter(scriptFile);
                BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
                bufferWritter.write(fileData);
                bufferWritter.close();
            } catch (IOException e) {
                throw e;
            }
        } else {
            System.out.println("cannot create script file");
        }
        return scriptFile;
    }

    /**
     * Builds a script that mounts the image and runs the
     * jail install script within the Linux "chroot" jail
     */
    private String buildChrootInstallScript() {
        // The raw image path, mount directory and temp folder come from the shared workflow data,
        // so they match the paths execute uses for cleanup.
        String applianceDataFileMainDisk = workflowData.getCommonData().getBaselineVMRawImagePath();  // path on the linux machine on which the appliance shall be created
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir(); //localMountDir
        String applianceTempFolderOnHostOS = workflowData.getCommonData().getApplianceTempFolderOnHostOS();
        StringBuilder sbr = new StringBuilder();
        sbr.append("#!/bin/sh\n");
        // Each call appends shell text that the lines below rely on through $MOUNT_CMD and
        // $CHROOT_CMD.
        sbr.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("mount", "MOUNT_CMD"));
        sbr.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT_CMD"));
        sbr.append("$MOUNT_CMD -o loop " + applianceDataFileMainDisk + " " + applianceDataFileMountDir + "\n");
        sbr.append("mv " + applianceTempFolderOnHostOS + "/" + jailInstallScriptName + " " + applianceDataFileMountDir + "/tmp/" + "\n\n");
        sbr.append("chmod  777 " + applianceDataFileMountDir + "/tmp/" + jailInstallScriptName + "\n\n");
        // Inside the jail the image root becomes "/", so mountDir/tmp/name is reached as
        // /tmp/name.
        sbr.append("$CHROOT_CMD " + applianceDataFileMountDir + " sh /tmp/" + jailInstallScriptName + "\n");
        return sbr.toString();
    }

    /**
     * Builds a script for installing an OS Package
     * within the Linux "chroot" jail from the Internet
     */
    private String buildInternetInstallScript() {
        // Retrieve the installation command
        String ir = OperatingSystemPackage.getCommandToInstallOSPackageFromInternet(osPackage);
        String script = "";
        // A provided file has replaced sources.list by the time this runs, so apt-get update reads
        // it before the install command.
        if (packageFileProvided) {
            // procfs is mounted at the jail's /proc for the install and unmounted afterwards.
            script = "#!/bin/sh\n"
                    + "mount -t proc procfs /proc\n"
                    + "apt-get update\n"
                    + ir + "\n"
                    + "umount /proc\n"
                    + "exit\n";
        } else {
            script = "#!/bin/sh\n"
                    + "mount -t proc procfs /proc\n"
                    + ir + "\n"
                    + "umount /proc\n"
                    + "exit\n";
        }
        return script;
    }

    /**
     * Builds a script for installing an OS Package
     * within the Linux "chroot" jail from a local
     * file
     */
    private String buildLocalCopyScript() throws IOException, JSchException {
        String applianceDataFileMainDisk = workflowData.getCommonData().getBaselineVMRawImagePath();  // path on the linux machine on which the appliance shall be created
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir(); //localMountDir
        String applianceTempFolderOnHostOS = workflowData.getCommonData().getApplianceTempFolderOnHostOS();
        // This local path is uploaded and stored remotely under the package's internal name, the
        // same name buildDpkgInstallScript passes to dpkg or rpm.
        String osPackageFileName = osPackage.getPacakgeFileLocation();
        String osPackageFileInternalName = osPackage.getInternalName();
        String destinationFile = applianceTempFolderOnHostOS + "/" + osPackageFileInternalName;
        AmazonVAppCreationHelperHost vAppCreationHelperHostMachine = workflowData.getCommonData().getCredentialInformation().getVAppCreationHelperHostMachine();
        SSHConfigSpec sshConfi = new SSHConfigSpec(vAppCreationHelperHostMachine.getHostname(), vAppCreationHelperHostMachine.getUsername(), vAppCreationHelperHostMachine.getPassword());

        try {
            // The upload happens while the script is being built, before execute writes any script
            // files.
            SSHUtils.copyLocalFileToRemoteMachine(sshConfi, osPackageFileName, destinationFile);
        } catch (FileNotFoundException fe) {
            throw fe;
        } catch (IOException ie) {
            throw ie;
        } catch (JSchException je) {
            throw je;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("#!/bin/sh\n");
        stringBuilder.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("mount", "MOUNT_CMD"));
        stringBuilder.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT_CMD"));
        stringBuilder.append("$MOUNT_CMD -o loop " + applianceDataFileMainDisk + " " + applianceDataFileMountDir + "\n");
        stringBuilder.append("mv " + applianceTempFolderOnHostOS + "/" + jailInstallScriptName + " " + applianceDataFileMountDir + "/tmp/" + "\n\n");
        // The package file is moved into the image's /tmp, where the jail script looks for it.
        stringBuilder.append("mv " + applianceTempFolderOnHostOS + "/" + osPackageFileInternalName + " " + applianceDataFileMountDir + "/tmp/" + "\n\n");
        stringBuilder.append("chmod  777 " + applianceDataFileMountDir + "/tmp/" + jailInstallScriptName + "\n\n");
        // This last line has no trailing newline, unlike the other builders.
        stringBuilder.append("$CHROOT_CMD " + applianceDataFileMountDir + " sh /tmp/" + jailInstallScriptName);
        return stringBuilder.toString();
    }

    /**
     * Builds a script for installing an OS Package
     * within the Linux "chroot" jail from a local file
     *
     * @return the script
     */
    private String buildDpkgInstallScript() {
        String dpkgCommand = "";

        String osPackageFileInternalName = osPackage.getInternalName();

        // Check if Ubuntu (debian)
        if (osPackage.getOsPkgType() == OperatingSystemPackageType.DEBIAN) {
            dpkgCommand = "dpkg -i /tmp/" + osPackageFileInternalName;
        } // Check if CentOS (rpm)
        else if (osPackage.getOsPkgType() == OperatingSystemPackageType.RPM) {
            dpkgCommand = "rpm -i --force --quiet " + "/tmp/" + osPackageFileInternalName;
        }

        String script = "#!/bin/sh\n"
                + "mount -t proc procfs /proc\n"
                + dpkgCommand + "\n"
                + "umount /proc\n"
                + "rm -rf " + osPackageFileInternalName + "\n" //now deleting the package file
                + "exit\n";

        return script;
    }

    /**
     * Builds a script for preparing the source list within the Linux "chroot"
     * jail.
     *
     * @return the script
     */
    private String buildSourceListScript() {
        String applianceDataFileMainDisk = workflowData.getCommonData().getBaselineVMRawImagePath();  // path on the linux machine on which the appliance shall be created
        String applianceDataFileMountDir = workflowData.getCommonData().getApplianceDataFileMountDir(); //localMountDir
        String applianceTempFolderOnHostOS = workflowData.getCommonData().getApplianceTempFolderOnHostOS();
        
        // Same base-name rule as in execute. For example, "/data/mylist" gives "mylist", the name
        // it has in the temp folder after upload.
        String osPackageName = packageFilePath.substring(packageFilePath.lastIndexOf(File.separator) + 1, packageFilePath.length());
        
        StringBuilder sbr = new StringBuilder();
        sbr.append("#!/bin/sh\n");
        sbr.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("mount", "MOUNT_CMD"));
        sbr.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT_CMD"));
        sbr.append("$MOUNT_CMD -o loop " + applianceDataFileMainDisk + " " + applianceDataFileMountDir + "\n");
        sbr.append("mv " + applianceTempFolderOnHostOS + "/" + osPackageName + " " + applianceDataFileMountDir + "/etc/apt/" + "\n\n");
        // The original sources.list is kept as sources.list.backup, and the uploaded file then
        // takes its name. execute reverses this after the outer script has run.
        sbr.append("mv " + applianceDataFileMountDir + "/etc/apt/sources.list" + " " + applianceDataFileMountDir + "/etc/apt/sources.list.backup" + "\n\n");
        sbr.append("mv " + applianceDataFileMountDir + "/etc/apt/" + osPackageName + " " + applianceDataFileMountDir + "/etc/apt/sources.list" + "\n\n");
        sbr.append("mv " + applianceTempFolderOnHostOS + "/" + jailInstallScriptName + " " + applianceDataFileMountDir + "/tmp/" + "\n\n");
        sbr.append("chmod  777 " + applianceDataFileMountDir + "/tmp/" + jailInstallScriptName + "\n\n");
        sbr.append("$CHROOT_CMD " + applianceDataFileMountDir + " sh /tmp/" + jailInstallScriptName + "\n");
        return sbr.toString();
    }
}
