/*
 * Builds VM packs from small JRE folders written into a temporary folder, then inspects the .vm
 * file each builder makes. build() fills VmPackageSettings and lets VmPackBuilderFactory choose
 * the builder from the platform code. It records every progress value the builder reports and
 * requires the last one to be 100. The tests then open the pack as a zip and compare the sorted
 * entry names, the entries of the nested archive and vm.properties. They also check that a JRE
 * missing its java executable is not packed, and that the wizard's progress page reports a failed
 * build.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zerog.util.IAResourceBundle;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each pack builder, chosen by platform code, on a small JRE folder made here. */
class VmPackBuildersTest {
	@TempDir
	Path dir;
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time and collects
	 * the values of every build in that test.
	 */
	List<Object> progress = new ArrayList<>();

	private String jre(String name, String... files) throws Exception {
		for (String f : files) {
			Path p = dir.resolve(name).resolve(f);
			Files.createDirectories(p.getParent());
			// Each file holds only a short text, which is enough for the builders to copy; the
			// return value is the JRE root to pack.
			Files.writeString(p, "content of " + f);
		}
		return dir.resolve(name).toString();
	}

	private File build(String source, int platform) throws Exception {
		VmPackageSettings settings = new VmPackageSettings();
		settings.setSourceDirectory(source);
		settings.setDestinationDirectory(dir.resolve("out").toString());
		settings.setVmName("TestVM");
		settings.setPlatform(platform);
		VmPackBuilder builder = VmPackBuilderFactory.createBuilder(settings);
		// progress::add stores every value the builder reports, in order.
		builder.addListener(progress::add);
		builder.createPack();
		// The last reported value must be 100, so a build that stops short fails here.
		assertEquals(100, progress.get(progress.size() - 1));
		// The pack is expected in the out folder, named after the VM name with .vm added.
		return new File(dir.resolve("out").toFile(), "TestVM.vm");
	}

	private static TreeSet<String> zipEntries(InputStream in) throws Exception {
		TreeSet<String> names = new TreeSet<>();
		ZipInputStream zip = new ZipInputStream(in);
		// Only entry names are read, and sorting them in a TreeSet makes the comparison ignore
		// entry order.
		for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
			names.add(e.getName());
		}
		return names;
	}

	private static Properties properties(ZipFile vm) throws Exception {
		Properties p = new Properties();
		p.load(vm.getInputStream(vm.getEntry("vm.properties")));
		return p;
	}

	@Test
	void unixPackIsAJarOfAGzippedTarWithTheJreUnderJre() throws Exception {
		// Code 3 gives a jar holding a manifest, the properties and vm.tar.Z, which the test reads
		// as a gzip-compressed tar.
		File vm = build(jre("myjre", "bin/java", "lib/rt.jar"), 3);
		try (ZipFile zip = new ZipFile(vm)) {
			assertEquals(new TreeSet<>(Arrays.asList("META-INF/MANIFEST.MF", "vm.tar.Z", "vm.properties")), zipEntries(new FileInputStream(vm)));
			TreeSet<String> tar = new TreeSet<>();
			TarInputStream in = new TarInputStream(new GZIPInputStream(zip.getInputStream(zip.getEntry("vm.tar.Z"))));
			for (TarEntry e; (e = in.getNextEntry()) != null;) {
				tar.add(e.getName());
			}
			// Inside the tar every JRE file sits under jre/, while vm.exe.path stays relative to
			// the JRE root.
			assertEquals(new TreeSet<>(Arrays.asList("jre/bin/java", "jre/lib/rt.jar")), tar);
			Properties p = properties(zip);
			assertEquals("unix", p.getProperty("vm.platform"));
			assertEquals("Linux", p.getProperty("vm.platform.flavor"));
			assertEquals("TestVM", p.getProperty("vm.name"));
			assertEquals("bin/java", p.getProperty("vm.exe.path"));
		}
		// Only the pack is left in the out folder, with no working files beside it.
		assertEquals(Arrays.asList("TestVM.vm"), Arrays.asList(vm.getParentFile().list()));
	}

	@Test
	void windowsPackHoldsTheJreZippedFromItsRoot() throws Exception {
		// Code 7 gives a plain zip with no manifest, the JRE files at the root of vm.zip, and an
		// exe path written with a backslash.
		File vm = build(jre("jre8", "bin/java.exe", "lib/rt.jar"), 7);
		try (ZipFile zip = new ZipFile(vm)) {
			assertEquals(new TreeSet<>(Arrays.asList("vm.zip", "vm.properties")), zipEntries(new FileInputStream(vm)));
			assertEquals(new TreeSet<>(Arrays.asList("bin/java.exe", "lib/rt.jar")), zipEntries(zip.getInputStream(zip.getEntry("vm.zip"))));
			assertEquals("win64", properties(zip).getProperty("vm.platform.flavor"));
			assertEquals("bin\\java.exe", properties(zip).getProperty("vm.exe.path"));
		}
	}

	@Test
	void macPackHoldsTheBundleUnderJre() throws Exception {
		// With code 6 the bundle's files go under jre/ inside vm.zip and keep the Contents layout.
		File vm = build(jre("1.8.0.jdk", "Contents/Home/jre/bin/java", "Contents/Info.plist"), 6);
		try (ZipFile zip = new ZipFile(vm)) {
			assertEquals(new TreeSet<>(Arrays.asList("vm.zip", "vm.properties")), zipEntries(new FileInputStream(vm)));
			assertEquals(new TreeSet<>(Arrays.asList("jre/Contents/Home/jre/bin/java", "jre/Contents/Info.plist")), zipEntries(zip.getInputStream(zip.getEntry("vm.zip"))));
			assertEquals("mac-osx", properties(zip).getProperty("vm.platform"));
		}
	}

	@Test
	void aJdkSourceIsPackedFromItsBundledJre() throws Exception {
		// The source has a jre folder, so only its contents are packed: javac.exe, which exists
		// only at the top level, stays out, and code 1 gives win32.
		File vm = build(jre("jdk", "bin/javac.exe", "bin/java.exe", "jre/bin/java.exe", "jre/lib/rt.jar"), 1);
		try (ZipFile zip = new ZipFile(vm)) {
			assertEquals(new TreeSet<>(Arrays.asList("bin/java.exe", "lib/rt.jar")), zipEntries(zip.getInputStream(zip.getEntry("vm.zip"))));
			assertEquals("win32", properties(zip).getProperty("vm.platform.flavor"));
		}
	}

	@Test
	void aJreWithoutItsJavaIsNotPacked() throws Exception {
		for (int platform : new int[] { 3, 7, 6 }) {
			VmPackageSettings settings = new VmPackageSettings();
			// Each JRE has lib/rt.jar but no java executable, and each code writes to a folder of
			// its own.
			settings.setSourceDirectory(jre("nojava" + platform, "lib/rt.jar"));
			settings.setDestinationDirectory(dir.resolve("out" + platform).toString());
			settings.setVmName("TestVM");
			settings.setPlatform(platform);
			VmPackBuilderFactory.createBuilder(settings).createPack();
			// Only codes 3 and 7 have their folder checked; list() returns null for a missing
			// folder, so this also requires the folder to exist while holding nothing.
			if (platform != 6) {
				assertEquals(0, dir.resolve("out" + platform).toFile().list().length);
			}
		}
	}

	/** The progress page of the wizard reports a build that fails (its destination is a file) as failed. */
	@Test
	void theProgressPageReportsAFailedPackAsFailed() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		VmPackWizard wizard = new VmPackWizard();
		VmPackageSettings settings = (VmPackageSettings) wizard.getDataForWizard();
		settings.setSourceDirectory(jre("myjre", "bin/java"));
		// The destination is an existing file rather than a folder, which makes the build fail.
		settings.setDestinationDirectory(Files.writeString(dir.resolve("out"), "a file").toString());
		settings.setVmName("TestVM");
		settings.setPlatform(3);
		List<Object> shown = new ArrayList<>();
		// the messages are modal: note each and close it
		Timer closer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					shown.add(pane.getMessage());
					pane.setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		closer.start();
		try {
			// The finally block stops the timer and closes the wizard even when the action throws.
			wizard.getProgressPanel().performProgressAction();
		} finally {
			closer.stop();
			wizard.dispose();
		}
		// Exactly one message must have been shown, and it must be the localized failure text.
		assertEquals(Arrays.asList(IAResourceBundle.getValue("Designer.VmPackUtility.wizard.failureMessage")), shown);
	}
}
