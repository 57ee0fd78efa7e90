/*
 * Packs a Mac OS X runtime into one .vm archive. createPack writes the properties file to the
 * destination, lets the base class swap a JDK source for its jre, and zips the source tree into
 * vm.zip. It then wraps vm.zip and the properties file into <vm name>.vm and deletes both.
 * Listeners receive Integer percentages: 0 at the start, rising to 60 while the runtime is zipped,
 * then 60, 95 and 100.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MacVmPackBuilder
  extends AbstractVmPackBuilder
{
  private VmPackSettings settings;
  /**
   * Byte counts behind the runtime progress: totalBytes is the summed size of the source tree, and
   * bytesDone grows as each file is zipped.
   */
  private long totalBytes = 0L;
  private long bytesDone = 0L;
  
  public MacVmPackBuilder(VmPackSettings paramVmPackSettings)
  {
    this.settings = paramVmPackSettings;
  }
  
  public void createPack()
  {
    // A null settings object makes the call do nothing. Any IOException is printed and ends the
    // build before the 100 notification.
    if (this.settings != null) {
      try
      {
        Properties localProperties = buildProperties(this.settings);
        String str1 = getPropertiesFileName();
        if (storeProperties(localProperties, str1, this.settings.getDestinationDirectory()))
        {
          useBundledJre(this.settings);
          
          notifyListeners(new Integer("0"));
          
          // Returns null when the source lacks Contents/Home/jre/bin/java; the build then stops
          // with an IOException.
          File localFile1 = createVmZip(this.settings, this.settings.getSourceDirectory());
          if (localFile1 == null) {
            throw new IOException("Source directory lacks Contents/Home/jre/bin/java");
          }
          File localFile2 = new File(this.settings.getDestinationDirectory(), str1);
          
          notifyListeners(new Integer("60"));
          
          // Example: destination /out and name myvm give /out/myvm.vm; a name already ending in
          // .vm is used as it is.
          String str2 = this.settings.getDestinationDirectory() + File.separator + this.settings.getVmName();
          if (!str2.endsWith(".vm")) {
            str2 = str2 + ".vm";
          }
          File localFile3 = new File(str2);
          if (!localFile3.exists()) {
            localFile3.createNewFile();
          }
          ZipOutputStream localZipOutputStream = null;
          try
          {
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile3);
            localZipOutputStream = new ZipOutputStream(localFileOutputStream);
            // Relative naming is off here, so both entries go in flat under their own names,
            // vm.zip and vm.properties.
            addToZip(localZipOutputStream, localFile1, false, "");
            notifyListeners(new Integer("95"));
            addToZip(localZipOutputStream, localFile2, false, "");
            
            localZipOutputStream.flush();
          }
          finally
          {
            if (localZipOutputStream != null)
            {
              localZipOutputStream.close();
              
              // The one-second pause comes before the intermediate vm.zip and properties file are
              // deleted. The deletes run only if the outer zip stream was opened.
              try
              {
                Thread.currentThread();Thread.sleep(1000L);
              }
              catch (InterruptedException localInterruptedException) {}
              localFile1.delete();
              localFile2.delete();
            }
          }
          notifyListeners(new Integer("100"));
        }
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }
    }
  }
  
  // Zips the runtime into vm.zip when it has the Mac OS X layout; returns null otherwise.
  private File createVmZip(VmPackSettings paramVmPackSettings, String paramString)
    throws IOException, FileNotFoundException
  {
    File localFile1 = new File(paramString);
    File localFile2 = new File(paramString + File.separator + "Contents" + File.separator + "Home" + File.separator + "jre" + File.separator + "bin" + File.separator + "java");
    if ((localFile1.exists()) && (localFile2.exists()))
    {
      String str = paramVmPackSettings.getDestinationDirectory() + File.separator + "vm.zip";
      File localFile3 = new File(str);
      if (!localFile3.exists()) {
        localFile3.createNewFile();
      }
      // Sizes the tree from the settings' source directory, which is the same root createPack
      // passed in as paramString.
      this.totalBytes = computeSize(new File(paramVmPackSettings.getSourceDirectory()));
      ZipOutputStream localZipOutputStream = null;
      try
      {
        localZipOutputStream = new ZipOutputStream(new FileOutputStream(localFile3));
        addToZip(localZipOutputStream, new File(paramVmPackSettings.getSourceDirectory()), true, paramVmPackSettings.getSourceDirectory());
        
        localZipOutputStream.flush();
      }
      finally
      {
        if (localZipOutputStream != null)
        {
          localZipOutputStream.close();
        }
      }
      return localFile3;
    }
    return null;
  }
  
  /**
   * Sums file lengths recursively; a directory adds only the sizes of its contents.
   */
  private long computeSize(File paramFile)
  {
    long l = 0L;
    if (paramFile.isFile()) {
      l += paramFile.length();
    } else {
      for (File localFile : paramFile.listFiles()) {
        l += computeSize(localFile);
      }
    }
    return l;
  }
  
  private void addToZip(ZipOutputStream paramZipOutputStream, File paramFile, boolean paramBoolean, String paramString)
    throws IOException
  {
    if (paramFile.isFile())
    {
      String str1 = paramFile.getName();
      // With relative naming on, the entry name comes from relativeZipPath; if that returns null,
      // the bare file name is used.
      if (paramBoolean)
      {
        String str2 = relativeZipPath(paramString, paramFile.getAbsolutePath());
        if (str2 != null) {
          str1 = str2;
        }
      }
      ZipEntry localZipEntry = new ZipEntry(str1);
      paramZipOutputStream.putNextEntry(localZipEntry);
      
      FileInputStream localFileInputStream = new FileInputStream(paramFile);
      
      byte[] arrayOfByte = new byte[1024];
      int i = 0;
      while ((i = localFileInputStream.read(arrayOfByte)) > 0) {
        paramZipOutputStream.write(arrayOfByte, 0, i);
      }
      localFileInputStream.close();
      paramZipOutputStream.closeEntry();
      if (paramBoolean)
      {
        // Zipping the runtime covers the first 60 percent of the progress.
        this.bytesDone += paramFile.length();
        // Example: 30 MB done of 120 MB gives 30*60/120 = 15. Multiplying before dividing keeps
        // small fractions from rounding down to zero.
        int j = (int)(this.bytesDone * 60L / this.totalBytes);
        notifyListeners(new Integer(j));
      }
    }
    else
    {
      for (File localFile : paramFile.listFiles()) {
        addToZip(paramZipOutputStream, localFile, paramBoolean, paramString);
      }
    }
  }
  
  // Maps a file below the runtime root to its path inside the jre folder of the archive.
  private String relativeZipPath(String paramString1, String paramString2)
  {
    // Returns null when the file path is not under the root prefix. Example: root /src/jdk and
    // file /src/jdk/Contents/Home/bin/java give jre/Contents/Home/bin/java, with separators turned
    // into forward slashes.
    if (paramString2.length() < paramString1.length()) {
      return null;
    }
    if (!paramString2.startsWith(paramString1)) {
      return null;
    }
    String str = paramString2.substring(paramString1.length());
    if (str.startsWith(File.separator)) {
      str = str.substring(1);
    }
    str = "jre/" + str.replace(File.separatorChar, '/');
    return str;
  }
  
  public String getPlatform()
  {
    return "mac-osx";
  }
  
  public String getPlatformFlavor(VmPackSettings paramVmPackSettings)
  {
    return "mac";
  }
  
  /**
   * Uses backslashes whatever the host separator is; the value only goes into the vm.exe.path
   * property.
   */
  public String getExePath()
  {
    return "Contents\\Home\\jre\\bin\\java";
  }
}
