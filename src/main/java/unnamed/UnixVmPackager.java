/*
 * Packs a JRE directory into one .vm file for Unix platforms, reporting progress from 0 to 100
 * through the inherited notifyListeners. build stores a properties file, createTarArchive and
 * addToTar write the JRE tree into vm.tar, gzipFile compresses that into vm.tar.Z, and writeJar
 * puts the compressed archive and the properties file into a jar at the .vm path. The totalSize
 * and bytesWritten fields carry progress state from createTarArchive into addToTar, and build's
 * finally block removes the intermediate files.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

public class UnixVmPackager extends VmPackager {
	
	/**
	 * Supplies the output directory, JRE path, VM file name and platform id; when null, build
	 * returns before writing anything.
	 */
	private VmPackageSettings settings;
	/**
	 * Byte total under the JRE path, computed before the tar walk and used as the progress
	 * divisor.
	 */
	private long totalSize = 0;
	private long bytesWritten = 0;
	
	public UnixVmPackager(VmPackageSettings aSettings) {
		settings = aSettings;
	}
	
	public void build() {
		File tarFile = null;
		File zipFile = null;
		File fileToDelete = null;
		
		if (settings == null) {
			return;
		}
		
		try {
			// Nothing else runs when storeProperties returns false; useBundledJre is called before
			// the JRE path is read below.
			if (storeProperties(buildProperties(settings), getPropertiesFileName(), settings.getOutputDirectory())) {
				useBundledJre(settings);
				
				notifyListeners(new Integer(0));
				
				// Returns null when the JRE or its bin/java is missing, so no .vm is written in
				// that case.
				tarFile = createTarArchive(settings, settings.getJrePath());
				if (tarFile == null) {
					// The properties file was already written, so it is queued for removal by the
					// finally block even on this early return.
					fileToDelete = new File(settings.getOutputDirectory(), getPropertiesFileName());
					return;
				}
				
				zipFile = gzipFile(settings,tarFile);
				
				// The properties file is both a jar entry and a temporary file, so it is deleted
				// only in finally, after writeJar has read it.
				fileToDelete = new File(settings.getOutputDirectory(), getPropertiesFileName());

				notifyListeners(new Integer(70));
				
				// We only want one file:
				String vmFileName = settings.getOutputDirectory() + File.separator + settings.getVmFileName();
				if (!vmFileName.endsWith(".vm")) {
					vmFileName += ".vm";
				}

				
				File vmFile = new File( vmFileName );
				if (!vmFile.exists()) {
					vmFile.createNewFile();
				}
				writeJar(vmFile,zipFile, fileToDelete);
				
				notifyListeners(new Integer(100));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after the early return and after an IOException as well, deleting whichever
			// temporary-file references have been set by then.
			if (tarFile != null) {
				tarFile.delete();
			}
			if (zipFile != null) {
				zipFile.delete();
			}
			if (fileToDelete != null) {
				fileToDelete.delete();
			}
		}
	}
	
	/**
	 * The jrePath argument is used only for the existence check; the size total and the walk read
	 * the path from the settings field.
	 */
	private File createTarArchive(VmPackageSettings settings, String jrePath) throws IOException {
		// Check for jre bundle:
		if (!new File(jrePath).exists() || !new File(jrePath + File.separator + "bin" + File.separator + "java").exists()) {
			// no jre -> VirtualMachine data not written
			return null;
		}
		
		String tarFileName = this.settings.getOutputDirectory() + File.separator + "vm.tar";		
		File tarFile = new File( tarFileName );
		if (!tarFile.exists()) {
			tarFile.createNewFile();
		}
		totalSize = totalLength(new File(this.settings.getJrePath()));
		
		TarOutputStream tarOutputStream = new TarOutputStream(new FileOutputStream(tarFile));
		// Ant's truncate mode cuts entry names longer than the tar header allows instead of
		// failing on them.
		tarOutputStream.setLongFileMode(TarOutputStream.LONGFILE_TRUNCATE);
		
		File directory = new File(this.settings.getJrePath());
		// The prefix is the JRE directory's parent, so names keep that directory's own name as
		// first segment: with JRE /opt/jdk8, /opt/jdk8/bin/java becomes "jdk8/bin/java", which
		// addToTar then renames to "jre/bin/java".
		addToTar(tarOutputStream, directory, true, directory.getParent());
			
		tarOutputStream.flush();
		tarOutputStream.finish();
		tarOutputStream.close();
		
		return tarFile;
	}
	
	/**
	 * Passes isTopLevelCall and pathPrefix unchanged into each recursive call, so every file of
	 * one walk is named and counted alike.
	 */
	private void addToTar(TarOutputStream aTarStream, File aFile, boolean isTopLevelCall, String pathPrefix) throws IOException {
		byte[] buf = new byte[1024];
		
		if (aFile.isFile()) {
			// Cut the root path from the absolute filename (includes dir
			// structure + filename):
			String zipName = aFile.getName(); // default: filename only
			// If the file path does not start with the prefix, relativePath returns null and the
			// bare file name stays.
			if (isTopLevelCall) {
				String cutName = relativePath(pathPrefix, aFile.getAbsolutePath());
				if (cutName != null) {
					zipName = cutName;
				}
			}
			
			if(settings.getPlatformId() != 1){
				zipName = zipName.replaceAll("\\\\","////");
			}
			// Renames the first path segment to "jre", e.g. "jdk8/bin/java" becomes
			// "jre/bin/java". A name with no '/' throws StringIndexOutOfBoundsException.
			// Only that first segment is replaced; the rest of the path is kept as it is.
			if( !zipName.substring(0,zipName.indexOf('/')).equals("jre")) {
				zipName = "jre" + zipName.substring(zipName.indexOf('/'));
			}
			
			TarEntry entry = new TarEntry(zipName); // Create a tar entry.
			entry.setSize(aFile.length());
			aTarStream.putNextEntry(entry);

			FileInputStream fromFile = new FileInputStream(aFile);

			int len;
			// Write data to the tar file.
			while ((len = fromFile.read(buf)) > 0) {
				aTarStream.write(buf, 0, len);
			}
			aTarStream.closeEntry(); // Complete the tar entry.

			fromFile.close();
			
			if (isTopLevelCall) {
				bytesWritten += aFile.length();
				
				// Maps the tar phase onto 0..50: 100 MB written of 200 MB total gives 100*50/200 =
				// 25; multiplying before dividing keeps early fractions from rounding to zero.
				int progress = (int)(bytesWritten * 50 / totalSize);
				notifyListeners(new Integer(progress));
			}
		} else {
			File[] files = aFile.listFiles();
			
			for (int i=0; i < files.length; i++) {
				addToTar(aTarStream, files[i], isTopLevelCall, pathPrefix);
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
		
		// With path1 "/opt" and path2 "/opt/jdk8/bin/java" the cut leaves "/jdk8/bin/java", and
		// the leading separator is then dropped, giving "jdk8/bin/java".
		String result = path2.substring(path1.length());
		if (result.startsWith(File.separator)) {
			result = result.substring(1);
		}
		return result;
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
	
	private File gzipFile(VmPackageSettings settings,File tarFile) throws FileNotFoundException, IOException {
		String gzipFileName = this.settings.getOutputDirectory() + File.separatorChar+ "vm.tar.Z";
		File gzip = new File(gzipFileName);
		
		GZIPOutputStream gzipOut = new GZIPOutputStream(new FileOutputStream(gzip));
		FileInputStream fis = new FileInputStream(tarFile);
		byte[] buf = new byte[1024];
		int len;
		
		while ((len = fis.read(buf)) > 0) {
			gzipOut.write(buf, 0, len);
		}
		fis.close();
		gzipOut.finish();
		gzipOut.close();
		
		notifyListeners(new Integer(60));
		return gzip;
	}
	
	/**
	 * Writes a jar with an empty manifest and one flat entry per file, named by its base name and
	 * stamped with its modification time; null, missing or directory entries are skipped, and an
	 * IOException is printed, not passed back to build.
	 */
	private void writeJar(File outputFile, File gzipFile, File config) {
		File[] files = new File[] {gzipFile, config};
		int bufferSize = 10240;
		try {
			byte[] readBuffer = new byte[bufferSize];
			int bytesIn = 0;
			FileOutputStream fos = new FileOutputStream(outputFile);
			JarOutputStream jos = new JarOutputStream(fos, new Manifest());
			JarEntry entry = null;
			for (int i = 0; i < files.length; i++) {
				if ((files[i] == null) ||
				(!files[i].exists()) || (files[i].isDirectory()))
				continue;
				entry = new JarEntry(files[i].getName());
				entry.setTime(files[i].lastModified());
				jos.putNextEntry(entry);
				FileInputStream fis = new FileInputStream(files[i]);
				while ((bytesIn = fis.read(readBuffer, 0, readBuffer.length)) > 0) {
					jos.write(readBuffer, 0, bytesIn);
                }
				fis.close();
			}
			jos.close();
			fos.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public String getExePath() {
		return "bin/java";
	}
	
	@Override
	public String getPlatformFlavor(VmPackageSettings settings) {
		String platform = "Windows";
		if (settings.getPlatformId() == 2) {
			platform = "AIX";
		} else if (settings.getPlatformId() == 5) {
			platform = "Solaris";
		} else if (settings.getPlatformId() == 3) {
			platform = "Linux";
		} else if (settings.getPlatformId() == 4) {
			platform = "HP-UX";
		}
		return platform;
	}
	
	@Override
	public String getPlatform() {
		return "unix";
	}
}
