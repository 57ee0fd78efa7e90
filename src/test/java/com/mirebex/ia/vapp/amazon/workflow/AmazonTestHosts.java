package com.mirebex.ia.vapp.amazon.workflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.UUID;

import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.sshutils.SSHUtilsTest;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;

import stubs.aws.AwsStandIn;

/**
 * The hosts of the Amazon jobs on this machine: a private OpenSSH server on 127.0.0.1 whose users
 * log in to the helper-host stand-in (stubs/helper-host): HELPER_USER with a password (the helper
 * machine) and "ubuntu" with the key pair that the EC2 stand-in hands out (the launched instance);
 * and the EC2/S3 stand-in (stubs.aws.AwsStandIn), set as the endpoint of every region and of S3.
 */
public final class AmazonTestHosts {
	/** One helper user for each test JVM, so that test runs side by side do not share its folders. */
	public static final String HELPER_USER = "iahelper" + ProcessHandle.current().pid();
	public static final String HELPER_PASSWORD = "ia-helper-pw";
	public static final String SSHD = "/usr/sbin/sshd";

	/**
	 * Shared by every caller in this JVM. start is synchronized, so the hosts start only once.
	 */
	private static Path dir;
	private static Process sshd;
	private static AwsStandIn aws;

	private AmazonTestHosts() {
	}

	private static void run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, p.waitFor(), String.join(" ", command));
	}

	/**
	 * An existing user gets its shell reset, and its command log and tmp folder removed, so every
	 * run starts empty.
	 */
	private static void user(String name, String shell) throws Exception {
		if (new ProcessBuilder("id", name).start().waitFor() != 0) {
			run("useradd", "-m", "-s", shell, name);
		} else {
			run("usermod", "-s", shell, name);
		}
		// rm -rf also succeeds when these paths are missing.
		run("rm", "-rf", "/home/" + name + "/helper-host-commands.log", "/home/" + name + "/tmp");
	}

	public static synchronized AwsStandIn start() throws Exception {
		// Skipped, not failed, without root and sshd.
		assumeTrue(new File(SSHD).canExecute() && "root".equals(System.getProperty("user.name")), "needs root and openssh-server");
		// aws is assigned last in startHosts, so a start that failed leaves it null and the next
		// caller starts again.
		if (aws == null) {
			startHosts();
		}
		// set again for each caller, as other tests may point them elsewhere
		for (AWSEndPoint endPoint : AWSEndPoint.values()) {
			endPoint.setEndPointUrl(aws.getUrl());
		}
		// Set on every call for the same reason as the endpoints.
		System.setProperty("com.mirebex.ia.s3.endpoint", aws.getUrl());
		System.setProperty("vapp.amazon.awssdk.max.sleeptime.between.steps.in.ms", "50");
		return aws;
	}

	private static void startHosts() throws Exception {
		// not under /tmp, which the helper host replaces by a folder of its own
		dir = Files.createTempDirectory(Paths.get("/var/tmp"), "ia-amazon-hosts");
		Files.setPosixFilePermissions(dir, PosixFilePermissions.fromString("rwxr-xr-x"));
		Path host = Files.createDirectory(dir.resolve("helper-host"));
		// Relative paths resolve against the working directory, so the tests must run from the
		// project root.
		for (String f : new String[] { "shell", "throwaway-root", "recorded" }) {
			Files.copy(Paths.get("stubs/helper-host", f), host.resolve(f));
			// Executable for everyone, because the shell runs as the test users.
			Files.setPosixFilePermissions(host.resolve(f), PosixFilePermissions.fromString("rwxr-xr-x"));
		}
		user(HELPER_USER, host.resolve("shell").toString());
		user("ubuntu", host.resolve("shell").toString());
		Process chpasswd = new ProcessBuilder("chpasswd").start();
		// "ubuntu" logs in by key only, but a locked account (no password) is refused
		chpasswd.getOutputStream().write((HELPER_USER + ":" + HELPER_PASSWORD + "\nubuntu:" + UUID.randomUUID() + "\n").getBytes("UTF-8"));
		// Closing stdin ends chpasswd's input.
		chpasswd.getOutputStream().close();
		assertEquals(0, chpasswd.waitFor());

		new File("/run/sshd").mkdirs();
		run("ssh-keygen", "-q", "-t", "ed25519", "-N", "", "-f", dir.resolve("host_key").toString());
		// An RSA key in PEM form. Its private key text is what AwsStandIn gets below.
		run("ssh-keygen", "-q", "-t", "rsa", "-b", "2048", "-m", "PEM", "-N", "", "-f", dir.resolve("instance_key").toString());
		// AuthorizedKeysFile names this one absolute file, so the instance key is accepted for
		// both allowed users.
		Files.copy(dir.resolve("instance_key.pub"), dir.resolve("authorized_keys"));
		// Readable by all so sshd can read it for either user. StrictModes no in the config turns
		// off sshd's ownership and mode checks on these paths.
		Files.setPosixFilePermissions(dir.resolve("authorized_keys"), PosixFilePermissions.fromString("rw-r--r--"));
		int port = SSHUtilsTest.freePort();
		Path config = Files.write(dir.resolve("sshd_config"), String.join("\n", "Port " + port, "ListenAddress 127.0.0.1",
				"HostKey " + dir.resolve("host_key"), "PidFile " + dir.resolve("sshd.pid"), "UsePAM no", "PasswordAuthentication yes",
				"KbdInteractiveAuthentication no", "PermitRootLogin no", "AllowUsers " + HELPER_USER + " ubuntu", "StrictModes no",
				"AuthorizedKeysFile " + dir.resolve("authorized_keys"), "Subsystem sftp /usr/lib/openssh/sftp-server", "").getBytes("UTF-8"));
		sshd = new ProcessBuilder(SSHD, "-D", "-e", "-f", config.toString()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("sshd.log").toFile()).start();
		System.setProperty(SSHUtils.PORT_PROPERTY, Integer.toString(port));
		SSHUtilsTest.awaitPort(port);

		aws = new AwsStandIn(0, "127.0.0.1", new String(Files.readAllBytes(dir.resolve("instance_key")), "UTF-8"));
		// Cleanup happens at JVM exit because every caller shares the hosts. Only the per-JVM
		// helper user and the folder are removed; "ubuntu" stays.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			sshd.destroy();
			aws.stop();
			try {
				new ProcessBuilder("userdel", "-r", HELPER_USER).start().waitFor();
				new ProcessBuilder("rm", "-rf", dir.toString()).start().waitFor();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
	}

	/** The commands the helper host and the instance ran, in order. */
	public static String commands(String user) throws IOException {
		Path log = Paths.get("/home/" + user + "/helper-host-commands.log");
		// An empty string when no log exists yet, for example when nothing has run.
		return Files.exists(log) ? new String(Files.readAllBytes(log), "UTF-8") : "";
	}
}
