/*
 * Runs DIMUnitTestBuilder.run on DIM files written into the temporary folder and checks the test
 * project it builds. On success it expects status 0 and an installer holding one DIMReference with
 * the file's uuid, destination, variables and meta tags, also after loading the saved project. It
 * also expects an install complete panel placed after the progress label, and status 1 for each
 * bad argument list or file. The built installer is read back through
 * LifeCycleManager.getInstaller.
 */
package com.zerog.ia.dim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.actions.InstallCompleteAction;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.dim.DIMVariable;
import com.zerog.util.IAResourceBundle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

/** The DIM test-project builder on DIM files made here. */
class DIMUnitTestBuilderTest {
	@TempDir
	Path dir;

	private String dim(String name, String text) throws Exception {
		// Writes text to name in the temporary folder and returns that file's path as a string,
		// ready for the -f option.
		return Files.writeString(dir.resolve(name), text).toString();
	}

	@Test
	void buildsTheTestProjectFromTheDimReferences() throws Exception {
		// English is set first because the formatted entry below is compared with the English
		// label text.
		IAResourceBundle.setDesignerLocale(Locale.ENGLISH);
		String path = dim("web.dim", "<dim name=\" Web Module \" uuid=\"6f1c2a4e\" version=\"2.1\" destination=\"$USER_INSTALL_DIR$/web\">"
			+ "<buildVariable name=\"$WEB_PORT$\" value=\"8080\" description=\"port\"/><runtimeVariable name=\"$WEB_HOME$\"/>"
			+ "<metaTag name=\"vendor\" value=\"Example\"/></dim>");
		assertEquals(0, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f", path}));
		Installer installer = LifeCycleManager.getInstaller();
		assertEquals(DIMUnitTestBuilder.getProjectFile(dir.toFile()), installer.getProjectFile());
		assertEquals(1, installer.getDIMReferences().size());
		DIMReference reference = (DIMReference) installer.getDIMReferences().get(0);
		assertSame(installer, reference.getInstaller());
		assertEquals("6f1c2a4e", reference.getUuid());
		assertEquals("$USER_INSTALL_DIR$/web", reference.getDestinationPath());
		assertEquals("8080", ((DIMVariable) reference.getBuildVariables().get(0)).getValue());
		assertEquals(1, reference.getRuntimeVariables().size());
		assertEquals(1, reference.getDIMMetaTags().size());
		// The name attribute " Web Module " comes out without its outer spaces.
		assertEquals("<b>DIM:</b> Web Module<br>", DIMUnitTestBuilder.formatDimEntry(reference.getDimName()));

		// Loading the saved file from disk proves the reference was written out, not only kept in
		// memory.
		Installer saved = ProjectLoader.loadInstaller(DIMUnitTestBuilder.getProjectFile(dir.toFile()));
		assertEquals(1, saved.getDIMReferences().size());
		assertEquals("6f1c2a4e", ((DIMReference) saved.getDIMReferences().get(0)).getUuid());
		assertEquals(installer.getProductName(), saved.getProductName());
	}

	@Test
	void theInstallCompletePanelTakesTheLabelAfterTheProgress() throws Exception {
		assertEquals(0, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f", dim("ok.dim", "<dim name=\"Ok\"/>")}));
		Installer installer = LifeCycleManager.getInstaller();
		InstallCompleteAction complete = (InstallCompleteAction) installer.getPostInstallActions().lastElement();
		// The panel's raw label index is expected one above the progress label index, e.g. 4 when
		// that index is 3.
		assertEquals(installer.getInstallProgressLabelIndex() + 1, complete.getRawLabelIndex());
	}

	@Test
	void missingArgumentsAndBadDimFilesEndWithStatusOne() throws Exception {
		// In order: no -f option, -f without a value, a root element other than dim, a dim without
		// a name, a file that does not exist, and -o naming an ordinary file instead of a folder.
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString()}));
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f"}));
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f", dim("bad.dim", "<manifest name=\"x\"/>")}));
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f", dim("noname.dim", "<dim version=\"1\"/>")}));
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dir.toString(), "-f", dir.resolve("none.dim").toString()}));
		assertEquals(1, DIMUnitTestBuilder.run(new String[] {"-o", dim("file", ""), "-f", dim("ok.dim", "<dim name=\"Ok\"/>")}));
	}
}
