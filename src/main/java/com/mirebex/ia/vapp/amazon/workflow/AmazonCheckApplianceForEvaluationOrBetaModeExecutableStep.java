/*
 * Prepares a mounted appliance disk image over SSH by restoring its license-check scripts and
 * stamping licensing data into it. execute loop-mounts the raw image on the mount directory and
 * creates the licensing directory and files. It then appends date entries, a license message and
 * SHA-1 digests of those two files, and unmounts. Each remote file change is a small shell script
 * written to the local temp directory, copied into the image's /tmp and run under chroot, so the
 * paths inside the scripts are image paths. Each licensing file is unlocked before it is written
 * and locked again afterwards.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.signing.Base64Utils;
import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonLicenseChkDaemonFilesSetupHelper;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.Installer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import unnamed.LicenseMode;

/**
 * Single workflow step with no state of its own beyond its two fields; the data wrapper's common
 * data supplies the SSH settings, the raw image path and the mount directory that every method
 * uses.
 */
public class AmazonCheckApplianceForEvaluationOrBetaModeExecutableStep extends AbstractExecuteStep  {

	// Encoded message texts, decoded with Installer.formatPath before being written to the appliance
	private static final byte[] betaLicenseMessage = new byte[] { 94, 101, 114, 37, 104, 119, 105, 46, 97, 124, 124,
			113, 100, 99, 126, 105, 112, 39, 126, 121, 99, 97, 104, 35, 98, 37, 96, 96, 116, 101, 47, 114, 97, 112,
			125, 111, 99, 110, 37, 98, 97, 39, 68, 102, 127, 115, 97, 98, 101, 72, 101, 124, 118, 96, 99, 117, 108,
			33, 51, 48, 52, 51, 33, 36, 94, 127, 115, 96, 110, 100, 115, 101, 36, 111, 34, 96, 96, 98, 101, 111, 121,
			96, 34, 101, 100, 99, 41, 119, 101, 98, 96, 116, 126, 97, 112, 37, 115, 110, 117, 115, 41, 124, 112, 97,
			96, 117, 99, 113, 40, 35, 66, 101, 96, 112, 110, 98, 113, 32, 114, 96, 101, 98, 117, 72, 103, 105, 110,
			113, 108, 124, 97, 116, 99, 110, 121, 112, 102, 127, 96, 46, 111, 105, 99, 34, 101, 102, 96, 113, 116, 37,
			114, 112, 113, 96, 103, 110, 121, 99, 101, 96, 41, 76, 100, 126, 117, 98, 98, 101, 67, 96, 117, 114, 97,
			96, 117, 111, 41 };

	/**
	 * Written when the build is in evaluation mode and not expired.
	 */
	private static final byte[] evaluationLicenseMessage = new byte[] { 94, 101, 114, 37, 104, 119, 105, 46, 97, 124,
			124, 113, 100, 99, 126, 105, 112, 39, 126, 121, 99, 97, 104, 35, 98, 101, 32, 96, 116, 101, 111, 114, 97,
			112, 109, 111, 99, 46, 117, 98, 113, 103, 100, 102, 127, 115, 97, 114, 101, 104, 37, 124, 102, 112, 115,
			101, 108, 97, 35, 96, 100, 35, 65, 100, 126, 127, 99, 96, 110, 68, 99, 117, 116, 111, 98, 112, 96, 34, 53,
			63, 57, 48, 34, 37, 84, 115, 121, 103, 101, 98, 112, 100, 46, 97, 32, 101, 99, 110, 101, 99, 121, 108, 32,
			97, 96, 101, 35, 113, 104, 99, 98, 117, 112, 96, 126, 34, 113, 96, 114, 112, 37, 114, 117, 104, 103, 121,
			110, 113, 44, 44, 65, 100, 99, 126, 105, 96, 118, 47, 112, 110, 111, 105, 115, 66, 101, 102, 96, 116, 101,
			114, 101, 116, 99, 105, 119, 117, 98, 126, 101, 47, 110, 111, 105, 36, 97, 101, 108, 113, 118, 37, 112,
			126, 113, 96, 103, 110, 121, 99, 101, 96, 41, 76, 100, 126, 117, 98, 98, 101, 67, 96, 117, 114, 97, 96,
			117, 111, 41 };

	/**
	 * Written when the license has expired; this case is checked before beta and evaluation.
	 */
	private static final byte[] expiredLicenseMessage = new byte[] { 94, 103, 110, 121, 35, 126, 101, 115, 121, 124,
			96, 100, 37, 111, 114, 113, 96, 109, 111, 99, 110, 101, 34, 113, 103, 116, 38, 111, 115, 97, 98, 117, 104,
			101, 44, 118, 96, 115, 101, 44, 97, 99, 32, 116, 99, 97, 100, 110, 111, 99, 112, 101, 99, 33, 117, 108,
			112, 112, 110, 100, 101, 34, 105, 96, 40, 69, 96, 115, 113, 104, 96, 100, 79, 105, 114, 117, 96, 96, 126,
			111, 41, 36, 81, 101, 108, 33, 102, 117, 96, 101, 120, 100, 112, 110, 101, 98, 37, 120, 103, 121, 110, 97,
			108, 44, 97, 100, 115, 46, 105, 112, 118, 111, 112, 110, 111, 41, 35, 82, 101, 102, 96, 116, 101, 35, 110,
			101, 99, 121, 108, 110, 117, 32, 126, 97, 96, 104, 116, 73, 103, 96, 100, 117, 100, 113, 101, 114, 99, 96,
			115, 113, 103, 112, 101, 35, 110, 97, 105, 44, 96, 96, 97, 112, 124, 33, 101, 100, 98, 105, 102, 112, 99,
			105, 104, 36 };

	/**
	 * Written for a build that is neither expired, beta nor evaluation.
	 */
	private static final byte[] licensedMessage = new byte[] { 68, 69, 67, 78, 69, 83, 73, 76 };
	
	private AmazonVirtualAppWorkflowDataWrapper dataWrapper;
	/**
	 * Only consulted for a non-expired build that is neither beta nor evaluation: true gives it
	 * the ten-day trial expiry, false the fixed far-future expiry.
	 */
	private boolean useTrialExpiry;
	
	public AmazonCheckApplianceForEvaluationOrBetaModeExecutableStep(AmazonVirtualAppWorkflowDataWrapper dataWrapper, boolean useTrialExpiry) {
		this.dataWrapper = dataWrapper;
		this.useTrialExpiry = useTrialExpiry;
	}

	public void execute() throws ExecuteException {
		notifyStepUpdates(getDisplayName());
		SSHConfigSpec config = dataWrapper.getCommonData().getSSHConfi();
		String rawImagePath = dataWrapper.getCommonData()
				.getBaselineVMRawImagePath();
		String mountDir = dataWrapper.getCommonData().getApplianceDataFileMountDir();
		String lsCommand = "ls -l ";
		
		try {
			// Loop-mounts the raw image so the rest of the step can reach its files under mountDir
			// and chroot into it; the matching umount is the last command of the try block.
			SSHUtils.executeCommand(config, "mount -o loop " + rawImagePath + " "
					+ mountDir, nullStream);
			
			// ls exits non-zero when the path is missing, so a non-zero status is taken to mean
			// the script is absent from the image.
			int licenseChkScriptStatus = SSHUtils.executeCommandWithStatus(
					config, lsCommand + mountDir + "/etc/.iaLicenseChk_daemon_dir/licenseCheck.sh", nullStream);
			
			int daemonFileStatus = SSHUtils.executeCommandWithStatus(
					config, lsCommand + mountDir + "/etc/.iaLicenseChk_daemon_dir/licenseChkDaemon.sh", nullStream);
			
			// Restore whichever license check scripts are missing from the image
			if(licenseChkScriptStatus != 0 && daemonFileStatus != 0) {
				// With both scripts gone the full setup uploads the whole daemon file set; the
				// single-file branches below build the helper around mountDir and upload only the
				// missing file.
				setupLicenseCheckDaemonFiles(config, mountDir);
			}
			else if(licenseChkScriptStatus != 0) {
				restoreLicenseCheckScript(config, mountDir);
			}
			else if(daemonFileStatus != 0) {
				restoreDaemonScript(config, mountDir);
			}
			
			// Order matters: the directories and empty files must exist before anything is
			// appended, and the digests come last because they hash the final contents of
			// .dateInfo and .message.
			createApplianceDirectories(config);
			writeDateInfo(config);
			writeLicenseMessage(config);
			writeIntegrityDigests(config);
			SSHUtils.executeCommand(config, "umount -l " + mountDir, nullStream);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			// Each failure is printed and rethrown as an ExecuteException that carries only the
			// original message.
			throw new ExecuteException(e.getMessage());
		} catch (JSchException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		} catch (RemoteExecutionException e) {
			System.err.println(e.getMessage());
			throw new ExecuteException(e.getMessage());
		}
	}
	
	private void setupLicenseCheckDaemonFiles(SSHConfigSpec config, String mountDir) throws ExecuteException {
		AmazonLicenseChkDaemonFilesSetupHelper setupHelper = new AmazonLicenseChkDaemonFilesSetupHelper();
		setupHelper.uploadLicenseCheckDaemonScripts(config, mountDir);
	}
	
	private void restoreDaemonScript(SSHConfigSpec config, String mountDir) throws ExecuteException {
		AmazonLicenseChkDaemonFilesSetupHelper setupHelper = new AmazonLicenseChkDaemonFilesSetupHelper(mountDir);
		setupHelper.uploadDaemonScriptFile(config);
	}
	
	private void restoreLicenseCheckScript(SSHConfigSpec config, String mountDir) throws ExecuteException {
		AmazonLicenseChkDaemonFilesSetupHelper setupHelper = new AmazonLicenseChkDaemonFilesSetupHelper(mountDir);
		setupHelper.uploadLicenseCheckFile(config);
	}

	private void createApplianceDirectories(SSHConfigSpec config)
			throws IOException, JSchException, RemoteExecutionException {

		// The script tests for each path before its mkdir or touch, so running it on an image that
		// already has the licensing tree leaves the existing files untouched.
		String shellScript = "#!/bin/sh\n"
				+ "if [ ! -d /etc/ppaviaxiv ] ; then\n"
				+ "     mkdir /etc/ppaviaxiv\n" + "fi\n"
				+ "if [ ! -d /etc/ppaviaxiv/licensing ] ; then\n"
				+ "     mkdir /etc/ppaviaxiv/licensing\n" + "fi\n"
				+ "if [ ! -f /etc/ppaviaxiv/licensing/.dateInfo ] ; then\n"
				+ "     touch /etc/ppaviaxiv/licensing/.dateInfo\n" + "fi\n"
				+ "if [ ! -f /etc/ppaviaxiv/licensing/.message ] ; then\n"
				+ "     touch /etc/ppaviaxiv/licensing/.message\n" + "fi\n"
				+ "if [ ! -f /etc/ppaviaxiv/licensing/.digests ] ; then\n"
				+ "     touch /etc/ppaviaxiv/licensing/.digests\n" + "fi\n";

		String tmpScript = "ia_tmpCreateDir.sh";

		// The name is fixed and the file sits in the local temp directory; the FileWriter
		// truncates any file of that name left from an earlier run.
		File shFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + tmpScript);
		FileWriter writer = new FileWriter(shFile);
		BufferedWriter bufWriter = new BufferedWriter(writer);
		bufWriter.write(shellScript);
		bufWriter.flush();
		bufWriter.close();

		String tempFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		if (shFile.getAbsolutePath() != null
				&& !shFile.getAbsolutePath().equals("")) {
			// Unlike uploadAndRunScript, this copies the file straight into the mounted image's
			// /tmp, so inside the chroot it appears as /tmp/ia_tmpCreateDir.sh.
			SSHUtils.copyLocalFileToRemoteMachine(config, shFile
					.getAbsolutePath(), tempFolder + "/tmp/" + tmpScript);

		}
		// chroot makes the script's absolute /etc paths resolve inside the image rather than on
		// the helper host.
		SSHUtils.executeCommand(config, "chroot " + tempFolder
				+ " chmod ugo+x /tmp/" + tmpScript, nullStream);

		SSHUtils.executeCommand(config, "chroot " + tempFolder
				+ " sh /tmp/" + tmpScript, nullStream);
		try {
			// Waits three seconds before the script is removed; an interruption is printed and the
			// removal goes ahead.
			Thread.sleep(3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SSHUtils.executeCommand(config, "chroot " + tempFolder
				+ " rm -rf /tmp/" + tmpScript, nullStream);
		shFile.delete();
	}

	private void writeDateInfo(SSHConfigSpec config)
			throws FileNotFoundException, IOException, JSchException,
			RemoteExecutionException {

		String script = "";
		Random random = new Random();
		// nextInt() % 1000 keeps the sign, so the suffix ranges from -999 to 999; for example,
		// -417 gives ia_writeDateInfo-417.sh. The one name is reused for every script in this
		// method.
		String shFileName = "ia_writeDateInfo"
				+ (random.nextInt() % 1000 + ".sh");
		File shFile = null;

		// Both expiry helpers move this calendar forward in place; only one expiry branch runs per
		// call, so the days are never added twice.
		Calendar c = GregorianCalendar.getInstance();
		String chrootFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		String dateInfoPathOrDigestName = "/etc/ppaviaxiv/licensing/.dateInfo";

		// Lifts the immutable flag that an earlier run may have set; without this the appends
		// below would be refused.
		makeFileWritable(config, dateInfoPathOrDigestName);

		// Each entry is a key=value line whose value passes through Base64Utils.encode and is
		// appended with >>, so running the step again adds lines rather than replacing them.
		script = buildDateInfoScript("vapp.build.date",
				encodeBase64(getCurrentDate()));

		shFile = createScriptFile(script, shFileName);

		uploadAndRunScript(config, shFile, shFileName, chrootFolder);
		// The local copy must be deleted here because createScriptFile only writes a file whose
		// name does not exist yet, and the next entry reuses the same name.
		if (shFile.exists())
			shFile.delete();

		script = buildDateInfoScript("vapp.license.type",
				encodeBase64(getLicenseType()));

		shFile = createScriptFile(script, shFileName);

		uploadAndRunScript(config, shFile, shFileName, chrootFolder);
		if (shFile.exists())
			shFile.delete();

		// An expired license gets the build date and type lines but no expiration line.
		if (!LicenseMode.isLicenseExpired()) {
			if (LicenseMode.isBeta()) {
				// Beta builds expire 45 days out; for example, day 1 of a 30-day month becomes day
				// 16 of the following month.
				script = buildDateInfoScript("vapp.expiration.date",
						encodeBase64(getExtendedExpirationDate(c)));

				shFile = createScriptFile(script, shFileName);

				uploadAndRunScript(config, shFile, shFileName, chrootFolder);
				if (shFile.exists())
					shFile.delete();
			} else if (LicenseMode.isEvaluation()) {
				// Evaluation builds get the ten-day expiry from getTrialExpirationDate.
				script = buildDateInfoScript("vapp.expiration.date",
						encodeBase64(getTrialExpirationDate(c)));

				shFile = createScriptFile(script, shFileName);

				uploadAndRunScript(config, shFile, shFileName, chrootFolder);
				if (shFile.exists())
					shFile.delete();
			} else {
				// Licensed builds use the trial expiry only when the constructor flag asks for it;
				// otherwise the fixed far-future value is encoded and written as is.
				if (useTrialExpiry) {
					script = buildDateInfoScript("vapp.expiration.date",
							encodeBase64(getTrialExpirationDate(c)));
				} else {
					script = buildDateInfoScript("vapp.expiration.date",
							encodeBase64("12/31/9999"));
				}

				shFile = createScriptFile(script, shFileName);

				uploadAndRunScript(config, shFile, shFileName, chrootFolder);
				if (shFile.exists())
					shFile.delete();
			}
		}

		// Locks the file again with mode 440 and the immutable flag once all entries are appended.
		makeFileReadOnly(config, dateInfoPathOrDigestName);
	}

	/**
	 * chattr -i must run before chmod 600 because an immutable file rejects permission changes;
	 * both exit statuses are ignored, so a file that is already writable passes through.
	 */
	private void makeFileWritable(SSHConfigSpec config,
			String dateInfoPathOrDigestName) throws IOException, JSchException,
			RemoteExecutionException {

		String cmd2 = "chattr -i ";
		String cmd3 = "chmod 600 ";
		String chrootFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		SSHUtils.executeCommandWithStatus(config, "chroot " + chrootFolder
				+ " " + cmd2 + dateInfoPathOrDigestName, nullStream);

		SSHUtils.executeCommandWithStatus(config, "chroot " + chrootFolder
				+ " " + cmd3 + dateInfoPathOrDigestName, nullStream);
	}

	/**
	 * Beta is checked before evaluation, so a build that reports both is typed beta; expiry plays
	 * no part in the type.
	 */
	private String getLicenseType() {

		if (LicenseMode.isBeta())
			return "beta";
		else if (LicenseMode.isEvaluation())
			return "evaluation";
		return "licensed";
	}

	/**
	 * Writes one message, chosen by expiry first, then beta, then evaluation, and otherwise the
	 * licensed text; each byte array is turned into text by Installer.formatPath and encoded
	 * before it is echoed into .message.
	 */
	private void writeLicenseMessage(SSHConfigSpec config) throws IOException,
			JSchException, RemoteExecutionException {

		String script = "";
		Random random = new Random();
		String shFileName = "ia_writeLicMsgInfo"
				+ (random.nextInt() % 1000 + ".sh");
		File shFile = null;

		String messageFileName = "/etc/ppaviaxiv/licensing/.message";

		makeFileWritable(config, messageFileName);

		String chrootFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		if (LicenseMode.isLicenseExpired()) {
			script = buildMessageScript(encodeBase64(Installer
					.formatPath(expiredLicenseMessage)));

			shFile = createScriptFile(script, shFileName);
			uploadAndRunScript(config, shFile, shFileName, chrootFolder);
			if (shFile.exists())
				shFile.delete();

		} else if (LicenseMode.isBeta()) {

			script = buildMessageScript(encodeBase64(Installer
					.formatPath(betaLicenseMessage)));

			shFile = createScriptFile(script, shFileName);
			uploadAndRunScript(config, shFile, shFileName, chrootFolder);
			if (shFile.exists())
				shFile.delete();
		} else if (LicenseMode.isEvaluation()) {

			script = buildMessageScript(encodeBase64(Installer
					.formatPath(evaluationLicenseMessage)));
			shFile = createScriptFile(script, shFileName);
			uploadAndRunScript(config, shFile, shFileName, chrootFolder);
			if (shFile.exists())
				shFile.delete();
		} else {

			script = buildMessageScript(encodeBase64(Installer
					.formatPath(licensedMessage)));

			shFile = createScriptFile(script, shFileName);
			uploadAndRunScript(config, shFile, shFileName, chrootFolder);
			if (shFile.exists())
				shFile.delete();
		}
		makeFileReadOnly(config, messageFileName);
	}

	/**
	 * Digests are appended in a fixed order, .dateInfo then .message, so a fresh .digests file
	 * ends up with two lines.
	 */
	private void writeIntegrityDigests(SSHConfigSpec config)
			throws IOException, JSchException, RemoteExecutionException {

		String digestFileName = "/etc/ppaviaxiv/licensing/.digests";

		makeFileWritable(config, digestFileName);

		writeDigestInfo(config, "/etc/ppaviaxiv/licensing/.dateInfo");

		writeDigestInfo(config, "/etc/ppaviaxiv/licensing/.message");

		makeFileReadOnly(config, digestFileName);
	}

	/**
	 * The parameter can be any file to hash, not only .dateInfo; the script runs under chroot, so
	 * the path names the image's file.
	 */
	private void writeDigestInfo(SSHConfigSpec config, String dateInfoFile)
			throws IOException, JSchException, RemoteExecutionException {

		String script = "";
		Random random = new Random();
		String shFileName = "ia_writeDigestInfo"
				+ (random.nextInt() % 1000 + ".sh");
		File shFile = null;

		String chrootFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		script = buildDigestScript(dateInfoFile);

		shFile = createScriptFile(script, shFileName);

		uploadAndRunScript(config, shFile, shFileName, chrootFolder);

		if (shFile.exists())
			shFile.delete();
	}

	/**
	 * chmod 440 runs before chattr +i because the mode can no longer be changed once the flag is
	 * set; this undoes makeFileWritable in reverse order.
	 */
	private void makeFileReadOnly(SSHConfigSpec config, String messageFileName)
			throws IOException, JSchException, RemoteExecutionException {

		String cmd1 = "chmod 440 ";
		String cmd2 = "chattr +i ";

		String chrootFolder = dataWrapper.getCommonData()
				.getApplianceDataFileMountDir();

		SSHUtils.executeCommandWithStatus(config, "chroot " + chrootFolder
				+ " " + cmd1 + messageFileName, nullStream);

		SSHUtils.executeCommandWithStatus(config, "chroot " + chrootFolder
				+ " " + cmd2 + messageFileName, nullStream);
	}

	private String getCurrentDate() {

		Calendar c = GregorianCalendar.getInstance();
		return getDateAndTime(c);
	}

	/**
	 * Adds ten days to the caller's calendar in place; Calendar rolls over months and years, so
	 * day 25 of a 30-day month becomes day 5 of the next month.
	 */
	private String getTrialExpirationDate(Calendar c) {

		c.add(Calendar.DATE, 10);
		return getDateAndTime(c);
	}

	private String getExtendedExpirationDate(Calendar c) {

		c.add(Calendar.DATE, 45);
		return getDateAndTime(c);
	}

	private String encodeBase64(String message) {

		return Base64Utils.encode(message);
	}

	/**
	 * Formats only the date, as MM/dd/yyyy with zero-padded month and day, using the JVM default
	 * locale and time zone; a new formatter is made on each call.
	 */
	public static String getDateAndTime(Calendar c) {

		String dateFormat = "MM/dd/yyyy";
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		return formatter.format(c.getTime()).toString();
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}

	@Override
	public String getDisplayName() {
		return "Setting up Appliance";
	}

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}
	
	/**
	 * Builds a two-line script; key and value sit inside double quotes, so they must not contain a
	 * double quote, $ or backquote, which the shell would interpret.
	 */
	private String buildDateInfoScript(String key, String value) {
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/sh");
		sb.append("\n");
		sb.append("echo \"").append(key).append("=")
				.append(value).append("\" >> ").append("/etc/ppaviaxiv/licensing/.dateInfo");

		return sb.toString();
	}
	
	private String buildMessageScript(String value) {
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/sh");
		sb.append("\n");
		sb.append("echo \"").append(value).append("\" >> ")
				.append("/etc/ppaviaxiv/licensing/.message");

		return sb.toString();
	}
	
	/**
	 * openssl dgst -sha1 prints one line naming the file and its SHA-1 hash, and that line is
	 * appended to .digests.
	 */
	private String buildDigestScript(String dateInfoFile) {
		StringBuilder sb = new StringBuilder();
		sb.append("#!/bin/sh");
		sb.append("\n");
		sb.append("openssl dgst -sha1 ").append(dateInfoFile).append(" >> ")
				.append("/etc/ppaviaxiv/licensing/.digests");

		return sb.toString();
	}
	
	/**
	 * Writes the script only if no file of that name exists; otherwise it prints a message and
	 * returns the existing file unchanged. A write error is printed and swallowed, so the returned
	 * file may hold old or partial content.
	 */
	private File createScriptFile(String script, String shFileName) {
		File shFile = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + shFileName);

		if (!shFile.exists()) {
			try {
				shFile.createNewFile();

				FileWriter writer = new FileWriter(shFile);
				BufferedWriter bufWriter = new BufferedWriter(writer);
				bufWriter.write(script);
				bufWriter.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			System.out.println("cannot create script file");
		}
		
		return shFile;
	}
	
	// Copies the script into the mounted image's /tmp, runs it chrooted, then removes it
	private void uploadAndRunScript(SSHConfigSpec config, File shFile, String shFileName, String chrootFolder)
			throws FileNotFoundException, IOException, JSchException,
			RemoteExecutionException {
		
		int exitCode = -1;
		String cmd1 = "mv ";
		String cmd2 = "chmod 777 ";
		String cmd3 = "chroot ";
		String cmd4 = "rm -rf ";
		
		// The file lands in the helper host's /tmp first and is then moved into the image's /tmp,
		// where the chroot sees it as /tmp/ followed by its name.
		SSHUtils.copyLocalFileToRemoteMachine(config, shFile.getAbsolutePath(), "/tmp/" + shFileName);
		
		SSHUtils.executeCommandWithStatus(config, cmd1 + "/tmp/" + shFileName + " " +
				chrootFolder + "/tmp/" + shFileName, nullStream);
		
		SSHUtils.executeCommandWithStatus(config, cmd2 + chrootFolder + "/tmp/" +
				shFileName, nullStream);
		
		// Runs the script with sh inside the image so its /etc/ppaviaxiv paths resolve there;
		// every exit status in this method is discarded.
		SSHUtils.executeCommandWithStatus(config, cmd3 + chrootFolder + " sh /tmp/" +
				shFileName, nullStream);
		
		// Removes the copy inside the image; the caller deletes the local copy.
		SSHUtils.executeCommandWithStatus(config, cmd4 + chrootFolder + "/tmp/" +
				shFileName, nullStream);
	}
}
