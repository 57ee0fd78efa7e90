/*
 * Feeds PropertyChangeEvents to a PropertyChangeManager built on a new installer. The checks cover
 * the named property being set on the event's source bean, including a component not added to the
 * installer, and the installer's save and build dirty flags being raised. An unknown property name
 * leaves the bean's values and the save flag unchanged.
 */
package com.zerog.ia.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.Installer;

import java.beans.PropertyChangeEvent;

import org.junit.jupiter.api.Test;

class PropertyChangeManagerTest {
	@Test
	void anEditIsSetOnTheBeanAndMarksTheProjectChanged() {
		Installer installer = Installer.newInstaller(null, "Demo");
		// Both flags are cleared first, so the assertions show that the edits raised them.
		installer.setSaveDirty(false);
		installer.setBuildDirty(false);
		PropertyChangeManager manager = new PropertyChangeManager(installer);

		manager.propertyChange(new PropertyChangeEvent(installer.getInstallerInfoData(), "productName", null, "Renamed"));
		InstallComponent component = new InstallComponent();
		// The component is a new one that was never added to the installer, and its edit is still
		// applied to it.
		manager.propertyChange(new PropertyChangeEvent(component, "versionMajor", null, Integer.valueOf(7)));

		assertEquals("Renamed", installer.getInstallerInfoData().getProductName());
		assertEquals(7, component.getVersionMajor());
		assertTrue(installer.getSaveDirty());
		assertTrue(installer.getBuildDirty());
	}

	@Test
	void aPropertyWithoutSetterChangesNothing() {
		Installer installer = Installer.newInstaller(null, "Demo");
		installer.setSaveDirty(false);

		new PropertyChangeManager(installer).propertyChange(new PropertyChangeEvent(installer.getInstallerInfoData(), "noSuchProperty", null, "x"));

		assertFalse(installer.getSaveDirty());
		assertEquals("Demo", installer.getInstallerInfoData().getProductName());
	}
}
