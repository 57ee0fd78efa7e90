package com.mirebex.ia.vapp.ova;

import java.io.File;

/**
 * A class that performs basic validation of the configuration before building
 * the OVA Package. 
 */
public class OVAPackageValidator {

	private OVAPackage ovaPackage;
	
	/**
	 * A constructor that accepts an instance of {@link OVAPackage}
	 * @param ovaPackage The package that needs to be validated.
	 */
	public OVAPackageValidator(OVAPackage ovaPackage) {
		this.ovaPackage = ovaPackage;
	}
	
	/**
	 * <p>
	 * Validates the contents of an OVAPackage for their validity before
	 * the building of the OVA package is actually started.
	 * </p>
	 * <br/>
	 * 
	 * The following are the error codes that can be returned by this
	 * method (refer to {@link OVAPackageValidationCodes} for more details
	 * about what the error codes mean or imply):
	 * <br/>
	 * 	<ul>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_NAME_OF_PACKAGE_EMPTY</b></li>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_LOCATION_OF_OVF_DESCRIPTOR_EMPTY</b></li>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_OVF_DESCRIPTOR_DOES_NOT_EXIST</b></li>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_MANIFEST_SPECIFIED_WRONGLY</b></li>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_DISK_IMAGE_SPEFICIED_WRONGLY</b></li>
	 * 		<li><b>OVA_PACKAGE_VALIDATION_FAIL_RESOURCE_FILE_SPEFICIED_WRONGLY</b></li>
	 * 	</ul>
	 * <br/><br/>
	 * The method returns one of the above mentioned codes if there
	 * is an error during validation, and OVA_PACKAGE_VALIDATION_SUCCESS otherwise.
	 * 
	 * @return A value from {@link OVAPackageValidationCodes} indicating the result.
	 */
	public OVAPackageValidationCodes validateOVAPackageDetailsBeforeConstruction ()
	{
		// 1. Name of package cannot be null or empty.
		if (this.ovaPackage.getNameOfPackage() == null || this.ovaPackage.getNameOfPackage().isEmpty())
		{
			// Checks run in a fixed order and the first failure is returned, so at most one code
			// is reported for each call.
			return 
					OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_NAME_OF_PACKAGE_EMPTY;
		}
		
		// 2. Check that the OVF Descriptor is not null, not empty and the file exists.
		if (this.ovaPackage.getLocationOfOVFDescriptor() == null || this.ovaPackage.getLocationOfOVFDescriptor().isEmpty())
		{
			return 
					OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_LOCATION_OF_OVF_DESCRIPTOR_EMPTY;
		}else if (!(new File(this.ovaPackage.getLocationOfOVFDescriptor()).exists()))
		{
			return
					OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_OVF_DESCRIPTOR_DOES_NOT_EXIST;
		}else
		{
			// 3. Check the manifest, if specified.
			if (this.ovaPackage.getLocationOfOVFManifest() != null && this.ovaPackage.getLocationOfOVFManifest().isEmpty())
			{
				return
						OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_MANIFEST_SPECIFIED_WRONGLY;
			}else if (this.ovaPackage.getLocationOfOVFManifest() != null && 
					!(new File(this.ovaPackage.getLocationOfOVFDescriptor()).exists()))
			{
				return
						OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_MANIFEST_SPECIFIED_WRONGLY;
			}
		}
		
		// 4. Check that the disk images specified exist.
		if (this.ovaPackage.getLocationOfDiskImages() != null)
		{
			for (String diskImagePath : this.ovaPackage.getLocationOfDiskImages())
			{
				if (diskImagePath == null || diskImagePath.isEmpty() || !(new File(diskImagePath).exists()))
				{
					return
							OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_DISK_IMAGE_SPEFICIED_WRONGLY;
				}
			}
			
		}
		
		// 5. Check that the resources specified exist.
		if (this.ovaPackage.getLocationOfResourceFiles() != null)
		{
			for (String resourceFilePath : this.ovaPackage.getLocationOfResourceFiles())
			{
				if (resourceFilePath == null || resourceFilePath.isEmpty() || !(new File(resourceFilePath).exists()))
				{
					return
							OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_FAIL_RESOURCE_FILE_SPEFICIED_WRONGLY;
				}
			}
			
		}
		
		// Success is reached only when every check above has passed.
		return OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_SUCCESS;
	}
	
	
}
