/*
 * Builds the key/value settings read by the installer's launcher and writes them out as a
 * properties-style text file. The constructor only stores build choices. writeLaxFile then fills
 * one Hashtable in two passes: first the shared entries from putCommonProperties, which also reads
 * the Installer's build settings, then the platform entries chosen by laxType. It hands the table
 * to writeToFile, where writeWithLineEnding picks the line-ending bytes and writeProperties
 * streams a header comment followed by every key=value pair. writeProperties closes the stream
 * when it finishes.
 */
package unnamed;

import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BuildTimeVariableManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The constructor copies each argument into a public field with no checks. Hashtable.put rejects
 * null values, so fields written without a null test must be non-null for the platform being
 * written, or writeLaxFile throws NullPointerException. These are applicationName, resourceDir,
 * defaultUiMode, macVmPath and javaVmPath.
 */
public class MirebexInstallerLaxPropertiesFile {

	public String applicationName;
	public boolean consoleMode;
	public boolean redirectToFiles;
	public String secondaryVmPath;

	public String javaVmPath;
	public String win32JrePath;
	public String unixJrePath;
	public String macVmPath;
	public String defaultUiMode;
	public String resourceDir;
	/**
	 * putWin32Properties writes this as a decimal string under
	 * lax.nl.win32.java.launcher.platform.
	 */
	public int launcherPlatform = 0; // only used for windows installers
	public boolean logEnabled;

	public MirebexInstallerLaxPropertiesFile(String applicationName, String resourceDir,
			boolean consoleMode, boolean redirectToFiles,
			String secondaryVmPath, boolean logEnabled, String win32JrePath,
			String macVmPath, String unixJrePath, String javaVmPath,
			String defaultUiMode, int launcherPlatform) {

		this.defaultUiMode = defaultUiMode;
		this.applicationName = applicationName;

		this.launcherPlatform = launcherPlatform;

		this.consoleMode = consoleMode;
		this.redirectToFiles = redirectToFiles;
		this.secondaryVmPath = secondaryVmPath;

		this.logEnabled = logEnabled;

		this.win32JrePath = win32JrePath;
		this.macVmPath = macVmPath;
		this.unixJrePath = unixJrePath;
		this.javaVmPath = javaVmPath;
		this.resourceDir = resourceDir;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public boolean isConsoleMode() {
		return consoleMode;
	}

	public boolean isRedirectToFiles() {
		return redirectToFiles;
	}

	/*
	 * Writes the LAX properties file for the given installer type.
	 */
	public void writeLaxFile(Installer ia, int laxType, File laxFile,
			MirebexBuildLog lp) throws IOException {
		// Hashtable has no iteration order, so the pairs appear in the file in no fixed sequence;
		// only the header comment has a fixed position.
		Hashtable laxData = new Hashtable();
		putCommonProperties(ia, laxData);

		// laxType picks both the platform entries and the line-ending code passed on: 0 gives CR,
		// 1 gives CRLF, and 2 and 3 fall to LF in writeWithLineEnding. Any other value, such as 5,
		// is handled like 2, with Unix entries and LF, but the header is labelled differently.
		switch (laxType) {
		case 0:
			String commMac = "#THIS FILE IS MACHINE GENERATED; DO NOT MODIFY. (MAC OS)  http://www.setup-builder.example";
			putMacProperties(laxData);
			writeToFile(laxFile, commMac, laxData, 0, lp);
			break;
		case 3:
			String common = "#THIS FILE IS MACHINE GENERATED; DO NOT MODIFY. (JAVA)  http://www.setup-builder.example";
			putJavaProperties(laxData);
			writeToFile(laxFile, common, laxData, 3, lp);
			break;
		case 2:
			String commS = "#THIS FILE IS MACHINE GENERATED; DO NOT MODIFY. (SOLARIS)  http://www.setup-builder.example";
			putUnixProperties(laxData);
			writeToFile(laxFile, commS, laxData, 2, lp);
			break;
		case 1:
			String commWin = "#THIS FILE IS MACHINE GENERATED; DO NOT MODIFY. (WIN 32)  http://www.setup-builder.example";
			putWin32Properties(laxData);
			writeToFile(laxFile, commWin, laxData, 1, lp);
			break;
		default:
			String commD = "#THIS FILE IS MACHINE GENERATED; DO NOT MODIFY. (UNIX)  http://www.setup-builder.example";
			putUnixProperties(laxData);
			writeToFile(laxFile, commD, laxData, 2, lp);
			break;
		}
	}

	public static void writeToFile(File laxFile, String comment, Hashtable ht,
			int lineEnding, MirebexBuildLog lp) throws IOException {

		// getParent returns null for a bare file name, and new File(null) then throws
		// NullPointerException, so laxFile must include a parent directory.
		File parentDir = new File(laxFile.getParent());
		// A directory that cannot be created is only logged. The FileOutputStream below then fails
		// with FileNotFoundException, which reaches the caller as the declared IOException.
		if (!parentDir.exists() && !parentDir.mkdirs()) {
			lp.logMessage(IAResourceBundle
					.getValue("Designer.Build.Builders.Buildtools.InstallerLaxPropertiesFile.couldNotCreateDirectoryForLaxPropFile"),
					false);
		}
		// writeProperties closes this stream once every entry has been written.
		OutputStream out = new FileOutputStream(laxFile);
		writeWithLineEnding(out, comment, ht, lineEnding);
	}

	public static void writeWithLineEnding(OutputStream out, String comment,
			Hashtable ht, int lineEnding) throws IOException {
		byte[] bLineEnding = null;
		// Maps the code to raw bytes: 0 is a lone carriage return, 1 is carriage return plus line
		// feed, and every other value, including 2 and 3, is a lone line feed.
		switch (lineEnding) {
		case 0:
			bLineEnding = new byte[] { 0xD };
			break;
		case 1:
			bLineEnding = new byte[] { 0xD, 0xA };
			break;
		default:
			bLineEnding = new byte[] { 0xA };
			break;
		}
		writeProperties(out, comment, ht, bLineEnding);
	}

	/**
	 * Output is the comment, a blank line, then each pair as key=value followed by two line
	 * endings, then one more line ending. With an empty table the file holds only the header
	 * followed by three line endings.
	 */
	public static void writeProperties(OutputStream out, String comment,
			Hashtable ht, byte[] bLineEnding) throws IOException {
		// *** comment is placed at the top of the output file.
		String separator = "=";
		// getBytes without a charset uses the platform default encoding, so non-ASCII keys or
		// values come out differently on different build machines.
		byte[] bSeparator = separator.getBytes();

		Enumeration eKeys = ht.keys();
		out.write(comment.getBytes());
		out.write(bLineEnding);
		out.write(bLineEnding);

		while (eKeys.hasMoreElements()) {
			// ZGUtil.escapeBackslashes is applied to the key before the table lookup on the next
			// line, and to the value before it is written.
			String key =
					ZGUtil.escapeBackslashes(((String) eKeys.nextElement()));
			String element = (String) ht.get(key);
			element = ZGUtil.escapeBackslashes(element);

			// A null value still produces a line, written as the key followed by = and nothing
			// after it.
			if (element == null) {
				element = "";
			}
			out.write(key.getBytes());
			out.write(bSeparator);
			out.write(element.getBytes());
			out.write(bLineEnding);
			out.write(bLineEnding);
		}
		out.write(bLineEnding);
		out.flush();
		// The caller's stream is closed here, so nothing more can be written to it after this
		// method returns.
		out.close();
	}

	/**
	 * Fills the entries every platform shares: fixed launcher and main class names, application
	 * name, resource directory, VM list, stream redirection, heap sizes and extra JVM options.
	 * Most of these values come from the Installer's BuildSettings, and any null setting among
	 * them makes put throw.
	 */
	private void putCommonProperties(Installer ia, Hashtable laxData) {

		laxData.put("lax.version", Installer.getVersionString());
		laxData.put("lax.nl.java.launcher.main.class",
				"com.zerog.lax.LAX");
		laxData.put("lax.nl.java.launcher.main.method", "main");
		laxData.put("lax.main.class", "com.zerog.ia.installer.Main");
		laxData.put("lax.main.method", "main");
		laxData.put("lax.application.name", getApplicationName());
		laxData.put("lax.user.dir", ".");
		laxData.put("lax.resource.dir", this.resourceDir);
		laxData.put("lax.nl.java.option.verify.mode", "none");		
		laxData.put("lax.nl.java.option.check.source","off");

		BuildSettings settings = (BuildSettings) ia.getBuildSettings();
		String vmList = settings.getValidVMList();
		// A null or empty VM list falls back to the fixed list J2,J1,MSJ, so the key is always
		// present.
		if (vmList != null && !vmList.equals("")) {
			laxData.put("lax.nl.valid.vm.list", vmList);
		} else {
			laxData.put("lax.nl.valid.vm.list", "J2,J1,MSJ");
		}

		// The $CMD_LINE_ARGUMENTS$ token is written literally; nothing in this class replaces it.
		laxData.put("lax.command.line.args", "$CMD_LINE_ARGUMENTS$");

		// Console mode takes priority over redirectToFiles: when both are true, all three streams
		// go to console. Otherwise stdin is blank, and stdout and stderr go either to the fixed
		// names install.stdout and install.stderr or to the build settings' values.
		if (isConsoleMode()) {
			laxData.put("lax.stdin.redirect", "console");
			laxData.put("lax.stdout.redirect", "console");
			laxData.put("lax.stderr.redirect", "console");
		} else {
			laxData.put("lax.stdin.redirect", "");
			if (isRedirectToFiles()) {
				laxData.put("lax.stdout.redirect", "install.stdout");
				laxData.put("lax.stderr.redirect", "install.stderr");
			} else {
				String stderrRedirect = settings.getStderrRedirect();
				String stdoutRedirect = settings.getStdoutRedirect();
				laxData.put("lax.stdout.redirect", stdoutRedirect);
				laxData.put("lax.stderr.redirect", stderrRedirect);
			}
		}
		// The entry is added only when both flags are set, so its value is always the string true.
		// Otherwise no INCLUDE_DEBUG key appears at all.
		if (ia.getLogEnabled() && ia.getStdErrEnabled()) {
			laxData.put("INCLUDE_DEBUG",
					Boolean.toString(ia.getStdErrEnabled()));
		}

		String iniHeap = settings.getMinHeapSize();
		String maxHeap = settings.getMaxHeapSize();

		laxData.put("lax.nl.java.option.java.heap.size.initial", iniHeap);
		laxData.put("lax.nl.java.option.java.heap.size.max", maxHeap);

		boolean hasRD;
		hasRD = !(settings.getInstallerRemoteDebugger() == null || settings
				.getInstallerRemoteDebugger().length() <= 0); // is the string
																// property
																// not null and
																// does the
																// string have a
																// length
																// greater than
																// 0?

		StringBuffer additionalOptions = new StringBuffer();

		// StringBuffer.append writes a null argument as the text null, so a missing
		// optional-arguments setting appears literally as null.
		additionalOptions.append(settings.getOptionalInstallerArguments());

		// With a debugger address such as host:8000, the JDWP options are appended after a leading
		// space and end in address=host:8000. Because server=n is set, the launched VM connects
		// out to that debugger rather than listening for it.
		if (hasRD) {
			additionalOptions
					.append(
							" -Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=n,address=")
					.append(settings.getInstallerRemoteDebugger());
		}

		// Substitution runs on the combined string, so build-time variables expand in both the
		// optional arguments and the debugger address.
		laxData.put("lax.nl.java.option.additional", BuildTimeVariableManager
				.getInstance().substitute(additionalOptions.toString()));

		return;
	}

	private void putMacProperties(Hashtable ht) {
		// The class path is colon-separated, and each archive is listed both under
		// ../InstallerData and under InstallerData, so it resolves from either working directory.
		// The VM path is macVmPath as given.
		ht.put("lax.class.path",
				"../InstallerData/IAClasses.zip:../InstallerData/Execute.zip"
						+ ":InstallerData/Execute.zip"
						+ ":../InstallerData/Resource1.zip"
						+ ":InstallerData/Resource1.zip" + ":../InstallerData"
						+ ":InstallerData");
		ht.put("lax.nl.current.vm", macVmPath);
	}

	private void putWin32Properties(Hashtable ht) {
		String jvm_vm_min_VERSION = "3167";
		// Windows uses semicolon separators. The extras from getWin32ClassPathExtras are appended
		// last; each extra entry already begins with its own semicolon, and an empty string adds
		// nothing.
		ht.put("lax.class.path",
				"../InstallerData/IAClasses.zip;../InstallerData/Execute.zip"
						+ ";InstallerData/Execute.zip"
						+ ";../InstallerData/Resource1.zip"
						+ ";InstallerData/Resource1.zip" + ";../InstallerData"
						+ ";InstallerData" + this.getWin32ClassPathExtras());
		String winJrePath = null;
		// A null, empty or whitespace-only path yields an empty current VM. Otherwise the path is
		// prefixed, so jre1 becomes resource\jre\jre1, while the internal property keeps the raw
		// value.
		if (win32JrePath == null || win32JrePath.trim().equals("")) {
			winJrePath = "";
		} else {
			winJrePath = "resource\\jre\\" + win32JrePath;
		}
		ht.put("lax.nl.current.vm", winJrePath);
		ht.put("lax.installer.win32.internal.property.0", win32JrePath == null ? "" : win32JrePath);

		ht.put("lax.nl.win32.i386.microsoft.java.compiler", "on");
		ht.put("lax.nl.win32.microsoftvm.min.version", jvm_vm_min_VERSION);

		ht.put("lax.installer.windows.ui.default", defaultUiMode);

		ht.put("lax.nl.win32.java.launcher.platform",
				Integer.toString(launcherPlatform));

	}

	private void putUnixProperties(Hashtable ht) {
		ht.put("lax.class.path",
				"../InstallerData/IAClasses.zip:../InstallerData/Execute.zip"
						+ ":InstallerData/Execute.zip"
						+ ":../InstallerData/Resource1.zip"
						+ ":InstallerData/Resource1.zip" + ":../InstallerData"
						+ ":InstallerData");
		// This local shadows the field of the same name, which is why the field is read through
		// this in the lines that follow.
		String unixJrePath = null;
		// Same rule as Windows but with forward slashes: a non-blank value such as jre1 becomes
		// resource/jre/jre1, and a blank one becomes empty.
		if (this.unixJrePath == null || this.unixJrePath.trim().equals("")) {
			unixJrePath = "";
		} else {
			unixJrePath = "resource/jre/" + this.unixJrePath;
		}
		ht.put("lax.nl.current.vm", unixJrePath);
		ht.put("lax.installer.unix.internal.property.0", this.unixJrePath == null ? "" : this.unixJrePath);
		ht.put("lax.installer.unix.ui.default", defaultUiMode);
	}

	private void putJavaProperties(Hashtable ht) {
		// The plain Java variant has a single install.zip class path entry and takes javaVmPath
		// unchanged.
		ht.put("lax.class.path", "install.zip");
		ht.put("lax.nl.current.vm", javaVmPath);
	}

	// extra class path entries, chosen by the classpath mode, when building on Windows
	private String getWin32ClassPathExtras() {
		// Extras are returned only when the build host is Windows (ZGUtil.WIN32) and the classpath
		// mode matches one of the two recognised names. Any other mode, or any other host,
		// contributes an empty string.
		if (ZGUtil.WIN32) {
			if (MirebexBuildEnvironment.getClasspathMode().equals("axis")) {
				return ";C:\\bigblue\\axis11\\lib\\axis-ant.jar"
						+ ";C:\\bigblue\\axis11\\lib\\axis.jar"
						+ ";C:\\bigblue\\axis11\\lib\\commons-discovery.jar"
						+ ";C:\\bigblue\\axis11\\lib\\commons-logging.jar"
						+ ";C:\\bigblue\\axis11\\lib\\jaxrpc.jar"
						+ ";C:\\bigblue\\axis11\\lib\\log4j-1.2.8.jar"
						+ ";C:\\bigblue\\axis11\\lib\\saaj.jar"
						+ ";C:\\bigblue\\axis11\\lib\\wsdl4j.jar"
						+ ";c:\\jbuilder7\\lib\\xerces.jar";
			} else if (MirebexBuildEnvironment.getClasspathMode()
					.equals("classpath")) {
				return ";C:/Program Files/IBM/Common/ACU/lib/bkrs.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/bpel_emf.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/common.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/common.resources.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/commons-cli.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/commons-logging.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/db2j.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/db2jtools.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/depcheck.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/ecore.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/ecore.xmi.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/itj157minimal.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/iuddmodel.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/iuddUtils.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/jlog.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/jt400.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/junit.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/mediamodel.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/mediaUtils.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/qname.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/ron.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/setup.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/si.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/wsdl4j.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/wsif.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/xalan.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/xercesImpl.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/xml-apis.jar"
						+ ";C:/Program Files/IBM/Common/ACU/lib/xmlParserAPIs.jar";

			} else {
				return "";
			}
		}
		return "";
	}
}
