/*
 * Exercises the credential store end to end inside temporary folders. Credentials are added,
 * written to a project-local file and a global file, reloaded, read back and removed. A second
 * test checks that a global file holding something other than a store survives loading byte for
 * byte. Each test redirects the JVM-wide user.home into its temporary folder, and restoreUserHome
 * puts the original value back after every test.
 */
package com.mirebex.ia.credstore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallAnywhereCredentialStoreTest {

	@TempDir
	Path dir;

	private final String userHome = System.getProperty("user.home");

	@AfterEach
	void restoreUserHome() {
		System.setProperty("user.home", userHome);
	}

	@Test
	void addReloadGetAndRemoveCredentials() throws Exception {
		// The global store lives in the hidden directory under the user's home.
		System.setProperty("user.home", dir.resolve("home").toString());
		// Resolved only after user.home has been redirected, so the directory is sought under the
		// temporary home.
		File hiddenDir = ZGUtil.getHiddenIADirectory();
		File projectDir = dir.resolve("project").toFile();
		projectDir.mkdirs();
		Installer installer = new Installer();
		// The project file itself is never written; its folder is where the local store file is
		// expected later.
		installer.setProjectFile(new File(projectDir, "My_Product.iap_xml"));
		CredentialStoreIdentity identity = new IACredentialStoreIdentity();

		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);
		// Loads the stores before any change; both temporary folders hold no store files yet.
		store.reloadCredentialsForProject(identity, installer);
		VMWareCredentialInformationImpl esx = new VMWareCredentialInformationImpl();
		esx.setHostName("esx1.example.test");
		esx.setUserName("root");
		VMWareCredentialInformationImpl vcenter = new VMWareCredentialInformationImpl();
		vcenter.setHostName("vc.example.test");
		vcenter.setVcenter(true);
		store.addCredentialToStore(esx, identity, "esx");
		store.addCredentialToStore(vcenter, identity, "vcenter");
		// Adding under a key that is already present is refused with CredentialStoreKeyException.
		assertThrows(CredentialStoreKeyException.class, () -> store.addCredentialToStore(vcenter, identity, "vcenter"));

		File local = new File(projectDir, "ia.credstore");
		File global = new File(hiddenDir, "ia.credstore");
		assertTrue(local.isFile());
		assertTrue(global.isFile());
		// Decoding as ISO-8859-1 maps every byte to one character, so any plain-text host name in
		// the local file would show up here.
		assertFalse(new String(Files.readAllBytes(local.toPath()), "ISO-8859-1").contains("esx1.example.test"));

		// Reloading from disk shows both entries survived the round trip: two key names and the
		// stored host name.
		store.reloadCredentialsForProject(identity, installer);
		assertEquals(2, store.getAllKeyNamesStoredInCredential(identity).size());
		assertEquals("esx1.example.test", ((VMWareCredentialInformation) store.getCredentialsForSpecifiedKey(identity, "esx")).getHostName());

		// The removal must persist across a reload, while the other key stays present.
		store.removeCredentialFromStore(identity, "vcenter");
		store.reloadCredentialsForProject(identity, installer);
		assertFalse(store.isCredentialPresentInStore("vcenter", identity));
		assertTrue(store.isCredentialPresentInStore("esx", identity));
	}

	@Test
	void unreadableGlobalStoreIsNotOverwritten() throws Exception {
		System.setProperty("user.home", dir.resolve("home").toString());
		File global = new File(ZGUtil.getHiddenIADirectory(), "ia.credstore");
		File projectDir = dir.resolve("other").toFile();
		projectDir.mkdirs();
		Installer installer = new Installer();
		installer.setProjectFile(new File(projectDir, "Other_Product.iap_xml"));
		CredentialStoreIdentity identity = new IACredentialStoreIdentity();
		// The payload is encrypted with the identity's own password, but it is not a credential
		// store.
		CredentialStoreEncryptionHelper.encryptToStore("not a credential store".getBytes("UTF-8"), identity.getPassword(), "AES", global.getPath());
		// Snapshot of the file, compared with the file again after getInstance to show it was left
		// as it was.
		byte[] before = Files.readAllBytes(global.toPath());

		CredentialStore store = InstallAnywhereCredentialStore.getInstance(installer, identity);

		assertArrayEquals(before, Files.readAllBytes(global.toPath()));
		assertThrows(CredentialStoreException.class, () -> store.getAllKeyNamesStoredInCredential(identity));
	}
}
