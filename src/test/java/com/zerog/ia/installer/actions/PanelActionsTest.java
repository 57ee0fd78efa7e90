package com.zerog.ia.installer.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.EntryAtomBiDi;
import com.zerog.ia.installer.util.GUIComponentData;
import com.zerog.ia.installer.util.GUIGroupData;
import com.zerog.ia.installer.util.SerialNumberManager;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Font;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ProjectLoader;

class PanelActionsTest {
	@TempDir
	Path dir;

	private static GUIGroupData group(int groupType, String... variables) {
		GUIGroupData group = new GUIGroupData();
		group.setGroupType(groupType);
		Vector components = new Vector();
		for (String variable : variables) {
			GUIComponentData component = new GUIComponentData();
			component.setVariableName(variable);
			components.addElement(component);
		}
		group.setComponents(components);
		return group;
	}

	@Test
	void userInputRecordsTheVariablesOfInputGroupsButNotOfLabels() {
		GetUserInput input = new GetUserInput();
		input.getGuiGroups().addElement(group(0, "$NAME$"));
		input.getGuiGroups().addElement(group(1, "$IGNORED$"));
		input.getGuiGroups().addElement(group(2, "$RED$", " ", "$BLUE$"));
		input.getGuiGroups().addElement(group(3, "$DIR$"));
		assertArrayEquals(new String[] {"$NAME$", "$RED$", "$BLUE$", "$DIR$"}, input.getReplayVariables());
	}

	@Test
	void serialNumberSettingsDecodeAfterSaveAndLoad() {
		Installer installer = Installer.newInstaller(null, "Demo");
		SetSerialNumber serial = new SetSerialNumber();
		installer.getPreInstallActions().addElement(serial);
		SerialNumberManager manager = new SerialNumberManager();
		manager.setSeed(679834);
		serial.setSeedStr(manager.encodeStaticString("424242", 3, 8));
		manager.setSeed(424242);
		serial.setNoOfDigitsStr(manager.encodeMessage("12", 10, 5));
		serial.setStaticStringStr(manager.encodeStaticString("Z", 5, 15));

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		SetSerialNumber read = (SetSerialNumber) ProjectLoader.loadInstaller(project).getPreInstallActions().elementAt(0);

		SerialNumberManager reader = new SerialNumberManager();
		reader.setSeed(679834);
		int seed = Integer.parseInt(reader.decodeStaticString(read.getSeedStr(), 3, 8));
		reader.setSeed(seed);
		assertEquals(424242, seed);
		assertEquals("12", reader.decodeMessage(read.getNoOfDigitsStr(), 5));
		assertEquals("Z", reader.decodeStaticString(read.getStaticStringStr(), 5, 15));
		assertNull(read.getNoOfProductsStr());
		assertEquals(-1, read.getNoOfProducts());
		assertEquals("Demo", read.getProjectFileName());
	}

	@Test
	void choosersKeepTheirFolderAsIdAndSearchScopesAreNoMagicFolders() {
		ChooseFolder chooser = new ChooseFolder();
		chooser.setMagicFolder(MagicFolder.get(155));
		chooser.setDefaultPath("app");
		chooser.setSelection("$CHOSEN$");
		assertEquals(155, chooser.getMagicFolderId());
		assertSame(MagicFolder.get(155), chooser.getMagicFolder());
		assertEquals("app", chooser.getDefaultFile());
		assertArrayEquals(new String[] {"$CHOSEN$"}, chooser.getReplayVariables());

		FindFileOrFolder find = new FindFileOrFolder();
		for (MagicFolder scope : new MagicFolder[] {find.getAllMF(), find.getPathMF(), find.getClassPathMF()}) {
			assertNull(MagicFolder.get(scope.getId()));
		}
		assertEquals("PATH", find.getPathMF().toString());
	}

	@Test
	void passwordFileLinesArePasswordsOnlyWhenPrintableAndNotEmpty() {
		assertTrue(GetPasswordConsole.checkForValidCharacters("s3cr#t"));
		assertFalse(GetPasswordConsole.checkForValidCharacters(""));
		assertFalse(GetPasswordConsole.checkForValidCharacters("two words"));
	}

	@Test
	void finishPanelsGiveTheMessageOfEachState() {
		InstallFinishAction finish = new InstallFinishAction();
		finish.setInstallWarningMessage("warned");
		finish.setRebootRequiredMessage("restart");
		assertEquals("warned", finish.getMessageTextForVariableString("WARNING"));
		assertEquals("restart", finish.getMessageTextForVariableString("YES_REQUIRED"));
		assertNull(finish.getMessageTextForVariableString("SKIPPED"));
		UninstallCompleteAction complete = new UninstallCompleteAction();
		complete.setUninstallSkippedMessage("skipped");
		assertEquals("skipped", complete.getMessageTextForVariableString(UninstallCompleteAction.UNINSTALL_SUCCESS_STATES[2]));
	}

	@Test
	void labelIndexStaysWithinTheInstallersLabels() {
		Installer installer = Installer.newInstaller(null, "Demo");
		installer.setInstallLabels(new Vector(Arrays.asList("Introduction", "Install")));
		installer.setInstallLabelsOrder(new Vector(Arrays.asList("0", "1")));
		DisplayMessage message = new DisplayMessage();
		message.setInstaller(installer);
		message.setLabelIndex(5);
		assertEquals(1, message.getLabelIndex());
		assertEquals(5, message.getRawLabelIndex());
	}

	@Test
	void panelAndConsolePropertiesSurviveSaveAndLoad() {
		Installer installer = Installer.newInstaller(null, "Demo");
		CreateDialog dialog = new CreateDialog();
		dialog.setTitle("Options");
		dialog.setLabelOption(2);
		dialog.getHelp().setHelpText("Pick one");
		dialog.setApparentInputMethod("List");
		dialog.setLabelsFont(new Font("Dialog", Font.BOLD, 12));
		EntryAtomBiDi entry = new EntryAtomBiDi();
		entry.setAction(dialog);
		entry.setLabel("First");
		dialog.getEntryAtoms().addElement(entry);
		ChooseInstallSetAction sets = new ChooseInstallSetAction();
		sets.getBundlesPanel().setCheckMeansUninstall(true);
		PromptUserConsole prompt = new PromptUserConsole();
		prompt.setOption1DismissalAction(2);
		prompt.setVariableName("$ANSWER$");
		installer.getPreInstallActions().addAll(Arrays.asList(dialog, sets, prompt));

		File project = dir.resolve("Demo.iap_xml").toFile();
		ProjectLoader.saveInstaller(installer, project);
		Installer read = ProjectLoader.loadInstaller(project);

		CreateDialog readDialog = (CreateDialog) read.getPreInstallActions().elementAt(0);
		assertEquals("Options", readDialog.getTitle());
		assertEquals(2, readDialog.getLabelOption());
		assertEquals("Pick one", readDialog.getHelp().getHelpText());
		assertEquals("List", readDialog.getApparentInputMethod());
		assertEquals(new Font("Dialog", Font.BOLD, 12), readDialog.getLabelsFont());
		assertEquals("First", ((EntryAtomBiDi) readDialog.getEntryAtoms().elementAt(0)).getKey());
		ChooseInstallSetAction readSets = (ChooseInstallSetAction) read.getPreInstallActions().elementAt(1);
		assertTrue(readSets.getBundlesPanel().getCheckMeansUninstall());
		assertSame(read, readSets.getBundlesPanel().getInstaller());
		PromptUserConsole readPrompt = (PromptUserConsole) read.getPreInstallActions().elementAt(2);
		assertEquals(2, readPrompt.getOption1DismissalAction());
		assertArrayEquals(new String[] {"$ANSWER$"}, readPrompt.getReplayVariables());
	}
}
