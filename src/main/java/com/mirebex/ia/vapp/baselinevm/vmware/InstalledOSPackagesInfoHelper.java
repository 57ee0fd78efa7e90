/*
 * Reads the package names from a kickstart file's %packages section, asks a Linux VM over SSH for
 * the installed version of each, and copies the answers to a local file. getOSPackageInfo starts
 * the run. generatePackageInfoFile first fills packageNames through parsePackageList, which takes
 * its kickstart path from getKickstartFile by guest OS name. It then runs one remote command per
 * package, each appending a name=version line to a temp file in the remote home directory. Last,
 * it copies that file down and deletes it on the VM.
 */
package com.mirebex.ia.vapp.baselinevm.vmware;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.jcraft.jsch.JSchException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines methods to get OS package information from various Linux OS supported.
 * 	
 * 
 */
public class InstalledOSPackagesInfoHelper {

	/**
	 * Rebuilt by each parsePackageList call; holds the cleaned package names from the kickstart
	 * file, in file order.
	 */
	private List<String> packageNames;
	
	/**
	 * This method is the entry point
	 */
	public void getOSPackageInfo(SSHConfigSpec sshConfigSpec, VMWareBaselineVMPropertiesReader propReader) {
		generatePackageInfoFile(sshConfigSpec, propReader);
	}
	
	private void generatePackageInfoFile(SSHConfigSpec sshConfigSpec, VMWareBaselineVMPropertiesReader propReader) {
		
		String cdToHomeDir = "cd $HOME";
		String createPackageInfoFile = "touch IATmpOSPkgInfo.properties";
		String fetchInstalledPackageInfoCmd = "";
		String pkgInfoFileName = "";
		
		/* Parse package names from the kickstart file used for provisioning the VM */
		parsePackageList(propReader);
		
		
		try {
			SSHUtils.executeCommand(sshConfigSpec, cdToHomeDir, System.out);
			SSHUtils.executeCommand(sshConfigSpec, createPackageInfoFile, System.out);
			
			for(String packageName : packageNames) {
				// Ubuntu guest IDs query dpkg, whose third column is the version, so each match
				// appends a line like name=version to the temp file; guest IDs outside both
				// branches run no command, so their packages are not listed.
				if("ubuntuGuest".equals(propReader.getGuestOsId()) || "ubuntu64Guest".equals(propReader.getGuestOsId())) {					
					fetchInstalledPackageInfoCmd = "dpkg -l " + packageName + " | grep '" + packageName + "' | awk '{ print " + "\"" + packageName + "=\" " + "$3 }' >> " + "IATmpOSPkgInfo.properties";
					SSHUtils.executeCommand(sshConfigSpec, fetchInstalledPackageInfoCmd, System.out);
				} else if("centosGuest".equals(propReader.getGuestOsId()) || "centos64Guest".equals(propReader.getGuestOsId()) || "rhel6Guest".equals(propReader.getGuestOsId()) || "rhel6_64Guest".equals(propReader.getGuestOsId())) {
					// RPM-based guest IDs keep hyphen fields 2 and 3 of the rpm -qa name, e.g.
					// zip-3.0-1.el6.x86_64 is cut to 3.0-1.el6.x86_64 and written as
					// zip=3.0-1.el6.x86_64.
					fetchInstalledPackageInfoCmd = "echo \"" + packageName + "=`rpm -qa " + packageName + " | cut -d '-' -f2,3`\" >> " + "IATmpOSPkgInfo.properties";
					SSHUtils.executeCommand(sshConfigSpec, fetchInstalledPackageInfoCmd, System.out);
				}
			}
			
			// The copy must run before removeTempPackageFile, which deletes the remote file; the
			// local target is the path held by BaselineVMManager.
			SSHUtils.copyRemoteFileToLocalMachine(sshConfigSpec, BaselineVMManager.PKG_VERSION_INFO_TMP_FILE_PATH, "$HOME/IATmpOSPkgInfo.properties");
			
			// remove the temp package file from the baseline VM, now that it has been copied to local
			removeTempPackageFile(sshConfigSpec);
			
		} catch (IOException e) {
			// An exception here ends the run with a printed stack trace, and the later steps,
			// including the remote cleanup, do not run; the caller sees a normal return.
			e.printStackTrace();
		} catch (JSchException e) {
			e.printStackTrace();
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
		}
	}
	
	private void removeTempPackageFile(SSHConfigSpec sshConfigSpec) {
		String cdToHomeDir = "cd $HOME";
		String removeTempPkgInfoFileCmd = "rm -rf IATmpOSPkgInfo.properties";
		
		
		try {
			SSHUtils.executeCommand(sshConfigSpec, cdToHomeDir, System.out);
			SSHUtils.executeCommand(sshConfigSpec, removeTempPkgInfoFileCmd, System.out);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSchException e) {
			e.printStackTrace();
		} catch (RemoteExecutionException e) {
			e.printStackTrace();
		}
	}
	
	private void parsePackageList(VMWareBaselineVMPropertiesReader propReader){
		
		FileReader isoKickstartFileReader = null;
		BufferedReader isoKickstartFileReaderBuffer = null;
		packageNames = new ArrayList<String>();

		File myKickstartFile = getKickstartFile(propReader);

		try {
			isoKickstartFileReader = new FileReader(myKickstartFile);
			isoKickstartFileReaderBuffer = new BufferedReader(isoKickstartFileReader);
			String line = "";
			while ((line = isoKickstartFileReaderBuffer.readLine()) != null) {
				// A line containing %packages anywhere starts a section. The inner loop then reads
				// up to a line that is exactly %end, %pre or %post, or to end of file. That
				// closing marker is also added, and the cleanup pass below removes it because it
				// starts with %.
				if (line.indexOf("%packages") != -1) {
					// the package section ends at the next section marker or at the end of the file
					while (line != null && !"%end".equals(line) && !"%pre".equals(line) && !"%post".equals(line)) {
						line = isoKickstartFileReaderBuffer.readLine();
						if (line != null) {
							packageNames.add(line);
						}
					}
				}
			}
		} catch (IOException e) {
			System.out.println(e.getMessage());
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		// The cleanup pass strips a leading @ from group names, then drops blank, # and % lines. i
		// -= 1 re-checks the index that a removal shifted the next entry into, e.g. [@core, , vim,
		// %end] becomes [core, vim].
		for (int i = 0; i < packageNames.size(); i++) {
			String packageName = packageNames.get(i);
			if (packageName.startsWith("@")) {
				packageName = packageName.substring(1);
				packageNames.set(i, packageName);
			}

			if ("".equals(packageName) || packageName.startsWith("#") || packageName.startsWith("%")) {
				packageNames.remove(i);
				i -= 1;
			}
		}
	}
	
	private File getKickstartFile(VMWareBaselineVMPropertiesReader propReader) {
		File myKickstartFile = null;

		// Only the names Ubuntu32, Ubuntu64, CentOS32 and CentOS64 map to a ks.cfg in the matching
		// BaselineVMManager directory; any other name returns null.
		if ("Ubuntu32".equals(propReader.getGuestOsName()) || "Ubuntu64".equals(propReader.getGuestOsName())) {
			myKickstartFile = new File("Ubuntu32".equals(propReader.getGuestOsName()) ? BaselineVMManager.UBUNTU32_KICKSTART_DIR : BaselineVMManager.UBUNTU64_KICKSTART_DIR, "ks.cfg");
		} else if ("CentOS32".equals(propReader.getGuestOsName()) || "CentOS64".equals(propReader.getGuestOsName())) {
			myKickstartFile = new File("CentOS32".equals(propReader.getGuestOsName()) ? BaselineVMManager.CENTOS32_KICKSTART_DIR : BaselineVMManager.CENTOS64_KICKSTART_DIR, "ks.cfg");
		}
		return myKickstartFile;
	}
}
