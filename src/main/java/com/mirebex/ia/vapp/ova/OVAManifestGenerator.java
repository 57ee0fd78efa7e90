package com.mirebex.ia.vapp.ova;

import com.mirebex.ia.digestutils.DigestUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * A class that generates the contents of an OVA Manifest.
 */
public class OVAManifestGenerator {
    private String ovfDescriptorPath;
    private List<String> diskImagePaths;
    private List<String> resourceFilePaths;
    private String manifestPath;

    /**
     * A constructor that creates an instance of {@link OVAManifestGenerator}.
     * @param ovfDescriptorPath A string containing the path to the OVF Descriptor.
     * @param diskImagePaths A list of strings containing the paths to all the
     * Virtual Disk Image files.
     * @param resourceFilePaths A list of strings containing the paths to all the
     * resource files within the OVAPackage.
     * @param manifestPath A string containing the path where
     * the manifest needs to be written.
     */
    public OVAManifestGenerator(String ovfDescriptorPath, List<String> diskImagePaths, List<String> resourceFilePaths,  String manifestPath){
            this.ovfDescriptorPath = ovfDescriptorPath;
            this.diskImagePaths = diskImagePaths;
            this.resourceFilePaths = resourceFilePaths;
            this.manifestPath = manifestPath;
     }

    /**
     * Generates the manifest of the OVAPackage and writes it to manifestPath
     * @throws NoSuchAlgorithmException When the SHA1 algorithm is not found
     * while calculating the digest of the files.
     * @throws IOException When there is an error reading or writing.
     */
	public void generateManifestFile() throws NoSuchAlgorithmException, IOException  {
		
		// The content is built before the file is opened, so a failed digest throws without
		// truncating an existing manifest.
		String manifestContent = buildManifestContent();
		File manifestFile = new File(this.manifestPath);
		if (!manifestFile.exists())
			manifestFile.createNewFile();
		BufferedWriter writer = null;
		try {
			// OutputStreamWriter without a charset uses the platform default encoding;
			// FileOutputStream truncates any existing file, so the createNewFile above is not
			// needed for writing.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					manifestFile)));
			writer.write(manifestContent);
		} finally {
			// writer stays null if opening the stream fails, so only an opened writer is flushed
			// and closed.
			if (writer != null) {
				writer.flush();
				writer.close();
			}
		}
	}
    
	/**
	 * Builds the content of the manifest.
     * @throws NoSuchAlgorithmException When the SHA1 algorithm is not found
     * while calculating the digest of the files.
     * @throws IOException When there is an error reading or writing.
	 */
    private String buildManifestContent() throws NoSuchAlgorithmException, IOException 
    {
    	// Need to compute SHA1 for 3 file types: OVF Descriptor, Virtual Disk Images
    	// and Resource Files.
    	
    	// 1. OVF Descriptor.
    	StringBuilder sb = new StringBuilder();
    	File ovfDescriptorFile = new File(ovfDescriptorPath);
    	// The descriptor line is always first, then disk images, then resource files, each in list
    	// order; a null or empty list adds no lines.
    	sb.append(digestLineFor(ovfDescriptorFile));
   
    	// 2. Virtual Disk Images.
    	if (this.diskImagePaths != null && this.diskImagePaths.size() > 0)
    	{
    		for (String disk_path : diskImagePaths)
    		{
    			File disk = new File(disk_path);
    			sb.append(digestLineFor(disk));
    		}
    	}
    	
    	// 3. Resource Files.
    	if (resourceFilePaths != null && this.resourceFilePaths.size() > 0)
    	{
	    	for (String resource_file_path : resourceFilePaths)
	    	{
	    		File resource = new File(resource_file_path);
	    		sb.append(digestLineFor(resource));
	    	}
    	}
    	
    	return sb.toString();
    	
    }
    
    /**
     * Produces one manifest line, for example "SHA1 (install.ovf) = <hex digest>\n". Only the file
     * name is written, not its directory, so two paths with the same name give two lines with the
     * same label.
     */
    private String digestLineFor(File f) throws NoSuchAlgorithmException, IOException
    {
    	System.out.println("Generating Manifest for " +  f.getName());
    	StringBuilder sb = new StringBuilder();
    	sb.append("SHA1 (");
    	sb.append(f.getName());
    	sb.append(") = ");
    	sb.append(DigestUtils.calculateSHA1DigestUtf8HexEncoded(f));
    	sb.append("\n");
    	
    	return sb.toString();
    }
    
}
