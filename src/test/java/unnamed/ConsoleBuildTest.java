/*
 * Drives the console build end to end: makeProject writes a one-file project before each test, and
 * each test may edit and resave it and then starts a child JVM through build. That child runs the
 * designer's main class with -nupd -b plus the test's arguments and leaves its merged output in
 * out. It gets a headless setup, debug output and a user home under the temporary folder, and home
 * sets its working directory. Tests assert on the exit code (0 on success, 255 for each failure
 * shown), on messages in out and on the installers written under the build output folders.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.installer.utils.IAInstallerBinaryExtractionUtils;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The console build (-b), run through InstallAnywhere.main in its own JVM with a new user home. */
class ConsoleBuildTest {
	@TempDir
	Path dir;
	File project;
	/**
	 * The project's single install file; the missing-file test deletes it to make the build fail.
	 */
	File payload;
	/**
	 * Merged stdout and stderr of the latest build, passed as the assertion message so a failure
	 * shows the child's log.
	 */
	String out;
	/** The designer home (working directory) of the build; null: this one. */
	File home;

	private int build(String... args) throws Exception {
		// The child uses the test's own java and classpath. InstallAnywhereTest shows that without
		// -Dlax.debug.all output goes to log files instead of the stream read below.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Dlax.debug.all=true", "-Duser.home=" + dir.resolve("home"),
			"unnamed.InstallAnywhere", "-nupd", "-b"));
		cmd.addAll(Arrays.asList(args));
		// A null home keeps the test's own working directory; redirectErrorStream merges stderr so
		// both streams land in out.
		Process p = new ProcessBuilder(cmd).directory(home).redirectErrorStream(true).start();
		// Reading to end of stream before waitFor keeps the child from blocking on a full pipe;
		// the read ends when the child closes its output.
		out = new String(p.getInputStream().readAllBytes());
		// waitFor returns false if the child still runs after 60 seconds, which fails the test
		// instead of hanging it.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	@BeforeEach
	void makeProject() throws Exception {
		IAResourceBundle.setDesignerLocale(Locale.ENGLISH);
		payload = dir.resolve("readme.txt").toFile();
		Files.writeString(payload.toPath(), "hello");
		project = dir.resolve("Demo.iap_xml").toFile();
		Installer installer = Installer.newInstaller(project, "Demo");
		installer.getInstallerInfoData().setInstallerName("Demo");
		FileAction.addFile(installer, payload);
		InstallerPostProcessor.applyDefaults(installer);
		// Index 0 is the configuration the new project starts with; its name, Main, becomes its
		// folder under Demo_Build_Output.
		BuildConfiguration main = (BuildConfiguration) installer.getBuildConfigurations().get(0);
		main.setName("Main");
		// Every target is cleared first and then only the Linux and Windows NoVM targets are
		// chosen, so the first test can expect exactly those two installers and no Mac app.
		for (Object target : main.getBuildTargets()) {
			((BuildTarget) target).setBuildNoVM(false);
		}
		main.getBuildTargets(BuildTarget.LINUX_BUILD_PLATFORM)[0].setBuildNoVM(true);
		main.getBuildTargets(BuildTarget.WINDOWS_BUILD_PLATFORM)[0].setBuildNoVM(true);
		// A second configuration kept out of the project build; the first test checks that its
		// output folder never appears.
		BuildConfiguration other = BuildConfiguration.generateNewBuildConfiguration("Other");
		other.setAddToProjectBuild(false);
		installer.getBuildConfigurations().add(other);
		ProjectLoader.saveInstaller(installer, project);
	}

	/**
	 * For example, output .../Main, platform Linux and name install.bin give
	 * .../Main/Linux/Disk1/InstData/NoVM/install.bin.
	 */
	private File installer(String output, String platform, String name) {
		return new File(output, platform + "/Disk1/InstData/NoVM/" + name);
	}

	@Test
	void buildsTheChosenTargetsOfTheConfigurationsInTheProjectBuild() throws Exception {
		assertEquals(0, build(project.getPath()), out);
		String output = dir.resolve("Demo_Build_Output/Main").toString();
		File bin = installer(output, "Linux", "install.bin");
		// Reading the installer back out of each binary checks that the project's installer name
		// was written into it.
		assertEquals("Demo", IAInstallerBinaryExtractionUtils.getInstallerInstanceFromUnixBinFiles(bin).getInstallerName());
		assertEquals("Demo", IAInstallerBinaryExtractionUtils.getInstallerInstanceFromWindowsExe(installer(output, "Windows", "install.exe")).getInstallerName());
		assertFalse(installer(output, "MacOSX", "install.app").exists());
		assertFalse(dir.resolve("Demo_Build_Output/Other").toFile().exists());
		// The Windows installer is also opened as a zip, which must hold an
		// InstallerData/Resource1.zip entry.
		try (ZipFile exe = new ZipFile(installer(output, "Windows", "install.exe"))) {
			assertTrue(exe.getEntry("InstallerData/Resource1.zip") != null);
		}
	}

	@Test
	void propertiesFileGivesTheOutputFolder() throws Exception {
		File properties = dir.resolve("build.properties").toFile();
		// Backslashes become slashes because a properties file treats a backslash as an escape, so
		// a Windows path would otherwise lose its separators.
		Files.writeString(properties.toPath(), "com.zerog.ia.build.options.output.location=" + dir.resolve("out").toString().replace('\\', '/'));
		assertEquals(0, build(project.getPath(), "-p", properties.getPath()), out);
		assertTrue(installer(dir.resolve("out").toString(), "Linux", "install.bin").isFile());
		// With an output location given, the default Demo_Build_Output folder must not be created
		// at all.
		assertFalse(dir.resolve("Demo_Build_Output").toFile().exists());
	}

	@Test
	void missingInstallFileFailsTheBuild() throws Exception {
		assertTrue(payload.delete());
		assertEquals(255, build(project.getPath()), out);
		assertTrue(out.contains("Install file not found"), out);
	}

	@Test
	void missingOrBrokenProjectFails() throws Exception {
		// No arguments and a nonexistent file both give the build usage; a file that exists but is
		// not a project gives a read error instead.
		assertEquals(255, build());
		assertTrue(out.contains("Build usage"), out);
		assertEquals(255, build(dir.resolve("none.iap_xml").toString()));
		assertTrue(out.contains("Build usage"), out);
		Files.writeString(project.toPath(), "not a project");
		assertEquals(255, build(project.getPath()));
		assertTrue(out.contains("Cannot read the project"), out);
	}

	@Test
	void configurationWithoutChosenTargetFails() throws Exception {
		// Reloads the saved project and clears every target of Main, leaving a configuration in
		// the project build with nothing chosen.
		Installer installer = ProjectLoader.loadInstaller(project);
		BuildConfiguration main = (BuildConfiguration) installer.getBuildConfigurations().get(0);
		for (Object target : main.getBuildTargets()) {
			((BuildTarget) target).setBuildNoVM(false);
		}
		ProjectLoader.saveInstaller(installer, project);
		assertEquals(255, build(project.getPath()), out);
		assertTrue(out.contains("No build target is chosen"), out);
	}

	@Test
	void macCodeSigningSignsTheApp() throws Exception {
		File keystore = dir.resolve("id.p12").toFile();
		X509Certificate cert = MacCodeSigningTest.keystore(keystore);

		// A designer home of its own: the Mac launcher and the CA certificates the signer reads.
		home = dir.resolve("ia").toFile();
		Path launchers = Files.createDirectories(dir.resolve("ia/resource/launchers/macosx"));
		// Copies the launcher from the test's own working directory, so the test has to run from a
		// folder that holds resource/launchers/macosx/launcher.
		Files.copy(Path.of("resource/launchers/macosx/launcher"), launchers.resolve("launcher"));
		Path certificates = Files.createDirectories(dir.resolve("ia/resource/nativetools/macosx"));
		// Both CA files are written with the self-signed test certificate that also signs.
		Files.write(certificates.resolve("DeveloperIDCA.cer"), cert.getEncoded());
		Files.write(certificates.resolve("Apple Root CA.cer"), cert.getEncoded());

		Installer installer = ProjectLoader.loadInstaller(project);
		BuildConfiguration main = (BuildConfiguration) installer.getBuildConfigurations().get(0);
		for (Object target : main.getBuildTargets()) {
			((BuildTarget) target).setBuildNoVM(false);
		}
		// Only the Mac target is chosen here, so the build has to produce and sign install.app.
		main.getBuildTargets(BuildTarget.MAC_BUILD_PLATFORM)[0].setBuildNoVM(true);
		installer.setCodeSignOnMacEnabled(true);
		installer.setPkcs12Certificate(keystore.getPath());
		// The same password that MacCodeSigningTest.keystore sets on the PKCS#12 file.
		installer.setKeystorePassword("secret");
		ProjectLoader.saveInstaller(installer, project);
		assertEquals(0, build(project.getPath()), out);
		assertTrue(out.contains("Mac OS X: signed as com.zerog.ia.installer.Demo"), out);

		File app = installer(dir.resolve("Demo_Build_Output/Main").toString(), "MacOSX", "install.app");
		String resources = Files.readString(new File(app, "Contents/_CodeSignature/CodeResources").toPath());
		// The signed app's CodeResources must list each of these installer data files under
		// Resources.
		for (String name : new String[] { "Execute.zip", "Resource1.zip", "installer.lax" }) {
			assertTrue(resources.contains("<key>Resources/InstallerData/" + name + "</key>"), resources);
		}
		FatBinary fat = FatBinary.open(new File(app, "Contents/MacOS/install").getPath());
		Path slices = Files.createDirectory(dir.resolve("slices"));
		// Only the x86_64 slice of the app's launcher is extracted, and its embedded signature is
		// checked against the test certificate.
		MacCodeSigningTest.verifySignature(Files.readAllBytes(slices.resolve(fat.extractArch("x86_64", slices.toString()))), cert);
	}
}
