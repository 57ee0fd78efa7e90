/*
 * Builds kickstart installation files for baseline VMs that run Ubuntu, CentOS or RHEL in 32- and
 * 64-bit variants. createKickStartScript stores the target in osTarget and hands off to the Ubuntu
 * or the CentOS/RHEL create method, which picks a final ks.cfg and a temporary ks1.cfg in the same
 * per-target folder. Without a custom file, a writer fills ks1.cfg from the builder's fields.
 * mergeScriptFiles then joins that file (or the custom one), a generated shell header and the
 * per-OS VMWareToolsConfig.sh into one text, which is written to ks.cfg before ks1.cfg is removed.
 * osTarget is shared state that the create and merge methods read, so it must be set before they
 * run.
 */
package com.mirebex.ia.vapp.baselinevm.vmware;

import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.util.ZGUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Mutable builder in which most fields hold a whole kickstart command line, such as "keyboard us",
 * rather than a bare value; the writers print them verbatim under a comment header.
 * writeCentOSKickStart overwrites several of these fields through their setters, and the new
 * values stay on the instance for any later write.
 */
public class KickStartBuilder {

	// Default initial user command
	private static String defaultInitialUser = "user test --fullname \"initial user\""
			+ " --password USER_PASSWORD_PLACEHOLDER";
	// User command written into the CentOS/RHEL kickstart
	private static String ubuntuUserCommand = "user --name test --plaintext --password=USER_PASSWORD_PLACEHOLDER";

	// Default partition info
	private static String defaultRootPartition = "part / --size=1024 --grow --fstype ext3";
	/**
	 * With defaultRootPartition, these are the lines getRootPartition and getSwapPartition return
	 * when a size or filesystem type is null or empty.
	 */
	private static String defaultSwapPartition = "part swap --size=512 --fstype ext3";

	/**
	 * Printed only inside the "#platform=" comment line, so it has no effect on the install
	 * itself.
	 */
	private String platform = "x86";
	private String lang = "lang en_US";
	/**
	 * Written only into the Ubuntu kickstart; the CentOS/RHEL writer leaves out this line.
	 */
	private String langSupport = "langsupport en_US";
	private String keyboard = "keyboard us";
	/**
	 * Written only into the Ubuntu kickstart, like langSupport.
	 */
	private String mouse = "mouse";
	/**
	 * writeCentOSKickStart replaces this with a UTC Asia/Kolkata timezone line before writing.
	 */
	private String timezone = "timezone America/New_York";
	/**
	 * Always starts with the seven characters "rootpw " because setRootpw prepends them; the
	 * writers check the text after those seven characters and skip the root password section when
	 * it is blank.
	 */
	private String rootpw = "rootpw ROOT_PASSWORD_PLACEHOLDER";
	/**
	 * Cached "user ..." line built by getInitialUser from initialUserName and initialUserPwd; once
	 * built it is not rebuilt until it is reset to null or empty.
	 */
	private String initialUser;
	private String initialUserName;
	private String initialUserPwd;
	private String reboot = "reboot";
	private String installMode = "text";
	private String installOrUpgrade = "install";
	private String installMedia = "cdrom";
	private String clearMBR = "zerombr yes";
	private String bootLoader = "bootloader --location=mbr";
	private String clearPartition = "clearpart --all";
	/**
	 * Partition lines are cached the same way: built once from the matching size and filesystem
	 * type fields, then returned unchanged even if those fields change later.
	 */
	private String rootPartition;
	private String swapPartition;
	private String bootPartition;
	private String homePartition;
	private String varPartition;
	private String tmpPartition;
	private String usrPartition;
	private String optPartition;

	private String auth = "auth  --useshadow  --enablemd5";
	private String network = "network --bootproto=dhcp --device=eth0";
	/**
	 * The trailing space lets firewallTrust be appended directly; the writers print firewall
	 * followed by firewallTrust on one line.
	 */
	private String firewall = "firewall --disabled ";
	private String firewallTrust = "";
	private String xWindow = "skipx";
	/**
	 * Recomputed from getPackagesToInstall on each getPackages call, so a value stored through
	 * setPackages is replaced the next time the text is read.
	 */
	private String packages;
	/**
	 * Recomputed on each getPackagesForCentOS call in the same way as packages.
	 */
	private String packagesForCentOS;
	/**
	 * Rebuilt from preServices on every getPreInstallScript call.
	 */
	private String preInstallScript;
	/**
	 * Left null until getPostInstallScript fills in the default "%post" block;
	 * writeCentOSKickStart sets its own header instead.
	 */
	private String postInstallScript;
	/**
	 * Printed inside the %pre section that getPreInstallScript builds for the Ubuntu kickstart.
	 */
	private String preServices = "services --enabled=ntpd,nscd,puppet";
	private String postServices;
	/**
	 * Printed only by the CentOS/RHEL writer, under "#Graphical Mode information".
	 */
	private String guiMode = "text";

	// Sizes for partitions
	private String rootPartitionSize = "1024";
	private String swapPartitionSize = "512";
	/**
	 * The boot, home, var, tmp, usr and opt sizes start null, so their partition getters return an
	 * empty string until both a size and a filesystem type are set.
	 */
	private String bootPartitionSize;
	private String homePartitionSize;
	private String varPartitionSize;
	private String tmpPartitionSize;
	private String usrPartitionSize;
	private String optPartitionSize;

	// FileSystems for partitions
	private String rootPartitionFstype = "ext3";
	private String swapPartitionFstype = "ext3";
	private String bootPartitionFstype;
	private String homePartitionFstype;
	private String varPartitionFstype;
	private String tmpPartitionFstype;
	private String usrPartitionFstype;
	private String optPartitionFstype;
	/**
	 * Null or empty makes getPackagesToInstall return its default list instead.
	 */
	private List<String> packagesToInstall;
	/**
	 * Null or empty makes getPackagesToInstallForCentOS return its six default groups.
	 */
	private List<String> packagesToInstallForCentOS;

	// Paths for Kickstart scripts generation
	// Ubuntu Paths
	private static final String ubuntu32Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "ubuntu_32" + File.separator + "ks1.cfg";
	/**
	 * Each target has its own folder; ks1.cfg is the temporary file a writer fills from the
	 * fields, and ks.cfg is the merged result the create methods write. The paths are fixed when
	 * the class loads, from the BaselineVMManager directory constants.
	 */
	private static final String ubuntu64Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "ubuntu_64" + File.separator + "ks1.cfg";
	private static final String ubuntu32KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "ubuntu_32" + File.separator + "ks.cfg";
	private static final String ubuntu64KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "ubuntu_64" + File.separator + "ks.cfg";
	// VMWare Tools Config script i.e. VMWareToolsConfig.sh
	private static final String ubuntuToolsScriptPath = BaselineVMManager.ESX_BASELINE_VM_SCRIPT_DIR + File.separator
			+ "Ubuntu" + File.separator + "VMWareToolsConfig.sh";
	
	// CentOS Paths
	private static final String centos32Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "centos_32" + File.separator + "ks1.cfg";
	/**
	 * Same ks1.cfg/ks.cfg pairing for CentOS; both files of a pair share one folder.
	 */
	private static final String centos64Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "centos_64" + File.separator + "ks1.cfg";
	private static final String centos32KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "centos_32" + File.separator + "ks.cfg";
	private static final String centos64KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "centos_64" + File.separator + "ks.cfg";
	//Kickstart VMWare Tools Config script
	private static final String centosToolsScriptPath = BaselineVMManager.ESX_BASELINE_VM_SCRIPT_DIR + File.separator
			+ "CentOS" + File.separator + "VMWareToolsConfig.sh";

	// RHEL Paths
	private static final String rhel32Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "rhel_32" + File.separator + "ks1.cfg";
	/**
	 * Same pairing for RHEL; the RHEL targets use their own tools script folder, while the rest of
	 * the flow matches CentOS.
	 */
	private static final String rhel64Ks1Path = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "rhel_64" + File.separator + "ks1.cfg";
	private static final String rhel32KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "rhel_32" + File.separator + "ks.cfg";
	private static final String rhel64KsPath = BaselineVMManager.VMWARE_ESXI_VM_DIR_PATH + File.separator
			+ "rhel_64" + File.separator + "ks.cfg";
	//Kickstart VMWare Tools Config script
	private static final String rhelToolsScriptPath = BaselineVMManager.ESX_BASELINE_VM_SCRIPT_DIR + File.separator
			+ "Rhel" + File.separator + "VMWareToolsConfig.sh";

	/**
	 * Set by createKickStartScript and read by both create methods and by mergeScriptFiles, always
	 * through case-insensitive comparisons with values such as "Ubuntu32".
	 */
	private String osTarget = "";

	/**
	 * Replaced with a new list on every readKickStartLines call, which also returns it.
	 */
	private ArrayList<String> kickstartLines;

	/**
	 * Sample driver that builds the Ubuntu32 kickstart from a hard-coded custom file; it ends the
	 * JVM with status 0 even when an exception was caught and printed.
	 */
	public static void main(String[] args) {
		KickStartBuilder builder = new KickStartBuilder();
		String customKSFile = "C:\\IA_Main\\main_dev\\designer\\resource\\baseline_vms\\vmware_esxi\\Sample Kickstart\\SampleUbuntu_ks.cfg";
		try {
			builder.createKickStartScript(customKSFile, "Ubuntu32");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

	/**
	 * Writes the Ubuntu kickstart body to ks1Path in a fixed section order, ending with the %post
	 * header, so the lines mergeScriptFiles appends afterwards become the post-install script.
	 */
	private void writeUbuntuKickStart(String ks1Path) throws IOException {
		FileOutputStream fos = null;
		PrintStream ps = null;
		PrintWriter pw = null;

		File file = new File(ks1Path);

		// The file is opened below in append mode, so an old file must be removed first or the new
		// text would follow its contents.
		if (file.exists()) {
			file.delete();
		}

		// pw and ps both wrap the same fos; only ps receives output. ps is created with
		// auto-flush, so each println pushes its text through to fos.
		fos = new FileOutputStream(file, true);
		pw = new PrintWriter(fos, true);
		ps = new PrintStream(fos, true);

		ps.println("#Generated by InstallAnywhere Kickstart Generator");
		ps.println("#platform="+getPlatform());
		ps.println("#System language");
		ps.println(getLang());
		ps.println("#Language modules to install");
		ps.println(getLangSupport());
		ps.println("#System keyboard");
		ps.println(getKeyboard());
		ps.println("#System mouse");
		ps.println(getMouse());
		ps.println("#System timezone");
		ps.println(getTimezone());
		if (getRootpw() != null && !"".equals(getRootpw())) {
			// substring(7) skips the "rootpw " prefix: for "rootpw ROOT_PASSWORD_PLACEHOLDER" the
			// remainder is non-blank and the section is printed, while "rootpw   " leaves only
			// spaces and the section is skipped.
			String password = getRootpw().substring(7);
			if (password == null || "".equals(password.trim())) {
				// ignore
			} else {
				ps.println("#Root password");
				ps.println(getRootpw());
			}

		}
		// getInitialUser falls back to defaultInitialUser or builds a line from the name and
		// password, so it never returns null or empty here and the initial user section is always
		// written.
		if (getInitialUser() != null && !"".equals(getInitialUser())) {
			ps.println("#Initial user");
			ps.println(getInitialUser());
		}
		ps.println("#Reboot after installation");
		ps.println(getReboot());
		ps.println("#Use text mode install");
		ps.println(getInstallMode());
		ps.println("#Install OS or Upgrade");
		ps.println(getInstallOrUpgrade());
		ps.println("#Installation media");
		ps.println(getInstallMedia());
		ps.println("#Clear the Master Boot Record");
		ps.println(getClearMBR());
		ps.println("#System bootloader configuration");
		ps.println(getBootLoader());
		ps.println("#Partition clearing information");
		ps.println(getClearPartition());
		ps.println("#Disk partitioning information");

		// IMP: These are recommended settings for 4GB Virtual Machine,
		// if you change the defaults it will impact the working of VM
		// Templates
		ps.println("# IMP: These are recommended settings for 4GB Virtual Machine, if you change ");
		ps.println("# the defaults it will impact the working of VM Templates");
		// Fixed layout that ignores the partition fields: a 512 MB primary /boot, 512 MB of swap,
		// and a physical volume of at least 3072 MB that grows to fill the disk and holds
		// VolGroup00 with a 3072 MB root logical volume.
		ps.println("part /boot --size=512 --fstype=ext3 --asprimary");
		ps.println("part swap --size=512");
		ps.println("part pv.01 --size=3072  --fstype=ext3 --grow ");
		ps.println("volgroup VolGroup00 pv.01 ");
		ps.println("logvol  /  --vgname=VolGroup00  --size=3072  --name=LogVol00");

		ps.println("#System authorization information");
		ps.println(getAuth());
		ps.println("#Network information");
		ps.println(getNetwork());
		ps.println("#Firewall configuration");
		ps.println(getFirewall() + getFirewallTrust());
		ps.println("#X Window System configuration information");
		ps.println(getxWindow());
		ps.println("#Package install information");
		// getPackages ends each package with a newline and println adds one more, so a blank line
		// follows the list; no %end line is written for this section.
		ps.println(getPackages());
		ps.println("#Pre-Install script");
		ps.println(getPreInstallScript());
		ps.println("#Post-Install script");
		// print rather than println, because the default post script already ends with a newline;
		// the println("") below adds one line separator after it.
		ps.print(getPostInstallScript());
		ps.println("");
		// fos is closed first. The final println("") has already flushed ps through to fos by
		// then, so no written text is left in its buffer.
		if (fos != null) {
			fos.flush();
			fos.close();
		}
		if (ps != null) {
			ps.flush();
			ps.close();
		}
		if (pw != null) {
			pw.flush();
			pw.close();
		}
	}
	
	/**
	 * Writes the CentOS/RHEL kickstart body to ks1Path. Compared with the Ubuntu writer it has no
	 * langsupport, mouse or %pre lines, puts auth after the user, adds the gui mode line, and
	 * writes packages with --ignoremissing and a closing %end. Like the Ubuntu body, it ends with
	 * the %post header, so the merged tools script lands in the post-install section.
	 */
	private void writeCentOSKickStart(String ks1Path) throws IOException{
		// These setters change the instance fields for good; for example, setRootpw turns
		// "--plaintext ROOT_PASSWORD_PLACEHOLDER" into "rootpw --plaintext
		// ROOT_PASSWORD_PLACEHOLDER". Setting a non-empty post script stops getPostInstallScript
		// from returning its "%post" default.
		setTimezone("timezone --isUtc Asia/Kolkata");
		setRootpw("--plaintext ROOT_PASSWORD_PLACEHOLDER");
		setInstallMode("cmdline");
		setBootLoader("bootloader --location=mbr --driveorder=hda");
		setAuth("auth  --passalgo=sha512");
		setNetwork("network  --bootproto=dhcp --device=eth0 --onboot=on");
		setPostInstallScript("%post --log=/root/kickstartPostLog.log");

		FileOutputStream fosCentOS = null;
		PrintStream psCentOS = null;
		PrintWriter pwCentOS = null;

		File file = new File(ks1Path);

		if (file.exists()) {
			file.delete();
		}

		fosCentOS = new FileOutputStream(file, true);
		pwCentOS = new PrintWriter(fosCentOS, true);
		psCentOS = new PrintStream(fosCentOS, true);

		psCentOS.println("#Generated by InstallAnywhere Kickstart Generator");
		psCentOS.println("#platform="+getPlatform());
		psCentOS.println("#System language");
		psCentOS.println(getLang());
		psCentOS.println("#System keyboard");
		psCentOS.println(getKeyboard());
		psCentOS.println("#System timezone");
		psCentOS.println(getTimezone());
		if (getRootpw() != null && !"".equals(getRootpw())) {
			// After the setRootpw call above, the text past the seven-character prefix is
			// "--plaintext ROOT_PASSWORD_PLACEHOLDER", so the root password section is written.
			String password = getRootpw().substring(7);
			if (password == null || "".equals(password.trim())) {
				// ignore
			} else {
				psCentOS.println("#Root password");
				psCentOS.println(getRootpw());
			}

		}
		if (getInitialUser() != null && !"".equals(getInitialUser())) {
			psCentOS.println("#Initial user");
			// As in the Ubuntu kickstart, a set user name and password are written, here in the
			// CentOS/RHEL form of ubuntuUserCommand; without them ubuntuUserCommand is written.
			psCentOS.println(defaultInitialUser.equals(getInitialUser()) ? ubuntuUserCommand
					: "user --name " + getInitialUserName() + " --plaintext --password=" + getInitialUserPwd());
		}
		// In this file, auth comes straight after the user section, not after the partitioning as
		// in the Ubuntu file.
		psCentOS.println("#System authorization information");
		psCentOS.println(getAuth());
		psCentOS.println("#Reboot after installation");
		psCentOS.println(getReboot());
		psCentOS.println("#Use text mode install");
		psCentOS.println(getInstallMode());
		psCentOS.println("#Install OS or Upgrade");
		psCentOS.println(getInstallOrUpgrade());
		psCentOS.println("#Installation media");
		psCentOS.println(getInstallMedia());
		psCentOS.println("#Clear the Master Boot Record");
		psCentOS.println(getClearMBR());
		psCentOS.println("#System bootloader configuration");
		psCentOS.println(getBootLoader());
		psCentOS.println("#Partition clearing information");
		psCentOS.println(getClearPartition());
		psCentOS.println("#Disk partitioning information");
		psCentOS.println("# IMP: These are recommended settings for 4GB Virtual Machine, if you change ");
		psCentOS.println("# the defaults it will impact the working of VM Templates");
		// Fixed layout on sda: a 512 MB primary /boot and a physical volume of at least 3072 MB
		// that grows. VolGroup00 uses a 32768 KB extent size, with a 2048 MB root and 512 MB swap
		// as logical volumes; 2048 + 512 = 2560 MB fits in the 3072 MB minimum.
		psCentOS.println("part /boot --size=512 --fstype=ext3 --ondisk=sda --asprimary");
		psCentOS.println("part pv.01 --size=3072 --grow --fstype=ext3 --ondisk=sda --asprimary");
		psCentOS.println("volgroup VolGroup00 --pesize=32768 pv.01");
		psCentOS.println("logvol  /  --vgname=VolGroup00  --size=2048  --name=LogVol00");
		psCentOS.println("logvol  swap  --vgname=VolGroup00  --size=512  --name=LogVol01");
		psCentOS.println("#Network information");
		psCentOS.println(getNetwork());
		psCentOS.println("#Firewall configuration");
		psCentOS.println(getFirewall() + getFirewallTrust());
		psCentOS.println("#X Window System configuration information");
		psCentOS.println(getxWindow());
		psCentOS.println("#Graphical Mode information");
		psCentOS.println(this.getGui_mode());
		psCentOS.println("#Package install information");
		// Unlike the Ubuntu package text, this one already ends with its own %end line.
		psCentOS.println(getPackagesForCentOS());
		psCentOS.println("#Pre-Install script");
		// No %pre section is written for CentOS/RHEL
		psCentOS.println("#Post-Install script");
		// Prints "%post --log=/root/kickstartPostLog.log", set at the top of this method;
		// println("") then ends it with a line separator.
		psCentOS.print(getPostInstallScript());
		psCentOS.println("");
		if (fosCentOS != null) {
			fosCentOS.flush();
			fosCentOS.close();
		}
		if (psCentOS != null) {
			psCentOS.flush();
			psCentOS.close();
		}
		if (pwCentOS != null) {
			pwCentOS.flush();
			pwCentOS.close();
		}
	}

	/***
	 * This is the public interface to create the kickstart script
	 * 
	 * @param customKSFile
	 *            Custom Kickstart file path (Optional)
	 * @param osTarget
	 *            OS supported by baseline vms
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void createKickStartScript(String customKSFile, String osTarget)
			throws IOException, InterruptedException {
		// The field must be set before dispatch because the create methods and mergeScriptFiles
		// read it. Matching ignores case, so "ubuntu64" works too. Any other value writes nothing
		// and throws nothing, while a null value throws NullPointerException at the first
		// equalsIgnoreCase call.
		this.osTarget = osTarget;
		if (osTarget.equalsIgnoreCase("Ubuntu32")
				|| osTarget.equalsIgnoreCase("Ubuntu64")) {
			createUbuntuKickStartScript(customKSFile);
		}else if(osTarget.equalsIgnoreCase("CentOS32") ||
				osTarget.equalsIgnoreCase("CentOS64")||
				osTarget.equalsIgnoreCase("Rhel32") ||
				osTarget.equalsIgnoreCase("Rhel64"))
		{
			createCentOSKickStartScript(customKSFile);
		}
	}
	
	/**
	 * Chooses the CentOS or RHEL paths from osTarget, writes ks.cfg from either the custom file or
	 * a freshly generated ks1.cfg merged with the family's tools script, then removes the
	 * generated ks1.cfg.
	 */
	public void createCentOSKickStartScript(String customKSFile) throws IOException, InterruptedException{
		FileOutputStream fos = null;
		PrintStream ps = null;
		PrintWriter pw = null;

		String targetKsFile = "";
		String targetKs1File = "";

		if (osTarget.equalsIgnoreCase("CentOS32")) {
			targetKsFile = centos32KsPath;
			targetKs1File = centos32Ks1Path;
		}
		else if(osTarget.equalsIgnoreCase("CentOS64")){
			targetKsFile = centos64KsPath;
			targetKs1File = centos64Ks1Path;
		}
		else if(osTarget.equalsIgnoreCase("Rhel32")){
			targetKsFile = rhel32KsPath;
			targetKs1File = rhel32Ks1Path;
		}
		else if(osTarget.equalsIgnoreCase("Rhel64")){
			targetKsFile = rhel64KsPath;
			targetKs1File = rhel64Ks1Path;
		}
		
		
		// CentOS32/64 share one tools script and Rhel32/64 share another.
		String ToolsScriptPath = "";
		if (osTarget.equalsIgnoreCase("CentOS32")
				|| osTarget.equalsIgnoreCase("CentOS64")) {
			ToolsScriptPath = centosToolsScriptPath;
		}
		else if(osTarget.equalsIgnoreCase("Rhel32") ||
				osTarget.equalsIgnoreCase("Rhel64")){
			ToolsScriptPath = rhelToolsScriptPath;
		}
		
		// ks1.cfg lives in the same folder as ks.cfg, so creating the parent folder here also lets
		// writeCentOSKickStart create its temporary file.
		File targetFile = new File(targetKsFile);
		File parent = targetFile.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
		parent.setWritable(true);

		// Removed first because the stream below appends to any existing file.
		if (targetFile.exists()) {
			targetFile.delete();
		}

		fos = new FileOutputStream(targetFile, true);
		pw = new PrintWriter(fos, true);
		ps = new PrintStream(fos, true);

		// A non-null, non-empty custom path is used as the kickstart body in place of a generated
		// one and is never deleted; an empty string counts as no custom file.
		if (customKSFile != null && !"".equals(customKSFile)) {
			File f1 = new File(customKSFile);		

			File f2 = new File(ToolsScriptPath);
			// print adds no line separator, so ks.cfg holds exactly the merged text.
			ps.print(ZGUtil.normalizeLineEndings(this.mergeScriptFiles(f1, f2), true, true, true, "\n"));
		} else {
			// Generating here also applies writeCentOSKickStart's field overrides to this
			// instance.
			writeCentOSKickStart(targetKs1File);
			File f1 = new File(targetKs1File);
			File f2 = new File(ToolsScriptPath);
			ps.print(ZGUtil.normalizeLineEndings(this.mergeScriptFiles(f1, f2), true, true, true, "\n"));
			// Only the generated temporary file is removed; ks.cfg keeps the merged result.
			if (f1.exists()) {
				f1.delete();
			}
		}
		if (fos != null) {
			fos.flush();
			fos.close();
		}
		if (ps != null) {
			ps.flush();
			ps.close();
		}
		if (pw != null) {
			pw.flush();
			pw.close();
		}
		
	}

	/**
	 * Same flow as createCentOSKickStartScript for Ubuntu, with a single tools script for both
	 * word sizes.
	 */
	public void createUbuntuKickStartScript(String customKSFile) throws IOException,
			InterruptedException {
		FileOutputStream fos = null;
		PrintStream ps = null;
		PrintWriter pw = null;

		String targetKsFile = "";
		String targetKs1File = "";
		// Any osTarget other than "Ubuntu32", ignoring case, selects the 64-bit paths.
		if (osTarget.equalsIgnoreCase("Ubuntu32")) {
			targetKsFile = ubuntu32KsPath;
			targetKs1File = ubuntu32Ks1Path;
		}
		else{
			targetKsFile = ubuntu64KsPath;
			targetKs1File = ubuntu64Ks1Path;
		}

		File targetFile = new File(targetKsFile);
		File parent = targetFile.getParentFile();

		if (!parent.exists()) {
			parent.mkdirs();
		}
		// ks1.cfg shares this folder, so writeUbuntuKickStart can create it once the folder
		// exists.
		parent.setWritable(true);

		if (targetFile.exists()) {
			targetFile.delete();
		}

		fos = new FileOutputStream(targetFile, true);
		pw = new PrintWriter(fos, true);
		ps = new PrintStream(fos, true);

		// As in the CentOS flow, a custom file replaces the generated body and is kept afterwards.
		if (customKSFile != null && !"".equals(customKSFile)) {
			File f1 = new File(customKSFile);
			File f2 = new File(ubuntuToolsScriptPath);

			ps.print(ZGUtil.normalizeLineEndings(this.mergeScriptFiles(f1, f2), true, true, true, "\n"));
		} else {
			// The generated body is written to the temporary ks1.cfg, merged below, then deleted.
			writeUbuntuKickStart(targetKs1File);
			File f1 = new File(targetKs1File);
			File f2 = new File(ubuntuToolsScriptPath);

			ps.print(ZGUtil.normalizeLineEndings(this.mergeScriptFiles(f1, f2), true, true, true, "\n"));
			if (f1.exists()) {
				f1.delete();
			}
		}
		if (fos != null) {
			fos.flush();
			fos.close();
		}
		if (ps != null) {
			ps.flush();
			ps.close();
		}
		if (pw != null) {
			pw.flush();
			pw.close();
		}
	}

	/**
	 * Returns f1's text, then a generated shell header, then f2's text, as one string with
	 * normalized line endings. Ubuntu targets pass f1 through byte for byte; other targets pass it
	 * through readKickStartLines, which drops the %end line that closes a %post section, so the
	 * appended lines stay in the post-install section.
	 */
	private String mergeScriptFiles(File f1, File f2) throws IOException {
		String UTF8_CHARSET = "UTF-8";
		StringBuffer stripSection = new StringBuffer();
		Reader input = null;
		String UbuntuPostSection = "";
		stripSection.append("# The following lines are got from the user input ");
		stripSection.append("\n");
		stripSection.append("############################################################################");
		stripSection.append("\n");
		stripSection.append("#!/bin/sh");
		stripSection.append("\n");

		// Ubuntu32 gets one tools repository URL in the header; every other target, Ubuntu64
		// included, gets the other.
		if (osTarget.equalsIgnoreCase("Ubuntu32")) {
			stripSection
					.append("VMWARE_TOOLS_REPO_URL=\"http://packages.vmware.com/tools/esx/latest/repos/vmware-tools-repo-ubuntu8.04_8.6.5-2_i386.deb\"")
					.append("\n");
		} else {
			stripSection
			.append("VMWARE_TOOLS_REPO_URL=\"http://packages.vmware.com/tools/esx/latest/repos/vmware-tools-repo-RHEL6-9.0.1-2.x86_64.rpm\"")
			.append("\n");
		}
		stripSection
				.append("VMWARE_PUB_KEY1=\"http://packages.vmware.com/tools/keys/VMWARE-PACKAGING-GPG-DSA-KEY.pub\"")
				.append("\n");
		stripSection
				.append("VMWARE_PUB_KEY2=\"http://packages.vmware.com/tools/keys/VMWARE-PACKAGING-GPG-RSA-KEY.pub\"")
				.append("\n");

		stripSection
				.append("############################################################################");
		stripSection.append("\n");
		stripSection.append("\n");

		InputStream is1 = null;
		if (osTarget.equalsIgnoreCase("Ubuntu32")
				|| osTarget.equalsIgnoreCase("Ubuntu64")) {
			is1 = new FileInputStream(f1);
		} else {			
			// Each kept line is rejoined with "\n", so the rebuilt text ends with a newline even
			// if the file did not.
			ArrayList<String> list = readKickStartLines(f1);
			for (String s : list) {
				UbuntuPostSection = UbuntuPostSection + s
						+ "\n";
			}
			is1 = new ByteArrayInputStream(UbuntuPostSection.getBytes());
		}

		InputStream is2 = new ByteArrayInputStream(stripSection.toString()
				.getBytes());

		InputStream is3 = new FileInputStream(f2);

		// SequenceInputStream reads is1 to its end, then is2, then is3, which fixes the output
		// order as body, header, tools script.
		Enumeration<InputStream> enu = Collections.enumeration(Arrays
				.asList(is1, is2, is3));
		Reader reader = new InputStreamReader(new SequenceInputStream(enu),
				UTF8_CHARSET);

		StringBuffer contents = null;
		// input starts as null, so this branch always creates the buffer and selects the sequence
		// reader used by the loop.
		if (input == null) {
			contents = new StringBuffer();
			input = reader;
		}
		// Reads in chunks of up to 256 chars until read returns -1; a 600-char merge, for example,
		// arrives as reads of 256, 256 and 88 before -1. Closing the reader afterwards also closes
		// the sequence stream and the file streams it wraps.
		char[] buffer = new char[256];
		while (true) {
			int n = input.read(buffer);
			if (n < 0) {
				break;
			} else if (contents != null) {
				contents.append(buffer, 0, n);
			}
		}
		input.close();
		String returnValue = contents.toString();
		// Normalizes line endings using "\n" as the separator before the text is returned.
		String retStr = ZGUtil.normalizeLineEndings(returnValue, true, true,
				true, "\n");
		return retStr;
	}

	// Reads the kickstart file line by line, dropping the "%end" line that
	// closes a %post section.
	private ArrayList<String> readKickStartLines(File file) throws IOException {
		BufferedReader input = null;
		String line = null;
		// A fresh list on each call, so lines from an earlier file never carry over.
		kickstartLines = new ArrayList<String>();

		ZGUtil.getNumberOfLinesInFile(file);
		int numLinesRead = 0;

		try {
			FileReader fr = new FileReader(file);
			input = new BufferedReader(fr);

			// Lines outside a %post section are kept as they are, including any %end that closes
			// another section such as %packages.
			while ((line = input.readLine()) != null) {
				numLinesRead++;
				kickstartLines.add(line);
				// The match can fall anywhere in the line. Example: reading "%packages", "%end",
				// "%post --log=x", "echo a", "%end" keeps the first four lines; only the %end
				// after the %post line is dropped, and the outer loop then resumes after it.
				if (line.indexOf("%post") != -1) {
					// Only an exact "%end" line ends this inner loop; a "%end " with trailing text
					// is dropped but does not stop reading. If no "%end" follows a "%post" line,
					// reading stops at the end of the file.
					while (!"%end".equals(line)) {
						numLinesRead++;
						line = input.readLine();
						if (line == null) {
							break;
						}
						kickstartLines.add(line);
						// startsWith catches both "%end" and "%end " with trailing text, so either
						// form is dropped from the list.
						if (line.startsWith("%end")) {
							// The "%end" line was just added as the last element, so
							// removing it drops the line that closes the %post section.
							kickstartLines.remove(kickstartLines.size() - 1);
						}
					}
				}
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception is wrapped in an IOException, so callers only need to handle
			// IOException.
			throw new IOException(e);
		}
		return kickstartLines;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getLangSupport() {
		return langSupport;
	}

	public void setLangSupport(String langSupport) {
		this.langSupport = langSupport;
	}

	public String getKeyboard() {
		return keyboard;
	}

	public void setKeyboard(String keyboard) {
		this.keyboard = keyboard;
	}

	public String getMouse() {
		return mouse;
	}

	public void setMouse(String mouse) {
		this.mouse = mouse;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getRootpw() {
		return rootpw;
	}

	/**
	 * Prepends "rootpw ", so callers pass only the argument part: setRootpw("secret") stores
	 * "rootpw secret", while setRootpw("rootpw secret") would store "rootpw rootpw secret".
	 */
	public void setRootpw(String rootpw) {

		StringBuffer sb = new StringBuffer("rootpw ");
		sb.append(rootpw);
		this.rootpw = sb.toString();
	}

	/**
	 * Returns defaultInitialUser when the name or password is null or empty. Otherwise it builds
	 * and caches a line on first use: name "admin" and password "pw1" give "user admin --fullname
	 * "initial user" --password pw1". A later name change is not picked up unless setInitialUser
	 * resets the cache to null or empty.
	 */
	public String getInitialUser() {
		if (getInitialUserName() == null || getInitialUserPwd() == null
				|| "".equals(getInitialUserName())
				|| "".equals(getInitialUserPwd())) {
			return defaultInitialUser;
		}

		if (this.initialUser == null || "".equals(this.initialUser)) {
			StringBuffer sb = new StringBuffer("user ");

			sb.append(getInitialUserName());
			sb.append(" --fullname \"initial user\"");
			sb.append(" --password ").append(getInitialUserPwd());
			this.initialUser = sb.toString();
		}
		return this.initialUser;
	}

	public void setInitialUser(String user) {
		this.initialUser = user;
	}

	public String getReboot() {
		return reboot;
	}

	public void setReboot(String reboot) {
		this.reboot = reboot;
	}

	public String getInstallMode() {
		return installMode;
	}

	public void setInstallMode(String installMode) {
		this.installMode = installMode;
	}

	public String getInstallOrUpgrade() {
		return installOrUpgrade;
	}

	public void setInstallOrUpgrade(String installOrUpgrade) {
		this.installOrUpgrade = installOrUpgrade;
	}

	public String getInstallMedia() {
		return installMedia;
	}

	public void setInstallMedia(String installMedia) {
		this.installMedia = installMedia;
	}

	public String getClearMBR() {
		return clearMBR;
	}

	public void setClearMBR(String clearMBR) {
		this.clearMBR = clearMBR;
	}

	public String getBootLoader() {
		return bootLoader;
	}

	public void setBootLoader(String bootLoader) {
		this.bootLoader = bootLoader;
	}

	public String getClearPartition() {
		return clearPartition;
	}

	public void setClearPartition(String clearPartition) {
		this.clearPartition = clearPartition;
	}

	/**
	 * With the default size "1024" and type "ext3", this builds "part / --size=1024 --grow
	 * --fstype ext3", with two spaces before --fstype because " --grow " and " --fstype" are
	 * joined.
	 */
	public String getRootPartition() {
		if (getRootPartitionSize() == null || getRootPartitionFstype() == null
				|| "".equals(getRootPartitionSize())
				|| "".equals(getRootPartitionFstype())) {

			return defaultRootPartition;
		}
		if (this.rootPartition == null || "".equals(this.rootPartition)) {
			StringBuffer sb = new StringBuffer("part / --size=");
			sb.append(getRootPartitionSize());
			sb.append(" --grow ");
			sb.append(" --fstype ").append(getRootPartitionFstype());
			this.rootPartition = sb.toString();
		}
		return this.rootPartition;
	}

	public void setRootPartition(String rootPartition) {
		this.rootPartition = rootPartition;
	}

	/**
	 * With the default size "512" and type "ext3", this builds "part swap --size=512 --fstype
	 * ext3", which matches defaultSwapPartition.
	 */
	public String getSwapPartition() {
		if (getSwapPartitionSize() == null || getSwapPartitionFstype() == null
				|| "".equals(getSwapPartitionSize())
				|| "".equals(getSwapPartitionFstype())) {

			return defaultSwapPartition;
		}
		if (this.swapPartition == null || "".equals(this.swapPartition)) {
			StringBuffer sb = new StringBuffer("part swap --size=");
			sb.append(getSwapPartitionSize());
			sb.append(" --fstype ").append(getSwapPartitionFstype());
			this.swapPartition = sb.toString();
		}
		return this.swapPartition;
	}

	public void setSwapPartition(String swapPartition) {
		this.swapPartition = swapPartition;
	}

	/**
	 * An empty string, not a default line, is the result until both a size and a type are set;
	 * size "256" with type "ext4" gives "part /boot --size=256 --fstype ext4".
	 */
	public String getBootPartition() {
		if (getBootPartitionSize() == null
				|| "".equals(getBootPartitionSize())
				|| getBootPartitionFstype() == null
				|| "".equals(getBootPartitionFstype())) {

			return "";
		}
		if (this.bootPartition == null || "".equals(this.bootPartition)) {
			StringBuffer sb = new StringBuffer("part /boot --size=");
			sb.append(getBootPartitionSize());
			sb.append(" --fstype ").append(getBootPartitionFstype());
			this.bootPartition = sb.toString();
		}
		return this.bootPartition;
	}

	public void setBootPartition(String bootPartition) {
		this.bootPartition = bootPartition;
	}

	/**
	 * Same rule as getBootPartition for /home: empty until both fields are set, then built once
	 * and cached.
	 */
	public String getHomePartition() {
		if (getHomePartitionSize() == null
				|| getHomePartitionFstype() == null
				|| "".equals(getHomePartitionSize())
				|| "".equals(getHomePartitionFstype())) {

			return "";
		}
		if (this.homePartition == null || "".equals(this.homePartition)) {
			StringBuffer sb = new StringBuffer("part /home --size=");
			sb.append(getHomePartitionSize());
			sb.append(" --fstype ").append(getHomePartitionFstype());
			this.homePartition = sb.toString();
		}
		return this.homePartition;
	}

	public void setHomePartition(String homePartition) {
		this.homePartition = homePartition;
	}

	/**
	 * Same rule for /var.
	 */
	public String getVarPartition() {
		if (getVarPartitionSize() == null || getVarPartitionFstype() == null
				|| "".equals(getVarPartitionSize())
				|| "".equals(getVarPartitionFstype())) {

			return "";
		}
		if (this.varPartition == null || "".equals(this.varPartition)) {
			StringBuffer sb = new StringBuffer("part /var --size=");
			sb.append(getVarPartitionSize());
			sb.append(" --fstype ").append(getVarPartitionFstype());
			this.varPartition = sb.toString();
		}
		return this.varPartition;
	}

	public void setVarPartition(String varPartition) {
		this.varPartition = varPartition;
	}

	/**
	 * Same rule for /tmp.
	 */
	public String getTmpPartition() {
		if (getTmpPartitionSize() == null || getTmpPartitionFstype() == null
				|| "".equals(getTmpPartitionSize())
				|| "".equals(getTmpPartitionFstype())) {

			return "";
		}
		if (this.tmpPartition == null || "".equals(this.tmpPartition)) {
			StringBuffer sb = new StringBuffer("part /tmp --size=");
			sb.append(getTmpPartitionSize());
			sb.append(" --fstype ").append(getTmpPartitionFstype());
			this.tmpPartition = sb.toString();
		}
		return this.tmpPartition;
	}

	public void setTmpPartition(String tmpPartition) {
		this.tmpPartition = tmpPartition;
	}

	/**
	 * Same rule for /usr.
	 */
	public String getUsrPartition() {
		if (getUsrPartitionSize() == null || getUsrPartitionFstype() == null
				|| "".equals(getUsrPartitionSize())
				|| "".equals(getUsrPartitionFstype())) {

			return "";
		}
		if (this.usrPartition == null || "".equals(this.usrPartition)) {
			StringBuffer sb = new StringBuffer("part /usr --size=");
			sb.append(getUsrPartitionSize());
			sb.append(" --fstype ").append(getUsrPartitionFstype());
			this.usrPartition = sb.toString();
		}
		return this.usrPartition;
	}

	public void setUsrPartition(String usrPartition) {
		this.usrPartition = usrPartition;
	}

	/**
	 * Same rule for /opt.
	 */
	public String getOptPartition() {
		if (getOptPartitionSize() == null || getOptPartitionFstype() == null
				|| "".equals(getOptPartitionSize())
				|| "".equals(getOptPartitionFstype())) {

			return "";
		}
		if (this.optPartition == null || "".equals(this.optPartition)) {
			StringBuffer sb = new StringBuffer("part /opt --size=");
			sb.append(getOptPartitionSize());
			sb.append(" --fstype ").append(getOptPartitionFstype());
			this.optPartition = sb.toString();
		}
		return this.optPartition;
	}

	public void setOptPartition(String optPartition) {
		this.optPartition = optPartition;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getFirewall() {
		return firewall;
	}

	public void setFirewall(String firewall) {
		this.firewall = firewall;
	}

	public String getFirewallTrust() {
		return firewallTrust;
	}

	public void setFirewallTrust(String firewallTrust) {
		this.firewallTrust = firewallTrust;
	}

	public String getxWindow() {
		return xWindow;
	}

	public void setxWindow(String xWindow) {
		this.xWindow = xWindow;
	}

	/**
	 * Rebuilt on every call, overwriting the packages field. With the default list the result is
	 * "%packages" followed by lvm2, ssh, unzip and wget, each on its own line and each ending with
	 * a newline.
	 */
	public String getPackages() {

		StringBuffer sb = new StringBuffer("%packages").append('\n');
		for (String pack : getPackagesToInstall()) {
			sb.append(pack).append('\n');
		}
		packages = sb.toString();
		return packages;
	}

	/**
	 * The stored value lasts only until the next getPackages call rebuilds the field.
	 */
	public void setPackages(String packages) {

		this.packages = packages;

	}

	/**
	 * With the default services, the result is "%pre", "#services", "services
	 * --enabled=ntpd,nscd,puppet" and a final "#Package install information" with no trailing
	 * newline; the writer's println ends that last line. A value from setPreInstallScript is
	 * replaced on each call.
	 */
	public String getPreInstallScript() {
		StringBuffer sb = new StringBuffer("%pre").append('\n');
		sb.append("#services").append('\n');
		sb.append(getPreServices()).append('\n');
		sb.append("#Package install information");
		this.preInstallScript = sb.toString();
		return preInstallScript;
	}

	public void setPreInstallScript(String preScript) {
		this.preInstallScript = preScript;
	}

	/**
	 * Null or empty yields the default "%post\n#raw\n", which is also stored; any other value is
	 * returned as set.
	 */
	public String getPostInstallScript() {
		if (this.postInstallScript == null || "".equals(postInstallScript)) {
			postInstallScript = "";

			StringBuffer sb = new StringBuffer("%post").append("\n");
			sb.append("#raw").append("\n");
			postInstallScript = sb.toString();
		}
		return postInstallScript;
	}

	public void setPostInstallScript(String postScript) {
		this.postInstallScript = postScript;
	}

	/**
	 * A non-empty list set by the caller is returned as that same list. Otherwise a new default
	 * list is built on each call, so additions to it are not kept.
	 */
	public List<String> getPackagesToInstall() {
		if (packagesToInstall != null && packagesToInstall.size() > 0) {
			return packagesToInstall;
		}
		List<String> defaultPackages = new ArrayList<String>();

		defaultPackages.add("lvm2");
		defaultPackages.add("ssh");
		defaultPackages.add("unzip");
		defaultPackages.add("wget");

		return defaultPackages;
	}

	public void setPackagesToInstall(List<String> packagesToInstall) {
		this.packagesToInstall = packagesToInstall;
	}

	public String getPreServices() {
		return preServices;
	}

	/**
	 * Sets the same field as setPreServices.
	 */
	public void setServices(String preServices) {
		this.preServices = preServices;
	}

	public String getPostServices() {
		return postServices;
	}

	public void setPostServices(String postServices) {
		this.postServices = postServices;
	}

	public String getRootPartitionSize() {
		return rootPartitionSize;
	}

	public void setRootPartitionSize(String rootPartitionSize) {
		this.rootPartitionSize = rootPartitionSize;
	}

	public String getSwapPartitionSize() {
		return swapPartitionSize;
	}

	public void setSwapPartitionSize(String swapPartitionSize) {
		this.swapPartitionSize = swapPartitionSize;
	}

	public String getBootPartitionSize() {
		return bootPartitionSize;
	}

	public void setBootPartitionSize(String bootPartitionSize) {
		this.bootPartitionSize = bootPartitionSize;
	}

	public String getHomePartitionSize() {
		return homePartitionSize;
	}

	public void setHomePartitionSize(String homePartitionSize) {
		this.homePartitionSize = homePartitionSize;
	}

	public String getVarPartitionSize() {
		return varPartitionSize;
	}

	public void setVarPartitionSize(String varPartitionSize) {
		this.varPartitionSize = varPartitionSize;
	}

	public String getTmpPartitionSize() {
		return tmpPartitionSize;
	}

	public void setTmpPartitionSize(String tmpPartitionSize) {
		this.tmpPartitionSize = tmpPartitionSize;
	}

	public String getUsrPartitionSize() {
		return usrPartitionSize;
	}

	public void setUsrPartitionSize(String usrPartitionSize) {
		this.usrPartitionSize = usrPartitionSize;
	}

	public String getOptPartitionSize() {
		return optPartitionSize;
	}

	public void setOptPartitionSize(String optPartitionSize) {
		this.optPartitionSize = optPartitionSize;
	}

	// Setter & Getters of file System type:
	public String getRootPartitionFstype() {
		return rootPartitionFstype;
	}

	public void setRootPartitionFstype(String rootPartitionFstype) {
		this.rootPartitionFstype = rootPartitionFstype;
	}

	public void setPreServices(String preServices) {
		this.preServices = preServices;
	}

	public String getSwapPartitionFstype() {
		return swapPartitionFstype;
	}

	public void setSwapPartitionFstype(String swapPartitionFstype) {
		this.swapPartitionFstype = swapPartitionFstype;
	}

	public String getBootPartitionFstype() {
		return bootPartitionFstype;
	}

	public void setBootPartitionFstype(String bootPartitionFstype) {
		this.bootPartitionFstype = bootPartitionFstype;
	}

	public String getHomePartitionFstype() {
		return homePartitionFstype;
	}

	public void setHomePartitionFstype(String homePartitionFstype) {
		this.homePartitionFstype = homePartitionFstype;
	}

	public String getVarPartitionFstype() {
		return varPartitionFstype;
	}

	public void setVarPartitionFstype(String varPartitionFstype) {
		this.varPartitionFstype = varPartitionFstype;
	}

	public String getTmpPartitionFstype() {
		return tmpPartitionFstype;
	}

	public void setTmpPartitionFstype(String tmpPartitionFstype) {
		this.tmpPartitionFstype = tmpPartitionFstype;
	}

	public String getUsrPartitionFstype() {
		return usrPartitionFstype;
	}

	public void setUsrPartitionFstype(String usrPartitionFstype) {
		this.usrPartitionFstype = usrPartitionFstype;
	}

	public String getOptPartitionFstype() {
		return optPartitionFstype;
	}

	public void setOptPartitionFstype(String optPartitionFstype) {
		this.optPartitionFstype = optPartitionFstype;
	}

	public String getInitialUserName() {
		return initialUserName;
	}

	public void setInitialUserName(String initialUserName) {
		this.initialUserName = initialUserName;
	}

	public String getInitialUserPwd() {
		return initialUserPwd;
	}

	public void setInitialUserPwd(String initialUserPwd) {
		this.initialUserPwd = initialUserPwd;
	}

	public String getPackagesForCentOS() {

		StringBuffer sb = new StringBuffer("%packages").append(" --ignoremissing");
		sb.append('\n');
		for (String pack : getPackagesToInstallForCentOS()) {
			sb.append(pack).append('\n');
		}
		sb.append("%end");
		packagesForCentOS = sb.toString();
		return packagesForCentOS;
	}

	public void setPackagesForCentOS(String packagesForCentOS) {
		this.packagesForCentOS = packagesForCentOS;
	}
	/**
	 * Same rule as getPackagesToInstall: a caller's non-empty list is returned as is, otherwise a
	 * new six-group default list is built each time.
	 */
	public List<String> getPackagesToInstallForCentOS() {
		if (packagesToInstallForCentOS != null && packagesToInstallForCentOS.size() > 0) {
			return packagesToInstallForCentOS;
		}
		List<String> defaultPackagesForCentOS = new ArrayList<String>();

		defaultPackagesForCentOS.add("@base");
		defaultPackagesForCentOS.add("@ftp-server");
		defaultPackagesForCentOS.add("@network-server");
		defaultPackagesForCentOS.add("@perl-runtime");
		defaultPackagesForCentOS.add("@security-tools");
		defaultPackagesForCentOS.add("@system-admin-tools");

		return defaultPackagesForCentOS;
	}
	
	/**
	 * Setter for packagesToInstallForCentOS; its name drops the "For" found in the field and
	 * getter names.
	 */
	public void setPackagesToInstallCentOS(List<String> packagesToInstallForCentOS) {
		this.packagesToInstallForCentOS = packagesToInstallForCentOS;
	}
	
	/**
	 * Read only by writeCentOSKickStart, which prints the value as a line of its own.
	 */
	public String getGui_mode() {
		return guiMode;
	}

	public void setGui_mode(String gui_mode) {
		this.guiMode = gui_mode;
	}

}
