package unnamed;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.enums.OperatingSystemPackageType;
import com.mirebex.ia.vapp.ospackages.jaxb.OSPackagesType;
import com.mirebex.ia.vapp.ospackages.jaxb.ObjectFactory;
import com.mirebex.ia.vapp.ospackages.jaxb.PackageType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Loads Operating System Packages from XML files named <name>_osp.xml.
 */
public class OsPackageLoader {
	
	/**
	 * Object factory for the Operating System Packages
	 */
	private static ObjectFactory objectFactory;
	
	/**
	 * JAX-B Context for the Operating System Packages
	 */
	private static JAXBContext jaxbContext;
	
	/**
	 * Root Node for the Operating System Packages.
	 */
	private static OSPackagesType packagesRoot;
	
	/**
	 * Returns the list of Operating System Packages described in the given file,
	 * or null if the file is missing, a directory or wrongly named.
	 * 
	 * @param ospFile
	 * @return
	 * @throws JAXBException
	 * @throws IOException
	 */
	public static List<OperatingSystemPackage> loadOsPackages(File ospFile) throws JAXBException, IOException {
		
		// A missing, directory or wrongly named file gives null rather than an empty list, so
		// callers must check for null.
		if (ospFile == null) {
			return null;
		}
		
		if (ospFile.exists() == false) {
			return null;
		}
		
		if (ospFile.isDirectory()) {
			return null;
		}
		
		// The name check is case-sensitive and applies to the full absolute path.
		if (ospFile.getAbsolutePath().endsWith("_osp.xml") == false) {
			System.err.println("Operating System Package name should be of format <name>_osp.xml");
			return null;
		}
		
		// Create JAXBContext
		jaxbContext = JAXBContext.newInstance(OSPackagesType.class);
		
		// Create an instance of ObjectFactory for Operating System Packages
		objectFactory = new ObjectFactory();
		
		// create an instance of the Data Model Root for OSP.
		packagesRoot = new OSPackagesType();
		
		// Create an unmarshaller
		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		
		// Parse errors surface as JAXBException to the caller.
		OSPackagesType osPackages = (OSPackagesType) unmarshaller.unmarshal(ospFile);

		List<OperatingSystemPackage> collectionPackages = new ArrayList<OperatingSystemPackage> ();
		
		for(PackageType packageType : osPackages.getPackage()) {
			OperatingSystemPackage operatingSystemPackage = new OperatingSystemPackage();
			
			operatingSystemPackage.setDescription(packageType.getDescription());
			
			operatingSystemPackage.setDisplayName(packageType.getDisplayName());
			
			operatingSystemPackage.setInternalName(packageType.getInternalName());
			
			// Unknown package types leave the OS package type unset. A null type value throws
			// NullPointerException here.
			if (packageType.getPackageType().equals("rpm")) {
				operatingSystemPackage.setOsPkgType(OperatingSystemPackageType.RPM);
			} else if (packageType.getPackageType().equals("debian")) {	
				operatingSystemPackage.setOsPkgType(OperatingSystemPackageType.DEBIAN);
			}
			
			// Maps lower-case OS names to JeOS values. "oracle_el" and "oracle" give the same
			// value, as do "sles" and "suse". Any other name leaves the targeted JeOS unset, and a
			// null name throws.
			if (packageType.getOperatingSystem().equals("ubuntu")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_UBUNTU_JEOS);
			} else if (packageType.getOperatingSystem().equals("centos")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_CENTOS_JEOS);
			} else if (packageType.getOperatingSystem().equals("rhel")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_RHEL_JEOS);
			} else if (packageType.getOperatingSystem().equals("windows")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.WINDOWS_CORE);
			} else if (packageType.getOperatingSystem().equals("oracle_el") || packageType.getOperatingSystem().equals("oracle")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_ORACLE_JEOS);
			} else if (packageType.getOperatingSystem().equals("fedora")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_FEDORA_JEOS);
			} else if (packageType.getOperatingSystem().equals("sles") || packageType.getOperatingSystem().equals("suse")) {
				operatingSystemPackage.setTargetedJeOS(JeOS.LINUX_SUSE_SLES_JEOS);
			}
			
			operatingSystemPackage.setVersion(packageType.getVersion());
			
			operatingSystemPackage.setPacakgeLocationType(packageType.getPackageLocationType());
			
			operatingSystemPackage.setPacakgeFileLocation(packageType.getPackageFileLocation());
			
			collectionPackages.add(operatingSystemPackage);
		}
		
		return collectionPackages;
	}
}
