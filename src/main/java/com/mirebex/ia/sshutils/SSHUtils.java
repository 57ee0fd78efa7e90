/*
 * All command methods funnel into exec and all uploads into put, and each one gets a freshly
 * opened session from openSession. Password methods take an SSHConfigSpec, while key methods take
 * host, user and key path; openSession uses whichever credential is non-null. Script variants
 * first wrap the script in a cd to the target directory. SFTP failures come back as IOException,
 * with FileNotFoundException when the remote path does not exist.
 */
package com.mirebex.ia.sshutils;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Runs commands and copies files on a remote machine over SSH (JSch). Every call opens its own
 * session and closes it before returning. The port is read from the system property
 * PORT_PROPERTY (22 when unset). Remote paths may start with "$HOME/": commands let the remote
 * shell expand it, file transfers treat it as the login directory.
 */
public class SSHUtils {

	/**
	 * Integer.getInteger reads this property on every connect, so changing it affects later calls;
	 * a missing or non-numeric value gives port 22.
	 */
	public static final String PORT_PROPERTY = "com.mirebex.ia.ssh.port";

	/**
	 * Milliseconds allowed for connecting the session and each channel.
	 */
	private static final int CONNECT_TIMEOUT = 30000;

	private static final String HOME_PREFIX = "$HOME/";

	/**
	 * Same as executeCommandWithStatus: standard output and error share the single stream out.
	 */
	public static int executeCommand(SSHConfigSpec spec, String command, PrintStream out) throws IOException, JSchException, RemoteExecutionException {
		return executeCommandWithStatus(spec, command, out);
	}

	/**
	 * Runs the command; its standard output and error go to out. Returns the exit status.
	 */
	public static int executeCommandWithStatus(SSHConfigSpec spec, String command, PrintStream out) throws IOException, JSchException, RemoteExecutionException {
		// The password login passes a null key path, so no identity is added; exec takes ownership
		// of the session and disconnects it when the command ends or fails.
		return exec(openSession(spec.host, spec.user, spec.password, null), command, out, out);
	}

	/**
	 * Runs "bash scriptAndArguments" in remoteDir. Its exit status is not checked.
	 */
	public static void executeShellScript(SSHConfigSpec spec, String scriptAndArguments, String remoteDir, PrintStream out) throws IOException, JSchException, RemoteExecutionException {
		executeShellScriptWithStatus(spec, scriptAndArguments, remoteDir, out);
	}

	public static int executeShellScriptWithStatus(SSHConfigSpec spec, String scriptAndArguments, String remoteDir, PrintStream out) throws IOException, JSchException, RemoteExecutionException {
		// Example: script "build.sh -v" in /opt/app runs as cd "/opt/app" && bash build.sh -v; if
		// the cd fails, bash never starts and the cd's non-zero status is returned.
		return executeCommandWithStatus(spec, scriptCommand(scriptAndArguments, remoteDir), out);
	}

	public static int executeCommandWithPublicPrivateKeyAuthentication(String host, String user, String privateKeyPath, String command, PrintStream out, PrintStream err) throws IOException, JSchException, RemoteExecutionException {
		// A null password means only the identity file authenticates; here stdout and stderr can
		// go to separate streams.
		return exec(openSession(host, user, null, privateKeyPath), command, out, err);
	}

	public static int executeShellScriptWithPublicPrivateKeyAuthentication(String host, String user, String privateKeyPath, String scriptAndArguments, String remoteDir, PrintStream out, PrintStream err) throws IOException, JSchException, RemoteExecutionException {
		return executeCommandWithPublicPrivateKeyAuthentication(host, user, privateKeyPath, scriptCommand(scriptAndArguments, remoteDir), out, err);
	}

	public static void copyLocalFileToRemoteMachine(SSHConfigSpec spec, String localFile, String remoteFile) throws FileNotFoundException, IOException, JSchException {
		put(openSession(spec.host, spec.user, spec.password, null), localFile, remoteFile);
	}

	public static void copyLocalFileToRemoteMachineWithPublicPrivateKeyAuthentication(String host, String user, String privateKeyPath, String localFile, String remoteFile) throws FileNotFoundException, IOException, JSchException {
		put(openSession(host, user, null, privateKeyPath), localFile, remoteFile);
	}

	public static void copyRemoteFileToLocalMachine(SSHConfigSpec spec, String localFile, String remoteFile) throws FileNotFoundException, IOException, JSchException {
		Session session = openSession(spec.host, spec.user, spec.password, null);
		try {
			ChannelSftp sftp = openSftp(session);
			sftp.get(remotePath(remoteFile), localFile);
		} catch (SftpException e) {
			throw ioException(remoteFile, e);
		} finally {
			// Runs after success or failure, so the session never outlives the call once it has
			// connected.
			session.disconnect();
		}
	}

	/**
	 * Copies the plain files directly inside remoteDir into localDir, which is created if needed.
	 */
	public static void copyRemoteFolderContentsToLocalFolder(SSHConfigSpec spec, String remoteDir, String localDir) throws FileNotFoundException, IOException, JSchException {
		// The result of mkdirs is not checked; it is false both when the folder already exists and
		// when it cannot be made.
		new File(localDir).mkdirs();
		Session session = openSession(spec.host, spec.user, spec.password, null);
		try {
			ChannelSftp sftp = openSftp(session);
			String dir = remotePath(remoteDir);
			Vector<ChannelSftp.LsEntry> entries = sftp.ls(dir);
			for (ChannelSftp.LsEntry entry : entries) {
				// Directory entries, including any "." or ".." the server lists, fail isReg and
				// are skipped, so subfolders are not copied.
				if (entry.getAttrs().isReg()) {
					// Each file keeps its name, and get in its default mode overwrites a local
					// file of the same name.
					sftp.get(dir + "/" + entry.getFilename(), new File(localDir, entry.getFilename()).getPath());
				}
			}
		} catch (SftpException e) {
			throw ioException(remoteDir, e);
		} finally {
			session.disconnect();
		}
	}

	/**
	 * Creates parentDir/name as a directory (with missing parents) or as an empty file.
	 */
	public static void createNewFile(SSHConfigSpec spec, String parentDir, String name, boolean isDirectory) throws IOException, JSchException, RemoteExecutionException {
		// Double quotes let spaces survive the remote shell, e.g. parentDir /tmp and name "my dir"
		// give mkdir -p "/tmp/my dir".
		String path = "\"" + parentDir + "/" + name + "\"";
		// Command output goes to System.err, and any non-zero status becomes a
		// RemoteExecutionException through checkStatus.
		checkStatus(executeCommandWithStatus(spec, (isDirectory ? "mkdir -p " : "touch ") + path, System.err), path);
	}

	public static void deleteAFileOrFolder(SSHConfigSpec spec, String parentDir, String name) throws IOException, JSchException, RemoteExecutionException {
		String path = "\"" + parentDir + "/" + name + "\"";
		// rm -rf exits with 0 when the path is already gone, so a missing target does not raise an
		// error.
		checkStatus(executeCommandWithStatus(spec, "rm -rf " + path, System.err), path);
	}

	/**
	 * True when a session can be opened with the spec's login.
	 */
	public static boolean testSSHConnectionToMachine(SSHConfigSpec spec) {
		try {
			openSession(spec.host, spec.user, spec.password, null).disconnect();
			return true;
		} catch (JSchException e) {
			return false;
		}
	}

	private static String scriptCommand(String scriptAndArguments, String remoteDir) {
		// Only remoteDir is quoted; scriptAndArguments is passed as is, so callers quote their own
		// arguments. With &&, bash runs only after the cd succeeds.
		return "cd \"" + remoteDir + "\" && bash " + scriptAndArguments;
	}

	private static void checkStatus(int status, String path) throws RemoteExecutionException {
		if (status != 0) {
			throw new RemoteExecutionException("Remote command on " + path + " ended with exit status " + status);
		}
	}

	private static Session openSession(String host, String user, String password, String privateKeyPath) throws JSchException {
		JSch jsch = new JSch();
		if (privateKeyPath != null) {
			jsch.addIdentity(privateKeyPath);
		}
		Session session = jsch.getSession(user, host, Integer.getInteger(PORT_PROPERTY, 22).intValue());
		if (password != null) {
			session.setPassword(password);
		}
		// The helper and guest machines are new for every build, so their host keys are not known.
		session.setConfig("StrictHostKeyChecking", "no");
		// Performs the handshake and authentication, throwing JSchException on failure or when the
		// timeout passes.
		session.connect(CONNECT_TIMEOUT);
		return session;
	}

	private static int exec(Session session, String command, PrintStream out, PrintStream err) throws IOException, JSchException, RemoteExecutionException {
		try {
			ChannelExec channel = (ChannelExec) session.openChannel("exec");
			channel.setCommand(command);
			channel.setInputStream(null);
			// With true, the caller's streams stay open when the channel closes, so a shared
			// stream such as System.err can be used again.
			channel.setOutputStream(out, true);
			channel.setErrStream(err, true);
			channel.connect(CONNECT_TIMEOUT);
			// The channel closes once the command has ended, so this polls every 50 ms until then,
			// with no upper time limit.
			while (!channel.isClosed()) {
				Thread.sleep(50);
			}
			out.flush();
			err.flush();
			// getExitStatus stays -1 until the server reports a status, so a negative value means
			// the command ended without one.
			int status = channel.getExitStatus();
			if (status < 0) {
				throw new RemoteExecutionException("No exit status for remote command: " + command);
			}
			return status;
		} catch (InterruptedException e) {
			// An interrupted wait becomes an InterruptedIOException so callers handle it as an
			// IOException; the finally still disconnects the session.
			throw new InterruptedIOException(e.getMessage());
		} finally {
			session.disconnect();
		}
	}

	private static void put(Session session, String localFile, String remoteFile) throws FileNotFoundException, IOException, JSchException {
		if (!new File(localFile).isFile()) {
			// The session is already open but the try/finally below is not reached, so it must be
			// disconnected here before throwing.
			session.disconnect();
			throw new FileNotFoundException(localFile);
		}
		try {
			// The upload uses the default overwrite mode, replacing any existing remote file.
			openSftp(session).put(localFile, remotePath(remoteFile));
		} catch (SftpException e) {
			throw ioException(remoteFile, e);
		} finally {
			session.disconnect();
		}
	}

	private static ChannelSftp openSftp(Session session) throws JSchException {
		ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
		// The channel is not closed on its own; it ends when the caller disconnects the session.
		sftp.connect(CONNECT_TIMEOUT);
		return sftp;
	}

	private static String remotePath(String path) {
		// Only the exact prefix "$HOME/" is cut: "$HOME/out/a.log" becomes "out/a.log", which SFTP
		// resolves from its starting directory, while "~/x" and "$HOME" alone pass through
		// unchanged.
		return path.startsWith(HOME_PREFIX) ? path.substring(HOME_PREFIX.length()) : path;
	}

	private static IOException ioException(String path, SftpException e) {
		// Mapping a missing path to FileNotFoundException lets callers catch it apart from other
		// transfer errors; both messages start with the path.
		if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
			return new FileNotFoundException(path + ": " + e.getMessage());
		}
		return new IOException(path + ": " + e.getMessage(), e);
	}
}
