/*
 * Converts between the BaselineVM bean and an XML file named <display name>_bvi.xml, using the
 * JAXB-generated BaselinevmType tree. The write path copies each bean field into JAXB objects from
 * the ObjectFactory: guest OS, bitness, hypervisor vendor, hardware counts, packages, disk paths,
 * credentials and license dates. It then marshals them as indented XML. The read path unmarshals
 * with DTDs and external entities off, maps every element back, and throws IOException on an
 * unrecognised OS name, package type or vendor name. The string codes on both sides must stay
 * identical, or a written file will not read back. Both methods rebuild the shared static JAXB
 * fields on each call.
 */
package com.mirebex.ia.vapp.baselinevm;

import com.mirebex.ia.vapp.baselinevm.jaxb.BaselinevmType;
import com.mirebex.ia.vapp.baselinevm.jaxb.CredentialsType;
import com.mirebex.ia.vapp.baselinevm.jaxb.HardwareType;
import com.mirebex.ia.vapp.baselinevm.jaxb.LicenseDateType;
import com.mirebex.ia.vapp.baselinevm.jaxb.LicenseType;
import com.mirebex.ia.vapp.baselinevm.jaxb.NonRootUserType;
import com.mirebex.ia.vapp.baselinevm.jaxb.ObjectFactory;
import com.mirebex.ia.vapp.baselinevm.jaxb.PackageType;
import com.mirebex.ia.vapp.baselinevm.jaxb.PackagesType;
import com.mirebex.ia.vapp.baselinevm.jaxb.RootUserType;
import com.mirebex.ia.vapp.baselinevm.jaxb.UsersType;
import com.mirebex.ia.vapp.baselinevm.jaxb.VmdiskType;
import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import unnamed.StringPair;

/**
 * Class containing utility methods to 
 * 1. Write Baseline VM Information to a XML file
 * 2. Read Baseline VM from exisiting Baseline VM Information Xml(_bvi.xml)
 */
public class BaselineVMInfoReaderWriter {
	/**
	 * These static fields are reassigned at the start of every read and write call, so their
	 * values last only until the next call.
	 */
	private static ObjectFactory objectFactory;
	private static JAXBContext jaxbContext;
	private static BaselinevmType baselinevmType;
	/**
	 * The writer appends this suffix to the display name, and the reader rejects any path that
	 * does not end with it.
	 */
	public static final String BVI_FILE_EXTENSION = "_bvi.xml";
	/**
	 * Write the baseline VM info to &lt;display name&gt;_bvi.xml in the given folder.
	 * 
	 * @param outputFolder
	 * @param baselineVM
	 */
	public static void writeBaselineVMXml(File outputFolder, BaselineVM baselineVM) throws IOException, JAXBException{
		// A null folder or null VM makes the write a silent no-op: no file is created and no
		// exception is thrown.
		if(outputFolder == null){
			return;
		}
		if(baselineVM == null){
			return;
		}
		
		// A path that is not an existing directory is only reported on stderr, and the method
		// returns without writing.
		if(!outputFolder.isDirectory()){
			System.err.println("Specify a directory path to write info file");
			return;
		}
		// For a display name "web01" the file is web01_bvi.xml; a null display name concatenates
		// to "null_bvi.xml".
		File baselineInfoFile = new File(outputFolder, baselineVM.getDisplayName() + BVI_FILE_EXTENSION);
		// An existing file is not removed here; the marshal call at the end replaces its contents.
		if(baselineInfoFile.exists()){
			System.out.println("Baseline Info File Exists !!! Overwriting");
		}else{
			baselineInfoFile.createNewFile();
		}
		
		jaxbContext = JAXBContext.newInstance(BaselinevmType.class);
		objectFactory = new ObjectFactory();
		baselinevmType = new BaselinevmType();
		
		BaselinevmType baselinevmXMLType = objectFactory.createBaselinevmType();
		// These OS strings must match the ones the reader accepts; a JeOS value not listed leaves
		// guestOsName unset.
		if(baselineVM.getGuestJeOS() == JeOS.LINUX_UBUNTU_JEOS){
			baselinevmXMLType.setGuestOsName("ubuntu");
		}else if(baselineVM.getGuestJeOS() == JeOS.LINUX_CENTOS_JEOS){
			baselinevmXMLType.setGuestOsName("centos");
		}else if(baselineVM.getGuestJeOS() == JeOS.LINUX_RHEL_JEOS){
			baselinevmXMLType.setGuestOsName("rhel");
		}else if(baselineVM.getGuestJeOS() == JeOS.LINUX_SUSE_SLES_JEOS){
			baselinevmXMLType.setGuestOsName("sles");
		}else if(baselineVM.getGuestJeOS() == JeOS.WINDOWS_CORE){
			baselinevmXMLType.setGuestOsName("windows");
		}else if(baselineVM.getGuestJeOS() == JeOS.LINUX_FEDORA_JEOS){
			baselinevmXMLType.setGuestOsName("fedora");
		}else if(baselineVM.getGuestJeOS() == JeOS.LINUX_ORACLE_JEOS){
			baselinevmXMLType.setGuestOsName("oracle_el");
		}
		
		// Bitness is stored as decimal text, so 64 becomes "64", and the reader turns it back into
		// an int with Integer.parseInt.
		baselinevmXMLType.setGuestOsType("" + baselineVM.getGuestOSBits());
		baselinevmXMLType.setToolsInstallStatus(baselineVM.isVmwareToolsInstalled());
		baselinevmXMLType.setVmDisplayName(baselineVM.getDisplayName());
		// hypervisor type 0 is VMware ESXi, 1 is Amazon EC2
		if(baselineVM.getTargetHypervisorType().getHypervisorType() == 0){
			baselinevmXMLType.setVmVendorName("vmware-esxi");
		}else if(baselineVM.getTargetHypervisorType().getHypervisorType() == 1){
			baselinevmXMLType.setVmVendorName("amazon-ec2");
		}
		
		HardwareType hardware = objectFactory.createHardwareType();
		hardware.setCdromCount(baselineVM.getCdromCount());
		hardware.setCpuCount(baselineVM.getCpuCount());
		// intValue narrows the long sizes to int, so values above Integer.MAX_VALUE wrap;
		// 3,000,000,000 KB would be written as -1,294,967,296.
		hardware.setHddSizeKb(new Long(baselineVM.getHDDSizeKB()).intValue());
		hardware.setMemorySizeMb(new Long(baselineVM.getMemorySizeMB()).intValue());
		hardware.setNetAdapterCount(baselineVM.getNetAdapterCount());
		baselinevmXMLType.setHardware(hardware);
		
		PackagesType packagesXml = objectFactory.createPackagesType();
		for (OperatingSystemPackage osp : baselineVM.getListOfOperatingSystemPackages()) {
			PackageType packageXml = objectFactory.createPackageType();
			packageXml.setName(osp.getInternalName());
			// Package types other than RPM and DEBIAN leave the type element unset, and the reader
			// accepts only "rpm" or "deb".
			if(osp.getOsPkgType() == OperatingSystemPackageType.RPM){
				packageXml.setType("rpm");
			}else if(osp.getOsPkgType() == OperatingSystemPackageType.DEBIAN){
				packageXml.setType("deb");
			}
			packageXml.setVersion(osp.getVersion());
			packagesXml.getPackage().add(packageXml);
		}
		baselinevmXMLType.setPackages(packagesXml);
		
		VmdiskType vmdiskXml = objectFactory.createVmdiskType();
		for (String diskFile : baselineVM.getDiskFiles()) {
			vmdiskXml.getPath().add(diskFile);
		}
		baselinevmXMLType.setVmdisk(vmdiskXml);
		
		CredentialsType credentials = objectFactory.createCredentialsType();
		
		UsersType users = objectFactory.createUsersType();
		RootUserType rootUser = objectFactory.createRootUserType();
		
		// The root account name is derived from the guest OS rather than taken from the bean; only
		// the password is copied.
		if(baselineVM.getGuestJeOS() == JeOS.WINDOWS_CORE){
			rootUser.setName("Administrator");
		}else{
			rootUser.setName("root");
		}
		rootUser.setPassword(baselineVM.getRootPassword());
		users.setRootUser(rootUser);
		
		// Each StringPair holds the user name as first and the password as second, and the reader
		// rebuilds the pairs in the same order.
		for(StringPair nonRootUserEntry :baselineVM.getNonRootUsersList()){
			NonRootUserType nonRootUser = objectFactory.createNonRootUserType();
			nonRootUser.setName(nonRootUserEntry.getFirst());
			nonRootUser.setPassword(nonRootUserEntry.getSecond());
			users.getNonrootUser().add(nonRootUser);
		}
		
		credentials.setUser(users);
		baselinevmXMLType.setCredentials(credentials);
		
		// The license block is always written, even when all three values are null.
		LicenseDateType licenseDate = objectFactory.createLicenseDateType();
		licenseDate.setBvmBuildDate(baselineVM.getBvmBuildDate());
		licenseDate.setBvmExpirationDate(baselineVM.getBvmExpiryDate());
		licenseDate.setBvmLicenseType(baselineVM.getLicenseType());
		
		LicenseType license = objectFactory.createLicenseType();
		license.setLicenseDate(licenseDate);
		baselinevmXMLType.setLicense(license);
		
		// The Marshaller writes straight to the File with indentation enabled, replacing any
		// earlier content.
		Marshaller marshaller = jaxbContext.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		marshaller.marshal(baselinevmXMLType, baselineInfoFile);
	}
	
	/**
	 * Read Baseline VM from the xml info file.
	 * 
	 * @param baselineVMInfoXML
	 * @return the baseline VM, or null if the file is missing, a directory or not named *_bvi.xml
	 * @throws JAXBException
	 * @throws IOException 
	 */
	public static BaselineVM readBaselineVMXml(File baselineVMInfoXML) throws JAXBException, IOException{
		
		// A null, missing or directory path returns null rather than throwing, so callers must
		// check the result.
		if(baselineVMInfoXML == null){
			return null;
		}
		if(!baselineVMInfoXML.exists()){
			return null;
		}
		if(baselineVMInfoXML.isDirectory()){
			return null;
		}
		
		// The suffix check is case-sensitive and runs on the absolute path, so a name like
		// "vm_BVI.xml" is rejected.
		if(!baselineVMInfoXML.getAbsolutePath().endsWith(BVI_FILE_EXTENSION)){
			System.err.println("Baseline VM XML name should be of format <name>" + BVI_FILE_EXTENSION);
			return null;
		}
		
		jaxbContext = JAXBContext.newInstance(BaselinevmType.class);
		objectFactory = new ObjectFactory();
		baselinevmType = new BaselinevmType();
		
		// Get JAXB unmarshaller
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		// Unmarshal the xml document in the baseline VM info file, without DTDs or external entities
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		// Turning off DTD support and external entities stops the parser from processing DOCTYPE
		// declarations or loading external resources named in the file.
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		BaselinevmType baselinevmXMLType;
		// The stream is closed by try-with-resources, and StAX errors are wrapped so that callers
		// see only JAXBException for parse failures.
		try (InputStream in = new FileInputStream(baselineVMInfoXML)) {
			baselinevmXMLType = (BaselinevmType) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(in));
		} catch (XMLStreamException e) {
			throw new JAXBException(e);
		}
		BaselineVM baselineVM = new BaselineVM();
		baselineVM.setCdromCount(baselinevmXMLType.getHardware().getCdromCount());
		baselineVM.setCpuCount(baselinevmXMLType.getHardware().getCpuCount());
		// A non-numeric guestOsType makes parseInt throw NumberFormatException, which is not among
		// the declared exceptions.
		baselineVM.setGuestOSBits(Integer.parseInt(baselinevmXMLType.getGuestOsType()));
		for (String diskFile : baselinevmXMLType.getVmdisk().getPath()) {
			baselineVM.getDiskFiles().add(diskFile);
		}
		baselineVM.setDisplayName(baselinevmXMLType.getVmDisplayName());
		// This branch accepts the same seven names the writer emits; any other name aborts the
		// read, and the partly filled bean is discarded.
		if(baselinevmXMLType.getGuestOsName().equals("ubuntu")){
			baselineVM.setGuestJeOS(JeOS.LINUX_UBUNTU_JEOS);
		}else if(baselinevmXMLType.getGuestOsName().equals("centos")){
			baselineVM.setGuestJeOS(JeOS.LINUX_CENTOS_JEOS);
		}else if(baselinevmXMLType.getGuestOsName().equals("windows")){
			baselineVM.setGuestJeOS(JeOS.WINDOWS_CORE);
		}else if(baselinevmXMLType.getGuestOsName().equals("fedora")){
			baselineVM.setGuestJeOS(JeOS.LINUX_FEDORA_JEOS);
		}else if(baselinevmXMLType.getGuestOsName().equals("oracle_el")){
			baselineVM.setGuestJeOS(JeOS.LINUX_ORACLE_JEOS);
		}else if(baselinevmXMLType.getGuestOsName().equals("rhel")){
			baselineVM.setGuestJeOS(JeOS.LINUX_RHEL_JEOS);
		}else if(baselinevmXMLType.getGuestOsName().equals("sles")){
			baselineVM.setGuestJeOS(JeOS.LINUX_SUSE_SLES_JEOS);
		}else{
			throw new IOException("Unrecogonized Guest OS Name " +baselinevmXMLType.getGuestOsName() +"- Specify valid values");
		}
		baselineVM.setHDDSizeKB(baselinevmXMLType.getHardware().getHddSizeKb());
		
		// Each package reuses its XML name as both display and internal name and takes the guest
		// JeOS set above, so this loop must run after the OS mapping.
		for (PackageType packageXMLType : baselinevmXMLType
				.getPackages().getPackage()) {
			OperatingSystemPackage osp = new OperatingSystemPackage();
			osp.setDisplayName(packageXMLType.getName());
			osp.setInternalName(packageXMLType.getName());
			osp.setDescription("");
			osp.setVersion(packageXMLType.getVersion());
			if(packageXMLType.getType().equals("rpm")){
				osp.setOsPkgType(OperatingSystemPackageType.RPM);
			}else if(packageXMLType.getType().equals("deb")){
				osp.setOsPkgType(OperatingSystemPackageType.DEBIAN);
			}else{
				throw new IOException("Unrecogonized Package Name " +packageXMLType.getType() +" - Specify valid values");
			}
			osp.setTargetedJeOS(baselineVM.getGuestJeOS());
			baselineVM.getListOfOperatingSystemPackages().add(osp);
		}
		
		baselineVM.setMemorySizeMB(baselinevmXMLType.getHardware().getMemorySizeMb());
		baselineVM.setNetAdapterCount(baselinevmXMLType.getHardware().getNetAdapterCount());
		baselineVM.setPathOfBaselineInfoXML(baselineVMInfoXML.getAbsolutePath());
		// The vendor name is mapped back to hypervisor code 0 or 1, the inverse of the writer's
		// mapping.
		if(baselinevmXMLType.getVmVendorName().equals("vmware-esxi")){
			baselineVM.setTargetHypervisorType(new TargetHypervisorType(0));
		}else if(baselinevmXMLType.getVmVendorName().equals("amazon-ec2")){
			baselineVM.setTargetHypervisorType(new TargetHypervisorType(1));
		}else{
			throw new IOException("Unrecogonized VM Vendor name " +baselinevmXMLType.getVmVendorName() +" - Specify valid values");
		}
		baselineVM.setVmwareToolsInstalled(baselinevmXMLType.isToolsInstallStatus());
		// Only the root password is read back; the root name is regenerated from the guest OS on
		// the next write.
		baselineVM.setRootPassword(baselinevmXMLType.getCredentials().getUser().getRootUser().getPassword());
		for(NonRootUserType nonRootUser : baselinevmXMLType.getCredentials().getUser().getNonrootUser()) {
			StringPair nonRootUserEntry = new StringPair();
			nonRootUserEntry.setFirst(nonRootUser.getName());
			nonRootUserEntry.setSecond(nonRootUser.getPassword());
			baselineVM.getNonRootUsersList().add(nonRootUserEntry);
		}
		
		// The license block is optional on read: if it or its date element is absent, all three
		// license fields become null.
		if(baselinevmXMLType.getLicense() == null || baselinevmXMLType.getLicense().getLicenseDate()==null){
			baselineVM.setBvmBuildDate(null);
			baselineVM.setBvmExpiryDate(null);
			baselineVM.setLicenseType(null);
		}else{
			baselineVM.setBvmBuildDate(baselinevmXMLType.getLicense().getLicenseDate().getBvmBuildDate());
			baselineVM.setBvmExpiryDate(baselinevmXMLType.getLicense().getLicenseDate().getBvmExpirationDate());
			baselineVM.setLicenseType(baselinevmXMLType.getLicense().getLicenseDate().getBvmLicenseType());
		}
		
		return baselineVM;
	}
	
	/**
	 * This entry point does a round trip: it reads a fixed file, renames the VM, and writes a copy
	 * named baselineVMInfoCopy_bvi.xml into the same folder.
	 */
	public static void main(String[] args) {
		BaselineVM bvm = null;
		try {
			bvm = readBaselineVMXml(new File("C:\\baselineVMInfo_bvi.xml"));
			bvm.setDisplayName("baselineVMInfoCopy");
			writeBaselineVMXml(new File("C:\\"), bvm);
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(bvm);
	}
}
