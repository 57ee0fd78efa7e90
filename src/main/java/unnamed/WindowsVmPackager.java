/*
 * Packs a Windows JRE directory into one .vm file, a zip holding two entries. createZipArchive
 * checks for bin\java.exe and walks the JRE tree with addToZip into vm.zip, with entry names
 * relative to the JRE directory; build then zips vm.zip and the properties file into the .vm file.
 * Progress goes through notifyListeners from 0 to 60 during the walk, then 95 and 100, with
 * totalSize and bytesWritten shared between createZipArchive and addToZip.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WindowsVmPackager extends VmPackager {
	
	private VmPackageSettings settings;
	private long totalSize = 0;
	private long bytesWritten = 0;
	
	public WindowsVmPackager(VmPackageSettings aSettings) {
		settings = aSettings;
	}
	
	public void build() {
		File zipFile = null;
		File configFile = null;
		
		if (settings == null ) {
			return;
		}
		try {
			if (storeProperties(buildProperties(settings), getPropertiesFileName(), settings.getOutputDirectory())) {
				useBundledJre(settings);
				
				notifyListeners(new Integer(0));
				
				zipFile = createZipArchive(settings, settings.getJrePath());
				configFile = new File(settings.getOutputDirectory(), getPropertiesFileName());
				// No finally block covers this path, so the properties file written above is
				// removed here directly.
				if (zipFile == null) {
					configFile.delete();
					return;
				}
				
				notifyListeners(new Integer(60));
				
				//We only want one file:
				String vmFileName = settings.getOutputDirectory() + File.separator + settings.getVmFileName();
				if (!vmFileName.endsWith(".vm")) {
					vmFileName += ".vm";
				}
				
				File vmFile = new File(vmFileName);
				if (!vmFile.exists()) {
					vmFile.createNewFile();
				}
				
				ZipOutputStream out = null;
				
				FileOutputStream fos = null;
				try {        	
					fos =  new FileOutputStream(vmFile);
					out = new ZipOutputStream(fos);
					// With isTopLevelCall false each entry is named by the bare file name,
					// "vm.zip" and the properties file name, and no progress is counted.
					addToZip(out, zipFile, false, "");
					
					notifyListeners(new Integer(95));
					addToZip(out, configFile, false, "");
					
					out.flush();
				} finally {
					// The temporary zip and properties file are deleted only when the output
					// stream was opened, one second after it is closed.
					if (out != null) {
						out.close();
						out = null;
					
						fos = null;
						
						try {
							Thread.currentThread().sleep(1000);                
						} catch (InterruptedException ex) {
							;
						}
						
						// zipFile is non-null here; a missing java.exe ends the build earlier.
						zipFile.delete();
						configFile.delete();
					}
                }
				
				notifyListeners(new Integer(100));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * jrePath is used only for the existence check; the size total and the walk read the JRE path
	 * from settings.
	 */
	private File createZipArchive(VmPackageSettings settings, String jrePath) throws IOException, FileNotFoundException {
		ZipOutputStream out = null;
		
		// Check for jre bundle:
		if (!new File(jrePath).exists() || !new File(jrePath + File.separator + "bin" + File.separator+"java.exe").exists()) {
			return null;
		}
		
		// Create the zip archive:
		String zipFileName = settings.getOutputDirectory() + File.separator + "vm.zip";
		File zip = new File( zipFileName );
		if (!zip.exists()) {
			zip.createNewFile();
		}
		totalSize = totalLength(new File(settings.getJrePath()));
		
		try {
			
			out = new ZipOutputStream( new FileOutputStream(zip) );
			// The prefix is the JRE directory itself, so names start below it: with JRE C:\jre,
			// C:\jre\bin\java.exe becomes "bin\java.exe", unlike the Unix packager, which keeps a
			// top folder.
			addToZip(out, new File(settings.getJrePath()), true, settings.getJrePath());
			out.flush();
		} finally {
			if (out != null) {
				out.close();
				out = null;
			}
		}
		
		return zip;
	}
	
	private long totalLength(File aDir) {
		long result = 0;
		
		if (aDir.isFile()) {
			result += aDir.length();
		} else {
			File[] files = aDir.listFiles();
			
			for (int i=0; i < files.length; i++) {
				result += totalLength(files[i]);
			}
		}
		
		return result;
	}
	
	/**
	 * Directories are expanded through listFiles, with isTopLevelCall and pathPrefix passed
	 * unchanged to every file of one walk.
	 */
	private void addToZip(ZipOutputStream zipOut, File aFile, boolean isTopLevelCall, String pathPrefix) throws IOException {
		if (aFile.isFile()) {
			
			// Cut the root path from the absolute filename (includes dir structure + filename):
			String zipName = aFile.getName(); // default: filename only
			if (isTopLevelCall) {
				String cutName = relativePath(pathPrefix, aFile.getAbsolutePath());
				if (cutName != null) {
					zipName = cutName;
				}
			}
			
			zipOut.putNextEntry(new ZipEntry(zipName)); // Create a zip entry.

			FileInputStream fromFile = new FileInputStream(aFile);
			byte[] buf = new byte[1024];
			int len;
			// Write compressed data to the zip file.
			while ((len = fromFile.read(buf)) > 0) {
				zipOut.write(buf, 0, len);
			}
			
			fromFile.close();
			zipOut.closeEntry(); // Complete the zip entry.
			
			if (isTopLevelCall) {
				bytesWritten += aFile.length();
				
				// Maps the walk onto 0..60: 30 MB written of 90 MB total gives 30*60/90 = 20.
				int progress = (int)(bytesWritten * 60 / totalSize);
				notifyListeners(new Integer(progress));
			}
		} else {
			File[] files = aFile.listFiles();
			
			for (int i=0; i < files.length; i++) {
				addToZip(zipOut, files[i], isTopLevelCall, pathPrefix);
			}
		}
	}
	
	/**
	 * Removes the root path from another path.
	 * E.g.: "/home/user" is the root and "/home/user/src/IA" a complete path to a file:
	 * The result is "src/IA".
	 * If the second param is not related to the first one, null is returned.
	 */
	private String relativePath(String path1, String path2) {
		if (path2.length() < path1.length()) {
			return null;
		}
			
		if (!path2.startsWith(path1)) {
			return null;
		}
		
		String result = path2.substring(path1.length());
		if (result.startsWith(File.separator)) {
			result = result.substring(1);
		}
		return result;
	}
	
	@Override
	public String getExePath() {
		// Launcher path inside the JRE, using the Windows backslash separator.
		return "bin\\java.exe";
	}
	
	@Override
	public String getPlatformFlavor(VmPackageSettings settings) {
		if (settings.getPlatformId() == 7) {
			return "win64";
		}
		else {
			return "win32";			
		}
	}
	
	@Override
	public String getPlatform() {
		return "windows";
	}
}
