package com.mirebex.ia.vapp.ova;

import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.ExecuteStepListener;
import com.ice.tar.TarEntry;
import com.ice.tar.TarOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class that enables the building of Open Virtualization Archive packages.
 */
public class OVAPackageBuilder extends AbstractExecuteStep {

	private OVAPackage ovaPackage;
	
	/**
	 * The constructor for the class.
	 * @param ovaPackage The ovaPackage object that needs to be archived
	 */
	public OVAPackageBuilder(OVAPackage ovaPackage) {
		this.ovaPackage = ovaPackage;
	}
	
	/* (non-Javadoc)
	 * @see com.mirebex.ia.workflow.AbstractExecuteStep#doesThisStepOfferProgressPercentage()
	 */
	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.workflow.AbstractExecuteStep#getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		return "Building OVA Package";
	}

	/* (non-Javadoc)
	 * @see com.mirebex.ia.workflow.interfaces.ExecutableStep#getTypeOfItem()
	 */
	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}
	
	/**
	 * Builds the OVA package, wrapping any failure into an {@link ExecuteException}.
	 */
	public void execute() throws ExecuteException {
		// Every failure, including validation codes sent as IOException names, reaches callers
		// only as the message text of an ExecuteException.
		try {
			buildOVAPackage();
		} catch (NoSuchAlgorithmException e) {
			throw new ExecuteException(e.getMessage());
		} catch (IOException e) {
			throw new ExecuteException(e.getMessage());
		} catch (Exception e) {
			throw new ExecuteException(e.getMessage());
		}
	}
	
	/**
	 * Builds the OVA Package and creates the archive file for
	 * the defined ovaPackage object.
	 * <br/>
	 * This methods steps through the list of ordered elements of an OVA package
	 * and does the following:
	 * 	<ol>
	 * 		<li>OVF Descriptor <i><b>(Will be only one descriptor)</b></i></li>
	 * 		<li>OVF Manifest, when its location is set <i><b>(Will be only one manifest)</b></i></li>
	 * 		<li>Language Resources <i><b>(There can be many of these)</b></i></li>
	 * 		<li>Virtual Disk Image files <i><b>(There can be many of these)</b></i></li>
	 * 		<li>Resource files <i><b>(There can be many of these)</b></i></li>
	 * 	</ol>
	 * If the validation of the package fails, an {@link IOException} carrying the
	 * name of one of the below listed error codes is thrown.
	 * In order to get details about the each of the below listed error codes:
	 * refer to {@link OVAPackageValidationCodes}.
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
	 * In order to get more details about the applicability of the above error codes
	 * refer to {@link OVAPackageValidator#validateOVAPackageDetailsBeforeConstruction()}.
	 * 
	 * @throws Exception If there is an error during the execution of the method.
	 */
	public void buildOVAPackage ( ) throws Exception {
        
        OVAPackageValidator validator = new OVAPackageValidator(this.ovaPackage);
        
        OVAPackageValidationCodes validationCodes = validator.validateOVAPackageDetailsBeforeConstruction();
        
        if (validationCodes != OVAPackageValidationCodes.OVA_PACKAGE_VALIDATION_SUCCESS)
        {
        	throw new IOException(validationCodes.name());
        }
        else // Start creating the OVA package.
        {
             // Example: one disk image and no other lists gives 3 + 0 + 1 + 0 + 1 = 5, so after
             // the descriptor the progress reported is 1/5 = 0.2. Of the fixed 3 only the descriptor
             // completes, so progress never reaches 1.0.
             int totalSteps = 3; // Min. Steps is 3 elements 
             			    	// 1. OVF Descriptor, 
             			    	// 2. Language Resources,
             			    	// 3. Virtual Disk Image files 
             
             int completedSteps = 0;
             
             // Add the total number of elements that need to be copied.
             totalSteps = totalSteps + this.ovaPackage.getLocationOfLanguageResources().size() +
             				this.ovaPackage.getLocationOfDiskImages().size() +
             						this.ovaPackage.getLocationOfResourceFiles().size() +
             							1; // Manifest step
             
             final int TOTAL_STEPS = totalSteps;
             
             TarOutputStream tos = null;
             try
             {
              // The archive path is the target directory plus File.separator plus the package
              // name; an existing file at that path is overwritten.
              tos = new TarOutputStream(new FileOutputStream(this.ovaPackage.getLocationWherePackageShouldBeCreated() + File.separator + this.ovaPackage.getNameOfPackage()));
            
              // 1. Add the OVF Descriptor to the Tar.
              notifyStepUpdates("Writing OVF Descriptor");
              // The descriptor is written as the first tar entry, ahead of all other files.
              addFileEntry(tos, this.ovaPackage.getLocationOfOVFDescriptor());
              completedSteps++;
              notifyStepProgressPercentage((double)completedSteps / (double)TOTAL_STEPS);
              
              // The manifest, when its location is set, is written with the SHA1 digests of the
              // descriptor, disk images and resource files and follows the descriptor, as OVF asks.
              if (this.ovaPackage.getLocationOfOVFManifest() != null)
              {
               notifyStepUpdates("Writing Manifest");
               new OVAManifestGenerator(this.ovaPackage.getLocationOfOVFDescriptor(), this.ovaPackage.getLocationOfDiskImages(),
            		   this.ovaPackage.getLocationOfResourceFiles(), this.ovaPackage.getLocationOfOVFManifest()).generateManifestFile();
               addFileEntry(tos, this.ovaPackage.getLocationOfOVFManifest());
               completedSteps++;
               notifyStepProgressPercentage((double)completedSteps / (double)TOTAL_STEPS);
              }
              
              // 2. Add all the language resources to the Tar.
              
              notifyStepUpdates("Writing Language Resources");
              
              for (String path : this.ovaPackage.getLocationOfLanguageResources())
              {
               addFileEntry(tos, path);
               completedSteps++;
               notifyStepProgressPercentage((double)completedSteps / (double)TOTAL_STEPS);
              }
              
              // 3. Add all the disk images to the Tar.

              notifyStepUpdates("Writing Disk Files");
              
              for (String diskPath : this.ovaPackage.getLocationOfDiskImages())
              {
               addFileEntry(tos, diskPath);
               completedSteps++;
               notifyStepProgressPercentage((double)completedSteps / (double)TOTAL_STEPS);
              }
              
              // 4. Add all the resource files to the Tar.
              
              notifyStepUpdates("Writing Resources Files");
              
              for (String resourcePath : this.ovaPackage.getLocationOfResourceFiles())
              {
               addFileEntry(tos, resourcePath);
               completedSteps++;
               notifyStepProgressPercentage((double)completedSteps / (double)TOTAL_STEPS);

              }
              
              // 5. Save the entries.
              tos.flush();
              tos.close();
              // Setting tos to null after a normal close stops the finally block from closing it
              // again; on an exception the finally block closes the stream.
              tos = null;
          
             }finally
             {
              if (tos != null)
              {
               tos.flush();
               tos.close();
              }
             }
        }
	}
	
	/**
	 * This method can be used to add file entries of any type:
	 * .ovf, language resources, disk images, resource files.
	 * 
	 * @param tos The instance of {@link TarOutputStream} to which the
	 * output needs to be written.
	 * @param fileLocation The location of the file that needs
	 * to be added into the OVA package being constructed.
	 * @throws Exception If there is an error during the execution of this method.
	 */
    private void addFileEntry( TarOutputStream tos, String fileLocation ) throws Exception {
        FileInputStream is = new FileInputStream( fileLocation );
        File fl = new File( fileLocation );
        // Each entry is named by the file name without its directory, so files with the same name
        // in different folders give duplicate entries.
        TarEntry entry = new TarEntry( fl.getName() );
        entry.setUSTarFormat();
        // The entry size is set from the file length before any data is written, and the header is
        // written with that size.
        entry.setSize( fl.length() );
        tos.putNextEntry( entry );
        
        long fsize = fl.length();
        int bsize = 1;
        
        if (fsize > 20971520L ) // If the file size is > 20MB
        	bsize = 20480; //  Creating the buffer size to 20MB
        else if (fsize > 1048576L ) //1MB
        	bsize = 1024; // 1 MB
        
        // bsize is in KiB: files over 20 MiB use a 20 MiB buffer (20480 * 1024), files over 1 MiB
        // use 1 MiB, and the rest use 1 KiB.
        byte[] buf = new byte[bsize * 1024];
        int bytesRead = 0;
        while( ( bytesRead = is.read( buf ) ) != -1 ) {
            tos.write( buf, 0, bytesRead );
        }
        tos.flush();
        tos.closeEntry();

        tos.flush();
        
        // If reading or writing throws, this line is skipped and the input stream stays open.
        is.close();
    }
    
   /**
    * Sets up a sample package and prints update messages to stdout and progress values to stderr.
    */
   public static void main(String[] args) {
	   
	   OVAPackage ovap = new OVAPackage();
	   ovap.setLocationOfOVFDescriptor("C:\\test2\\install.ovf");
	   
	   List<String> diskImagePaths = new ArrayList<String> ();
	   diskImagePaths.add("C:\\test2\\install4318.vmdk");
	   
	   ovap.setLocationOfDiskImages(diskImagePaths);
	   
	   ovap.setLocationOfOVFManifest("C:\\test2\\install.mf");
	   ovap.setLocationWherePackageShouldBeCreated("C:\\test2");
	   ovap.setNameOfPackage("install.ova");
	   
	   OVAPackageBuilder obp = new OVAPackageBuilder(ovap);
	   obp.addExecuteStepListener(new ExecuteStepListener() {

		@Override
		public void executeStepExecutionStarted(ExecutableStep esNew) {
		}

		@Override
		public void executeStepExecutionEnded(ExecutableStep esCompleted) {
			
		}

		@Override
		public void executeStepUpdateMessage(ExecutableStep esNew,
				String message) {
			System.out.println(message);
		}

		@Override
		public void executeStepProgressUpdate(ExecutableStep esNew,
				double percentOfTaskCompleted) {
			System.err.println(percentOfTaskCompleted);
		}
		   
	   });
	   
	   try {
		obp.buildOVAPackage();
	   } catch (NoSuchAlgorithmException e) {
		e.printStackTrace();
	   } catch (IOException e) {
			e.printStackTrace();
	   } catch (Exception e) {
			e.printStackTrace();
	   }
	   
	   
	   
   }
}
