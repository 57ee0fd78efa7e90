/*
 * Exercises ProjectAutomation on projects created in a temporary folder. Edits must survive save
 * and load, and the designer's own loader must see the same values. File-name properties resolve
 * to absolute paths, unreadable input raises ProjectAutomationException, and save-as copies the
 * project's folders. Each test first points ProjectAutomation at the working directory as its
 * install location.
 */
package com.zerog.ia.auto.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.auto.project.actions.DeployAppArchive;
import com.zerog.ia.auto.project.actions.ExecuteCommand;
import com.zerog.ia.auto.project.actions.ExecuteCustomCode;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.Exec;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class ProjectAutomationTest {
	@TempDir
	Path dir;

	/** The designer's home that the checkout ships (its launcher properties and the automation lib the build makes). */
	@BeforeEach
	void setIALocation() {
		// Set through a static call before every test, so each test starts from the same location.
		ProjectAutomation.setIALocation(System.getProperty("user.dir"));
	}

	/**
	 * Makes the parent folder first, then creates a basic project at path under the temporary
	 * folder; the first test shows the product name taken from the file's base name, Demo.
	 */
	private Project newProject(String path) throws Exception {
		Files.createDirectories(dir.resolve(path).getParent());
		return ProjectAutomation.createNewBasicProject(dir.resolve(path).toString());
	}

	@Test
	void changesSurviveSaveAndLoadAndReachTheDesignerModel() throws Exception {
		Project project = newProject("p/Demo.iap_xml");
		assertEquals("Demo", project.getProjectDescription().getProductName());
		project.getProjectDescription().setProductName("Changed Product");
		InstallSet set = new InstallSet();
		set.setInstallSetName("Minimal");
		project.getInstallSets().add(set);
		ExecuteCommand command = new ExecuteCommand();
		command.setCommandLine("echo hello");
		project.getPostInstallActions().add(command);
		// Saves to the project's own file, which both loads below read back.
		ProjectAutomation.saveProject(project);

		Project again = ProjectAutomation.loadProject(dir.resolve("p/Demo.iap_xml").toString());
		assertEquals("Changed Product", again.getProjectDescription().getProductName());
		assertEquals("Minimal", again.getInstallSets().lastElement().getInstallSetName());
		assertEquals("echo hello", ((ExecuteCommand) again.getPostInstallActions().lastElement()).getCommandLine());

		// The designer's loader maps the automation types onto the installer model. The command
		// becomes an Exec whose command-line arguments hold it, and the install set becomes the
		// installer's own InstallSet.
		Installer installer = ProjectLoader.loadInstaller(dir.resolve("p/Demo.iap_xml").toFile());
		assertEquals("Changed Product", installer.getProductName());
		assertEquals("Minimal", ((com.zerog.ia.installer.InstallSet) installer.getInstallSetsVector().lastElement()).getInstallSetName());
		assertEquals("echo hello", ((Exec) installer.getPostInstallActions().lastElement()).getCommandLineArgs());
	}

	@Test
	void aBareImageFileNameResolvesAgainstTheWorkingDirectory() {
		Billboard billboard = new Billboard();
		billboard.setImage("splash.png");
		// A name without a folder is stored as an absolute path against the working directory at
		// the time of the call.
		assertEquals(new File("splash.png").getAbsolutePath(), billboard.getImage());
		InstallerFrame frame = new InstallerFrame();
		frame.setProgressPanelBackgroundImage("background.png");
		assertEquals(new File("background.png").getAbsolutePath(), frame.getProgressPanelBackgroundImage());
	}

	@Test
	void anImageNotSetYetIsNull() {
		assertNull(new InstallerFrame().getProgressPanelBackgroundImage());
		assertNull(new Billboard().getImage());
		assertNull(new DeployAppArchive().getSourceFile());
		assertNull(new DeployAppArchive().getDeploymentPlanFile());
		assertNull(new ExecuteCustomCode().getSourceFile());
	}

	@Test
	void aFileThatIsNotAProjectIsRefused() throws Exception {
		File text = Files.writeString(dir.resolve("notes.txt"), "not a project").toFile();
		// Both overloads refuse: a File holding plain text, and a path to no file.
		assertThrows(ProjectAutomationException.class, () -> ProjectAutomation.loadProject(text));
		assertThrows(ProjectAutomationException.class, () -> ProjectAutomation.loadProject(dir.resolve("missing.iap_xml").toString()));
	}

	@Test
	void saveToANewLocationCopiesTheFoldersButNotTheBuildOutput() throws Exception {
		Project project = newProject("a/Demo.iap_xml");
		Files.createDirectories(dir.resolve("a/images"));
		Files.writeString(dir.resolve("a/images/logo.txt"), "logo");
		Files.createDirectories(dir.resolve("a/Demo_Build_Output"));
		Files.writeString(dir.resolve("a/Demo_Build_Output/installer.bin"), "built");
		project.getProjectDescription().setProductName("Moved");

		// Save-as to another folder under a new name; b receives the images folder but not
		// Demo_Build_Output.
		ProjectAutomation.saveProject(project, dir.resolve("b/Copy.iap_xml").toString());

		assertTrue(Files.exists(dir.resolve("b/images/logo.txt")));
		assertFalse(Files.exists(dir.resolve("b/Demo_Build_Output")));
		assertEquals("Moved", ProjectAutomation.loadProject(dir.resolve("b/Copy.iap_xml").toString()).getProjectDescription().getProductName());
		// The original file still holds the old product name, so save-as wrote only the copy.
		assertEquals("Demo", ProjectAutomation.loadProject(dir.resolve("a/Demo.iap_xml").toString()).getProjectDescription().getProductName());
	}
}
