/*
 * Starts a private sshd on loopback once for the class, creates or resets a local test account,
 * and drives SSHUtils against it: running commands with their output and exit status, checking the
 * connection with the right and a wrong password, and copying files both ways. The server's port
 * reaches SSHUtils only through a system property. The whole class is skipped unless it runs as
 * root with the sshd binary present.
 */
package com.mirebex.ia.sshutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs SSHUtils against a private OpenSSH server on 127.0.0.1 (Debian's openssh-server, own
 * configuration and host key) with a test user, standing in for the helper machine and the guest.
 */
public class SSHUtilsTest {
	/**
	 * The account is created if missing and gets this password on every run in startSshd.
	 */
	private static final String USER = "iasshtest";
	private static final String PASSWORD = "ia-ssh-test-pw";
	private static final String SSHD = "/usr/sbin/sshd";

	@TempDir
	static Path dir;

	private static Process sshd;

	/**
	 * The spec carries no port; SSHUtils gets the port from SSHUtils.PORT_PROPERTY, which
	 * startSshd sets.
	 */
	private static SSHConfigSpec spec = new SSHConfigSpec("127.0.0.1", USER, PASSWORD);

	/**
	 * Discards the command's output and fails with the full command line as the message when the
	 * exit status is not 0.
	 */
	private static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, p.waitFor(), String.join(" ", command));
	}

	@BeforeAll
	static void startSshd() throws Exception {
		// A failed assumption skips every test in the class instead of failing it.
		assumeTrue(new File(SSHD).canExecute() && "root".equals(System.getProperty("user.name")), "needs root and openssh-server");
		// id exits non-zero when the user does not exist, so the account is created once and
		// reused on later runs.
		if (new ProcessBuilder("id", USER).start().waitFor() != 0) {
			run("useradd", "-m", "-s", "/bin/bash", USER);
		}
		// chpasswd reads lines of the form user:password from stdin; closing the stream lets it
		// finish and exit.
		Process chpasswd = new ProcessBuilder("chpasswd").start();
		chpasswd.getOutputStream().write((USER + ":" + PASSWORD + "\n").getBytes("UTF-8"));
		chpasswd.getOutputStream().close();
		assertEquals(0, chpasswd.waitFor());
		// sshd refuses to start without this privilege-separation directory.
		new File("/run/sshd").mkdirs();
		// A fresh ed25519 host key with an empty passphrase, kept in the temporary folder.
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir.resolve("host_key").toString());
		int port = freePort();
		// Listens on loopback only, with password login on, PAM off, root login refused and only
		// the test user allowed, and sftp served in-process.
		Path config = Files.write(dir.resolve("sshd_config"), String.join("\n", "Port " + port, "ListenAddress 127.0.0.1",
				"HostKey " + dir.resolve("host_key"), "PidFile " + dir.resolve("sshd.pid"), "UsePAM no", "PasswordAuthentication yes",
				"KbdInteractiveAuthentication no", "PermitRootLogin no", "AllowUsers " + USER, "Subsystem sftp internal-sftp", "").getBytes("UTF-8"));
		// -D keeps sshd in the foreground so this Process tracks it, and -e sends its log to
		// stderr, which is merged into sshd.log.
		sshd = new ProcessBuilder(SSHD, "-D", "-e", "-f", config.toString()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("sshd.log").toFile()).start();
		System.setProperty(SSHUtils.PORT_PROPERTY, Integer.toString(port));
		awaitPort(port);
	}

	/** A port that nothing listens on now. */
	public static int freePort() throws IOException {
		// Port 0 lets the OS choose a port; the socket closes on return, so the port is free but
		// not held.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Waits up to ten seconds for a server on 127.0.0.1:port. */
	public static void awaitPort(int port) throws InterruptedException {
		// 100 tries 100 ms apart give about ten seconds; after that it returns without throwing,
		// leaving a failure to the first connection.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	static void stopSshd() {
		// Still null when the assumption skipped the class before sshd was started.
		if (sshd != null) {
			sshd.destroy();
		}
	}

	@Test
	void runsCommandsAndGivesTheirExitStatus() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The remote shell expands $USER, so the output shows the command ran as the test user.
		assertEquals(0, SSHUtils.executeCommandWithStatus(spec, "echo hello from $USER", new PrintStream(out, true)));
		assertEquals("hello from " + USER + "\n", out.toString());
		// executeCommand returns the remote exit status, here 3.
		assertEquals(3, SSHUtils.executeCommand(spec, "exit 3", System.out));
		assertTrue(SSHUtils.testSSHConnectionToMachine(spec));
		// A wrong password gives false rather than an exception.
		assertFalse(SSHUtils.testSSHConnectionToMachine(new SSHConfigSpec("127.0.0.1", USER, "wrong")));
	}

	@Test
	void copiesAFileThereAndBack() throws Exception {
		File local = Files.write(dir.resolve("payload.txt"), "appliance payload\n".getBytes("UTF-8")).toFile();
		// Makes the remote folder that the copies and the script below work in.
		SSHUtils.createNewFile(spec, "$HOME", "IATestFolder", true);
		// The script prints the byte count of the file named by its first argument.
		File script = Files.write(dir.resolve("count.sh"), "wc -c < \"$1\"\n".getBytes("UTF-8")).toFile();
		SSHUtils.copyLocalFileToRemoteMachine(spec, local.getPath(), "$HOME/IATestFolder/payload.txt");
		SSHUtils.copyLocalFileToRemoteMachine(spec, script.getPath(), "$HOME/IATestFolder/count.sh");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Runs in the remote folder, so the relative name payload.txt resolves there.
		assertEquals(0, SSHUtils.executeShellScriptWithStatus(spec, "count.sh payload.txt", "$HOME/IATestFolder", new PrintStream(out, true)));
		// "appliance payload\n" is 9 + 1 + 7 + 1 = 18 bytes.
		assertEquals("18", out.toString().trim());

		File back = dir.resolve("back.txt").toFile();
		SSHUtils.copyRemoteFileToLocalMachine(spec, back.getPath(), "$HOME/IATestFolder/payload.txt");
		assertEquals("appliance payload\n", new String(Files.readAllBytes(back.toPath()), "UTF-8"));

		SSHUtils.deleteAFileOrFolder(spec, "$HOME", "IATestFolder");
		// Once the folder is deleted, fetching the file throws FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> SSHUtils.copyRemoteFileToLocalMachine(spec, back.getPath(), "IATestFolder/payload.txt"));
	}
}
