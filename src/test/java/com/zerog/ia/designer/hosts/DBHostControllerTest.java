/*
 * Checks how the database host controller applies per-server-type defaults to a host and reports
 * them to its view. A proxy view stores each reported property change in changes. Each host starts
 * with its own project and the user name admin, so a test can tell an applied default from a value
 * the user set.
 */
package com.zerog.ia.designer.hosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.hosts.DBHost;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import unnamed.DBServerDefaults;
import unnamed.DBServerDefaultsFactory;

class DBHostControllerTest {
	private final Map changes = new HashMap();

	/** A view that records the property changes it is told of and shows nothing. */
	private DBHostView recordingView() {
		// Of the propertyChange arguments, the second is kept as the property name and the fourth
		// as the new value; boolean methods answer false and all others null.
		return (DBHostView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DBHostView.class}, (proxy, method, args) -> {
			if (method.getName().equals("propertyChange")) {
				changes.put(args[1], args[3]);
			}
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	private DBHost newHost() {
		DBHost host = new DBHost();
		host.setInstaller(Installer.newInstaller(null, "Demo"));
		host.setUsername("admin");
		return host;
	}

	@Test
	void choosingAServerTypeAppliesItsDefaults() {
		DBHost host = newHost();
		new DBHostController(host, recordingView()).serverTypeChanged("Oracle");
		DBServerDefaults defaults = DBServerDefaultsFactory.forServerType("Oracle");

		assertEquals("Oracle", host.getServerType());
		// A non-empty default is what lets the equality checks below prove that something was
		// applied.
		assertFalse(defaults.getJdbcDriverClass().equals(""));
		assertEquals(defaults.getJdbcDriverClass(), host.getJdbcDriverClass());
		assertEquals(defaults.getJdbcDriverClass(), changes.get("jdbcDriverClass"));
		// an empty default keeps the value that the user set
		assertEquals(defaults.getUsername().equals("") ? "admin" : defaults.getUsername(), host.getUsername());
	}

	@Test
	void turningCustomDriverSettingsOffRestoresTheDefaultDriver() {
		DBHost host = newHost();
		host.setServerType("MySQL");
		// Custom settings are on with a user driver, so turning them off must replace that driver
		// with the MySQL default.
		host.setCustomDriverSettings(true);
		host.setJdbcDriverClass("example.MyDriver");
		new DBHostController(host, recordingView()).customDriverSettingsToggled();

		assertFalse(host.getCustomDriverSettings());
		assertEquals(DBServerDefaultsFactory.forServerType("MySQL").getJdbcDriverClass(), host.getJdbcDriverClass());
		assertEquals(Boolean.FALSE, changes.get("customDriverSettings"));
	}

	@Test
	void theGenericTypeTurnsCustomDriverSettingsOn() {
		DBHost host = newHost();
		// The user's driver set here must survive the switch to Generic, which turns custom
		// settings on rather than applying a default driver.
		host.setJdbcDriverClass("example.MyDriver");
		new DBHostController(host, recordingView()).serverTypeChanged("Generic");

		assertEquals("Generic", host.getServerType());
		assertTrue(host.getCustomDriverSettings());
		assertEquals("example.MyDriver", host.getJdbcDriverClass());
	}
}
