package com.mirebex.ia.vapp.ova;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines an OVA package. This is an encapsulation that contains all the
 * information required for building a valid Open Virtualization Archive package. 
 */
public class OVAPackage {

	/**
	 * Strings default to empty and lists to empty ArrayLists, so a fresh instance fails validation
	 * on the name until a name is set.
	 */
	private String nameOfPackage = "";
	private String locationOfOVFDescriptor = "";
	private String locationOfOVFManifest = "";
	private List<String> locationOfDiskImages = new ArrayList<String>();
	/**
	 * Language resources are written into the archive by OVAPackageBuilder but are not checked by
	 * OVAPackageValidator.
	 */
	private List<String> locationOfLanguageResources = new ArrayList<String>();
	private List<String> locationOfResourceFiles = new ArrayList<String>();
	private String locationWherePackageShouldBeCreated = "";
	
	/**
	 * @return The name of the package.
	 */
	public String getNameOfPackage() {
		return nameOfPackage;
	}
	/**
	 * @return The location of the OVF descriptor.
	 */
	public String getLocationOfOVFDescriptor() {
		return locationOfOVFDescriptor;
	}
	
	public String getLocationOfOVFManifest() {
		return locationOfOVFManifest;
	}
	
	/**
	 * The getters return the stored lists themselves, so changes made by a caller show up in this
	 * package.
	 */
	public List<String> getLocationOfDiskImages() {
		return locationOfDiskImages;
	}
	
	public List<String> getLocationOfResourceFiles() {
		return locationOfResourceFiles;
	}
	
	/**
	 * @param nameOfPackage Sets the name of the OVA package.
	 */
	public void setNameOfPackage(String nameOfPackage) {
		this.nameOfPackage = nameOfPackage;
	}
	/**
	 * @param locationOfOVFDescriptor Sets the location of the OVF descriptor.
	 */
	public void setLocationOfOVFDescriptor(String locationOfOVFDescriptor) {
		this.locationOfOVFDescriptor = locationOfOVFDescriptor;
	}
	
	public void setLocationOfOVFManifest(String locationOfOVFManifest) {
		this.locationOfOVFManifest = locationOfOVFManifest;
	}
	
	/**
	 * The given list is stored as is; a null here makes the size() calls in
	 * OVAPackageBuilder.buildOVAPackage throw.
	 */
	public void setLocationOfDiskImages(List<String> locationOfDiskImages) {
		this.locationOfDiskImages = locationOfDiskImages;
	}
	
	public void setLocationOfResourceFiles(List<String> locationOfResourceFiles) {
		this.locationOfResourceFiles = locationOfResourceFiles;
	}
	
	/**
	 * @return The location where the OVAPackage should be created.
	 */
	public String getLocationWherePackageShouldBeCreated() {
		return locationWherePackageShouldBeCreated;
	}
	
	/**
	 * @param locationWherePackageShouldBeCreated The location where the OVAPackage
	 * should be created
	 */
	public void setLocationWherePackageShouldBeCreated(
			String locationWherePackageShouldBeCreated) {
		this.locationWherePackageShouldBeCreated = locationWherePackageShouldBeCreated;
	}
	
	public List<String> getLocationOfLanguageResources() {
		return locationOfLanguageResources;
	}
	
	public void setLocationOfLanguageResources(
			List<String> locationOfLanguageResources) {
		this.locationOfLanguageResources = locationOfLanguageResources;
	}
	
	
	
}
