/*
 * Collects operating-system package definitions from files ending in "_osp.xml" under the resource
 * directory's ospackages folder, walking it recursively when the single instance is first created.
 * The packages are held in a sorted set. Queries filter the set by JeOS, and can also drop the
 * packages that a given virtual machine already has.
 */
package com.mirebex.ia.vapp.managers;

import com.mirebex.ia.vapp.datastructures.OperatingSystemPackage;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBException;

import unnamed.OperatingSystemPackageUtil;

public class OperatingSystemPackageManager
{
	private static OperatingSystemPackageManager instance;
	
	/**
	 * A TreeSet with no comparator orders packages by their compareTo and keeps only one of any
	 * packages that compare equal.
	 */
	private Set<OperatingSystemPackage> packages;

	private OperatingSystemPackageManager()
	{
		packages = new TreeSet<OperatingSystemPackage>();
		discoverFromResourceDirectory();
	}
	
	private void discoverFromResourceDirectory()
	{
		File resourcesDirectory = ZGUtil.getResourceDirectory();
		File packagesDirectory = new File(resourcesDirectory,"ospackages");
		if ( packagesDirectory != null && packagesDirectory.exists() && packagesDirectory.isDirectory() )
		{
			loadFromDirectory(packagesDirectory);
		}
	}
		
	private void loadFromDirectory(File dir)
	{
		for (File currFile : dir.listFiles(new FileFilter(){
			public boolean accept(File currFile) {
				if (currFile.isDirectory())
				{
					return true;
				}
				else
				{
					if ( currFile.getAbsolutePath().endsWith("_osp.xml"))
					{
						return true;
					}
				}
				return false;
			}}))
		{
			if ( currFile.isDirectory())
			{
				loadFromDirectory(currFile);
			}	
			else
			{
				try
				{
					// Each file can add several packages. A JAXB or IO failure prints a stack
					// trace and skips that file, while other exceptions propagate out of the
					// constructor.
					packages.addAll(OperatingSystemPackageUtil.loadOsPackages(currFile));	
				}
				catch ( JAXBException jaxbException )
				{
					jaxbException.printStackTrace();
				}
				catch ( IOException ioe )
				{
					ioe.printStackTrace();
				}
			}			
		}
	}
	public static OperatingSystemPackageManager getInstance()
	{
		if ( instance == null )
		{
			instance = new OperatingSystemPackageManager();
		}
		return instance;
	}
	
	/**
	 * Returns a new list in the set's sorted order, with packages whose targeted JeOS equals jeOS;
	 * the list is empty when none match.
	 */
	public List<OperatingSystemPackage> getOperatingSystemPackagesForJeOS(JeOS jeOS)
	{
		List<OperatingSystemPackage> packages = new ArrayList<OperatingSystemPackage>();
		for ( OperatingSystemPackage currPackage : this.packages )
		{
			if ( currPackage.getTargetedJeOS().equals(jeOS) )
			{
				packages.add(currPackage);
			}
		}
		return packages;
	}
	
	/**
	 * Subtracts by equals(): if the manager holds A, B and C for the VM's JeOS and the VM already
	 * has B, the result is [A, C]. The inner loop keeps scanning after a match, which leaves the
	 * result unchanged.
	 */
	public List<OperatingSystemPackage> getOperatingSystemPackagesAvailableToInstallForVirtualMachine(VirtualMachineEntity vme)
	{
		List<OperatingSystemPackage> availablePkgs = new ArrayList<OperatingSystemPackage>();
		List<OperatingSystemPackage> managerForJeOs = getOperatingSystemPackagesForJeOS(vme.getOSInformation().getJeosType());
		for ( OperatingSystemPackage currentPkgFromMgrLoop : managerForJeOs )
		{
			boolean isAvailable = true;
			for ( OperatingSystemPackage currentPkgFromVmeLoop : vme.getOperatingSystemPackageInformation() )
			{
				if ( currentPkgFromMgrLoop.equals(currentPkgFromVmeLoop) )
				{
					isAvailable = false;
				}
			}
			
			if ( isAvailable )
			{
				availablePkgs.add(currentPkgFromMgrLoop);
			}
		}
		return availablePkgs;
	}
}
