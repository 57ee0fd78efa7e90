/*
 * Checks OVAPackageValidator's result codes and the tar that OVAPackageBuilder writes, using files
 * in a temporary folder. ovaPackage builds the package description the tests share, and entryNames
 * reads back the entry names of the Shop.ova that the latest build wrote.
 */
package com.mirebex.ia.vapp.ova;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OVA package: the validator's codes for what is missing, and a package built with the
 * descriptor first and its manifest second.
 */
class OVAPackageBuilderTest {
	@TempDir
	Path dir;

	/**
	 * Shop.mf is named in the temporary folder but not written here; the build test reads it after
	 * execute. The disk list is a mutable ArrayList.
	 */
	private OVAPackage ovaPackage(File ovf, File disk) {
		OVAPackage ova = new OVAPackage();
		ova.setNameOfPackage("Shop.ova");
		ova.setLocationOfOVFDescriptor(ovf.getPath());
		ova.setLocationOfOVFManifest(new File(dir.toFile(), "Shop.mf").getPath());
		ova.setLocationWherePackageShouldBeCreated(dir.toString());
		ova.setLocationOfDiskImages(new ArrayList<String>(Arrays.asList(disk.getPath())));
		return ova;
	}

	private List<String> entryNames() throws Exception {
		List<String> names = new ArrayList<String>();
		// Entries come back in the order the builder wrote them, and the assertions compare that
		// order.
		try (TarInputStream tar = new TarInputStream(new FileInputStream(dir.resolve("Shop.ova").toFile()))) {
			for (TarEntry entry = tar.getNextEntry(); entry != null; entry = tar.getNextEntry()) {
				names.add(entry.getName());
			}
		}
		return names;
	}

	@Test
	void validatorNamesWhatIsWrong() throws Exception {
		File ovf = Files.write(dir.resolve("Shop.ovf"), "<Envelope/>".getBytes("UTF-8")).toFile();
		File disk = Files.write(dir.resolve("Shop.vmdk"), new byte[] {1, 2, 3}).toFile();
		OVAPackage ova = ovaPackage(ovf, disk);
		// Each step below breaks one more field and expects that field's code. This shows the
		// order of the checks: package name first, then an empty descriptor location, a missing
		// descriptor, the disks, and the manifest last.
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_SUCCESS, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
		ova.setLocationOfOVFManifest("");
		// An empty manifest location fails, whereas the null set next passes, because the result
		// that follows names the disk instead.
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_MANIFEST_SPECIFIED_WRONGLY, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
		ova.setLocationOfOVFManifest(null);
		ova.setLocationOfDiskImages(Arrays.asList(new File(dir.toFile(), "missing.vmdk").getPath()));
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_DISK_IMAGE_SPEFICIED_WRONGLY, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
		ova.setLocationOfOVFDescriptor(new File(dir.toFile(), "missing.ovf").getPath());
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_OVF_DESCRIPTOR_DOES_NOT_EXIST, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
		ova.setLocationOfOVFDescriptor("");
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_LOCATION_OF_OVF_DESCRIPTOR_EMPTY, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
		ova.setNameOfPackage("");
		assertEquals(OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_NAME_OF_PACKAGE_EMPTY, new OVAPackageValidator(ova).validateOVAPackageDetailsBeforeConstruction());
	}

	@Test
	void buildsATarWithTheDescriptorFirstAndRefusesAMissingOne() throws Exception {
		File ovf = Files.write(dir.resolve("Shop.ovf"), "<Envelope/>".getBytes("UTF-8")).toFile();
		File disk = Files.write(dir.resolve("Shop.vmdk"), new byte[] {1, 2, 3}).toFile();
		new OVAPackageBuilder(ovaPackage(ovf, disk)).execute();
		// The descriptor comes first, then the manifest, then the disk.
		assertEquals(Arrays.asList("Shop.ovf", "Shop.mf", "Shop.vmdk"), entryNames());
		String manifest = new String(Files.readAllBytes(dir.resolve("Shop.mf")), "UTF-8");
		// Each manifest line reads SHA1 (file) = hex digest. The disk's line is matched whole,
		// including the digest of its three bytes.
		assertTrue(manifest.startsWith("SHA1 (Shop.ovf) = ") && manifest.contains("\nSHA1 (Shop.vmdk) = 7037807198c22a7d2b0807371d763779a84fdfcf\n"), manifest);

		OVAPackage noManifest = ovaPackage(ovf, disk);
		noManifest.setLocationOfOVFManifest(null);
		// This build writes to the same output file and overwrites Shop.ova; with no manifest
		// location the tar holds no .mf entry.
		new OVAPackageBuilder(noManifest).execute();
		assertEquals(Arrays.asList("Shop.ovf", "Shop.vmdk"), entryNames());

		// A descriptor that does not exist makes execute throw.
		assertThrows(ExecuteException.class, () -> new OVAPackageBuilder(ovaPackage(new File(dir.toFile(), "none.ovf"), disk)).execute());
	}
}
