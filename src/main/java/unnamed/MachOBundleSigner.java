/*
 * Signs the macOS executable slices of a bundle in Java and writes the result back as a fat
 * binary. signBundle checks that a bundle identifier was set, registers the BouncyCastle provider
 * and calls signBinaries. signBinaries first writes Contents/_CodeSignature/CodeResources with
 * digests of every file under Contents/Resources. It then splits the executable into its ppc, i386
 * and x86_64 slices in a fresh temporary directory. Each slice is stripped of any existing
 * signature, signed with the keystore credentials, Info.plist and CodeResources, and added to a
 * new fat binary that is then copied over the original executable.
 */
package unnamed;

import com.mirebex.ia.digestutils.DigestUtils;
import com.zerog.common.java.io.FileUtil;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;

/**
 * Core logic building the Signatures
 * 
 *
 */
public class MachOBundleSigner extends KeystoreSigner implements BundleSigner {

	private String bundleIdentifier;
	/**
	 * Name of the executable inside the artifact directory; signBinaries reads
	 * artifactPath/outputName and overwrites it with the signed result.
	 */
	private String outputName = "install";

	

	public MachOBundleSigner(final String keystorepath, final String password, 
			final String algoName)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, FileNotFoundException, IOException,
			UnrecoverableKeyException {
		super(keystorepath,password,algoName);
	}
	
	

	/**
	 * Signs the bundle resources at the given path
	 */
	public void signBundle(final String artifactPath) throws SignatureException {

		System.gc();
		System.out.println("Code Signing MacOSX Resources at " + artifactPath);
		// setBundleIdentifier must be called before signing, because the identifier is passed into
		// each slice's signature.
		if(bundleIdentifier == null || bundleIdentifier.isEmpty()) {
			throw new SignatureException("Bundle Identifier can not be empty");
			}		
	
	// Adding the provider on every call does no harm: Security.addProvider returns -1 and changes
	// nothing when a provider of that name is already installed.
	Security.addProvider(new BouncyCastleProvider());

		try {
			signBinaries(artifactPath);
		} catch (Exception e) {
			// Any failure during signing is rewrapped, keeping only its message.
			throw new SignatureException(e.getMessage());
		}

		System.gc();

	}
	
	/**
	 * Extracts each architecture of the binary, signs it and writes
	 * the signed fat binary back in place
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	private void signBinaries(final String artifactName)
			throws SignatureException, NoSuchAlgorithmException, IOException {
		// With artifactName ".../App.app/Contents/MacOS", rawBinary is
		// ".../App.app/Contents/MacOS/install" and tempPath is the bundle root ".../App.app".
		String rawBinary = artifactName + File.separator + getOutputName();
		String tempPath = new File(artifactName).getParentFile()
				.getParentFile().getAbsolutePath();

		// CodeResources is built before any slice is signed, because its path is passed to every
		// addSignature call below.
		File codeResources = createCodeResources(tempPath);
		
		File infoPlist = new File(tempPath + File.separator + "Contents"
				+ File.separator + "Info.plist");
		// A random numeric suffix keeps separate runs from sharing the same work directory.
		File tempDir = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + "macosxCodeSign"
				+ Math.abs((new Random()).nextInt()));
		tempDir.mkdir();

		System.gc();
		
		try {
			FatBinary binary = FatBinary.open(rawBinary);
		
			List<String> archLips = new ArrayList<String>();
			// Only these three architectures are extracted, in this order, so any other slice of
			// the input is absent from the rewritten binary.
			if(binary.hasArch("ppc"))
			{
				archLips.add(binary.extractArch("ppc", tempDir.getAbsolutePath()));
			}
		
			if(binary.hasArch("i386"))
			{
				archLips.add(binary.extractArch("i386", tempDir.getAbsolutePath()));
			}
			if(binary.hasArch("x86_64"))
			{
				archLips.add(binary.extractArch("x86_64", tempDir.getAbsolutePath()));
			}
		

			// The new fat binary is assembled under the name installNew in the same temporary
			// directory, and it is copied over the original only after all slices have been added.
			FatBinary outputFat =  FatBinary.create("installNew", tempDir.getAbsolutePath());

			for (String rawSlip : archLips) {
				
				MachOFile mo = MachOFile.open(tempDir
						+ File.separator + rawSlip);
				
				File unsignedFile = new File(tempDir
						+ File.separator + rawSlip+"unsignedBinary");
				
				File signedFile = new File(tempDir
						+ File.separator + rawSlip+"Signed");
				
				// An already signed slice is first written without its signature to rawSlip +
				// "unsignedBinary", and that stripped copy is the file that gets signed.
				File rawMacho = null;
				if(mo.hasCodeSignature())
				{
					mo.removeSignature(unsignedFile);
					rawMacho = unsignedFile;		
				}
				else
				{
					rawMacho = new File(tempDir
							+ File.separator + rawSlip);		
				}
				mo.reset();
				
				MachOFile signable = MachOFile.open(rawMacho.getAbsolutePath());
				// The intermediate CA and root certificates are read from nativetools/macosx under
				// the resource directory.
				signable.addSignature(signedFile,bundleIdentifier, 
						getKeystorePath(), getPassword(), 
						ZGUtil.getResourceDirectory()+File.separator+"nativetools"+
				 File.separator+"macosx"+File.separator+"DeveloperIDCA.cer",
				 ZGUtil.getResourceDirectory()+File.separator+"nativetools"+
						 File.separator+"macosx"+File.separator+"Apple Root CA.cer", 
				 infoPlist.getAbsolutePath(), codeResources.getAbsolutePath(), 
						true);
				
				// The architecture name and offset are parsed back out of the slice file name, so
				// each signed slice is added with the offset encoded in its name.
				outputFat.addArch(extractSignedName(rawSlip), signedFile.getAbsolutePath(), 
						parseOffset(rawSlip));
				
				signable.reset();
				signable =null;
				mo = null;
			}
			outputFat.write();
			outputFat = null;
			System.gc();
			
			
			// The signed fat binary replaces the original executable; an exception before this
			// point skips the deletion, so the temporary directory is removed only after a
			// successful run.
			copyFile(new File(tempDir + File.separator+ "installNew"),
						new File(artifactName + File.separator
								+ getOutputName()));
			
			FileUtil.deleteRecursively(tempDir);
		
		} catch (IOException e) {
			// Each checked exception becomes a SignatureException that carries only its message,
			// so callers deal with a single exception type.
			throw new SignatureException(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			throw new SignatureException(e.getMessage());
		} catch (CMSException e) {
			throw new SignatureException(e.getMessage());
		} catch (UnrecoverableKeyException e) {
			throw new SignatureException(e.getMessage());
		} catch (KeyStoreException e) {
			throw new SignatureException(e.getMessage());
		} catch (CertificateException e) {
			throw new SignatureException(e.getMessage());
		} catch (OperatorCreationException e) {
			throw new SignatureException(e.getMessage());
		}
	}
	
	



	/**
	 * Create the <code>CodeResources</code> file
	 * @param artifactName
	 * @return the created file
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	private File createCodeResources(final String artifactName)
			throws NoSuchAlgorithmException, IOException
	{

	
		ResourceRules resourceRules = new ResourceRules();

		// Both paths lie under the bundle's Contents folder: mkdir creates _CodeSignature there,
		// while Resources is only read.
		File codeSignature = new File(artifactName + File.separator + "Contents"
				+ File.separator + "_CodeSignature");
		File resources = new File(artifactName + File.separator + "Contents"
				+ File.separator + "Resources");

		codeSignature.mkdir();
		File codeResources = new File(codeSignature, "CodeResources");

		// create the resource-rules
		resourceRules.buildResourceRules();

		// Every regular file below Contents/Resources, at any depth, gets a digest entry before
		// the rules are written.
		collectResourceDigests(artifactName, resources, resourceRules);


		resourceRules.writeToFile(codeResources);
		return codeResources;
	}

	
	/**
	 * Returns the part between the first and the last '~'
	 */
	private String extractSignedName(final String aArch) {

		// Example: for "a~i386~4096", the text after the first '~' is "i386~4096", and cutting it
		// at its last '~' leaves "i386".
		String archOnly = aArch;
		archOnly = aArch.substring(aArch.indexOf('~') + 1);
		archOnly = archOnly.substring(0, archOnly.lastIndexOf('~'));

		return archOnly;
	}

	/**
	 * Overwrites out with the full contents of in, using a 1 KB buffer and looping until read
	 * reports the end of the stream.
	 */
	private void copyFile(final File in, final File out) throws IOException {
		InputStream is = new FileInputStream(in);
		OutputStream os = new FileOutputStream(out);
		byte[] buffer = new byte[1024];
		int read = -1;

		while ((read = is.read(buffer)) > 0) {
			os.write(buffer, 0, read);
		}

		// Lets push the Output
		os.flush();

		is.close();
		os.close();

	}
	
	/**
	 * Takes the text after the last '~' as the offset: "a~i386~4096" yields 4096, while a name
	 * without a numeric tail makes parseInt throw NumberFormatException.
	 */
	private int parseOffset(final String aArch) {

		String y = aArch.substring(aArch.lastIndexOf("~") + 1);
		return Integer.parseInt(y);

	}
	

	/**
	 * Hash and add the encountered files
	 * @param pathToApp
	 * @param resourcesPath
	 * @param resourceRules
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
    private void collectResourceDigests(final String pathToApp,
                                               final File resourcesPath,
                                               final ResourceRules resourceRules)
            throws NoSuchAlgorithmException, IOException {
        // A path that is not a directory, such as a bundle with no Resources folder, contributes
        // no entries.
        if (resourcesPath.isDirectory()) {
            for (final File resourceToDigest : resourcesPath.listFiles()) {
                if (resourceToDigest.isDirectory()) {
                    collectResourceDigests(pathToApp, resourceToDigest, resourceRules);
                } else {
                    try {
                        String digest = null;
                        try {
                            // On OutOfMemoryError the digest is retried once with the
                            // smaller-buffer variant; a second OutOfMemoryError becomes an
                            // IOException that aborts the signing.
                            digest = DigestUtils.calculateSHA1DigestBase64Encoded(resourceToDigest);
                        } catch (final OutOfMemoryError je) {

                            System.err.println("Calculating digest while determining code-signature went out of memory for file=" + resourceToDigest.getName()
                                    + "\nRetrying digest calculation of the file with optimized memory...\n" + "Build will now take a longer time to complete...");

                            try {
                                digest = DigestUtils.calculateSHA1DigestBase64EncodedBasedOnLowerBufferSize(resourceToDigest);
                            } catch (final OutOfMemoryError je1) {
                                System.err.println("Re-Calculating digest while determining code-signature still went out of memory for file=" + resourceToDigest.getName());
                                System.err.println("Try increasing heap size of the builder...");

                                // this should stop the current build.
                                System.gc();
                                throw new IOException("Out of memory error while calculating code-signature");
                            }
                        }
                        final String relativeResourcePath = relativeResourcePath(pathToApp,
                                                                                 resourceToDigest);
                        // Each file is recorded twice, as a files entry and as a files2 entry,
                        // with the same digest.
                        if (digest != null) {
                            resourceRules.addFileEntry(relativeResourcePath, digest);
                            resourceRules.addFiles2Entry(relativeResourcePath, digest);
                        }

                    } catch (final NoSuchAlgorithmException e) {
                        throw e;
                    } catch (final IOException e) {
                        throw e;
                    }
                }
            }
        }
    }

	/**
	 * Cuts off the bundle path, "Contents" and the two separators around it. For pathToApp
	 * "/a/App.app", the cut starts at 10 + 8 + 2 = 20, so "/a/App.app/Contents/Resources/x.png"
	 * becomes "Resources/x.png". The result is then passed to ZGUtil.replaceAll with a backslash
	 * and a forward slash as arguments.
	 */
	private String relativeResourcePath(String pathToApp, File resourceToDigest) {
		return ZGUtil.replaceAll(
				resourceToDigest.getAbsolutePath().substring(
						(pathToApp.length() + "Contents".length() + 2)), "\\",
				"/");
	}
	

	public void setBundleIdentifier(String bundleIdentifier) {
		this.bundleIdentifier = bundleIdentifier;
	}

	public String getOutputName() {
		return outputName;
	}

	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}

}
