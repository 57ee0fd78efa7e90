/*
 * Checks how the server host controller handles a host password. setPassword stores it encrypted,
 * marks it so and reports the stored form to the view, while an empty one stays empty and
 * unmarked. updateView encrypts a plain project password exactly once. MirebexPasswordUtil.decode,
 * given the same installer, turns the stored form back into the typed text.
 */
package com.zerog.ia.designer.hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.hosts.JEEHost;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.MirebexPasswordUtil;

class ServerHostControllerTest {
	private final Map changes = new HashMap();

	/** A view that records the property changes it is told of and shows nothing. */
	private ServerHostView recordingView() {
		return (ServerHostView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServerHostView.class}, (proxy, method, args) -> {
			if (method.getName().equals("propertyChange")) {
				changes.put(args[1], args[3]);
			}
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	private JEEHost newHost(Installer installer) {
		JEEHost host = new JEEHost();
		host.setInstaller(installer);
		// Every host gets the same server type, so only the password differs between the tests.
		host.setServerType("weblogic");
		return host;
	}

	@Test
	void aPasswordIsStoredAndReportedOnlyEncrypted() {
		Installer installer = Installer.newInstaller(null, "Demo");
		JEEHost host = newHost(installer);
		new ServerHostController(host, recordingView()).setPassword("S3cret", installer);

		assertTrue(host.getAlreadyEncrypted());
		assertNotEquals("S3cret", host.getPassword());
		assertEquals(host.getPassword(), changes.get("Password"));
		assertEquals("S3cret", MirebexPasswordUtil.decode(host.getPassword(), installer));
	}

	@Test
	void anEmptyPasswordIsKeptAsItIsAndNotMarkedEncrypted() {
		Installer installer = Installer.newInstaller(null, "Demo");
		JEEHost host = newHost(installer);
		// Set true beforehand so the assertion shows that an empty password clears the mark rather
		// than leaving it.
		host.setAlreadyEncrypted(true);
		new ServerHostController(host, recordingView()).setPassword("", installer);

		assertFalse(host.getAlreadyEncrypted());
		assertEquals("", host.getPassword());
	}

	@Test
	void aPlainPasswordFromTheProjectIsEncryptedOnceWhenShown() {
		Installer installer = Installer.newInstaller(null, "Demo");
		JEEHost host = newHost(installer);
		host.setPassword("plain");
		ServerHostController controller = new ServerHostController(host, recordingView());
		// A second updateView must see the mark and leave the stored value as it is, so the value
		// kept after the first call is compared after the second.
		controller.updateView();
		String stored = host.getPassword();
		controller.updateView();

		assertTrue(host.getAlreadyEncrypted());
		assertEquals(stored, host.getPassword());
		assertEquals("plain", MirebexPasswordUtil.decode(stored, installer));
	}
}
