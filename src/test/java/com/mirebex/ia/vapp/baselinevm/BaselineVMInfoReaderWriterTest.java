/*
 * Reads the baseline VM description held in BVI, with a different guest OS name substituted in
 * each test, and checks the parsed fields. It then checks that a write followed by a read keeps
 * the values, and how an unknown guest and a wrongly named file are handled.
 */
package com.mirebex.ia.vapp.baselinevm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BaselineVMInfoReaderWriterTest {

	/**
	 * The uppercase text OS appears only inside guest_os_name, so write() can set the guest with a
	 * plain replace; guest_os_type holds 64.
	 */
	private static final String BVI = "<baseline_vm><vm_vendor_name>amazon-ec2</vm_vendor_name>"
			+ "<vm_display_name>web</vm_display_name><guest_os_name>OS</guest_os_name><guest_os_type>64</guest_os_type>"
			+ "<tools_install_status>false</tools_install_status><hardware><cpu_count>2</cpu_count><hdd_size_kb>4096</hdd_size_kb>"
			+ "<memory_size_mb>512</memory_size_mb><cdrom_count>1</cdrom_count><net_adapter_count>1</net_adapter_count></hardware>"
			+ "<vmdisk><path>web.img</path></vmdisk><packages><package><name>openssh-server</name><type>rpm</type>"
			+ "<version>5.3</version></package></packages><credentials><user><root_user><name>root</name><password>r00t</password>"
			+ "</root_user><nonroot_user><name>ec2-user</name><password>pw</password></nonroot_user></user></credentials></baseline_vm>";

	@TempDir
	Path dir;

	private File write(String name, String guestOs) throws IOException {
		return Files.write(dir.resolve(name), BVI.replace("OS", guestOs).getBytes("UTF-8")).toFile();
	}

	@Test
	void readsAndWritesACopy() throws Exception {
		// Vendor amazon-ec2 reads as hypervisor type 1, guest centos as the CentOS JeOS, and
		// package type rpm as RPM.
		BaselineVM bvm = BaselineVMInfoReaderWriter.readBaselineVMXml(write("web_bvi.xml", "centos"));
		assertEquals(JeOS.LINUX_CENTOS_JEOS, bvm.getGuestJeOS());
		assertEquals(1, bvm.getTargetHypervisorType().getHypervisorType());
		assertEquals(OperatingSystemPackageType.RPM, bvm.getListOfOperatingSystemPackages().get(0).getOsPkgType());
		assertEquals("ec2-user", bvm.getNonRootUsersList().get(0).getFirst());

		bvm.setDisplayName("copy");
		File out = Files.createDirectory(dir.resolve("out")).toFile();
		// The writer names its file after the display name, so renaming the VM to copy gives
		// copy_bvi.xml in out.
		BaselineVMInfoReaderWriter.writeBaselineVMXml(out, bvm);
		BaselineVM copy = BaselineVMInfoReaderWriter.readBaselineVMXml(new File(out, "copy_bvi.xml"));

		assertEquals("copy", copy.getDisplayName());
		assertEquals("web.img", copy.getDiskFiles().get(0));
		assertEquals("5.3", copy.getListOfOperatingSystemPackages().get(0).getVersion());
		assertEquals("r00t", copy.getRootPassword());
		assertEquals(512, copy.getMemorySizeMB());
	}

	@Test
	void rejectsUnknownGuestAndWrongFileName() throws Exception {
		// An unknown guest such as plan9 makes the read throw IOException, while a file whose name
		// lacks the _bvi.xml ending reads as null rather than failing.
		assertThrows(IOException.class, () -> BaselineVMInfoReaderWriter.readBaselineVMXml(write("bad_bvi.xml", "plan9")));
		assertNull(BaselineVMInfoReaderWriter.readBaselineVMXml(write("web.xml", "centos")));
	}
}
