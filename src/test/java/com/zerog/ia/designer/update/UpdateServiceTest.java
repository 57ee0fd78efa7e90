/*
 * Tests the designer's update facade on this machine: choosing a port, the child JVM that serves
 * update checks, and a full designer start that writes a usage profile through that child. It also
 * runs the update driver with no update server. A private constructor is called by reflection so
 * each test gets a fresh facade. The static shouldUploadProfileData flag is turned off only inside
 * the port test and set back to true after it.
 */
package com.zerog.ia.designer.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The update service: its port, its child JVM, and the updater with no update server. */
class UpdateServiceTest {
	@TempDir
	Path dir;

	/** A new facade (the constructor is private; getInstance keeps one per JVM). */
	private static UpdateFacade newFacade() throws Exception {
		Constructor<UpdateFacade> constructor = UpdateFacade.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	void portChoiceSkipsAPortInUse() throws Exception {
		ServerSocket taken = null;
		try {
			// Holds the port if it is free; if binding fails the port is already taken, which
			// serves the test just as well.
			taken = new ServerSocket(20213);
		} catch (BindException alreadyInUse) {
		}
		try {
			// With the flag off the new facade starts no service, as the null check confirms, so
			// only the port search is exercised.
			UpdateFacade.shouldUploadProfileData = false;
			UpdateFacade facade = newFacade();
			assertNull(facade.fncService);
			Method findFreePort = UpdateFacade.class.getDeclaredMethod("findFreePort");
			findFreePort.setAccessible(true);
			int port = (Integer) findFreePort.invoke(facade);
			assertTrue(port > 20213 && port < 30000 && port % 2 == 1, "port " + port);
		} finally {
			UpdateFacade.shouldUploadProfileData = true;
			if (taken != null) {
				taken.close();
			}
		}
	}

	@Test
	void serviceChildAnswersNotConnectedAndStops() throws Exception {
		UpdateFacade facade = newFacade();
		assertNotNull(facade.fncService);
		// Finds the service child among this JVM's children by its command line; get() fails the
		// test if no such child was started.
		ProcessHandle child = ProcessHandle.current().children()
			.filter(p -> p.info().commandLine().orElse("").contains("StartUSServer")).findFirst().get();
		Exception notConnected = assertThrows(Exception.class, () -> facade.fncService.checkUpdates(new String[0], true, false));
		IAStatement expected = new IAStatement(IAResourceBundle.getValue("Designer.Update.noInetConnect"));
		// The expected message is the resource text with #HOST# replaced by an empty string.
		expected.setVariable("#HOST#", "");
		assertEquals(expected.toString(), notConnected.getMessage());
		facade.stopAndExitFNCService();
		child.onExit().get(10, TimeUnit.SECONDS);
		assertFalse(child.isAlive());
	}

	@Test
	void designerStartRecordsTheProfileThroughTheChild() throws Exception {
		// Starts the designer main class in a separate headless JVM whose home and working folder
		// are both the temporary folder, so the profile is written there.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "-Duser.home=" + dir,
			"unnamed.InstallAnywhere", "-v").directory(dir.toFile()).redirectErrorStream(true).start();
		// All output is read before waiting, so the child is not left blocked on a full pipe;
		// reading ends when the child closes its output.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out);
		assertFalse(out.contains("could not be looked up"), out);
		String profile = Files.readString(dir.resolve("0F2ADBAA1F1911B29D7DCE599372A9F2.profile"));
		// The keys appear with their space escaped by a backslash, as the properties file format
		// writes it.
		assertTrue(profile.contains("IA\\ Designer.Locale="), profile);
		assertTrue(profile.contains("IA\\ Designer.UsageDateTime="), profile);
	}

	@Test
	void updaterFindsNoUpdateWithoutAServer() {
		UpdateDriver driver = new UpdateDriver();
		driver.executeCriticalFileSyncUpdate(true);
		assertNull(UpdateDriver.getMessage(driver));
		assertNull(UpdateDriver.getProgressUI(driver));
		assertFalse(driver.isUpdateErrorOccurred());
	}
}
