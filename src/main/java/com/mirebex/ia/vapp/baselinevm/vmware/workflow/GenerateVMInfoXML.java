/*
 * Workflow step that renews the vCenter and ESX sessions and gathers installed package versions
 * from the guest over SSH. It then removes the generated MAC address line from the downloaded .vmx
 * file and writes the baseline VM info XML into the download folder. The XML record is built from
 * vmProps, from the guest's kickstart file (package names, root password and non-root users) and
 * from the package version properties file read by fetchOSPkgVersion, so the SSH step runs before
 * createXMLFile. getKickstartFile picks the kickstart file by guest OS name, while JeOS, bit width
 * and package type are picked by guest OS id.
 */
package com.mirebex.ia.vapp.baselinevm.vmware.workflow;

import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.baselinevm.BaselineVMInfoReaderWriter;
import com.mirebex.ia.vapp.baselinevm.vmware.InstalledOSPackagesInfoHelper;
import com.mirebex.ia.vapp.baselinevm.vmware.VMWareBaselineVMPropertiesReader;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import unnamed.BaselineVMUtils;
import unnamed.StringPair;

public class GenerateVMInfoXML extends AbstractExecuteStep {

	/**
	 * Both sessions start as the ones in the workflow data and are replaced by fresh logins in
	 * execute; createXMLFile then uses esxSi to check VMware Tools.
	 */
	private ServiceInstance vcenterSi;
	private ServiceInstance esxSi;

	private VMWareBaselineVMPropertiesReader vmProps;
	private static String vmDownloadLocation = "";
	/**
	 * Replaced and filled by determineOSPackagesList, then read by getOSPkgList right after it;
	 * holds the cleaned package names from the kickstart %packages section.
	 */
	private List<String> packagesToInstall;

	private static final String BASELINEVMROOTTAG = "baseline_vm";
	private static final String VMVENDORNAMETAG = "vm_vendor_name";
	private static final String VMDISPLAYNAMETAG = "vm_display_name";
	private static final String GUESTOSNAMETAG = "guest_os_name";
	private static final String VMDKPATHTAG = "vmdk_path";
	private static final String vmInfoXMLFileName = "baselineVMInfo.xml";
	private static Properties props;
	public static DocumentBuilder domBuilder = null;
	public static DocumentBuilderFactory domFactory = null;

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Generate VM Template Information (BVI) XML file";
	}

	@Override
	public void execute() throws ExecuteException {
		this.notifyStepUpdates(getDisplayName());

		WorkflowCommonData wfCommonData = getWorkflowCommonData();
		// The cast requires the workflow to run with BaselineVMWorkflowCommonDataImpl; any other
		// WorkflowCommonData implementation throws ClassCastException here.
		BaselineVMWorkflowData bData = ((BaselineVMWorkflowCommonDataImpl) wfCommonData).getWorkflowData();

		vmProps = bData.getVmProps();

		vcenterSi = bData.getVcenterSi();
		esxSi = bData.getEsxSi();
		try {
			// Fresh sessions replace the ones from the workflow data; if either login throws, the
			// stack trace is printed and the step stops with an error.
			vcenterSi = VAppUtils.getServiceInstance(vmProps.getVcenterHostName(), vmProps.getVcenterUserName(), vmProps.getVcenterPassword(), vmProps.getProtocol());
			esxSi = VAppUtils.getServiceInstance(vmProps.getEsxHostName(), vmProps.getEsxUserName(), vmProps.getEsxPassword(), vmProps.getProtocol());
			// The installed OS is up: its package versions go to the file that the XML reads, over SSH as root.
			new InstalledOSPackagesInfoHelper().getOSPackageInfo(new SSHConfigSpec(VAppUtils.getIPAddress(esxSi, vmProps.getVmName()), "root",
					BaselineVMManager.getRootPasswordFromKickstartFile(getKickstartFile(vmProps))), vmProps);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new ExecuteException("Could not connect to vCenter or ESX host: " + e.getMessage());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ExecuteException("Could not connect to vCenter or ESX host: " + e.getMessage());
		}

		// The renewed sessions are written back and listeners are notified, so later steps such as
		// LogOffServer read these sessions and not the ones replaced above.
		bData.setVcenterSi(vcenterSi);
		bData.setEsxSi(esxSi);
		((BaselineVMWorkflowCommonDataImpl) wfCommonData).setData(bData);
		((BaselineVMWorkflowCommonDataImpl) wfCommonData).notifyListenersForWorkflowDataChange();

		// Example: download location /data/vms and VM name web01 give /data/vms/web01.vmx; the
		// network line is removed before the XML is written.
		String vmxFilePath = vmProps.getVmdownloadlocation() + File.separator + vmProps.getVmName() + ".vmx";
		modifyVMXFileToResetNetwork(vmxFilePath);
		createXMLFile();
		this.notifyStepUpdates("Generate VM Template Information (BVI) XML file complete");
	}

	/**
	 * Builds the BaselineVM record from vmProps and the kickstart file and writes it with JAXB;
	 * write failures are printed and then thrown, so the step does not report completion.
	 */
	private void createXMLFile() throws ExecuteException {

		BaselineVM bvm = new BaselineVM();
		BaselineVMUtils baselineVMUtils = new BaselineVMUtils();
		TargetHypervisorType targetHypervisorType = new TargetHypervisorType();
		targetHypervisorType.setHypervisorType(0);
		bvm.setTargetHypervisorType(targetHypervisorType);
		bvm.setDisplayName(vmProps.getVmName());

		// Only the six ids listed get a JeOS; any other id leaves it unset and also gives 0 bits
		// below. Example: centos64Guest gives LINUX_CENTOS_JEOS and 64 bits.
		if ("ubuntuGuest".equals(vmProps.getGuestOsId()) || "ubuntu64Guest".equals(vmProps.getGuestOsId())) {
			bvm.setGuestJeOS(JeOS.LINUX_UBUNTU_JEOS);
		} else if ("centosGuest".equals(vmProps.getGuestOsId()) || "centos64Guest".equals(vmProps.getGuestOsId())) {
			bvm.setGuestJeOS(JeOS.LINUX_CENTOS_JEOS);
		} else if ("rhel6Guest".equals(vmProps.getGuestOsId()) || "rhel6_64Guest".equals(vmProps.getGuestOsId())) {
			bvm.setGuestJeOS(JeOS.LINUX_RHEL_JEOS);
		}
		bvm.setVmwareToolsInstalled(isVMWareToolsInstalled(esxSi, vmProps.getVmName()));
		int guestOSBits = 0;
		if ("ubuntuGuest".equals(vmProps.getGuestOsId()) || "centosGuest".equals(vmProps.getGuestOsId()) || "rhel6Guest".equals(vmProps.getGuestOsId())) {
			guestOSBits = 32;
		} else if ("ubuntu64Guest".equals(vmProps.getGuestOsId()) || "centos64Guest".equals(vmProps.getGuestOsId()) || "rhel6_64Guest".equals(vmProps.getGuestOsId())) {
			guestOSBits = 64;
		}
		bvm.setGuestOSBits(guestOSBits);
		bvm.setCpuCount(vmProps.getCpuCount());
		// The CD-ROM and network adapter counts are fixed at one and are not read from vmProps.
		bvm.setCdromCount(1);
		bvm.setNetAdapterCount(1);
		bvm.setHDDSizeKB(vmProps.getDiskSizeKB());
		bvm.setMemorySizeMB(vmProps.getMemorySizeMB());
		bvm.setDiskFiles(getDiskFilesList());
		bvm.setListOfOperatingSystemPackages(getOSPkgList());
		// The recorded XML path and the folder passed to the writer below are both the download
		// location, the folder that also holds the edited .vmx file.
		bvm.setPathOfBaselineInfoXML(vmProps.getVmdownloadlocation());
		// A failure to read the root password is only printed, so the record is still written,
		// without it, and the step goes on.
		try {
			bvm.setRootPassword(BaselineVMManager.getRootPasswordFromKickstartFile(getKickstartFile(vmProps)));
		} catch (ExecuteException e) {
			e.printStackTrace();
		}
		// The kickstart file is looked up again here; getNonRootUserList returns whatever users it
		// read before any error, possibly none.
		bvm.setNonRootUsersList(getNonRootUserList(getKickstartFile(vmProps)));
		bvm.setBvmBuildDate(baselineVMUtils.getEncryptedCurrentDate());
		bvm.setBvmExpiryDate(baselineVMUtils.getEncryptedExpiryDate());
		bvm.setLicenseType(baselineVMUtils.getEncryptedLicenseState());
		try {
			BaselineVMInfoReaderWriter.writeBaselineVMXml(new File(vmProps.getVmdownloadlocation()), bvm);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExecuteException("Could not write the baseline VM info XML: " + e.getMessage());
		} catch (JAXBException e) {
			e.printStackTrace();
			throw new ExecuteException("Could not write the baseline VM info XML: " + e.getMessage());
		}

	}

	/**
	 * Builds one OperatingSystemPackage per kickstart package name, which serves as both display
	 * and internal name, with its version from fetchOSPkgVersion. determineOSPackagesList has to
	 * run first because it fills packagesToInstall. Ubuntu ids give DEBIAN, CentOS and RHEL ids
	 * give RPM, and any other guest id leaves both type and JeOS unset.
	 */
	private List<OperatingSystemPackage> getOSPkgList() {
		File kickstartFile = getKickstartFile(vmProps);
		determineOSPackagesList(kickstartFile);
		List<OperatingSystemPackage> packageList = new ArrayList<OperatingSystemPackage>();
		for (String pkg : packagesToInstall) {
			OperatingSystemPackage ospkg = new OperatingSystemPackage();
			ospkg.setDisplayName(pkg);
			ospkg.setVersion(fetchOSPkgVersion(pkg));
			ospkg.setInternalName(pkg);
			ospkg.setDescription("");
			if ("ubuntuGuest".equals(vmProps.getGuestOsId()) || "ubuntu64Guest".equals(vmProps.getGuestOsId())) {
				ospkg.setTargetedJeOS(JeOS.LINUX_UBUNTU_JEOS);
				ospkg.setOsPkgType(OperatingSystemPackageType.DEBIAN);
			} else if ("centosGuest".equals(vmProps.getGuestOsId()) || "centos64Guest".equals(vmProps.getGuestOsId())) {
				ospkg.setTargetedJeOS(JeOS.LINUX_CENTOS_JEOS);
				ospkg.setOsPkgType(OperatingSystemPackageType.RPM);
			} else if ("rhel6Guest".equals(vmProps.getGuestOsId()) || "rhel6_64Guest".equals(vmProps.getGuestOsId())) {
				ospkg.setTargetedJeOS(JeOS.LINUX_CENTOS_JEOS);
				ospkg.setOsPkgType(OperatingSystemPackageType.RPM);
			}
			packageList.add(ospkg);
		}
		return packageList;
	}

	/**
	 * Reloads the version properties file on every call, so n packages mean n reads, and returns
	 * the value whose key equals pkg ignoring case. Example: with key CORE=1.2, pkg core gives
	 * 1.2. Returns an empty string when no key matches or the file cannot be read.
	 */
	private String fetchOSPkgVersion(String pkg) {
		String osPkgVersion = "";
		Properties p = new Properties();
		try {
			p.load(new FileInputStream(new File(BaselineVMManager.PKG_VERSION_INFO_TMP_FILE_PATH)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Enumeration enuPackages = p.keys();
		String packageKey = "";
		if (enuPackages != null) {
			while (enuPackages.hasMoreElements()) {
				packageKey = (String) enuPackages.nextElement();
				if (pkg.equalsIgnoreCase(packageKey)) {
					osPkgVersion = p.getProperty(packageKey);
					break;
				}
			}
		}
		return osPkgVersion;
	}

	/**
	 * Example: VM name web01 gives web01.vmdk, web01-flat.vmdk and web01.vmx, as bare file names
	 * without the download folder.
	 */
	private List<String> getDiskFilesList() {
		List<String> diskFileList = new ArrayList<String>();

		diskFileList.add(vmProps.getVmName() + ".vmdk");
		diskFileList.add(vmProps.getVmName() + "-flat.vmdk");
		diskFileList.add(vmProps.getVmName() + ".vmx");

		return diskFileList;
	}

	/**
	 * If the lookup throws RemoteException, the error is printed and
	 * VAppUtils.isVMWareToolsInstalled is called with a null machine.
	 */
	private boolean isVMWareToolsInstalled(ServiceInstance inSi, String vmname) {
		VirtualMachine vm = null;

		try {
			vm = VAppUtils.getVirtualMachine(inSi, vmname);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return VAppUtils.isVMWareToolsInstalled(vm);
	}

	/**
	 * Adds every line after a line containing %packages until a line equal to %end, %pre or %post,
	 * or the end of the file; that closing line is added too and is dropped by the cleanup loop.
	 * Read errors are swallowed, so a missing or null kickstart file leaves only the lines read
	 * before the error.
	 */
	private void determineOSPackagesList(File kickstartFile) {
		FileReader fReader = null;
		BufferedReader bReader = null;
		String line = null;
		packagesToInstall = new ArrayList<String>();
		try {

			fReader = new FileReader(kickstartFile);
			bReader = new BufferedReader(fReader);
			String dummy = "";

			while ((line = bReader.readLine()) != null) {

				if (line.indexOf("%packages") != -1) {
					// Exact equality is required, so a closing line with trailing spaces or extra
					// text does not end the section.
					while ((!"%end".equals(line)) && (!"%pre".equals(line)) && (!"%post".equals(line))) {
						line = bReader.readLine();
						if (line == null) {
							break;
						}
						packagesToInstall.add(line);
					}
				}
			}
		} catch (IOException ioe) {
		} catch (Exception e) {
		}

		// Strips a leading @ from group names, then drops empty lines, # comments and %
		// directives; i-- keeps the index on the element that moved into the removed slot.
		// Example: @core, an empty line, vim, %end gives core, vim.
		for (int i = 0; i < packagesToInstall.size(); i++) {
			String pkg = (String) packagesToInstall.get(i);
			if (pkg.startsWith("@")) {
				pkg = pkg.substring(1);
				packagesToInstall.set(i, pkg);
			}

			if ((("".equals(pkg)) || (pkg.startsWith("#")) || (pkg.startsWith("%")))) {
				packagesToInstall.remove(i);
				i--;
			}

		}
	}

	/**
	 * Rewrites the .vmx file without any line that starts with ethernet0.generatedAddress. Lines
	 * are filtered into a temporary file, the original is deleted, and the kept lines are copied
	 * back under the original name, each ending with a newline. An IOException is only printed to
	 * standard output, so execute still goes on to write the XML.
	 */
	private void modifyVMXFileToResetNetwork(String vmxfile) {
		int val = 0;
		try {
			File fOrg = new File(vmxfile);
			BufferedReader br = new BufferedReader(new FileReader(fOrg));
			String tempFileName = vmxfile.substring(vmxfile.lastIndexOf(".vmx")) + "tmp.vmx";
			File f1 = new File(tempFileName);
			BufferedWriter br1 = new BufferedWriter(new FileWriter(f1));
			String line = "";

			while ((line = br.readLine()) != null) {
				if (!line.startsWith("ethernet0.generatedAddress")) {
					br1.write(line);
					br1.write("\n");
					continue;
				}
				if (line.startsWith("ethernet0.addressType")) {
					br1.write("ethernet0.addressType = \"generated\"");
					br1.write("\n");
				}
			}
			br.close();
			br1.flush();
			br1.close();
			fOrg.delete();

			// copy the filtered temporary file back over the original vmx file
			BufferedReader tmpReader = new BufferedReader(new FileReader(f1));
			BufferedWriter orgWriter = new BufferedWriter(new FileWriter(fOrg));
			line = "";
			while ((line = tmpReader.readLine()) != null) {
				orgWriter.write(line);
				orgWriter.write("\n");
			}
			tmpReader.close();
			orgWriter.flush();
			orgWriter.close();
			f1.delete();
		} catch (IOException ioe) {
			System.out.println("I/O Error occurred");
		}
	}

	/**
	 * Reads each kickstart line starting with user and hands one space-split tokenizer first to
	 * the name parser and then to the password parser, so the password search starts after the
	 * name. Any exception, such as NoSuchElementException when a line ends right after user or
	 * --name, stops the reading and returns the users found so far.
	 */
	private List<StringPair> getNonRootUserList(File kickstartFile) {
		FileReader fReader = null;
		BufferedReader bReader = null;
		String line = null;
		List<StringPair> userList = new ArrayList<StringPair>();
		try {

			fReader = new FileReader(kickstartFile);
			bReader = new BufferedReader(fReader);
			String currLine = "";

			while ((line = bReader.readLine()) != null) {
				if (line.startsWith("user")) {
					StringTokenizer st = new StringTokenizer(line, " ");
					String userName = getNonRootUserName(st);
					String password = getNonRootUserPassword(st);
					StringPair nonRootUser = new StringPair();
					nonRootUser.setFirst(userName);
					nonRootUser.setSecond(password);
					userList.add(nonRootUser);
				}
			}
		} catch (IOException ioe) {
			ioe.getMessage();
		} catch (Exception e) {
			e.getMessage();
		}
		return userList;
	}

	/**
	 * For Ubuntu names the user name is the token after user; for CentOS and RHEL it is the token
	 * after user --name. Example: user --name builder --password=pw gives builder for CentOS64.
	 * Any other guest name uses up every token and returns an empty string.
	 */
	private String getNonRootUserName(StringTokenizer st) {
		String nonRootUser = "";
		String distributionName = "";
		if ("Ubuntu32".equals(vmProps.getGuestOsName()) || "Ubuntu64".equals(vmProps.getGuestOsName())) {
			distributionName = "ubuntu";
		} else if ("CentOS32".equals(vmProps.getGuestOsName()) || "CentOS64".equals(vmProps.getGuestOsName())) {
			distributionName = "centos";
		} else if ("Rhel32".equals(vmProps.getGuestOsName()) || "Rhel64".equals(vmProps.getGuestOsName())) {
			distributionName = "rhel";
		}

		if (st != null) {
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if ("ubuntu".equals(distributionName)) {
					if ("user".equals(token)) {
						return st.nextToken();
					}
				} else if ("centos".equals(distributionName) || "rhel".equals(distributionName)) {
					if (("user".equals(token)) && ("--name".equals(st.nextToken()))) {
						return st.nextToken();
					}
				}
			}
		}
		return nonRootUser;
	}

	/**
	 * Continues on the tokenizer that getNonRootUserName left. Ubuntu takes the token after
	 * --password; CentOS and RHEL take the text after the first = of a --password= token, so the
	 * earlier example gives pw. Returns an empty string when no token matches.
	 */
	private String getNonRootUserPassword(StringTokenizer st) {
		String nonRootUserPassword = "";
		String distributionName = "";
		if ("Ubuntu32".equals(vmProps.getGuestOsName()) || "Ubuntu64".equals(vmProps.getGuestOsName())) {
			distributionName = "ubuntu";
		} else if ("CentOS32".equals(vmProps.getGuestOsName()) || "CentOS64".equals(vmProps.getGuestOsName())) {
			distributionName = "centos";
		} else if ("Rhel32".equals(vmProps.getGuestOsName()) || "Rhel64".equals(vmProps.getGuestOsName())) {
			distributionName = "rhel";
		}
		if (st != null) {
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if ("ubuntu".equals(distributionName)) {
					if ("--password".equals(token)) {
						return st.nextToken();
					}
				} else if ("centos".equals(distributionName) || "rhel".equals(distributionName)) {
					if (token.startsWith("--password=")) {
						return token.substring(token.indexOf("=") + 1);
					}
				}
			}
		}
		return nonRootUserPassword;
	}

	/**
	 * Matches the guest OS name against six names, ignoring case, and returns ks.cfg in that
	 * name's kickstart folder. Any other name returns null, which determineOSPackagesList and
	 * getNonRootUserList turn into empty lists.
	 */
	private File getKickstartFile(VMWareBaselineVMPropertiesReader vmProps) {
		File kickstartFile = null;
		if (("Ubuntu32".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.UBUNTU32_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		if (("Ubuntu64".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.UBUNTU64_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		if (("CentOS32".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.CENTOS32_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		if (("CentOS64".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.CENTOS64_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		if (("Rhel32".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.RHEL_32_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		if (("Rhel64".equalsIgnoreCase(vmProps.getGuestOsName()))) {
			kickstartFile = new File(BaselineVMManager.RHEL_64_KICKSTART_DIR + File.separator + "ks.cfg");
		}
		return kickstartFile;
	}

}
