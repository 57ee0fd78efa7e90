/*
 * Assembles a single self-extracting file for Unix. The file holds a generated shell header of
 * variable assignments, the extractor script text, optional JRE data, the installer archive and an
 * optional resource archive, with every part after the script padded to start on a block boundary.
 * The constructor validates its inputs, checks that the destination can be written, and copies
 * values from the Installer's build settings. writeArchive first combines the extractor and launch
 * scripts into extractorFile, then writes the header, which records block counts and byte sizes,
 * and streams each section after it.
 */
package unnamed;

import com.zerog.common.java.io.FileUtil;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BuildTimeVariableManager;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the unix self-extracting installer binary and writes it out.
 */
public class MirebexUnixSelfExtractorBuilder {
	/**
	 * Read once from the preference designer.build.unix.sea.block.size when the class loads,
	 * defaulting to 32768. Section padding in writeArchive is measured against this value.
	 */
	public static final int blockSize = Preferences.getPreferences()
			.getIntegerProperty("designer.build.unix.sea.block.size", 32768);
	private MirebexFile installerZip;
	private MirebexFile resourceArchive;

	private MirebexFile extractorFile;
	private MirebexFile extractorScript;
	private MirebexFile launchScript;

	/**
	 * jreStream is optional: when it is null, the header uses the no-JRE layout and no JRE bytes
	 * are written. writeArchive closes it after copying.
	 */
	private java.io.InputStream jreStream = null;
	private long jreSize = 0;
	private String jreVmPath = null;

	private MirebexFile destination;

	/**
	 * Never below 65536 after construction; this sets the size of the copy buffer used in
	 * writeArchive.
	 */
	private int bufferSize;
	private String defaultPerms;
	private String vmList = "";
	private String stderrRedirect = "";
	private String stdoutRedirect = "";
	private String heapInitial;
	private String heapMax;
	private String optionalArgs;
	private String remoteDebugger;
	private String resourceDir;
	private String uiMode;
	/**
	 * Holds "false" unless logging and stderr are both enabled on the Installer, in which case it
	 * becomes "true". writeArchive emits INCLUDE_DEBUG only for "true".
	 */
	private String debugInclude = "false";

	/**
	 * Arguments are checked in the order installerZip, extractorFile, extractorScript,
	 * launchScript, destination, so the first bad one decides which exception is thrown.
	 * resourceArchive and jreStream may be null.
	 */
	public MirebexUnixSelfExtractorBuilder(String resourceDir, MirebexFile installerZip,
			MirebexFile resourceArchive, java.io.InputStream jreStream,
			long jreSize, java.lang.String jreVmPath, MirebexFile extractorFile,
			MirebexFile extractorScript,
			MirebexFile launchScript, MirebexFile destination, int bufferSize,
			String defaultPerms, String uiMode, Installer ia)
			throws java.io.FileNotFoundException,
			java.lang.NullPointerException, java.io.IOException {

		this.uiMode = uiMode;
		this.resourceDir = resourceDir;

		checkArchiveFile(installerZip);
		this.installerZip = installerZip;
		this.resourceArchive = resourceArchive;
		this.jreStream = jreStream;
		this.jreSize = jreSize;
		this.jreVmPath = jreVmPath;
		if (extractorFile == null) {
			throw new NullPointerException(
					"The unix self-extractor script destination was null.");
		}
		this.extractorFile = extractorFile;

		if (extractorScript == null) {
			throw new NullPointerException(
					"The unix self-extractor script destination was null.");
		} else if (!extractorScript.exists()) {
			throw new java.io.FileNotFoundException(
					"The unix self-extractor script was not found.");
		}
		this.extractorScript = extractorScript;

		if (launchScript == null) {
			throw new NullPointerException(
					"The unix launchanywhere script was null.");
		} else if (!launchScript.exists()) {
			throw new java.io.FileNotFoundException(
					"The unix launchanywhere  script was not found.");
		}
		this.launchScript = launchScript;

		if (destination == null) {
			throw new NullPointerException("The destination File was null.");
		}

		// Make sure we can write to the destination.
		// If we cannot write to the destination then throw an exception.
		// It's up to the clients of this to handle this appropriately.
		java.io.FileOutputStream fos = null;
		// Opening and closing a FileOutputStream creates or truncates the destination to prove it
		// is writable. The finally block then deletes it, so any existing file at that path is
		// removed even when the check succeeds.
		try {
			fos = new java.io.FileOutputStream(destination);
			fos.close();
		} catch (java.io.FileNotFoundException ex) {

			// On FileNotFoundException the parent directories are created. IOException is thrown
			// only when they still do not form a directory afterwards; otherwise construction
			// continues without retrying the write check.
			MirebexFile outputLoc = new MirebexFile(destination
					.getParent());

			if (!outputLoc.isDirectory()) {
				outputLoc.mkdirs();
				if (!outputLoc.mkdirs() && !outputLoc.isDirectory()) {
					throw new IOException(
							"Can't write to the location specified: "
									+ destination.getAbsolutePath());
				}
			} // end if directory
		} catch (IOException ex) {
			// Any other IOException is rethrown with the destination's absolute path, without the
			// original exception attached as its cause.
			throw new IOException("Can't write to the location specified: "
					+ destination.getAbsolutePath());
		} finally {
			if (fos != null) {
				fos.close();
			}
			fos = null;
			destination.delete();
		}

		this.destination = destination;

		// Sizes below 65536 are raised to 8 * 8192 = 65536, so a request for 4096 gets 65536 while
		// 100000 is kept.
		if (bufferSize < 65536) {
			this.bufferSize = 8 * 8192;
		} else {
			this.bufferSize = bufferSize;
		}

		if (defaultPerms == null) {
			this.defaultPerms = "002";
		} else {
			this.defaultPerms = defaultPerms;
		}
		BuildSettings settings = ((BuildSettings) ia.getBuildSettings());
		this.vmList = settings.getValidVMList();

		// A null list becomes empty and the header then writes INSTALLER_OVERRIDE_VMLIST="". The
		// stderr message prints for any non-null list, including an empty one.
		if (this.vmList == null) {
			this.vmList = "";
		} else {
			System.err.println("Using the VM list in the build settings");
		}

		String temp = "";

		// Each redirect path gets forward slashes and a backslash before every $, so the shell
		// keeps the $ literal inside the header's double quotes: out$1.log is written as
		// out\$1.log.
		temp = settings.getStderrRedirect();
		temp = FileUtil.normalizeFileName(temp, '/');
		temp = temp.replaceAll("\\$", "\\\\\\$");
		this.stderrRedirect = temp;

		temp = settings.getStdoutRedirect();
		temp = FileUtil.normalizeFileName(temp, '/');
		temp = temp.replaceAll("\\$", "\\\\\\$");
		this.stdoutRedirect = temp;

		this.heapInitial = settings.getMinHeapSize();
		this.heapMax = settings.getMaxHeapSize();
		// Build-time variables are substituted in the optional arguments here, while the remote
		// debugger address below is stored as given.
		this.optionalArgs = BuildTimeVariableManager.getInstance().substitute(
				settings.getOptionalInstallerArguments());

		this.remoteDebugger = settings.getInstallerRemoteDebugger();

		if (ia.getLogEnabled() && ia.getStdErrEnabled()) {
			this.debugInclude = java.lang.Boolean.toString(ia
					.getStdErrEnabled());
		}

	}

	public void writeArchive() throws java.lang.Exception {
		// The cleanup lines and exit 0 are appended after the combined scripts, each ended by a
		// single newline. exit 0 makes sh stop before it reaches the binary sections written after
		// the script.
		ZGUtil.concatenateFiles(extractorFile, extractorScript, launchScript);

		byte[] newline = new byte[] { '\n' };
		String[] extraText = new String[] { "",
				"if [ -f $ZIPLOC/sea_loc ] ; then",
				"rm -Rf $ZIPLOC", "fi", "", "exit 0", "" };
		ZGUtil.appendStringsToFile(extractorFile, newline, extraText);

		InputStream installerZipFile = new java.io.FileInputStream(
				installerZip);

		if (installerZipFile == null) {
			throw new Exception(
					"couldn't get an inputstream for installerZipFile"
							+ installerZip.getAbsolutePath());
		}
		// the resource archive is optional
		java.io.InputStream resourceZipFile = null;
		if (resourceArchive != null) {
			resourceZipFile = new java.io.FileInputStream(resourceArchive);
		}

		InputStream extractorInput = new java.io.FileInputStream(extractorFile);
		if (extractorInput == null) {
			throw new Exception("couldn't get an inputstream for extractor "
					+ extractorFile.getAbsolutePath());
		}

		java.io.OutputStream destOut = new java.io.BufferedOutputStream(
				new java.io.FileOutputStream(destination.getPath()), 65536);

		java.io.PrintStream psout = new java.io.PrintStream(destOut);

		long len = extractorFile.length(); // extractor with the appended scripts
		long zipLen = installerZip.length();
		long resLen = 0;
		if (resourceZipFile != null) {
			resLen = resourceArchive.length();
		}

		int blockSize = MirebexUnixSelfExtractorBuilder.blockSize; // constant, set in the class

		// Each count rounds up to whole blocks. With blockSize 32768, a 70000-byte archive is 2
		// full blocks plus a 4464-byte remainder, giving 3; a missing resource archive gives 0.
		int numberAppInstallerBlocks = (int) (len / blockSize)
				+ ((len % blockSize > 0) ? 1 : 0);

		int numberArchiveBlocks = (int) (zipLen / blockSize)
				+ ((zipLen % blockSize > 0) ? 1 : 0);

		int numberResourceBlocks = (int) (resLen / blockSize)
				+ ((resLen % blockSize > 0) ? 1 : 0);
		int numberJreBlocks = (int) (len / blockSize)
				+ ((len % blockSize > 0) ? 1 : 0);

		long bytesCopied = 0;

		byte[] bytesBuffer = new byte[bufferSize];
		StringBuffer fileData = new StringBuffer();

		// start building script
		fileData.append("#!/bin/sh\n");
		fileData.append("\n");
		fileData.append("PATH=$PATH:/bin:/usr/bin:/sbin:/usr/sbin:/usr/local/bin\n");

		fileData.append("BLOCKSIZE=");
		fileData.append(blockSize);
		fileData.append("\n");

		// With a JRE, JRESTART is written and ARCHSIZE is a block count. Without one, ARCHSTART is
		// written, ARCHSIZE holds the archive's byte length and ARCHBLOCKS holds its block count.
		// In both layouts RESSIZE appears only when a resource archive is present, while
		// RESREALSIZE is always written, as 0 when there is none.
		if (jreStream != null) {
			fileData.append("JRESTART=");
			fileData.append(numberJreBlocks);
			fileData.append("\n");

			fileData.append("JREREALSIZE=");
			fileData.append(this.jreSize);
			fileData.append("\n");

			fileData.append("ARCHSIZE=");
			fileData.append(numberArchiveBlocks);
			fileData.append("\n");
			if (resourceZipFile != null) {
				fileData.append("RESSIZE=");
				fileData.append(numberResourceBlocks);
				fileData.append("\n");

			}
			fileData.append("RESREALSIZE=");
			fileData.append(resLen);

			fileData.append("\n");
			fileData.append("ARCHREALSIZE=");
			fileData.append(zipLen);
			fileData.append("\n");

			// put jre vm path here
			StringBuffer currentVmPath = new StringBuffer();
			currentVmPath.append("jre/");			
			currentVmPath.append(this.jreVmPath);
			
			//This only happens in the JRE Vm case of setting the values in lax.nl.current.vm 
			fileData.append("LAX_NL_CURRENT_VM=");
			fileData.append(currentVmPath);
			fileData.append("\n");
			fileData.append("LAX_INSTALLER_UNIX_INTERNAL_PROPERTY_0=");
			fileData.append(this.jreVmPath);
			fileData.append("\n");
		} else {
			fileData.append("ARCHSTART=");
			fileData.append(numberAppInstallerBlocks);
			fileData.append("\n");

			fileData.append("ARCHSIZE=");
			fileData.append(zipLen);
			fileData.append("\n");
			fileData.append("ARCHREALSIZE=");
			fileData.append(zipLen);
			fileData.append("\n");
			if (resourceZipFile != null) {
				fileData.append("RESSIZE=");
				fileData.append(numberResourceBlocks);
				fileData.append("\n");

			}
			fileData.append("RESREALSIZE=");
			fileData.append(resLen);

			fileData.append("\n");

			fileData.append("ARCHBLOCKS=");
			fileData.append(numberArchiveBlocks);
			fileData.append("\n");
		}

		// //////////////////////complete common data//////////////////////
		fileData.append("DEFAULTPERMS=");
		fileData.append(defaultPerms);
		fileData.append("\n");

		fileData.append("INSTALLER_OVERRIDE_VMLIST=\"");
		fileData.append(vmList);
		fileData.append("\"\n");

		fileData.append("INSTALLER_STDERR_REDIRECT=\"");
		fileData.append(stderrRedirect);
		fileData.append("\"\n");
		fileData.append("INSTALLER_STDOUT_REDIRECT=\"");
		fileData.append(stdoutRedirect);
		fileData.append("\"\n");

		fileData.append("INSTALLER_HEAP_SIZE_INITIAL=\"");
		fileData.append(heapInitial);
		fileData.append("\"\n");

		fileData.append("INSTALLER_HEAP_SIZE_MAX=\"");
		fileData.append(heapMax);
		fileData.append("\"\n");

		fileData.append("INSTALLER_OPTIONAL_ARGS=\"");
		fileData.append(optionalArgs);

		// The closing quote is written only after the optional debugger options, so both end up in
		// one INSTALLER_OPTIONAL_ARGS value.
		boolean hasRD;
		hasRD = !(this.remoteDebugger == null
				|| remoteDebugger.length() <= 0); // is the string property not
													// null and does the string
													// have a length greater
													// than 0?
		if (hasRD) {
			fileData.append(
					" -Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=n,address=")
					.append(remoteDebugger);
		}
		fileData.append("\"\n");

		fileData.append("RESOURCE_DIR=\"");
		fileData.append(resourceDir);
		fileData.append("\"\n");

		fileData.append("DEFAULT_UI_MODE=\"");
		fileData.append(uiMode);
		fileData.append("\"\n");

		if ("true".equals(debugInclude)) {
			fileData.append("INCLUDE_DEBUG=");
			fileData.append(debugInclude);
			fileData.append("\n");
		}

		// print pushes the encoded header into destOut before the extractor is copied, which keeps
		// the two in order. bytesCopied adds the character count, which matches the bytes written
		// only when each character encodes to one byte.
		psout.print(fileData.toString());
		bytesCopied += fileData.length();
		bytesCopied += ZGUtil.bufStreamCopy(extractorInput, destOut,
				bytesBuffer);
		// Zero padding up to the next block boundary. With blockSize 32768 and 40000 bytes
		// written, 40000 % 32768 = 7232, so 25536 zero bytes follow. An exact multiple gives
		// remainder 0, which is mapped to blockSize, and so adds no padding.
		int junk = (int) (bytesCopied % blockSize);
		junk = (junk > 0) ? junk : blockSize;
		junk = blockSize - junk; // represents a padded value
		destOut.write(new byte[junk]);
		bytesCopied += junk;

		// The JRE begins on the first boundary after the header and extractor. The stream is
		// closed here, so the caller cannot reuse it.
		if (jreStream != null) {
			bytesCopied += ZGUtil.bufStreamCopy(jreStream, destOut,
					bytesBuffer);
			jreStream.close();
		}

		// Aligns the installer archive to a block boundary. Without a JRE the count is already
		// aligned, so this adds nothing.
		int silly = (int) (bytesCopied % blockSize);
		silly = (silly > 0) ? silly : blockSize;
		silly = blockSize - silly; // represents a padded value
		destOut.write(new byte[silly]);
		bytesCopied += silly;
		bytesCopied += ZGUtil.bufStreamCopy(installerZipFile, destOut,
				bytesBuffer);

		// The resource archive is aligned only when present. No padding follows the last section,
		// so the file ends at its final copied byte.
		if (resourceZipFile != null) {
			int junk2 = (int) (bytesCopied % blockSize);
			junk2 = (junk2 > 0) ? junk2 : blockSize;
			junk2 = blockSize - junk2; // represents a padded value
			destOut.write(new byte[junk2]);
			bytesCopied += junk2;
			bytesCopied += ZGUtil.bufStreamCopy(resourceZipFile,
					destOut, bytesBuffer);
			resourceZipFile.close();
		}

		extractorInput.close();
		installerZipFile.close();
		destOut.flush();
		destOut.close();
		destOut = null;
		bytesBuffer = null;
		fileData = null;
	}

	/**
	 * Throws NullPointerException for a null file and FileNotFoundException for one that does not
	 * exist. In the shown code it is applied only to installerZip.
	 */
	private void checkArchiveFile(File archiveFile) throws java.io.IOException {
		if (archiveFile == null) {
			throw new NullPointerException(
					"The installation archive File was null.");
		} else if (!archiveFile.exists()) {
			throw new java.io.FileNotFoundException(
					"The installation archive File was not found.");
		}
	}

}
