package com.zerog.ia.installer.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.hosts.OSHost;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class FileActionsTest {
	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance per test method, so each test gets its own installer, manager and
	 * install directory.
	 */
	private final Installer installer = Installer.newInstaller(null, "Demo");
	/**
	 * Edits go through the manager, as the designer sends them, so side effects such as marking
	 * the project changed take place.
	 */
	private final PropertyChangeManager edits = new PropertyChangeManager(installer);
	private final GhostDirectory installDir = installer.getOSHost().getGhostDirectory(MagicFolder.get(155));

	/** An edit as a customizer sends it. */
	private void edit(Object bean, String property, Object value) {
		// The old value is null; only the new value is supplied.
		edits.propertyChange(new PropertyChangeEvent(bean, property, null, value));
	}

	@Test
	void expandFileShowsTheArchiveOfItsSourceType() {
		ExpandTarArchive expand = new ExpandTarArchive();
		installDir.addVisualChild(expand);
		edit(expand, "sourcePath", "/work/dist");
		edit(expand, "sourceName", "app.tar.gz");
		edit(expand, "existingFilePath", "$USER_INSTALL_DIR$/old.tar");
		assertEquals("Expand Tar Archive: app.tar.gz", expand.getVisualNameSelf());
		// Source type 1 makes the name show the existing file path instead of the source name.
		edit(expand, "sourceFileType", Integer.valueOf(1));
		assertEquals(1, expand.getSourceFileType());
		assertEquals("Expand Tar Archive: $USER_INSTALL_DIR$/old.tar", expand.getVisualNameSelf());
		// An edit through the manager marks the project as changed.
		assertTrue(installer.getSaveDirty());
	}

	@Test
	void fileOperationsShareTheirSettingsAndDefaultToTheirFolder() {
		InstallDirectory lib = new InstallDirectory();
		lib.setDestinationName("lib");
		lib.setDestinationFolder(MagicFolder.get(155));
		installDir.addVisualChild(lib);
		// The three operation classes share their property names and behaviour through
		// AbstractFileOperations.
		for (AbstractFileOperations operation : new AbstractFileOperations[] {new CopyFolderAction(), new MoveFileAction(), new DeleteFolderAction()}) {
			lib.addVisualChild(operation);
			// The destination action is the directory the operation was added to.
			assertSame(lib, operation.getDestinationAction());
			edit(operation, "folderOptions", Integer.valueOf(90));
			edit(operation, "TargetCheckKind", Integer.valueOf(3));
			edit(operation, "uninstallFlag", Boolean.FALSE);
			edit(operation, "targetAction", lib);
			assertEquals(90, operation.getFolderOptions());
			assertEquals(3, operation.getTargetCheckKind());
			assertFalse(operation.getUninstallFlag());
			assertSame(lib, operation.getTargetAction());
		}
	}

	@Test
	void launcherPropertyRowReplacesTheRowOfTheSameName() {
		MakeExecutable launcher = new MakeExecutable();
		edit(launcher, "propertyList", new LAXPropertyData("lax.main.class", "demo.Old", "main class"));
		edit(launcher, "propertyList", new LAXPropertyData("lax.command.line.args", "-v", "arguments"));
		// A row with the same property name replaces the earlier one, so three edits leave two
		// rows.
		edit(launcher, "propertyList", new LAXPropertyData("lax.main.class", "demo.Main", "main class"));
		assertEquals("demo.Main", launcher.getPropertyValue("lax.main.class"));
		assertEquals(2, ((Vector) launcher.getPropertyList()).size());
		// An empty Vector clears every row.
		edit(launcher, "propertyList", new Vector());
		assertNull(launcher.getPropertyValue("lax.main.class"));
	}

	@Test
	void downloadShowsTheSettingsOfItsProtocol() {
		DownloadFile download = new DownloadFile();
		download.setUrlForFtp("ftp://host/a.zip");
		download.setUserNameForFtp("me");
		download.setPortForFtp("21");
		download.setUrlForAnonymousFtp("ftps://host/b.zip");
		// Each protocol keeps its own settings, and switching the protocol shows that protocol's
		// set.
		edit(download, "protocol", Short.valueOf((short) 1));
		assertEquals("ftp://host/a.zip", download.getUrl());
		assertEquals("me", download.getUserName());
		assertEquals("21", download.getPort());
		// Protocol 4 shows the anonymous URL with the user name anonymous.
		edit(download, "protocol", Short.valueOf((short) 4));
		assertEquals("ftps://host/b.zip", download.getUrl());
		assertEquals("anonymous", download.getUserName());
		// Protocol 2 has no user name of its own, so the name reads as empty.
		edit(download, "protocol", Short.valueOf((short) 2));
		assertEquals("", download.getUserName());
	}

	@Test
	void updateClientExecLevelIsItsLaunchers() {
		UpdateServiceClient client = new UpdateServiceClient();
		// The client keeps its exec level on its launcher action.
		edit(client, "execLevel", Integer.valueOf(2));
		assertEquals(2, client.getMakeExecutableAction().getExecLevel());
	}

	@Test
	void eachFamilyKeepsItsSettingsThroughSaveAndLoad() {
		InstallFile file = new InstallFile();
		file.setDestinationName("app.jar");
		file.setTargetCheckKind(4);
		InstallDirCont speed = new InstallDirCont();
		speed.getPatternMatcher().getIncludePatterns().addElement("*.txt");
		speed.setCreateDirectory(false);
		MakeExecutable launcher = new MakeExecutable();
		launcher.setExecutableIcon(new BindingWin32(null, null, "/icons", "big.png", "/icons", "small.png", null, null));
		launcher.setPropertyList(new LAXPropertyData("lax.main.class", "demo.Main", ""));
		CreateShortcut shortcut = new CreateShortcut();
		shortcut.setTargetAction(launcher);
		MoveFolderAction move = new MoveFolderAction();
		move.setTargetAction(file);
		move.setFolderOptions(90);
		ExpandFile expand = new ExpandFile();
		expand.setSourceFileType(1);
		expand.setExistingFilePath("/tmp/a.zip");
		SpeedASCIIFileManipulator modify = new SpeedASCIIFileManipulator();
		modify.setTextOptions(1);
		ReadReplaceXML xml = new ReadReplaceXML();
		xml.setFileAccessMode(9);
		UpdateServiceClient client = new UpdateServiceClient();
		client.setCustomLangage("fr");
		client.setExecLevel(1);
		DownloadFile download = new DownloadFile();
		download.setProtocol((short) 3);
		PowerUpdateClient power = new PowerUpdateClient();
		// 123456789012 is larger than the int maximum of 2147483647, so the value must survive as
		// a full long.
		power.setSizeOfMacArchive(123456789012L);
		for (InstallPiece action : new InstallPiece[] {file, speed, launcher, shortcut, move, expand, modify, xml, client, download, power}) {
			installDir.addVisualChild(action);
		}

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		Installer read = ProjectLoader.loadInstaller(project);
		// Actions are keyed by class; each class is added only once.
		Map actions = new HashMap();
		for (Object action : read.getOSHost().getGhostDirectory(MagicFolder.get(155)).getVisualChildrenVector()) {
			actions.put(action.getClass(), action);
		}

		InstallFile readFile = (InstallFile) actions.get(InstallFile.class);
		assertEquals(4, readFile.getTargetCheckKind());
		InstallDirCont readSpeed = (InstallDirCont) actions.get(InstallDirCont.class);
		assertEquals("*.txt", readSpeed.getPatternMatcher().getIncludePatterns().elementAt(0));
		assertFalse(readSpeed.getCreateDirectory());
		MakeExecutable readLauncher = (MakeExecutable) actions.get(MakeExecutable.class);
		assertEquals("big.png", readLauncher.getExecutableIcon().getLargeIconName());
		assertEquals("demo.Main", readLauncher.getPropertyValue("lax.main.class"));
		// References between actions resolve to the reloaded objects, not to the ones that were
		// saved.
		assertSame(readLauncher, ((CreateShortcut) actions.get(CreateShortcut.class)).getTargetAction());
		MoveFolderAction readMove = (MoveFolderAction) actions.get(MoveFolderAction.class);
		assertSame(readFile, readMove.getTargetAction());
		assertEquals(90, readMove.getFolderOptions());
		assertEquals("/tmp/a.zip", ((ExpandFile) actions.get(ExpandFile.class)).getExistingFilePath());
		assertEquals(1, ((SpeedASCIIFileManipulator) actions.get(SpeedASCIIFileManipulator.class)).getTextOptionsType());
		assertEquals(9, ((ReadReplaceXML) actions.get(ReadReplaceXML.class)).getFileAccessMode());
		UpdateServiceClient readClient = (UpdateServiceClient) actions.get(UpdateServiceClient.class);
		assertEquals("fr", readClient.getCustomLangage());
		assertEquals(1, readClient.getExecLevel());
		// The client's inner launcher is attached to the reloaded installer.
		assertSame(read, readClient.getMakeExecutableAction().getInstaller());
		assertEquals(3, ((DownloadFile) actions.get(DownloadFile.class)).getProtocol());
		assertEquals(123456789012L, ((PowerUpdateClient) actions.get(PowerUpdateClient.class)).getSizeOfMacArchive());
	}
}
