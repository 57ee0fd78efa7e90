/*
 * Checks the installer action classes. Nine kinds of pre-install action and an uninstall category
 * keep their settings through ProjectLoader's save and load, and groups and merge modules act as
 * action containers. Jump labels, native packages, merge module archives, dynamic merge modules,
 * registry exports and registry find versions are checked by their own tests. Merge module
 * archives are zip files built by module() in the temporary folder, and registry text is written
 * by prependBom.
 */
package com.zerog.ia.installer.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.SpeedRegistryData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class ExecActionsTest {
	@TempDir
	Path dir;

	/** A merge module archive holding the given project file, or only a readme when project is null. */
	private File module(File project) throws Exception {
		// An archive holding a project is named tools.iam.zip and a readme-only one old.iam.zip,
		// so both can exist in the folder at once.
		File zip = dir.resolve(project == null ? "old.iam.zip" : "tools.iam.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(project == null ? "readme.txt" : "tools.iap_xml"));
			if (project != null) {
				out.write(Files.readAllBytes(project.toPath()));
			}
		}
		return zip;
	}

	@Test
	void eachFamilyKeepsItsSettingsThroughSaveAndLoad() {
		Installer installer = Installer.newInstaller(null, "Demo");
		Vector pre = installer.getPreInstallActions();
		Exec exec = new Exec();
		exec.setCommandLineArgs("ls -l");
		exec.setWaitForProcess(false);
		exec.setSubstituteUnknownVariable(true);
		CustomAction custom = new CustomAction();
		custom.setClientClassFullName("demo.Step");
		custom.getDependencies().addElement("lib.jar");
		SpeedRegistry registry = new SpeedRegistry();
		SpeedRegistryData row = new SpeedRegistryData();
		row.setKeyPath("HKEY_CURRENT_USER\\Software\\Demo");
		registry.getPropertyList().addElement(row);
		InstallRPMPackage rpm = new InstallRPMPackage();
		rpm.setForce(true);
		rpm.setIsBundled(false);
		rpm.setInstallTimeFile("/tmp/demo.rpm");
		ActionGroup group = new ActionGroup();
		group.setGroupName("Checks");
		group.addVisualChild(new Comment());
		JumpLabel label = new JumpLabel();
		label.setLabel("again");
		JumpAction jump = new JumpAction();
		jump.setPreviousTarget(label);
		Subuninstaller sub = new Subuninstaller();
		sub.setUIMode(2);
		Subinstaller merge = new Subinstaller();
		merge.setUsesInstallTimeSubInstaller(true);
		merge.setInstallTimeSubInstallerPath("$USER_INSTALL_DIR$/tools.iam.zip");
		// Order matters: the loaded actions are read back by position, from the Exec at 0 to the
		// Subinstaller at 8.
		pre.addAll(Arrays.asList(exec, custom, registry, rpm, group, label, jump, sub, merge));
		UninstallCategory category = new UninstallCategory();
		category.setCategoryName("Logs");
		installer.getUninstallCategories().addElement(category);

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		Installer read = ProjectLoader.loadInstaller(project);

		Vector actions = read.getPreInstallActions();
		assertEquals(9, actions.size());
		Exec readExec = (Exec) actions.elementAt(0);
		assertEquals("ls -l", readExec.getCommandLineArgs());
		assertFalse(readExec.getWaitForProcess());
		assertTrue(readExec.isSubstituteUnknownVariable());
		assertEquals(new Vector(Arrays.asList("lib.jar")), ((CustomAction) actions.elementAt(1)).getDependencies());
		assertEquals("demo.Step", ((CustomAction) actions.elementAt(1)).getClientClassFullName());
		assertEquals("HKEY_CURRENT_USER\\Software\\Demo", ((SpeedRegistryData) ((SpeedRegistry) actions.elementAt(2)).getPropertyList().elementAt(0)).getKeyPath());
		InstallRPMPackage readRpm = (InstallRPMPackage) actions.elementAt(3);
		assertTrue(readRpm.getForce());
		assertFalse(readRpm.getIsBundled());
		assertEquals("/tmp/demo.rpm", readRpm.getInstallTimeFile());
		ActionGroup readGroup = (ActionGroup) actions.elementAt(4);
		assertEquals("Checks", readGroup.getVisualNameSelf());
		// The group's child must point at the loaded group object, not at the one that was saved.
		assertSame(readGroup, readGroup.getVisualChildAt(0).getVisualParent());
		// The jump's previous target must be the very label object loaded at position 5, while its
		// next target, never set, stays null.
		assertSame(actions.elementAt(5), ((JumpAction) actions.elementAt(6)).getPreviousTarget());
		assertNull(((JumpAction) actions.elementAt(6)).getNextTarget());
		assertEquals(2, ((Subuninstaller) actions.elementAt(7)).getUIMode());
		assertEquals("$USER_INSTALL_DIR$/tools.iam.zip", ((Subinstaller) actions.elementAt(8)).getInstallTimeSubInstallerPath());
		assertEquals("Logs", ((UninstallCategory) read.getUninstallCategories().lastElement()).getCategoryName());
	}

	@Test
	void groupsHoldTheirActionsAndMergedModulesTakeNoDrops() {
		ActionGroup group = new ActionGroup();
		Exec exec = new Exec();
		group.addVisualChild(exec);
		assertTrue(group instanceof ActionContainer);
		assertSame(group, exec.getVisualParent());
		assertFalse(group.isReadOnlyContainer());
		assertTrue(new BuildTimeMergeModule() instanceof ActionContainer);
		// A build-time merge module counts as a container but is read-only, which is what keeps
		// dropped actions out of it.
		assertTrue(new BuildTimeMergeModule().isReadOnlyContainer());
	}

	@Test
	void jumpLabelsAreJumpTargetsNamedByTheirLabel() {
		JumpLabel label = new JumpLabel();
		assertTrue(label instanceof unnamed.JumpTarget);
		assertEquals(JumpLabel.EMPTY_LABEL, label.getVisualNameSelf());
		label.setLabel("retry");
		assertEquals("retry", label.getVisualNameSelf());
	}

	@Test
	void nativePackageHasABundledResourceOnlyOnceOneIsChosen() {
		InstallSolarisPackage pkg = new InstallSolarisPackage();
		assertTrue(pkg.getIsBundled());
		assertTrue(pkg.getShouldUninstall());
		// Before a path and name are chosen the resource is the empty string; afterwards the two
		// are joined with the platform separator, e.g. /pkgs and demo.pkg give /pkgs/demo.pkg on
		// Unix.
		assertEquals("", pkg.getResource());
		pkg.setResourcePath("/pkgs");
		pkg.setResourceName("demo.pkg");
		assertEquals(new File("/pkgs", "demo.pkg").getPath(), pkg.getResource());
	}

	@Test
	void mergeModulesWithoutAProjectAreOldAndAdvertiseTheirModulesVariables() throws Exception {
		Installer tools = Installer.newInstaller(null, "Tools");
		tools.getAdvertisedVariables().addElement("$TOOLS_HOME$");
		File project = dir.resolve("tools.iap_xml").toFile();
		ProjectLoader.saveInstaller(tools, project);
		File good = module(project);
		// isOldMM tells the archives apart by whether they hold a project file: the tools archive
		// is current and the readme-only one is old.
		assertFalse(Subinstaller.isOldMM(good));
		assertTrue(Subinstaller.isOldMM(module(null)));

		Subinstaller sub = new Subinstaller();
		// With no resource set there is nothing to read, so the module is not valid at build time
		// and advertises nothing.
		sub.loadAdvertisedVariables();
		assertFalse(sub.isValidBuildTimeMM());
		assertTrue(sub.getAdvertisedVariables().isEmpty());
		sub.setResourcePath(good.getParent());
		sub.setResourceName(good.getName());
		sub.loadAdvertisedVariables();
		assertEquals(new Vector(Arrays.asList("$TOOLS_HOME$")), sub.getAdvertisedVariables());
		assertEquals(new Vector(Arrays.asList("$TOOLS_HOME$")), sub.getOutboundVariables());
		// Filtering the outbound list against the advertised list, both holding only $TOOLS_HOME$,
		// is expected to give an empty vector.
		assertEquals(new Vector(), sub.filterInstallPhaseRelatedAdvertiseVariables(sub.getOutboundVariables(), sub.getAdvertisedVariables()));
	}

	@Test
	void onlySubinstallersOfAnImportedMergeModuleAreDynamic() {
		Installer installer = Installer.newInstaller(null, "Demo");
		DynamicMergeModule module = new DynamicMergeModule();
		installer.addProject(module);
		// After mergePreInstall the module's pre-install subinstaller is expected to be dynamic,
		// while a plain Subinstaller attached to the same installer is not.
		module.mergePreInstall();
		assertTrue(module.getPreInstall().isDynamic());
		Subinstaller plain = new Subinstaller();
		plain.setInstaller(installer);
		assertFalse(plain.isDynamic());
	}

	@Test
	void regeditExportsBecomeRegistryRows() throws Exception {
		// Four values under one key: the default value @, a string with escaped backslashes, a
		// dword in hex and an expandable string in hex(2) form; the key line itself gives no row.
		String reg = "Windows Registry Editor Version 5.00\r\n\r\n[HKEY_LOCAL_MACHINE\\SOFTWARE\\Demo]\r\n"
				+ "@=\"default\"\r\n\"Path\"=\"C:\\\\Demo\"\r\n\"Count\"=dword:0000000a\r\n"
				+ "\"Home\"=hex(2):25,00,41,00,25,00,00,00\r\n";
		Files.write(dir.resolve("demo.reg"), prependBom(reg));
		Vector rows = new SpeedRegistry().handleDotRegFile(dir.toString(), "demo.reg");
		// Rows follow the file's order: 0 is the default value with an empty name, 1 the Path
		// string whose doubled backslash becomes one, 2 the dword 0000000a read as 10, and 3 the
		// hex(2) value read as %A% of type REG_EXPAND_SZ.
		assertEquals(4, rows.size());
		SpeedRegistryData path = (SpeedRegistryData) rows.elementAt(1);
		assertEquals("HKEY_LOCAL_MACHINE\\SOFTWARE\\Demo", path.getKeyPath());
		assertEquals("Path", path.getValueName());
		assertEquals("C:\\Demo", path.getData());
		assertEquals("", ((SpeedRegistryData) rows.elementAt(0)).getValueName());
		assertEquals("10", ((SpeedRegistryData) rows.elementAt(2)).getData());
		assertEquals("REG_EXPAND_SZ", ((SpeedRegistryData) rows.elementAt(3)).getDataType());
		assertEquals("%A%", ((SpeedRegistryData) rows.elementAt(3)).getData());
		// A file that cannot be found gives null rather than an empty vector.
		assertNull(new SpeedRegistry().handleDotRegFile(dir.toString(), "missing.reg"));
	}

	private static byte[] prependBom(String text) {
		// The text is encoded as UTF-16LE and led by the bytes FF FE, the byte order mark for that
		// encoding.
		byte[] body = text.getBytes(StandardCharsets.UTF_16LE);
		byte[] all = new byte[body.length + 2];
		all[0] = (byte) 0xff;
		all[1] = (byte) 0xfe;
		System.arraycopy(body, 0, all, 2, body.length);
		return all;
	}

	@Test
	void componentSearchVersionsAreDottedNumbers() {
		RegistryFindAction find = new RegistryFindAction();
		// A new action has no version and counts as invalid; dotted numbers such as 1.2.30 pass,
		// while 1.x fails.
		assertFalse(find.isVersionValid());
		find.setVersion("1.2.30");
		assertTrue(find.isVersionValid());
		find.setVersion("1.x");
		assertFalse(find.isVersionValid());
	}
}
