/*
 * Builds a real Unix installer in a child JVM and reads its project back out of the resulting
 * install.bin. It also checks archive extraction on a synthetic file whose shell header gives the
 * block size, the start block and the archive's real size.
 */
package com.mirebex.ia.installer.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.InstallerPostProcessor;
import unnamed.ProjectLoader;

/** Reading the project back out of a Unix installer that the console build (-b) made. */
class IAInstallerBinaryExtractionUtilsTest {
	@TempDir
	Path dir;

	@Test
	void extractsTheProjectOfABuiltInstaller() throws Exception {
		// Pins the designer locale so that the run does not depend on the host's default locale.
		IAResourceBundle.setDesignerLocale(Locale.ENGLISH);
		File project = dir.resolve("Extract.iap_xml").toFile();
		Installer installer = Installer.newInstaller(project, "Extract");
		installer.getInstallerInfoData().setInstallerName("Extract Me");
		// Applies the project defaults before the build configurations are read below.
		InstallerPostProcessor.applyDefaults(installer);
		BuildConfiguration main = (BuildConfiguration) installer.getBuildConfigurations().get(0);
		// Turns off no-VM builds for every target, then turns one back on for the first Linux
		// target, so the NoVM path checked below comes from that target.
		for (Object target : main.getBuildTargets()) {
			((BuildTarget) target).setBuildNoVM(false);
		}
		main.getBuildTargets(BuildTarget.LINUX_BUILD_PLATFORM)[0].setBuildNoVM(true);
		// Saved to disk because the build runs in a separate JVM that reads the project file.
		ProjectLoader.saveInstaller(installer, project);
		// Child JVM with the same Java home and classpath, run headless, with user.home inside the
		// temporary folder so the real home is left alone.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true",
			"-Dlax.debug.all=true", "-Duser.home=" + dir.resolve("home"), "unnamed.InstallAnywhere", "-nupd", "-b", project.getPath()).redirectErrorStream(true).start();
		// readAllBytes blocks until the child closes its output, so the 60-second wait starts only
		// after that. The text also serves as the assertion message.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out);
		// The folder name is the configuration name trimmed with spaces turned into underscores;
		// for example, " Default Config " becomes "Default_Config".
		File bin = dir.resolve("Extract_Build_Output/" + main.getName().trim().replace(' ', '_') + "/Linux/Disk1/InstData/NoVM/install.bin").toFile();
		assertTrue(bin.isFile(), out);

		File zip = dir.resolve("extracted.zip").toFile();
		IAInstallerBinaryExtractionUtils.extractInstallerZipFromBinFile(bin, zip);
		try (ZipFile archive = new ZipFile(zip)) {
			assertNotNull(archive.getEntry("InstallScript.iap_xml"));
		}
		assertEquals("Extract Me", IAInstallerBinaryExtractionUtils.getInstallerInstanceFromUnixBinFiles(bin).getInstallerName());
		// A bin file that does not exist yields an IOException.
		assertThrows(IOException.class, () -> IAInstallerBinaryExtractionUtils.getInstallerInstanceFromUnixBinFiles(dir.resolve("none.bin").toFile()));
	}

	@Test
	void extractsAnArchiveThatStartsInsideABuffer() throws Exception {
		// A non-zero byte pattern, i*7 cut to a byte (i=40 gives 280, stored as 24), so a
		// misplaced or shifted copy would not match.
		byte[] archive = new byte[3000];
		for (int i = 0; i < archive.length; i++) {
			archive[i] = (byte) (i * 7);
		}
		// Three 512-byte header blocks, then the archive, then 100 trailing bytes that must not be
		// extracted: 1536+3000+100 = 4636 bytes.
		byte[] bin = new byte[512 * 3 + archive.length + 100];
		// The header values match the layout: 512-byte blocks, the archive starting at block 3
		// (offset 3*512 = 1536), and a real size of 3000.
		byte[] header = ("#!/bin/sh\nBLOCKSIZE=512\nARCHSTART=3\nARCHREALSIZE=" + archive.length + "\n").getBytes("US-ASCII");
		// The rest of the header area is padded with newlines up to the archive offset.
		Arrays.fill(bin, 0, 512 * 3, (byte) '\n');
		System.arraycopy(header, 0, bin, 0, header.length);
		System.arraycopy(archive, 0, bin, 512 * 3, archive.length);
		File binFile = Files.write(dir.resolve("odd.bin"), bin).toFile();

		File zip = dir.resolve("odd.zip").toFile();
		IAInstallerBinaryExtractionUtils.extractInstallerZipFromBinFile(binFile, zip);
		// An exact match shows that exactly ARCHREALSIZE bytes were taken from offset 1536, with
		// the trailing 100 bytes left out.
		assertArrayEquals(archive, Files.readAllBytes(zip.toPath()));
	}
}
