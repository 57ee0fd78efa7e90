/*
 * Turns the debootstrapped image into a bootable cloud VM template on the remote host. execute
 * writes three scripts locally and uploads them to /tmp/<temporaryDir>. It then runs the host
 * script, which loop-mounts the image at mnt and moves the other two scripts into mnt/tmp. Chroot
 * commands follow: the jail script, an rsync install, the expect-driven kernel install and two
 * menu.lst edits. Last come the license daemon upload and a lazy unmount. Each command assumes the
 * previous ones succeeded, and the local script copies are removed in the finally block.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.build.ReservedFilesAndFolders;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

/**
 * The Class ExecutePostDebootstrapScriptOnRemoteMachineExecuteStep.
 */
public class ExecutePostDebootstrapScriptOnRemoteMachineExecuteStep extends AbstractExecuteStep {

	/** The workflow data. */
	private AmazonWorkflowData workflowData;

	/** The amazon bvm workflow common data. */
	private WorkflowCommonData amazonBVMWorkflowCommonData;
	
	/** The temp shell script file. */
	private String tempShellScriptFile;
	
	/** The temp shell script for jail. */
	private String tempShellScriptForJail;
	
	/** The temp expect script for jail. */
	private String tempExpectScriptForJail;
	
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	/**
	 * Instantiates a new execute post debootstrap script on remote machine execute step.
	 */
	public ExecutePostDebootstrapScriptOnRemoteMachineExecuteStep() {

		// & Long.MAX_VALUE clears the sign bit so the suffix is never negative: -5 becomes
		// 9223372036854775803.
		long randomNumber =  (new SecureRandom()).nextLong() & Long.MAX_VALUE;
		String temp = ((randomNumber)+"");
		// All three names share one suffix, e.g. 42 gives ia_baselineVMAmazon42.sh,
		// ia_scrptForJail42.sh and expectScript42.exp; the same names are used locally and
		// remotely.
		this.tempShellScriptFile = "ia_baselineVMAmazon"+temp+".sh";
		this.tempShellScriptForJail = "ia_scrptForJail"+temp+".sh";
		this.tempExpectScriptForJail = "expectScript"+temp+".exp"; 

	}

	@Override
	public String getDisplayName() {
		return "Post VM Template Creation Step";
	}

	@Override
	public void execute() throws ExecuteException {

		notifyStepUpdates(getDisplayName());

		amazonBVMWorkflowCommonData = getWorkflowCommonData();

		workflowData = ((AmazonBaselineVMWorkflowCommonData) this.amazonBVMWorkflowCommonData).getWorkflowData();

		String scriptContent = createScript();
		
		String jailScriptContent = createScriptForJail();
		
		File mainScriptFile = null;
		
		File jailScriptFile = null;
				
		// createTempScriptFile never overwrites: if a file of this name already exists in the temp
		// directory, it is returned unchanged.
		mainScriptFile = createTempScriptFile(scriptContent, tempShellScriptFile);
		
		jailScriptFile = createTempScriptFile(jailScriptContent, tempShellScriptForJail);
		
		String remoteTempDir = "/tmp" + "/" + this.workflowData.getTemporaryDir();
		
		String mnt_mountPoint = remoteTempDir + "/mnt";
		
		// Maps exact prompt text to its reply; the map, the apt-get command and its arguments go
		// to AmazonBaselineVMUtil to build the expect script content.
		Map<String,String> options = new HashMap<String, String>();
		
		options.put(new String("Would you like /boot/grub/menu.lst generated for you? (y/N)"), "y");
		
		String scriptContentForInstallation = AmazonBaselineVMUtil.getExpectScriptForAutomateInstallation("-1", "apt-get", "-q -y --force-yes install linux-image-virtual", options);
		
		File expectScriptForJailScriptFile = createTempScriptFile(scriptContentForInstallation, this.tempExpectScriptForJail);
		
		try {
			
			notifyStepUpdates("Installing linux kernel to Target machine");
			
			// The jail and expect scripts must be uploaded before the main script runs, because
			// that script chmods them and moves them into mnt/tmp.
			SSHUtils.copyLocalFileToRemoteMachine(workflowData.getSpec(), jailScriptFile.getAbsolutePath(), remoteTempDir+"/"+tempShellScriptForJail);
			
			SSHUtils.copyLocalFileToRemoteMachine(workflowData.getSpec(), expectScriptForJailScriptFile.getAbsolutePath(), remoteTempDir+"/"+tempExpectScriptForJail);
			
			SSHUtils.copyLocalFileToRemoteMachine(workflowData.getSpec(), mainScriptFile.getAbsolutePath(), remoteTempDir+"/"+tempShellScriptFile);
			
			// Runs the main script in remoteTempDir, which mounts the image at mnt; every chroot
			// command below needs that mount.
			SSHUtils.executeShellScript(workflowData.getSpec(), tempShellScriptFile, remoteTempDir, outputStream);
			
			// The returned prefix is followed by $CHROOT, so the command relies on it setting that
			// variable; inside the jail, /tmp is mnt/tmp, where the script was moved.
			String command_executeScriptInTheJail = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT") + "$CHROOT" + " " + mnt_mountPoint + " sh /tmp/" + tempShellScriptForJail;
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_executeScriptInTheJail, outputStream);
			
			String command_installRSYNC = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT") + "$CHROOT" + " " + mnt_mountPoint + " apt-get -y -q install rsync";
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_installRSYNC, outputStream);
			
			// expect is installed by the jail script, so this must follow it; the expect script
			// answers y to the menu.lst prompt during the kernel install.
			String command_executeExpectScript = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT") + "$CHROOT" + " " + mnt_mountPoint + " expect /tmp/" + tempExpectScriptForJail; 
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_executeExpectScript, outputStream);
			
			notifyStepUpdates("Modifying menu.lst file");
			
			// Rewrites every (hd0,0) to (hd0) in the menu.lst generated by the kernel install.
			String command_ReplaceupdatedConLocationInMenuLst = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT") + "$CHROOT" + " " + mnt_mountPoint + " "+ "sed -i \"s/(hd0,0)/(hd0)/g\" /boot/grub/menu.lst";
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_ReplaceupdatedConLocationInMenuLst, outputStream);
			
			// Replaces quiet splash with console=hvc0, pointing the console at the hvc0 node made
			// by the jail script.
			String command_ReplaceupdatedConPathInMenuLst = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("chroot", "CHROOT") + "$CHROOT" + " " + mnt_mountPoint + " "+ "sed -i \"s/quiet splash/console=hvc0/g\" /boot/grub/menu.lst";
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_ReplaceupdatedConPathInMenuLst, outputStream);
			
			//upload license check daemon files to jail 
			uploadLicenseCheckFiles();
			
			// Unmounts only after the license files are placed into the mounted image; -l detaches
			// even while something inside still holds it.
			String command_umountLoopFile = ReservedFilesAndFolders.getScriptToFindAnUnixCommand("umount", "UMNT") + "$UMNT" + " -l " + mnt_mountPoint;
			
			SSHUtils.executeCommand(workflowData.getSpec(), command_umountLoopFile, outputStream);
			
			// Removes only the main script from remoteTempDir; the other two scripts were moved
			// into the image.
			SSHUtils.deleteAFileOrFolder(this.workflowData.getSpec(), remoteTempDir, tempShellScriptFile);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		}catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (JSchException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
			throw new ExecuteException(getDisplayName() + ": " + e.getMessage());
		} finally {
			
			// Runs on success and failure alike; a file File.delete could not remove is scheduled
			// with deleteOnExit for removal when the JVM exits.
			jailScriptFile.delete();
			
			if (jailScriptFile.exists()) {
				
				jailScriptFile.deleteOnExit();
				
			}
			
			expectScriptForJailScriptFile.delete();
			
			if (expectScriptForJailScriptFile.exists()) {
				
				expectScriptForJailScriptFile.deleteOnExit();
				
			}
			
			mainScriptFile.delete();
			
			if (mainScriptFile.exists()) {
				
				mainScriptFile.deleteOnExit();
				
			}
			
		}

	}
	
	
	/**
	 * Writes content to java.io.tmpdir/<name> only when no such file exists; otherwise it prints a
	 * message and returns the existing file as is. An IOException is printed and the File is still
	 * returned.
	 */
	private File createTempScriptFile(String content, String tempScriptFileName) {

		File scriptFile = null;
		scriptFile = new File(System.getProperty("java.io.tmpdir")+File.separator+tempScriptFileName);

		if (!scriptFile.exists()) {

			try {

				scriptFile.createNewFile();
				FileWriter fileWriter = new FileWriter(scriptFile);

				BufferedWriter bw = new BufferedWriter(fileWriter);
				bw.write(content);
				bw.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {

			System.out.println("cannot create script file");

		}

		return scriptFile;
	}

	/**
	 * Host-side script run in /tmp/<temporaryDir>. With nameBaselineVM base, it mounts base.ami on
	 * mnt/ and makes both jail scripts mode 700 inside mnt/tmp/. It also copies the host's
	 * /etc/apt/sources.list into the image, so apt-get in the jail uses the host's sources.
	 */
	private String createScript() {

		StringBuilder scriptFile = new StringBuilder();

		scriptFile.append("#!/bin/sh\n");
				
		scriptFile.append("cd ");
		
		scriptFile.append("/tmp" + "/" + this.workflowData.getTemporaryDir() + "\n");

		scriptFile.append(ReservedFilesAndFolders.getScriptToFindAnUnixCommand("mount", "MNT"));
		
		scriptFile.append("$MNT -o loop " + this.workflowData.getNameBaselineVM() + ".ami mnt/\n");
		
		scriptFile.append("chmod 700 " + this.tempShellScriptForJail + "\n");
		
		scriptFile.append("mv " + this.tempShellScriptForJail + " mnt/tmp/\n");
		
		scriptFile.append("chmod 700  mnt/tmp/" + this.tempShellScriptForJail + "\n");

		scriptFile.append("chmod 700 " + this.tempExpectScriptForJail + "\n");
		
		scriptFile.append("mv " + this.tempExpectScriptForJail + " mnt/tmp/\n\n");

		scriptFile.append("chmod 700  mnt/tmp/" + this.tempExpectScriptForJail + "\n");

		scriptFile.append("cp /etc/apt/sources.list mnt/etc/apt/sources.list");

		
		return scriptFile.toString();
	}


	/**
	 * Runs inside the chroot with the image as /. It updates packages and mounts proc, sysfs and
	 * devpts, then installs ssh, grub and expect. It also creates device nodes, a sudo user,
	 * network and fstab settings, and finally installs cloud-init.
	 */
	private String createScriptForJail() {


		StringBuilder scriptFile = new StringBuilder();

		scriptFile.append("#!/bin/sh\n\n");

		scriptFile.append("cd /\n\n");
		
		scriptFile.append("apt-get update\n\n");
		
		scriptFile.append("apt-get -y -q upgrade\n\n");
		
		scriptFile.append("mount -t proc procfs /proc\n\n");
		
		scriptFile.append("mount -t sysfs sysfs /sys\n\n");
		
		scriptFile.append("mount -t devpts devpts /dev/pts\n\n");

		scriptFile.append("apt-get -y -q install ssh\n\n");

		scriptFile.append("apt-get -y -q install grub\n\n");

		scriptFile.append("apt-get -y -q install expect\n\n");

		scriptFile.append("cd /dev\n\n");

		scriptFile.append("MAKEDEV console\n\n");
		
		scriptFile.append("MAKEDEV std\n\n");

		// Block nodes xvda1 to xvda3 and character node hvc0; xvda1 is the root device written to
		// fstab and hvc0 the console set in menu.lst.
		scriptFile.append("mknod /dev/xvda1 b 202 0\n");

		scriptFile.append("mknod /dev/xvda2 b 202 0\n");

		scriptFile.append("mknod /dev/xvda3 b 202 0\n");

		scriptFile.append("mknod /dev/hvc0 c 229 0\n");

		scriptFile.append("username=ubuntu\n\n");

		scriptFile.append("password=ubuntu\n\n");
		
		// perl's crypt turns $password into a hash string, which useradd -p stores as given.
		scriptFile.append("pass=$(perl -e 'print crypt($ARGV[0], \"password\")' $password)\n\n");
		
		scriptFile.append("useradd -m -p $pass $username\n\n");

		scriptFile.append("usermod -a -G sudo ubuntu\n\n");
		
		scriptFile.append("echo \"ubuntu ALL=(ALL) NOPASSWD:ALL\" >> /etc/sudoers.d/90-cloudimg-ubuntu\n\n");

		scriptFile.append("chmod 440 /etc/sudoers.d/90-cloudimg-ubuntu\n\n");

		scriptFile.append("echo Defaults        secure_path=\"/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin\" >> /etc/sudoers\n\n");

		
		// The Java text emits literal \n sequences, relying on the shell's echo to split them into
		// lines of /etc/network/interfaces.
		scriptFile.append("echo 'auto lo\\niface lo inet loopback\\nauto eth0\\niface eth0 inet dhcp' > /etc/network/interfaces\n\n");
		
		scriptFile.append("echo '/dev/xvda1 / ext4 defaults 0 1' > /etc/fstab\n\n");

		scriptFile.append("perl -pi.orig -e 's/PermitRootLogin yes/PermitRootLogin without-password/' /etc/ssh/sshd_config\n\n");

		// The datasource answer is stored in debconf before cloud-init is installed, so the
		// install finds that value already set.
		scriptFile.append("echo \"cloud-init cloud-init/datasources string NoCloud, OVF, Ec2\" > /tmp/debconf-selections\n\n");

		scriptFile.append("/usr/bin/debconf-set-selections -v /tmp/debconf-selections\n\n");

		scriptFile.append("apt-get -y -q install cloud-init\n\n");

		return scriptFile.toString();
	}

	
	/**
	 * Recomputes the same mount point as execute and passes it with the SSH spec to
	 * AmazonLicenseChkDaemonFilesSetupHelper; it must run while the image is mounted.
	 */
	private void uploadLicenseCheckFiles() throws ExecuteException {
		
		String mnt_mountPoint = "/tmp" + "/" + this.workflowData.getTemporaryDir() + "/mnt";
		
		SSHConfigSpec spec = this.workflowData.getSpec();
		
		AmazonLicenseChkDaemonFilesSetupHelper helper = new  AmazonLicenseChkDaemonFilesSetupHelper();
		
		helper.uploadLicenseCheckDaemonScripts(spec, mnt_mountPoint);
		
	}
}
