/*
 * Gives static entry points that load, save and create project files and manage entries in a
 * credential store, all by delegating to ProjAutoRuntimeFacade and to reader and writer objects
 * built by a factory. setIALocation must succeed before loading or saving; the static initializer
 * at the end of the class tries it once from the class path. setIALocation fills a private class
 * loader with the install's jars and creates the factory, and these three static fields are shared
 * by every call. Loading reads the file with two facade flags switched off, then puts the
 * installer steps in their stored order; saving writes the order back as 0..n-1, generates the
 * file, then has the facade load and re-save it. Project copies stay in sync only through this
 * load/save pair.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.file.ProjAutoIAPGenerator;
import com.zerog.ia.auto.project.file.ProjAutoIAPReader;
import com.zerog.ia.auto.project.panels.InstallSummaryPanel;
import com.zerog.ia.auto.project.priv.ProjectAutomationFactory;
import com.zerog.ia.auto.project.priv.ProjectAutomationFactoryImpl;
import com.zerog.ia.auto.project.priv.RuntimeConversionHelper;
import com.zerog.ia.designer.build.ProjAutoRuntimeFacade;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class ProjectAutomation {
    /**
     * Null until setIALocation succeeds, and reset to null whenever setIALocation fails;
     * checkIALocation tests this field alone.
     */
    private static String iaLocation;
    /**
     * Created lazily by the first addToClasspath call and kept for the life of the class, so later
     * setIALocation calls add URLs to the same loader.
     */
    private static ClassPathLoader urlClassPath;
    /**
     * Assigned only on the success path of setIALocation. A failed later call clears iaLocation
     * but leaves a factory from an earlier success in place.
     */
    private static ProjectAutomationFactory factory;
    private static final String PATH_SEPARATOR = File.pathSeparator;

    /**
    * The function to load a project.
    * 
    * @param projectFilePath The path to the project file to load
    * @return The object which provides an access to the project object tree
    */
    public static Project loadProject(String projectFilePath) {
        checkIALocation();
        return loadProject(new File(projectFilePath));
    }

    /**
    * The function to load a project.
    * 
    * @param projectFile The project file to load
    * @return The object which provides an access to the project object tree
    */
    public static Project loadProject(File projectFile) {
        checkIALocation();
        // A missing file fails here, before either facade flag is touched.
        if(!projectFile.exists()) {
            throw new ProjectAutomationException("The specified file does not exist.");
        } else {
            Project project = null;
            // Both flags are switched off only while the reader runs. The finally block sets them
            // back to true even if loadInstaller throws. They are always left true, whatever value
            // they had before.
            ProjAutoRuntimeFacade.setSuidGenerationEnabled(false);
            ProjAutoRuntimeFacade.setRuntimeConversionEnabled(false);
            
            try {
                ProjAutoIAPReader reader = factory.createReader();
                project = reader.loadInstaller(projectFile);
                project.setProjectFile(projectFile);
            } finally {
                ProjAutoRuntimeFacade.setSuidGenerationEnabled(true);
                ProjAutoRuntimeFacade.setRuntimeConversionEnabled(true);
            }
            // Each entry of getInstallLabelsOrder is a step index stored as a string. For example,
            // steps [A, B, C] with order ["2","0","1"] become [C, A, B]. A non-numeric entry
            // throws NumberFormatException, and an index outside the step list throws from get.
            Vector<String> resultInstallLabels = new Vector<String>();
            for (String orderStr : project.getInstallerUI().getInstallLabelsOrder()) {
                int order = Integer.parseInt(orderStr);
                resultInstallLabels.add(project.getInstallerUI().getInstallerSteps().get(order)); 
            }
            
            project.getInstallerUI().setInstallerSteps(resultInstallLabels);
            
            // Runs after the steps are reordered, so build settings and migration see the project
            // in display order.
            RuntimeConversionHelper.loadBuildSettings(project, project.getBuildSettings());
            RuntimeConversionHelper.performMigrationForProjectAutomation(project, projectFile);

            // Interrupts AWT threads that loading may have left running, so the caller's JVM is
            // not held open by them.
            closeAWTThread();
            return project;
        }
    }

    /**
    * The function to save a project.
    * 
    * @param project The project object to save
    */
    public static void saveProject(Project project) {
        checkIALocation();
        // Build settings are converted back before anything is written, the reverse of
        // loadBuildSettings in loadProject.
        project.setBuildSettings(RuntimeConversionHelper.saveBuildSettings(project, project.getBuildSettings()));
        
        
        //setup the titles for pre-install panels before saving  
        Enumeration panels = project.getPreInstallActions().elements();
        // Every InstallSummaryPanel among the pre-install actions is retitled from the resource
        // bundle key "InstallSummary.title"; other action types are left alone.
        while (panels.hasMoreElements()) {
            Object objPanel = panels.nextElement();
            if(objPanel instanceof InstallSummaryPanel) {
                ((InstallSummaryPanel) objPanel).setTitle(IAResourceBundle.getValue("InstallSummary.title"));
            }
        }
        
        // Because the steps are already held in display order, the saved order is the identity.
        // Three steps give ["0","1","2"], so a later load leaves them unchanged.
        Vector<String> resultOrder = new Vector<String>();
        
        for (int order = 0; order < project.getInstallerUI().getInstallerSteps().size(); order++) {
            resultOrder.add(Integer.toString(order)); 
        }
        
        project.getInstallerUI().setInstallLabelsOrder(resultOrder);
        
        // The writer produces the file first; the facade then reads and rewrites that same file.
        // Both steps target project.getProjectFile(), so that file must be set, either by
        // loadProject or by the two-argument saveProject.
        ProjAutoIAPGenerator writer = factory.createWriter(project);
        writer.generateIAProject(project.getProjectFile());
        
        try {
            ProjAutoRuntimeFacade.loadAndSaveInstaller(project.getProjectFile());
        } catch (IOException e) {
            // The caught IOException is not attached as the cause, so only this message reaches
            // the caller.
            throw new ProjectAutomationException("Error saving project! Please check if the file is writable.");
        }
        closeAWTThread();
    }
    
    /**
     * When utilizing build configuration and build configuration target, 
     * the method is used to store a set of credentials into the credential
     * store for Amazon Virtual Appliance builds.
     */
    public static void createCredentialsForAmazonVirtualAppliance(Project project,
                                                                  String identityNameOfKey, 
                                                                  String accessKey,
                                                                  String secretKey,
                                                                  String accountNumber,
                                                                  String pathToPrivateKey,
                                                                  String pathToX509Certificate,
                                                                  String helperHostName,
                                                                  String helperHostUserName,
                                                                  String helperHostPassword)
            throws ProjectAutomationException {
        
        // The store is found from the project file, so the project must already have one. Any
        // exception from the facade becomes a ProjectAutomationException carrying only a fixed
        // message.
        try {
            ProjAutoRuntimeFacade.createCredentialsForAmazonVirtualAppliance(project.getProjectFile(),identityNameOfKey, accessKey, secretKey, accountNumber, pathToPrivateKey, pathToX509Certificate, helperHostName, helperHostUserName, helperHostPassword);
        } catch (Exception e) {
            throw new ProjectAutomationException("Error saving credentials!");
        }
      
    }

    /**
     * When utilizing build configuration and build configuration target, 
     * the method is used to store a set of credentials into the credential
     * store for VMware Virtual Appliances.
     */
    public static void createCredentialsForVMwareVirtualAppliance(Project project,
                                                                  String identityNameOfKey, 
                                                                  String vCenterHostName,
                                                                  String vCenterUserName,
                                                                  String vCenterPassword,
                                                                  String vCenterDataStore,
                                                                  String vCenterDataCenter,
                                                                  String vCenterResourcePool,
                                                                  boolean isUsingVCenter,
                                                                  String associatedVSphereHostName,
                                                                  String associatedVSphereUserName,
                                                                  String associatedVSpherePassword,
                                                                  String associatedVSphereDataStore,
                                                                  String associatedVSphereDataCenter,
                                                                  String associatedVSphereResourcePool)
            throws ProjectAutomationException {
        
        try {
            // Unlike the method above, this one appends the underlying exception's message to the
            // one it throws.
            ProjAutoRuntimeFacade.createCredentialsForVMwareVirtualAppliance(project.getProjectFile(),identityNameOfKey, vCenterHostName, vCenterUserName, vCenterPassword, vCenterDataStore, vCenterDataCenter, vCenterResourcePool, isUsingVCenter, associatedVSphereHostName, associatedVSphereUserName, associatedVSpherePassword, associatedVSphereDataStore, associatedVSphereDataCenter, associatedVSphereResourcePool);
        } catch (Exception e) {
            throw new ProjectAutomationException("Error saving credentials! " + e.getMessage());
        }
    }

    /**
     * Method for determining whether a specific credential exists
     * in the credential store.  The identityNameOfKey parameter
     * should be the keyed data associated with the identity.
     */
    public static boolean doesCredentialExistInCredentialStore(Project project, String identityNameOfKey) {
        boolean bExists = false;
        try {
            // False is returned only when the facade reports the key absent, because any facade
            // failure is rethrown instead of yielding false.
            bExists = ProjAutoRuntimeFacade.doesCredentialExistInCredentialStore(project.getProjectFile(), identityNameOfKey);
        } catch (Exception e) {
            throw new ProjectAutomationException("Error checking credentials! " + e.getMessage());
        }
        return bExists;
    }

    /**
     * Method to delete credentials from the credential store.  The identityNameOfKey parameter
     * should be the keyed data associated with the identity.
     */
    public static void deleteCredentialFromCredentialStore(Project project, String identityNameOfKey) {
        try {
            // Failures are rethrown with the facade's message appended; nothing is returned to
            // show whether the key existed.
            ProjAutoRuntimeFacade.deleteCredentialFromCredentialStore(project.getProjectFile(),identityNameOfKey);
        } catch (Exception e) {
            throw new ProjectAutomationException("Error deleting credentials! " + e.getMessage());
        }
    }

    /**
    * The function to save a project to the specified path.
    * 
    * @param project The project object to save
    * @param location The new path to save the project to
    */
    public static void saveProject(Project project, String location) {
        // Subfolders next to the current project file are copied into the folder that will hold
        // the new file. This copy runs before the location check, so it takes place even if the
        // save then throws.
        copyInnerContents(project.getProjectFile().getParent(), location);
        checkIALocation();
        // Repointing the project file makes the one-argument saveProject write to the new path
        // instead of the old one.
        project.setProjectFile(new File(location));
        saveProject(project);
    }
    

    /**
     * The function is to close AWT threads after all work is done.
     */
    private static void closeAWTThread() {
        // Thread.enumerate fills at most 10 slots with live threads from the current thread's
        // group and its subgroups; any beyond 10 are not looked at. Only non-daemon threads whose
        // names start with "AWT" are interrupted, and any exception, such as a denied security
        // check, is ignored.
        Thread[] threads = new Thread[10];
        Thread.enumerate(threads);
        for (int t = 0; t < threads.length; t++) {
            Thread th = threads[t];
            if (th != null && th.getName().startsWith("AWT")) {
                try {
                    if (!threads[t].isDaemon()) {
                        threads[t].interrupt();
                    }
                } catch (Exception e) {}
            }
            
        }
    }

    /**
    * The function to set an location of InstallAnywhere application.
    * This function is used to initialize internal resources of InstallAnywhere.
    * It must be used at the very beginning before all other API functions.
    * 
    * @param location The path to the directory where InstallAnywhere is installed.
    */
    public static void setIALocation(String location) {
        iaLocation = location;
        // The property is set to the resource directory path, not to the class path read from the
        // properties file below.
        System.setProperty("lax.class.path", getIAResourcesDir(iaLocation));
        try {
            Properties lax = new Properties();
            // Each entry of the file's lax.class.path, split on the platform path separator, is
            // resolved against the install location. On Unix, "lib/a.jar:lib/b.jar" adds
            // <location>/lib/a.jar and <location>/lib/b.jar. Any failure here clears iaLocation
            // and rethrows without its cause.
            lax.load(new FileInputStream(iaLocation + File.separator + ProjAutoRuntimeFacade.getLaxPropertiesFile()));
            String classPath = lax.getProperty("lax.class.path");
            if (classPath != null) {
                StringTokenizer tok = new StringTokenizer(classPath, PATH_SEPARATOR);
                while(tok.hasMoreTokens()) {
                    String entry = tok.nextToken();
                    addToClasspath(iaLocation + File.separator + entry);
                }
            }
        } catch (Exception e) {
            iaLocation = null;
            throw new ProjectAutomationException("Invalid InstallAnywhere location. Can not load required files.");
        }
        
        // The lib folder is <resources>/automation/project/lib. Only names ending in .zip or .jar
        // are added, but any non-empty listing counts as success, even if nothing in it matches.
        File jellyLib = new File(getAutomationResourcesDir(iaLocation), "lib");
        if (jellyLib.listFiles().length > 0) {
            for (File entry : jellyLib.listFiles()) {
                if (entry.getName().endsWith(".zip") || entry.getName().endsWith(".jar")) {
                    addToClasspath(entry.getAbsolutePath());
                }
            }
            // The factory and the facade's runtime resources are set up only after every jar above
            // has been added to the context loader.
            factory = new ProjectAutomationFactoryImpl();
            // Initialize Project Automation resources...
            ProjAutoRuntimeFacade.initializeRuntimeResources();
        } else {
            iaLocation = null;
            throw new ProjectAutomationException("Invalid InstallAnywhere location. Can not load required files.");
        }
    }

    /**
     * The function to dynamically add the file at the path to the end of the classpath
     * @param path The path to the file which will be added to the classpath
     */
    private static void addToClasspath(String path) {
        // The entries go to a class loader of this class's own, made once over the context
        // loader and set as the thread's context loader.
        if (urlClassPath == null) {
            urlClassPath = new ClassPathLoader(Thread.currentThread().getContextClassLoader());
            Thread.currentThread().setContextClassLoader(urlClassPath);
        }
        try {
            // A bad path is rethrown as a ProjectAutomationException that keeps the original
            // exception as its cause.
            URL url = new File(path).toURL();
            urlClassPath.addURL(url);
        } catch (Exception e) {
            throw new ProjectAutomationException("Can not set up the environment!", e);
        }
    }
    
    /**
     * Exists to make URLClassLoader's protected addURL callable from this class. It starts with no
     * URLs, and the previous context loader is its parent.
     */
    private static class ClassPathLoader extends URLClassLoader {
        ClassPathLoader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        public void addURL(URL url) {
            super.addURL(url);
        }
    }

    private static void checkIALocation() {
        // Used by loadProject, saveProject and the two-argument saveProject. The credential
        // methods do not call it.
        if (iaLocation == null) {
            throw new ProjectAutomationException("Can not find the location where InstallAnywhere is installed. "
                + "Please, call the setIALocation() method passing the path to the InstallAnywhere location.");
        }
    }
    
    private static String getIAResourcesDir(String iaLocation) {
        // Prefers <location>/resource. Otherwise it returns <location>/designer/resource without
        // checking that this folder exists.
        File resDir = new File(iaLocation, "resource");
        if (!resDir.exists()) {
            resDir = new File(iaLocation, "designer" + File.separator + "resource");
        }
        return resDir.getAbsolutePath();
    }

    private static String getAutomationResourcesDir(String iaLocation) {
        // With /opt/ia as the location and a resource folder present, this gives
        // /opt/ia/resource/automation/project.
        return new File(getIAResourcesDir(iaLocation), "automation" + File.separator + "project").getAbsolutePath();
    }
    
    /**
     * srcPath is the folder holding the old project file and dstPath is the new file's path. The
     * copy therefore goes into the new file's parent folder, not into a folder named after the
     * file.
     */
    private static void copyInnerContents(String srcPath, String dstPath) {
        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);

        copyFolderContents(srcFile, dstFile.getParentFile());
    }
    
    public static class CopyFolderFilter implements FileFilter
    {
        public boolean accept(File pathname)
        {
            boolean accept = true;
            // The filter tests only the name's ending, so a file or folder at any depth named like
            // "X_Build_Output" is skipped.
            if(pathname.getName().endsWith("_Build_Output") || pathname.getName().endsWith("_Default_Configuration"))
            {
                accept = false;
            }
            return accept;
        }
    }
    
    /**
     * Only subdirectories of source are copied; plain files at the top level, including the old
     * project file, are not. saveProject writes the project file itself afterwards.
     */
    private static void copyFolderContents(File source, File destination) 
    {
        try 
        {
            File[] innerContents = source.listFiles();
            // Skip build output and default configuration folders while copying.
            CopyFolderFilter filter = new CopyFolderFilter();
            
            for(int i=0;i<innerContents.length;i++) 
            {
                File currentItem = innerContents[i];
                if (currentItem.isDirectory()) 
                {
                    copyDirectory(currentItem, destination, filter);
                }
            }
        } 
        catch (IOException e) 
        {
            // The IOException is printed and swallowed, so the two-argument saveProject goes on to
            // save even after a partial copy.
            e.printStackTrace();
        }
     }
        
    private static void copyDirectory(File source, File destination, FileFilter filter) throws IOException 
    {
        // The filter is checked both for this folder and for each child, so an excluded folder is
        // never created at the destination.
        if (filter == null || filter.accept(source)) 
        {
            File nextDirectory = new File(destination, source.getName());
            // An existing destination folder is reused, and the files copied into it overwrite
            // same-named files already there.
            if (!nextDirectory.exists() && !nextDirectory.mkdirs()) 
            {
                Object[] filler = {nextDirectory.getAbsolutePath()};
                String message = "DirCopyFailed";
                throw new IOException(message);
            }
            File[] files = source.listFiles();
            for (int n = 0; n < files.length; n++) 
            {
                if (filter == null || filter.accept(files[n])) 
                {
                    if (files[n].isDirectory()) 
                    {
                        copyDirectory(files[n], nextDirectory, filter);
                    } 
                    else 
                    {
                        copyFile(files[n], nextDirectory);
                    }
                }
            }
        }
    }

    private static void copyFile(File source, File destination) throws IOException 
    {
        // When destination is a folder, the copy is written to a file of the same name inside it;
        // otherwise destination is taken as the target file.
        if (destination.isDirectory()) 
        {
            destination = new File(destination, source.getName());
        }
        
        FileInputStream input = new FileInputStream(source);
        OutputStream output = null;
        
        output = new FileOutputStream(destination);
    
        // Transfer the entire source file
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1; a zero-length read writes nothing and
        // loops again.
        int bytesRead = input.read(buffer);
        while (bytesRead >= 0) {
            output.write(buffer, 0, bytesRead);
            bytesRead = input.read(buffer);
        }

        // Close the input file
        input.close();
    
        // Close the output file
        output.close();
    }

    public static Project createNewBasicProject(String projectFilePath) throws IOException {
        Project project = null;
        // The path must be non-null and end in ".iap_xml", or IOException is thrown before the
        // facade is called. After creation, loading still requires setIALocation to have
        // succeeded.
        if (projectFilePath != null && projectFilePath.endsWith(".iap_xml")) {
            ProjAutoRuntimeFacade.createNewProject(projectFilePath);
            closeAWTThread();
            project = loadProject(projectFilePath);
        } else {
            throw new IOException("Invalid project file.");
        }
        return project;
    }

    public static Project createNewProjectFromTemplate(String templatePath, String projectFilePath) throws IOException {
        Project project = null;
        // Both checks must pass: the template must end in ".iam.zip" and the project path in
        // ".iap_xml", and a null in either fails the check. Creation, AWT cleanup and loading then
        // follow in the same order as in createNewBasicProject.
        if (templatePath != null && templatePath.endsWith(".iam.zip")
                && projectFilePath != null && projectFilePath.endsWith(".iap_xml")) {
            ProjAutoRuntimeFacade.createNewProjectFromTemplate(templatePath, projectFilePath);
            closeAWTThread();
            project = loadProject(projectFilePath);
        } else {
            throw new IOException("Invalid template or project file.");
        }
        return project;
    }
    
    // Derive the InstallAnywhere location from IAClasses.zip on the class path, if present.
    static
    {
        // This block follows the field declarations, so PATH_SEPARATOR is already set when it
        // runs. Only the first entry ending in "IAClasses.zip" is tried; its parent folder, such
        // as /opt/ia for /opt/ia/IAClasses.zip, is passed to setIALocation. Any failure is
        // swallowed and leaves iaLocation null, so callers must then call setIALocation
        // themselves.
        String classPath = System.getProperty("java.class.path");
        StringTokenizer tk = new StringTokenizer(classPath, PATH_SEPARATOR);
        while (tk.hasMoreTokens()) {
            String entry = tk.nextToken();
            if (entry.endsWith("IAClasses.zip")) {
                String iaPath = new File(entry).getParent();
                try
                {
                    setIALocation(iaPath);
                }
                catch(Exception e)
                {
                    iaLocation = null;
                }
    
                break;
            }
        }
    
    }
}
