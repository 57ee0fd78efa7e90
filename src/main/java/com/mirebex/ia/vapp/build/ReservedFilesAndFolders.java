package com.mirebex.ia.vapp.build;

import com.zerog.util.ZGUtil;

import java.io.File;

/**
 * Fixed paths and file names on the appliance guest, together with their local resource locations
 * on the build machine. Guest Unix paths are always joined with "/", whatever the build host is.
 */
public class ReservedFilesAndFolders {

	/**
	 * name of the first boot script
	 */
	public static final String VM_IA_RESERVED_FIRST_BOOT_SCRIPT = "firstboot.sh";

	/**
	 * name of the first login script
	 */
	public static final String VM_IA_RESERVED_FIRST_LOGIN_SCRIPT = "firstLogin.sh";

	/**
	 * name of the subsequent boot script - from second boot onwards
	 */
	public static final String VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT = "subsequentBoot.sh";

	/**
	 * name of the subsequent login script - from second login onwards
	 */

	public static final String VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT = "subsequentLogin.sh";

	/**
	 * name of the EULA file on the virtual machine
	 */
	public static final String VM_IA_EULA_FILENAME = "eula.txt";

	/**
	 * directory under which all IA related files are kept....
	 */
	public static final String VM_IA_DIR = "/etc/ia";

	/**
	 * directory under which all the scripts are kept...
	 */
	public static final String VM_IA_SCRIPTS_DIR = VM_IA_DIR + "/" + "scripts";

	/**
	 * directory under which all the reserved scripts are kept...
	 */
	public static final String VM_IA_SCRIPTS_RESERVED_DIR = VM_IA_SCRIPTS_DIR + "/" + "reserved";

	/**
	 * directory under which all the user scripts are kept...
	 */
	public static final String VM_IA_SCRIPTS_USER_DIR = VM_IA_SCRIPTS_DIR + "/" + "user";

	/**
	 * directory under which all EULA files are kept....
	 */
	public static final String VM_IA_EULA_DIR = VM_IA_DIR + "/" + "eula";

	/**
	 * directory under which all the util scripts are kept...
	 */
	public static final String VM_IA_UTIL_SCRIPTS_DIR = VM_IA_SCRIPTS_DIR + "/" + "util";

	/**
	 * name of the file containing version information about appliance...
	 */
	public static final String VM_IA_VERSION_FILE_NAME = "appliance.info";

	/**
	 * name of the directory where all the installers are kept...
	 */
	public static final String VM_IA_INSTALLERS_DIR = VM_IA_DIR + "/" + "installers";

	/**
	 * name of the directory where all the response files are kept...
	 */
	public static final String VM_IA_RESPONSE_FILE_DIR = VM_IA_DIR + "/" + "response";

	/**
	 * destination location of first boot vApplication Installer Configuration file
	 */
	public static final String VM_IA_FIRST_BOOT_APPLICATION_INSTALLER_CONFIG_FILE = VM_IA_DIR + "/" + "firstbootInstaller.fbai";

	/**
	 * location of the first boot script file present on the virtual machine - only used internally - reserved
	 */
	public static final String VM_IA_FIRST_BOOT_SCRIPT_RESERVED_FILE = VM_IA_SCRIPTS_RESERVED_DIR + "/" + VM_IA_RESERVED_FIRST_BOOT_SCRIPT;

	/**
	 * location of the first boot script file present on the virtual machine - only used internally - user
	 */
	public static final String VM_IA_FIRST_BOOT_SCRIPT_USER_FILE = VM_IA_SCRIPTS_USER_DIR + "/" + VM_IA_RESERVED_FIRST_BOOT_SCRIPT;

	/**
	 * location of the first boot script marker
	 */
	public static final String VM_IA_SCRIPTS_RESERVED_FIRST_BOOT_DONE_MARKER = VM_IA_SCRIPTS_RESERVED_DIR + "/" + "firstBootReservedDoneMarker";

	/**
	 * location of the first boot script marker
	 */
	public static final String VM_IA_SCRIPTS_USER_FIRST_BOOT_DONE_MARKER = VM_IA_SCRIPTS_USER_DIR + "/" + "firstBootUserDoneMarker";

	/**
	 * location of the first login script file present on the virtual machine - only used internally - reserved
	 */

	public static final String VM_IA_FIRST_LOGIN_SCRIPT_RESERVED_FILE = VM_IA_SCRIPTS_RESERVED_DIR + "/" + VM_IA_RESERVED_FIRST_LOGIN_SCRIPT;

	/**
	 * location of the first login script file present on the virtual machine - only used internally - user
	 */

	public static final String VM_IA_FIRST_LOGIN_SCRIPT_USER_FILE = VM_IA_SCRIPTS_USER_DIR + "/" + VM_IA_RESERVED_FIRST_LOGIN_SCRIPT;

	/**
	 * location of the first login script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_FIRST_LOGIN_DONE_MARKER = VM_IA_SCRIPTS_RESERVED_DIR + "/" + "firstLoginReservedDoneMarker";

	/**
	 * location of the first login script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_FIRST_LOGIN_DONE_MARKER = VM_IA_SCRIPTS_USER_DIR + "/" + "firstLoginUserDoneMarker";

	/**
	 * location of the subsequent boot script file present on the virtual machine - only used internally - reserved
	 */

	public static final String VM_IA_SUBSEQUENT_BOOT_SCRIPT_RESERVED_FILE = VM_IA_SCRIPTS_RESERVED_DIR + "/" + VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT;

	/**
	 * location of the subsequent boot script file present on the virtual machine - only used internally - user
	 */

	public static final String VM_IA_SUBSEQUENT_BOOT_SCRIPT_USER_FILE = VM_IA_SCRIPTS_USER_DIR + "/" + VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT;

	/**
	 * location of the subsequent boot script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_SUBSEQUENT_BOOT_DONE_MARKER = VM_IA_SCRIPTS_RESERVED_DIR + "/" + "subsequentBootReservedDoneMarker";

	/**
	 * location of the subsequent boot script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_SUBSEQUENT_BOOT_DONE_MARKER = VM_IA_SCRIPTS_USER_DIR + "/" + "subsequentBootUserDoneMarker";

	/**
	 * location of the subsequent login script file present on the virtual machine - only used internally - reserved
	 */

	public static final String VM_IA_SUBSEQUENT_LOGIN_SCRIPT_RESERVED_FILE = VM_IA_SCRIPTS_RESERVED_DIR + "/" + VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT;

	/**
	 * location of the subsequent login script file present on the virtual machine - only used internally - user
	 */

	public static final String VM_IA_SUBSEQUENT_LOGIN_SCRIPT_USER_FILE = VM_IA_SCRIPTS_USER_DIR + "/" + VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT;

	/**
	 * location of the subsequent login script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_SUBSEQUENT_LOGIN_DONE_MARKER = VM_IA_SCRIPTS_RESERVED_DIR + "/" + "subsequentLoginReservedDoneMarker";

	/**
	 * location of the subsequent login script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_SUBSEQUENT_LOGIN_DONE_MARKER = VM_IA_SCRIPTS_USER_DIR + "/" + "subsequentLoginUserDoneMarker";

	/**
	 * add disk script
	 */
	public static final String VM_IA_ADD_DISK_SCRIPT = VM_IA_UTIL_SCRIPTS_DIR + "/" + "addDisk.sh";

	/**
	 * span disk script
	 */
	public static final String VM_IA_SPAN_DISK_SCRIPT = VM_IA_UTIL_SCRIPTS_DIR + "/" + "spanDisk.sh";

	/**
	 * IA folder under .resources -> va_scripts
	 */
	public static final String VM_IA_VA_SCRIPTS_FOLDER = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "va_scripts";

	/**
	 * IA reserved folder under .resources -> va_scripts
	 */
	public static final String VM_IA_VA_SCRIPTS_RESERVED_FOLDER = VM_IA_VA_SCRIPTS_FOLDER + File.separator + "reserved";

	/**
	 * IA ubuntu folder under .resources -> va_scripts -> reserved
	 */
	public static final String VM_IA_VA_SCRIPTS_RESERVED_FOLDER_UBUNTU = VM_IA_VA_SCRIPTS_RESERVED_FOLDER + File.separator + "ubuntu";

	/**
	 * IA centos folder under .resources -> va_scripts -> reserved
	 */
	public static final String VM_IA_VA_SCRIPTS_RESERVED_FOLDER_CENTOS = VM_IA_VA_SCRIPTS_RESERVED_FOLDER + File.separator + "centos";

	/**
	 * IA disk spanning scripts folder under .resources -> va_scripts -> reserved
	 */
	public static final String VM_IA_VA_SCRIPTS_RESERVED_FOLDER_DISK_SPAN_SCRIPTS = VM_IA_VA_SCRIPTS_RESERVED_FOLDER + File.separator + "diskscripts";

	/**
	 * parent directory of the IA related licensing files....
	 */
	public static final String VM_IA_LICENSING_PARENT_DIR = "/etc/ppaviaxiv";

	/**
	 * directory under which all IA related licensing files are kept....
	 */
	public static final String VM_IA_LICENSING_DIR = VM_IA_LICENSING_PARENT_DIR + "/licensing";

	/**
	 * licensing date info file...
	 */
	public static final String VM_IA_LICENSING_DATE_INFO_FILE = VM_IA_LICENSING_DIR + "/" + ".dateInfo";

	/**
	 * licensing message file
	 */
	public static final String VM_IA_LICENSING_MESSAGE_FILE = VM_IA_LICENSING_DIR + "/" + ".message";

	/**
	 * licensing digest file
	 */
	public static final String VM_IA_LICENSING_DIGEST_FILE = VM_IA_LICENSING_DIR + "/" + ".digests";

	/**
	 * perl script to parse the ovf file...
	 */
	public static final String VM_IA_PARSE_XML_SCRIPT_FILE = "parseOvfXml.pl";

	/**
	 * perl script to parse the ovf file...
	 */
	public static final String VM_IA_PARSE_XML_SCRIPT_FILE_PATH = VM_IA_DIR + "/" + VM_IA_PARSE_XML_SCRIPT_FILE;

	/**
	 * name of the bundled jre directory
	 */
	public static final String VM_IA_JRE_DIR_NAME = "jre";

	/**
	 * path to jre dir
	 */
	public static final String VM_IA_JRE_DIR = VM_IA_DIR + "/" + VM_IA_JRE_DIR_NAME;

	/**
	 * name of the jar dir
	 */
	public static final String VM_IA_JAR_DIR_NAME = "jars";

	/**
	 * path to jar dir
	 */
	public static final String VM_IA_JAR_DIR = VM_IA_DIR + "/" + VM_IA_JAR_DIR_NAME;

	/**
	 * vCenter info file..
	 */
	public static final String VM_IA_VCENTER_INFO_FILE = VM_IA_DIR + "/" + ".vcenter.info";

	/**
	 * perl script to parse the ovf file...
	 */
	public static final String VM_IA_PARSE_XML_SCRIPT_FILE_PATH_ON_VAPP_BUILD_MACHINE = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "vapp" + File.separator + "ovf_environment" + File.separator
			+ VM_IA_PARSE_XML_SCRIPT_FILE ;

	/**
	 * name of the jar used to get the vApp IP addresses..
	 */
	public static final String VM_IA_GET_VAPP_IP_ADDRESSES_JAR = "GetVAppIPAddresses.jar";

	/**
	 * Location of the jar used to get the vApp IP addresses
	 */
	public static final String VM_IA_GET_VAPP_IP_ADDRESSES_JAR_LOCATION = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "vapp" + File.separator + "ip_address_util" + File.separator
			+ VM_IA_GET_VAPP_IP_ADDRESSES_JAR;

	/**
	 * vijava jar .. VMware SOAP api...
	 */
	public static final String VM_IA_VIJAVA_JAR = "vijava520110926.jar";

	/**
	 * dom4j jar
	 */
	public static final String VM_IA_DOM4J_JAR = "dom4j-1.6.1.jar";

	/**
	 * location of vijava jar under the .resources folder
	 */
	public static final String VM_IA_VIJAVA_JAR_LOCATION = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "visdk" + File.separator + VM_IA_VIJAVA_JAR;

	/**
	 * location of dom4j jar under the .resources folder
	 */
	public static final String VM_IA_DOM4J_JAR_LOCATION = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "visdk" + File.separator + VM_IA_DOM4J_JAR;

	/**
	 * path to JVM pack containing all jres
	 */
	public static final String VM_IA_JVM_PACK_LOCATION = ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "installer_vms";

	/**
	 * name of the first boot VB script DNA file present on the virtual machine - only used internally
	 */
	public static final String VM_IA_RESERVED_FIRST_BOOT_SCRIPT_WINDOWS = "firstboot.vbs";

	/**
	 * name of the first login VB script DNA file present on the virtual machine - only used internally
	 */
	public static final String VM_IA_RESERVED_FIRST_LOGIN_SCRIPT_WINDOWS = "firstLogin.vbs";

	/**
	 * name of the subsequent boot VB script DNA file present on the virtual machine - only used internally
	 */
	public static final String VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT_WINDOWS = "subsequentBoot.vbs";

	/**
	 * name of the subsequent login VB script DNA file present on the virtual machine - only used internally
	 */
	public static final String VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT_WINDOWS = "subsequentLogin.vbs";

	/**
	 * Read once, when the class is loaded, from the JVM running the build, not from the appliance.
	 */
	public static final String HOME = System.getProperty("user.home");
	public static final String TEMP = System.getProperty("java.io.tmpdir");

	/* WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS * WINDOWS */

	/**
	 * directory under which all IA related files are kept for Windows OS based Appliances....
	 */
	public static final String VM_IA_DIR_WINDOWS = "C:\\Windows\\System32" + File.separator + "ia";

	/**
	 * temp directory for Windows OS based Appliances....
	 */
	public static final String VM_IA_TEMP_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "temp";

	/**
	 * directory under which all the scripts are kept for Windows OS based Appliances...
	 */
	public static final String VM_IA_SCRIPTS_DIR_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "scripts";

	/**
	 * directory under which all the reserved scripts are kept for Windows OS based Appliances...
	 */
	public static final String VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS = VM_IA_SCRIPTS_DIR_WINDOWS + File.separator + "reserved";

	/**
	 * directory under which all the user scripts are kept for Windows OS based Appliances...
	 */
	public static final String VM_IA_SCRIPTS_USER_DIR_WINDOWS = VM_IA_SCRIPTS_DIR_WINDOWS + File.separator + "user";

	/**
	 * directory under which all EULA files are kept for Windows OS based Appliances....
	 */
	public static final String VM_IA_EULA_DIR_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "eula";

	/**
	 * name of the directory where all the installers are kept for Windows OS based Appliances...
	 */
	public static final String VM_IA_INSTALLERS_DIR_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "installers";

	/**
	 * name of the directory where all the response files are kept for Windows OS based Appliances...
	 */
	public static final String VM_IA_RESPONSE_FILE_DIR_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "response";

	/**
	 * destination location of first boot vApplication Installer Configuration file for Windows OS based Appliances
	 */
	public static final String VM_IA_FIRST_BOOT_APPLICATION_INSTALLER_CONFIG_FILE_WINDOWS = VM_IA_DIR_WINDOWS + File.separator + "firstbootInstaller.fbai";

	/**
	 * location of the first boot DNA file present on the virtual machine for Windows OS based Appliances - only used internally - reserved
	 */
	public static final String VM_IA_FIRST_BOOT_SCRIPT_RESERVED_FILE_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + VM_IA_RESERVED_FIRST_BOOT_SCRIPT_WINDOWS;

	/**
	 * location of the first boot DNA file present on the virtual machine for Windows OS based Appliances - only used internally - user
	 */
	public static final String VM_IA_FIRST_BOOT_SCRIPT_USER_FILE_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + VM_IA_RESERVED_FIRST_BOOT_SCRIPT_WINDOWS;

	/**
	 * location of the first boot script marker
	 */
	public static final String VM_IA_SCRIPTS_RESERVED_FIRST_BOOT_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + "firstBootReservedDoneMarker";

	/**
	 * location of the first boot script marker
	 */
	public static final String VM_IA_SCRIPTS_USER_FIRST_BOOT_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + "firstBootUserDoneMarker";

	/**
	 * location of the first login DNA file present on the virtual machine for Windows OS based Appliances - only used internally - reserved
	 */

	public static final String VM_IA_FIRST_LOGIN_SCRIPT_RESERVED_FILE_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + VM_IA_RESERVED_FIRST_LOGIN_SCRIPT_WINDOWS;

	/**
	 * location of the first login DNA file present on the virtual machine for Windows OS based Appliances - only used internally - user
	 */

	public static final String VM_IA_FIRST_LOGIN_SCRIPT_USER_FILE_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + VM_IA_RESERVED_FIRST_LOGIN_SCRIPT_WINDOWS;

	/**
	 * location of the first login script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_FIRST_LOGIN_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + "firstLoginReservedDoneMarker";

	/**
	 * location of the first login script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_FIRST_LOGIN_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + "firstLoginUserDoneMarker";

	/**
	 * location of the subsequent boot DNA file present on the virtual machine for Windows OS based Appliances - only used internally - reserved
	 */

	public static final String VM_IA_SUBSEQUENT_BOOT_SCRIPT_RESERVED_FILE_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT_WINDOWS;

	/**
	 * location of the subsequent boot DNA file present on the virtual machine for Windows OS based Appliances - only used internally - user
	 */

	public static final String VM_IA_SUBSEQUENT_BOOT_SCRIPT_USER_FILE_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + VM_IA_RESERVED_SUBSEQUENT_BOOT_SCRIPT_WINDOWS;

	/**
	 * location of the subsequent boot script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_SUBSEQUENT_BOOT_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + "subsequentBootReservedDoneMarker";

	/**
	 * location of the subsequent boot script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_SUBSEQUENT_BOOT_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + "subsequentBootUserDoneMarker";

	/**
	 * location of the subsequent login DNA file present on the virtual machine for Windows OS based Appliances - only used internally - reserved
	 */

	public static final String VM_IA_SUBSEQUENT_LOGIN_SCRIPT_RESERVED_FILE_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT_WINDOWS;

	/**
	 * location of the subsequent login DNA file present on the virtual machine for Windows OS based Appliances - only used internally - user
	 */

	public static final String VM_IA_SUBSEQUENT_LOGIN_SCRIPT_USER_FILE_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + VM_IA_RESERVED_SUBSEQUENT_LOGIN_SCRIPT_WINDOWS;

	/**
	 * location of the subsequent login script marker
	 */

	public static final String VM_IA_SCRIPTS_RESERVED_SUBSEQUENT_LOGIN_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_RESERVED_DIR_WINDOWS + File.separator + "subsequentLoginReservedDoneMarker";

	/**
	 * location of the subsequent login script marker
	 */

	public static final String VM_IA_SCRIPTS_USER_SUBSEQUENT_LOGIN_DONE_MARKER_WINDOWS = VM_IA_SCRIPTS_USER_DIR_WINDOWS + File.separator + "subsequentLoginUserDoneMarker";

	/**
	 * IA reserved folder OS specific - Windows under .resources -> va_scripts -> reserved
	 */
	public static final String VM_IA_VA_SCRIPTS_RESERVED_FOLDER_WINDOWS = VM_IA_VA_SCRIPTS_RESERVED_FOLDER + File.separator + "windows";
	
	/**
	 * Returns shell text that sets var to name, then overwrites it with the first executable found
	 * in /bin, /usr/bin, /usr/sbin and /usr/local/bin, checked in that order. If none is found,
	 * var keeps the bare name and is resolved through PATH at run time. For example, name "awk"
	 * and var "AWK" give AWK="/usr/bin/awk" when only /usr/bin/awk exists. Neither argument is
	 * quoted or escaped, so both must be plain shell-safe words.
	 */
	public static String getScriptToFindAnUnixCommand(String name, String var) {
		String NL = "\n";
		StringBuilder sb = new StringBuilder();
		sb.append(""+var+"=\"" + name + "\"" + NL + "");
		sb.append("#determine " + name + " command" + NL + "");
		sb.append("if [ -x /bin/" + name + " ] ; then" + NL + "");
		sb.append("\t" + var + "=\"/bin/" + name + "\"" + NL + "");
		sb.append("elif [ -x /usr/bin/" + name + " ] ; then" + NL + "");
		sb.append("\t" + var + "=\"/usr/bin/" + name + "\"" + NL + "");
		sb.append("elif [ -x /usr/sbin/" + name + " ] ; then" + NL + "");
		sb.append("\t" + var + "=\"/usr/sbin/" + name + "\"" + NL + "");
		sb.append("elif [ -x /usr/local/bin/" + name + " ] ; then" + NL + "");
		sb.append("\t" + var + "=\"/usr/local/bin/" + name + "\"" + NL + "");
		sb.append("fi" + NL + "");
		return sb.toString();
	}
}
