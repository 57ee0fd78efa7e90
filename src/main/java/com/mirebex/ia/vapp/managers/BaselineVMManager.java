/*
 * Keeps one shared list of baseline VM descriptions, each read from a file ending in "_bvi.xml",
 * alongside path, file-name, guest-id and timing constants. The first getInstance call builds the
 * single instance, and its constructor walks the resource directory's baseline_vms folder
 * recursively. When feature check 25 passes, it also walks each semicolon-separated folder stored
 * under the preference key "designer.resource.paths.vmtemplates". Every XML that parses is
 * appended to the static baselineVMs list; rediscoverBaselineVMs swaps in an empty list and walks
 * again. Lookups filter that list by JeOS and hypervisor type or by resolved XML path, and can
 * fall back to reading an XML that is not in the list.
 */
package com.mirebex.ia.vapp.managers;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.baselinevm.BaselineVMInfoReaderWriter;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.ZGUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

import unnamed.MirebexFeatureCheck;
import unnamed.MirebexLaxSettings;

public class BaselineVMManager {

	public static final String BASELINE_VM_DIR_NAME = "baseline_vms";
	
	public static final String AMAZON_EC2_VM_DIR_NAME = "amazon_ec2";
	
	public static final String VMWARE_ESXI_VM_DIR_NAME = "vmware_esxi";
	
	public static final String VM_DIR_UBUNTU32 = "ubuntu_32";
	
	public static final String VM_DIR_UBUNTU64 = "ubuntu_64";
	
	public static final String VM_DIR_CENTOS32 = "centos_32";
	
	public static final String VM_DIR_CENTOS64 = "centos_64";
	
	public static final String VM_DIR_RHEL32 = "rhel_32";
	
	public static final String VM_DIR_RHEL64 = "rhel_64";
	
	public static final String VM_DIR_WIN_2008 = "win2008";
	
	public static final String VM_DIR_WIN_2008_64 = "win2008_64";
	
	public static final String VM_DIR_WIN_2008R2 = "win2008R2";
	
	public static final String VM_DIR_WIN_2012 = "win2012";
	
	public static final String VMWARE_TOOLS_CONFIGURE_SCRIPT ="VMWareToolsConfig.sh";
	
	public static final String KICKSTART_CONFIGURE_SCRIPT = "ks.cfg";
	
	public static final String ISO_BUILDER_SCRIPT = "ISOBuilder.sh";
	
	public static final String CORE_EXEC_INFO_FILE = "WindowsExecutableInfo.properties";

	/**
	 * Evaluated once, when the class is loaded, so later changes to the LAX settings are not seen
	 * here.
	 */
	public static final String LAX_BUNDLED_JRE = MirebexLaxSettings.getBundledJre();
	/**
	 * Built once at class load from the resource directory's string form; the kickstart folder
	 * constants and PKG_VERSION_INFO_TMP_FILE_PATH below all extend this path.
	 */
	public static final String VMWARE_ESXI_VM_DIR_PATH =  ZGUtil.getResourceDirectory() + File.separator + BASELINE_VM_DIR_NAME + File.separator + VMWARE_ESXI_VM_DIR_NAME;
	public static final String CORE_EXEC_INFO_PROPERITES_PATH = ZGUtil.getResourceDirectory() + File.separator + "ospackages" + File.separator + CORE_EXEC_INFO_FILE ;
	/**
	 * Unlike VMWARE_ESXI_VM_DIR_PATH, this path goes through a "vapp" folder before
	 * baseline_vms/vmware_esxi; the per-distribution script folders below append to it.
	 */
	public static final String ESX_BASELINE_VM_SCRIPT_DIR = ZGUtil.getResourceDirectory() + File.separator + "vapp" + File.separator + "baseline_vms" + File.separator + "vmware_esxi" + File.separator + "Scripts";
	public static final String UBUNTU_SCRIPT_DIR = ESX_BASELINE_VM_SCRIPT_DIR + File.separator + "Ubuntu";
	public static final String CENTOS_SCRIPT_DIR = ESX_BASELINE_VM_SCRIPT_DIR + File.separator + "CentOS";
	public static final String RHEL_SCRIPT_DIR = ESX_BASELINE_VM_SCRIPT_DIR + File.separator + "Rhel";
	public static final String UBUNTU32_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_UBUNTU32; 
	public static final String CENTOS32_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_CENTOS32; 
	public static final String UBUNTU64_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_UBUNTU64; 
	public static final String CENTOS64_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_CENTOS64;
	
	public static final String RHEL_64_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_RHEL64;
	public static final String RHEL_32_KICKSTART_DIR = VMWARE_ESXI_VM_DIR_PATH + File.separator + VM_DIR_RHEL32;
	
	public static final String PKG_VERSION_INFO_TMP_FILE = "IATmpOSPkgInfo.properties";  
	public static final String PKG_VERSION_INFO_TMP_FILE_PATH = VMWARE_ESXI_VM_DIR_PATH + File.separator + PKG_VERSION_INFO_TMP_FILE;

	public static final String ISO_LOCATION_IN_ESX = "JeOSISO";
	public static final String ISO_LOCATION_IN_ESXI_WINDOWS = "CoreISO";
	
	public static final String DEFAULT_WINDOWS_ISO_FILE_FNAME = "WindowsServerCoreISO";
	public static final String DEFAULT_WINDOWS_ISO_FILE_SNAME = "_core.iso";

	public static final String DEFAULT_ISO_FILE_NAME = "_jeos.iso";
	
    //OSType lists for VMWare ESXi
	public static final String UBUNTU_32 = "Ubuntu32";   
	public static final String UBUNTU_64 = "Ubuntu64";
	public static final String CENTOS_32 = "CentOS32";
	public static final String CENTOS_64 = "CentOS64";
	
	public static final String RHEL_32 = "Rhel32";
	public static final String RHEL_64 = "Rhel64";
	
	public static final String WIN_2008_GUEST_ID = "winLonghornGuest";
	public static final String WIN_2008_64_GUEST_ID = "winLonghorn64Guest";
	public static final String WIN_2008_R2_64_GUEST_ID = "windows7Server64Guest";
	public static final String WIN_2012_GUEST_ID = "";


	//Perl RPM names for CentOS 6 32bit

	public static final String CENTOS_32_PERL_RPM_MAIN_FILE = "perl-5.10.1-119.el6_1.1.i686.rpm";
	public static final String CENTOS_32_PERL_RPM_LIB_FILE = "perl-libs-5.10.1-119.el6_1.1.i686.rpm";
	public static final String CENTOS_32_PERL_RPM_PLUGGABLE_FILE = "perl-Module-Pluggable-3.90-119.el6_1.1.i686.rpm";
	public static final String CENTOS_32_PERL_RPM_ESCAPES_FILE = "perl-Pod-Escapes-1.04-119.el6_1.1.i686.rpm";
	public static final String CENTOS_32_PERL_RPM_SIMPLE_FILE = "perl-Pod-Simple-3.13-119.el6_1.1.i686.rpm";
	public static final String CENTOS_32_PERL_RPM_VERSION_FILE = "perl-version-0.77-119.el6_1.1.i686.rpm";

	//Perl RPM names for CentOS 6 64bit

	public static final String CENTOS_64_PERL_RPM_MAIN_FILE = "perl-5.10.1-119.el6_1.1.x86_64.rpm";
	public static final String CENTOS_64_PERL_RPM_LIB_FILE = "perl-libs-5.10.1-119.el6_1.1.x86_64.rpm";
	public static final String CENTOS_64_PERL_RPM_PLUGGABLE_FILE = "perl-Module-Pluggable-3.90-119.el6_1.1.x86_64.rpm";
	public static final String CENTOS_64_PERL_RPM_ESCAPES_FILE = "perl-Pod-Escapes-1.04-119.el6_1.1.x86_64.rpm";
	public static final String CENTOS_64_PERL_RPM_SIMPLE_FILE = "perl-Pod-Simple-3.13-119.el6_1.1.x86_64.rpm";
	public static final String CENTOS_64_PERL_RPM_VERSION_FILE = "perl-version-0.90-1.el6.rfx.x86_64.rpm";

	//Perl RPM file path for CentOS 6 32bit

	public static final String CENTOS_32_PERL_RPM_MAIN =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator +  CENTOS_32_PERL_RPM_MAIN_FILE ;
	public static final String CENTOS_32_PERL_RPM_LIB =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator +  CENTOS_32_PERL_RPM_LIB_FILE ;
	public static final String CENTOS_32_PERL_RPM_PLUGGABLE =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator +  CENTOS_32_PERL_RPM_PLUGGABLE_FILE ;
	public static final String CENTOS_32_PERL_RPM_ESCAPES =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator +  CENTOS_32_PERL_RPM_ESCAPES_FILE ;
	public static final String CENTOS_32_PERL_RPM_SIMPLE =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator +  CENTOS_32_PERL_RPM_SIMPLE_FILE ;
	public static final String CENTOS_32_PERL_RPM_VERSION =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "i386" + File.separator + CENTOS_32_PERL_RPM_VERSION_FILE ;
	
	//Perl RPM file path for CentOS 6 64bit

	public static final String CENTOS_64_PERL_RPM_MAIN =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator +  CENTOS_64_PERL_RPM_MAIN_FILE ;
	public static final String CENTOS_64_PERL_RPM_LIB =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator +  CENTOS_64_PERL_RPM_LIB_FILE ;
	public static final String CENTOS_64_PERL_RPM_PLUGGABLE =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator +  CENTOS_64_PERL_RPM_PLUGGABLE_FILE ;
	public static final String CENTOS_64_PERL_RPM_ESCAPES =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator +  CENTOS_64_PERL_RPM_ESCAPES_FILE ;
	public static final String CENTOS_64_PERL_RPM_SIMPLE =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator +  CENTOS_64_PERL_RPM_SIMPLE_FILE ;
	public static final String CENTOS_64_PERL_RPM_VERSION =  ZGUtil.getResourceDirectory() + File.separator + "perl"  +  File.separator + "centos" +  File.separator + "x86_64" + File.separator + CENTOS_64_PERL_RPM_VERSION_FILE ;
	
	public static final String UBUNTU_GUEST_32 = "ubuntuGuest";
	public static final String UBUNTU_GUEST_64 = "ubuntu64Guest";

	public static final String CENTOS_GUEST_32 = "centosGuest";
	public static final String CENTOS_GUEST_64 = "centos64Guest";

	public static final String RHEL_GUEST_32 = "rhel6Guest";
	public static final String RHEL_GUEST_64 = "rhel6_64Guest";

	/**
	 * Created lazily by getInstance; stays null until the first call.
	 */
	private static BaselineVMManager instance = null;

	//The default install times for each OS.
	public static final long UBUNTU_JEOS_INSTALL_TIME = 15*60*1000; // 15 Minutes.
	/**
	 * Times are in milliseconds: 10*60*1000 = 600000.
	 */
	public static final long CENTOS_JEOS_INSTALL_TIME = 10*60*1000;  // 10 Minutes.
	/**
	 * 12*60*1000 = 720000 milliseconds, the same unit as the JeOS install times.
	 */
	public static final long CORE_INSTALL_TIME = 12*60*1000;
	
	//Wait time after the VM powers on.
	public static final long POST_JEOS_INSTALLATION_WAIT_TIME = 60*1000; //1 Minute. 
	
	/**
	 * 60*1000 = 60000 milliseconds, equal to the JeOS wait.
	 */
	public static final long POST_CORE_INSTALLATION_WAIT_TIME = 60*1000;
	
	/**
	 * Static, so every caller reads the same list; loadFromDirectory appends to it and
	 * rediscoverBaselineVMs replaces it with a fresh list.
	 */
	private static List<BaselineVM> baselineVMs = new ArrayList<BaselineVM>();
	
	public static final String MAC_ADDRESS_CLEANUP_SCRIPT = "clear_network_rule.sh";
	
	public static final String VMWARE_TOOLS_FILE = "vmwaretools.tar.gz";

	public static final String LICENSE_CHECK_DAEMON_DIR_NAME = "lic_daemon";
	/**
	 * Host-side folder under resource directory/va_scripts/lic_daemon; the two script paths below
	 * are files inside it.
	 */
	public static final String LICENSE_CHECK_DAEMON_DIR_PATH =  ZGUtil.getResourceDirectory() + File.separator + "va_scripts" + File.separator + LICENSE_CHECK_DAEMON_DIR_NAME;
	public static final String LICENSE_CHECK_SCRIPT_FILE = "licenseCheck.sh";
	public static final String LICENSE_CHECK_SCRIPT_FILE_PATH = LICENSE_CHECK_DAEMON_DIR_PATH + File.separator +LICENSE_CHECK_SCRIPT_FILE;
	public static final String LICENSE_CHECK_DAEMON_SCRIPT_FILE = "licenseChkDaemon.sh";
	public static final String LICENSE_CHECK_DAEMON_SCRIPT_FILE_PATH = LICENSE_CHECK_DAEMON_DIR_PATH + File.separator + LICENSE_CHECK_DAEMON_SCRIPT_FILE;

	/**
	 * Location on the Linux guest, so these paths are joined with a literal "/" rather than
	 * File.separator and stay the same on any host OS.
	 */
	public static final String LICENSE_CHECK_DAEMON_SCRIPT_DIR_ON_LINUX = "/etc/.iaLicenseChk_daemon_dir";
	public static final String LICENSE_CHECK_SCRIPT_ON_LINUX = LICENSE_CHECK_DAEMON_SCRIPT_DIR_ON_LINUX + "/" + LICENSE_CHECK_SCRIPT_FILE;
	public static final String LICENSE_CHECK_DAEMON_SCRIPT_ON_LINUX = LICENSE_CHECK_DAEMON_SCRIPT_DIR_ON_LINUX + "/" + LICENSE_CHECK_DAEMON_SCRIPT_FILE;

	/**
	 * Discovery runs here, so the first getInstance call does all the directory walking and XML
	 * parsing.
	 */
	private BaselineVMManager()
	{
		discoverFromResourceDirectory();
	}

	/**
	 * Later calls return the same object without walking the folders again; rediscoverBaselineVMs
	 * refreshes the list.
	 */
	public static BaselineVMManager getInstance()
	{
		if ( instance == null )
		{
			instance = new BaselineVMManager();
		}
		return instance;
	}

	/**
	 * Returns a new list, so callers may change it without touching the shared one. An entry
	 * matches when its JeOS has the same toString() text as jeOS and its hypervisor type value
	 * compares equal with ==. The result is empty when nothing matches. jeOS and
	 * targetHypervisorType are dereferenced for each entry, so they must be non-null whenever the
	 * shared list has entries.
	 */
	public List<BaselineVM> getInstalledBaseLineVMs(TargetHypervisorType targetHypervisorType, JeOS jeOS)
	{
		// This local shadows the static field; the loop names BaselineVMManager.baselineVMs
		// explicitly to read the shared list.
		List<BaselineVM> baselineVMs = new ArrayList<BaselineVM>();
		for ( BaselineVM baseLineVM : BaselineVMManager.baselineVMs )
		{
			if ( baseLineVM.getGuestJeOS().toString().equals(jeOS.toString()) && 
					baseLineVM.getTargetHypervisorType().getHypervisorType() == targetHypervisorType.getHypervisorType())
			{
				baselineVMs.add(baseLineVM);
			}
		}
		return baselineVMs;
	}

	private void discoverFromResourceDirectory()
	{
		File resourcesDirectory = ZGUtil.getResourceDirectory();
		File baseLineDir = new File(resourcesDirectory,BASELINE_VM_DIR_NAME);
		// If baseline_vms is missing or is a plain file, nothing is loaded from the resource
		// directory, and discovery goes on to the preference paths.
		if ( baseLineDir != null && baseLineDir.exists() && baseLineDir.isDirectory() )
		{
			loadFromDirectory(baseLineDir);
		}
		
		// Preference folders are walked only when this feature check passes. Their entries are
		// appended after the resource-directory ones, and the list keeps duplicates, so a folder
		// reached by both routes adds its XMLs twice.
		if (MirebexFeatureCheck.isEnabled(25L)) {
			discoverFromPreferences();
		}
		
	}
	
	private void discoverFromPreferences()
	{
		Preferences prefs = Preferences.getPreferences();
		// The same key that storeBaselinevmResourcePaths writes.
		String vapppaths = prefs.getStringProperty("designer.resource.paths.vmtemplates", "");
		discoverFromPaths(vapppaths);
	}
	
	private void discoverFromPaths(String vapkPaths)
	{
		
		ZGPathManager pathManager = ZGPathManager.getInstance();		
		// The string is split on ";". Each entry that is blank before or after ZGPathManager
		// substitution is skipped, as is any entry that does not resolve to an existing directory.
		String[] vapkPathsArr = ZGUtil.getStringArrayFromDelimitedString(vapkPaths, ";");
		if (vapkPathsArr != null) {
			for (int i=0; i<vapkPathsArr.length; i++)
		       {
				String currVapkPathStr = vapkPathsArr[i];
				if (currVapkPathStr != null  && currVapkPathStr.trim().length() > 0 )
				{
					String resolvedVapkPath = pathManager.getSubstitutedFilePath(currVapkPathStr);
					if (resolvedVapkPath != null && resolvedVapkPath.trim().length()  > 0 )
					{
						File currentVAppPathFile = new File(resolvedVapkPath);
						if (currentVAppPathFile.exists() && currentVAppPathFile.isDirectory())
						{
							loadFromDirectory(currentVAppPathFile);
						}
					}
				}
			}
		}
		
	}

	/**
	 * Resolution order: the substituted path must exist, or a plain Exception is thrown. Next, the
	 * discovered entry whose substituted XML path has the same absolute path is returned, which is
	 * the shared object itself. Otherwise the file is read fresh, provided its name ends in
	 * "_bvi.xml".
	 */
	public BaselineVM getBaselineVMDetailsForSpecifiedXML(String specifiedXMLPath) throws Exception
	{		
		File specifiedXMLFile = new File(ZGPathManager.getInstance().getSubstitutedFilePath(specifiedXMLPath) );
		if (!specifiedXMLFile.exists())
		{
			throw new Exception("Invalid path specified");
		}
		for ( BaselineVM baselineVMLoop : baselineVMs)
		{
			// Absolute paths are compared as strings, not canonical paths, so the same file
			// reached through a different spelling (for example with a ".." segment) does not
			// match and falls through to a fresh read.
			if (new File(ZGPathManager.getInstance().getSubstitutedFilePath(baselineVMLoop.getPathOfBaselineInfoXML() )).getAbsolutePath().equals(specifiedXMLFile.getAbsolutePath()))
			{
				return baselineVMLoop;
			}
		}
		
		//Try to read a Baseline VM XML that is not among the discovered ones.
		File baselineVMXMLToImport = new File(ZGPathManager.getInstance().getSubstitutedFilePath(specifiedXMLPath));
		// Uses the suffix loadFromDirectory accepts: "web_bvi.xml" is read, while "web.xml"
		// throws.
		if ( baselineVMXMLToImport == null || ( baselineVMXMLToImport != null && ! baselineVMXMLToImport.getAbsolutePath().endsWith("_bvi.xml") ) )
		{
			throw new Exception("Unrecogonized Extension for a Baseline VM Info XML");
		}
		else
		{
			// The imported VM is returned but not added to baselineVMs, so later lookups and
			// getInstalledBaseLineVMs do not see it.
			BaselineVM baselineVMToImport =	BaselineVMInfoReaderWriter.readBaselineVMXml(baselineVMXMLToImport);
			return baselineVMToImport;
		}

	}

	public void rediscoverBaselineVMs()
	{
		// A new list rather than clear(), so entries from folders that are gone or no longer
		// configured drop out, and lists already returned to callers are unaffected.
		baselineVMs = new ArrayList<BaselineVM>();			
		discoverFromResourceDirectory();
	}

	/**
	 * Recursive walk: the filter passes subdirectories and "_bvi.xml" files only; subdirectories
	 * are descended depth-first, and every other file is ignored.
	 */
	private void loadFromDirectory(File dir)
	{
		for (File currFile : dir.listFiles(new FileFilter(){
			public boolean accept(File currFile) {
				if (currFile.isDirectory())
				{
					return true;
				}
				else
				{
					if ( currFile.getAbsolutePath().endsWith("_bvi.xml"))
					{
						return true;
					}
				}
				return false;
			}}))
		{
			if ( currFile.isDirectory())
			{
				loadFromDirectory(currFile);
			}	
			else
			{
				try
				{
					// An XML that fails to read for any reason is reported on stderr and skipped,
					// so one bad file does not stop the walk or the remaining discovery.
					BaselineVM baselineVM = BaselineVMInfoReaderWriter.readBaselineVMXml(currFile);				 
					BaselineVMManager.baselineVMs.add(baselineVM);
				}
				catch ( JAXBException jaxbException )
				{
					System.err.println("Could not process the Baseline VM XML at " + currFile.getAbsolutePath());
				}
				catch ( IOException ioe )
				{
					System.err.println("Could not process the Baseline VM XML at " + currFile.getAbsolutePath());
				}
				catch ( Exception e )
				{
					System.err.println("Could not process the Baseline VM XML at " + currFile.getAbsolutePath());
				}
			}			
		}
	}

	//Reads the root password from the given kickstart file.
	public static String getRootPasswordFromKickstartFile(File ksFile) throws ExecuteException
	{
		FileReader fr = null;
		BufferedReader br = null;
		// Stays "" when no line starts with "rootpw", or when the only such lines hold nothing
		// beyond "rootpw" and "--plaintext".
		String rootpw = "";
		String rootpwLine = "";
		String currentLine = null;
		try
		{
			fr = new FileReader(ksFile);
			br = new BufferedReader(fr);
			// The label lets a found token end both the token loop and the line loop, so the first
			// rootpw line that yields a value wins.
			break_while:
			while ( ( currentLine = br.readLine() ) != null )
			{
				// Only lines that start with "rootpw" in the first column are inspected; indented
				// lines are ignored.
				if ( currentLine.startsWith("rootpw") )
				{					
					rootpwLine = currentLine;
					// Only spaces split tokens, and runs of spaces count as one. Trace: "rootpw
					// --plaintext abc" skips two tokens and returns "abc"; "rootpw --iscrypted
					// $6$x" returns "NA". With a tab, "rootpw\tabc" is one token and is returned
					// whole.
					StringTokenizer rootpwStrToken = new StringTokenizer(rootpwLine, " ");
					if ( rootpwStrToken != null )
					{
						String currToken = null;
						String isCryptedPasswordTokenString = "--iscrypted";
						String skipTokenString2 = "--plaintext";
						String skipTokenStr = "rootpw";
						while ( rootpwStrToken.hasMoreElements() )
						{
							currToken = (String)rootpwStrToken.nextElement() ;
							if ( skipTokenStr.equals(currToken) )
							{
								//Skip
							}
							else if(skipTokenString2.equals(currToken))
							{
								//Skip
							}
							else if ( isCryptedPasswordTokenString.equals(currToken ) )
							{
								rootpw = "NA";
								break break_while;
							}
							else
							{
								rootpw = currToken;
								break break_while;
							}
						}
					}
				}				
			}			
			return rootpw;
		}
		catch ( IOException ioException )
		{
			System.out.println(ioException.getMessage());
			// Any failure while reading is printed to stdout and rethrown as ExecuteException
			// carrying only the message, not the cause.
			throw new ExecuteException(ioException.getMessage());
		}
		catch ( Exception e)
		{
			System.out.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
	}
	
	
	//Saves the given baseline VM paths into the preference store and rediscovers the baseline VMs.
	public void storeBaselinevmResourcePaths(String baslinevmPaths, Preferences curPrefs) {
		// Rediscovery reads this key back through Preferences.getPreferences(), so the new paths
		// are used only when curPrefs is that store and feature check 25 passes.
		curPrefs.setStringProperty("designer.resource.paths.vmtemplates", baslinevmPaths);
		
		rediscoverBaselineVMs();
	}
}
