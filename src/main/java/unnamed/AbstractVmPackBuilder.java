/*
 * Supplies the shared steps of building a VM pack: buildProperties gathers four vm.* entries from
 * the subclass's platform, flavor and executable path plus the settings' VM name, and
 * storeProperties writes them into a file in a destination folder. useBundledJre may redirect the
 * settings' source directory before the runtime is packed. Listeners added through addListener
 * receive each value passed to notifyListeners, in the order they were added.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public abstract class AbstractVmPackBuilder
  implements VmPackBuilder
{
  /**
   * Progress listeners in the order they were added; addListener keeps each one at most once.
   */
  private ArrayList listeners = new ArrayList();
  
  public Properties buildProperties(VmPackSettings paramVmPackSettings)
  {
    Properties localProperties = new Properties();
    
    localProperties.put("vm.platform", getPlatform());
    localProperties.put("vm.platform.flavor", getPlatformFlavor(paramVmPackSettings));
    localProperties.put("vm.name", paramVmPackSettings.getVmName());
    localProperties.put("vm.exe.path", getExePath());
    
    return localProperties;
  }
  
  /**
   * paramString1 is the file name and paramString2 the folder, which is created with its parents
   * if absent. When opening or writing fails, the trace is printed and false is returned, so
   * callers branch on the result instead of catching an exception.
   */
  public boolean storeProperties(Properties paramProperties, String paramString1, String paramString2)
  {
    boolean bool1 = true;
    
    File localFile1 = new File(paramString2);
    if (!localFile1.exists())
    {
      localFile1.mkdirs();
    }
    try
    {
      String str = paramString2 + File.separator + paramString1;
      FileOutputStream localFileOutputStream = new FileOutputStream(str);
      paramProperties.store(localFileOutputStream, "");
      
      localFileOutputStream.close();
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      bool1 = false;
      localFileNotFoundException.printStackTrace();
    }
    catch (IOException localIOException)
    {
      bool1 = false;
      localIOException.printStackTrace();
    }
    return bool1;
  }
  
  public String getPropertiesFileName()
  {
    return "vm.properties";
  }
  
  // When the source is a JDK, point the settings at its bundled jre folder.
  public void useBundledJre(VmPackSettings paramVmPackSettings)
  {
    String str = paramVmPackSettings.getSourceDirectory();
    
    // A javac launcher in bin, under either name, marks the source as a JDK. Only then, and only
    // if a jre folder exists beside bin, is the source changed.
    File localFile1 = new File(str + File.separator + "bin" + File.separator + "javac.exe");
    File localFile2 = new File(str + File.separator + "bin" + File.separator + "javac.bin");
    if ((localFile1.exists()) || (localFile2.exists()))
    {
      File localFile3 = new File(str + File.separator + "jre");
      if (localFile3.exists()) {
        paramVmPackSettings.setSourceDirectory(localFile3.getAbsolutePath());
      }
    }
  }
  
  public void addListener(ProgressListener paramProgressListener)
  {
    if (!this.listeners.contains(paramProgressListener)) {
      this.listeners.add(paramProgressListener);
    }
  }
  
  public void notifyListeners(Object paramObject)
  {
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      ProgressListener localProgressListener = (ProgressListener)localIterator.next();
      localProgressListener.onProgress(paramObject);
    }
  }
  
  public abstract String getPlatform();
  
  public abstract String getPlatformFlavor(VmPackSettings paramVmPackSettings);
  
  public abstract String getExePath();
}
