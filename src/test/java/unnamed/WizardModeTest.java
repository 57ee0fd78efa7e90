/*
 * Tests the wizard-mode designer helpers against a real jar that is built during the test. makeJar
 * compiles three small classes with the system Java compiler and packs them into a jar, and
 * projectWith wraps given files in a new installer project. The tests then check main-class
 * discovery, which entries the class path analyzer keeps, and the wizard's step order, driven
 * through Swing button clicks. Every file lives in the per-test temporary directory. The GUI test
 * runs only with a display and restores the shared upload flag in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The wizard-mode designer: main classes and class path found in a jar, and the order of the steps. */
class WizardModeTest {
	@TempDir
	Path dir;

	/** A jar with demo.App (a main), demo.Util (none) and demo.Instance (a main that is not static). */
	private File makeJar() throws Exception {
		File src = dir.resolve("src/demo").toFile();
		src.mkdirs();
		Files.writeString(new File(src, "App.java").toPath(), "package demo; public class App { public static void main(String[] a) { } }");
		Files.writeString(new File(src, "Util.java").toPath(), "package demo; public class Util { static void main(String[] a) { } }");
		Files.writeString(new File(src, "Instance.java").toPath(), "package demo; public class Instance { public void main(String[] a) { } }");
		File classes = dir.resolve("classes").toFile();
		// Needs a full JDK, because a runtime alone supplies no system compiler. A result of 0
		// means all three sources compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), new File(src, "App.java").getPath(), new File(src, "Util.java").getPath(), new File(src, "Instance.java").getPath()));
		File jar = dir.resolve("app.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// The jar holds only the three class files under their package path, with no manifest
			// entry.
			for (String name : new String[] {"App", "Util", "Instance"}) {
				out.putNextEntry(new ZipEntry("demo/" + name + ".class"));
				out.write(Files.readAllBytes(new File(classes, "demo/" + name + ".class").toPath()));
			}
		}
		return jar;
	}

	private Installer projectWith(File... files) {
		Installer installer = Installer.newInstaller(dir.resolve("Demo.iap_xml").toFile(), "Demo");
		installer.setPropertyChangeManager(new PropertyChangeManager(installer));
		// Every file goes under the same ghost directory of the OS host. Directories are added as
		// whole folders and other paths as single files.
		InstallPiece folder = installer.getOSHost().getGhostDirectory(MagicFolder.get(155));
		for (File file : files) {
			if (file.isDirectory()) {
				FileAction.addDir(folder, file);
			} else {
				FileAction.addFile(folder, file);
			}
		}
		return installer;
	}

	@Test
	void findsOnlyPublicStaticMainMethods() throws Exception {
		File jar = makeJar();
		// Util's main is not public and Instance's is not static, so only App qualifies. The same
		// answer is expected from the bare jar and from a project holding it.
		assertEquals(Arrays.asList("demo.App"), MirebexMainClassFinder.findMainClasses(jar));
		assertEquals(Arrays.asList("demo.App"), MirebexMainClassFinder.findMainClasses(projectWith(jar)));
	}

	@Test
	void classpathTakesArchivesAndClassFoldersOnly() throws Exception {
		File jar = makeJar();
		File readme = Files.writeString(dir.resolve("README.txt"), "read me").toFile();
		File emptyFolder = dir.resolve("docs").toFile();
		emptyFolder.mkdirs();
		// The four entries are the jar, a text file, the compiled class folder and an empty
		// folder. Only the jar and the class folder should reach the class path, in that order.
		Installer installer = projectWith(jar, readme, dir.resolve("classes").toFile(), emptyFolder);
		// Clearing the dirty flag first lets the last assertion show that apply marked the project
		// as changed.
		installer.setSaveDirty(false);
		MirebexClasspathAnalyzer analyzer = new MirebexClasspathAnalyzer(installer);
		analyzer.run();
		analyzer.apply(null);
		Vector classpath = installer.getClasspath();
		assertEquals(2, classpath.size());
		assertEquals("app.jar", ((FileAction) classpath.elementAt(0)).getSourceName());
		assertEquals("classes", ((FileAction) classpath.elementAt(1)).getSourceName());
		assertTrue(installer.getSaveDirty());
	}

	/**
	 * The wizard shows one step at a time, so the first visible child of the content pane is the
	 * current step. It returns null if none is visible.
	 */
	private static Component currentStep(IAWizard wizard) {
		for (Component step : wizard.getContentPane().getComponents()) {
			if (step.isVisible()) {
				return step;
			}
		}
		return null;
	}

	private static String press(IAWizard wizard, boolean next) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			WizardNavigationPanel buttons = ((WizardStepPanel) currentStep(wizard)).getButtonPanel();
			// Next is forced on so that a step which keeps it disabled until input arrives cannot
			// stop the walk.
			buttons.getNextButton().setEnabled(true);
			(next ? buttons.getNextButton() : buttons.getBackButton()).doClick();
		});
		// invokeAndWait returns only after the click has run, so the step read here is the one the
		// click led to.
		return currentStep(wizard).getClass().getSimpleName();
	}

	@Test
	void stepsFollowInOrderBothWays() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Profile upload and the instrumentation nag are switched off so that neither runs while
		// the wizard is walked.
		UpdateFacade.shouldUploadProfileData = false;
		Preferences.getPreferences().setBooleanProperty("designer.show.instrumentation.nag", false);
		IAWizard wizard = new IAWizard(false);
		try {
			Installer installer = projectWith(makeJar());
			SwingUtilities.invokeAndWait(() -> wizard.setInstallerAndRefresh(installer));
			assertEquals("WNewOpenProj", currentStep(wizard).getClass().getSimpleName());
			List<String> forward = Arrays.asList(press(wizard, true), press(wizard, true), press(wizard, true), press(wizard, true), press(wizard, true));
			assertEquals(Arrays.asList("WProjInfo", "WAddFiles", "WChooseMain", "WClasspath", "WBuild"), forward);
			// Having reached WBuild, the wizard has chosen demo.App, the only qualifying class,
			// and put the single jar on the class path.
			assertEquals("demo.App", installer.getWizardME().getMainClass());
			assertEquals(1, installer.getClasspath().size());
			// Five presses of Back retrace the same steps in reverse and end at the first one.
			List<String> back = Arrays.asList(press(wizard, false), press(wizard, false), press(wizard, false), press(wizard, false), press(wizard, false));
			assertEquals(Arrays.asList("WClasspath", "WChooseMain", "WAddFiles", "WProjInfo", "WNewOpenProj"), back);
		} finally {
			// The flag is static and shared, so it is reset even when an assertion fails.
			UpdateFacade.shouldUploadProfileData = true;
			wizard.dispose();
		}
	}
}
