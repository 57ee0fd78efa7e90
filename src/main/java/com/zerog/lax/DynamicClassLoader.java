/*
 * Class loader that serves classes from an ordered list of directories and zip/jar archives,
 * beginning with lax.jar in the working directory. Every instance registers itself in a static
 * list, and addDynamicPath uses findLoader to pick the instance whose cache holds a given class,
 * then appends a path entry to it. loadClass tries the cache, then the system class path, except
 * for com.zerog.lax.LAX, then the path entries through getClassCode, and caches what it defines.
 * Each step writes diagnostics to System.err.
 */
package com.zerog.lax;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipFile;

public class DynamicClassLoader extends ClassLoader {
    /**
     * Maps a requested class name to a Class this loader defined. System classes are returned
     * without being stored here.
     */
    private Hashtable classes = new Hashtable();
    private Vector dynamicPathAsText = new Vector();
    /**
     * Holds File directories or ZipFile archives, searched in insertion order by getClassCode.
     */
    private Vector dynamicPathAsObjects = new Vector();
    /**
     * Shared by all instances. Loaders are added in the constructor and never removed.
     */
    private static Vector loaders = new Vector();

    public DynamicClassLoader() {
        loaders.addElement(this);

        try {
            this.dynamicPathAsText.addElement("lax.jar");
            // The relative name resolves against the working directory. If opening fails, the
            // trace is printed and the loader starts with no archive entry.
            this.dynamicPathAsObjects.addElement(new ZipFile("lax.jar"));
            System.err.println("      >>>> Create new loader");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void addDynamicPath(Class namespace, String path) {
        DynamicClassLoader loader = findLoader(namespace);
        if (loader == null) {
            throw new IllegalArgumentException("The Class passed as namespace wasn't loaded with a DynamicClassLoader");
        } else {
            File file = new File(path);

            try {
                // Only an existing regular file ending in .zip or .jar becomes an archive.
                // Anything else, even a path that doesn't exist, is stored as a directory and
                // simply never yields a class.
                if (file.isFile() && (path.endsWith(".zip") || path.endsWith(".jar"))) {
                    loader.dynamicPathAsObjects.addElement(new ZipFile(path));
                } else {
                    loader.dynamicPathAsObjects.addElement(file);
                }

                // Runs only after the object entry was added without an exception.
                loader.dynamicPathAsText.addElement(path);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static DynamicClassLoader findLoader(Class clazz) {
        Enumeration enumeration = loaders.elements();

        DynamicClassLoader loader;
        do {
            if (!enumeration.hasMoreElements()) {
                System.err.println("      >>>>> findLoader not found");
                return null;
            }

            loader = (DynamicClassLoader)enumeration.nextElement();
            System.err.println("      >>>>> findLoader searching " + loader);
            System.err.println("      >>>>> findLoader class " + clazz.getClassLoader());
            System.err.println("      >>>>> findLoader 1st " + (loader.classes.get("com.zerog.lax.LAX") == null ? null : ((Class)loader.classes.get("com.zerog.lax.LAX")).getClassLoader()));
            System.err.println("      >>>>> findLoader comp " + clazz.equals(loader.classes.get("com.zerog.lax.LAX")));
        } while(!loader.classes.contains(clazz));

        System.err.println("      >>>>> findLoader found " + loader);
        return loader;
    }

    /**
     * Every path entry is read in order, and a later entry overwrites the bytes from an earlier
     * one. An entry that lacks the class is skipped; any other exception makes the whole lookup
     * return null.
     */
    private byte[] getClassCode(String className) {
        // For example, "com.zerog.lax.LAX" becomes "com/zerog/lax/LAX.class".
        String resourceName = className.replace('.', '/');
        resourceName = resourceName + ".class";
        System.err.println("        >>>>>> Fetching the implementation of " + resourceName);
        byte[] code = null;

        try {
            Enumeration enumeration = this.dynamicPathAsObjects.elements();

            while(enumeration.hasMoreElements()) {
                Object pathEntry = enumeration.nextElement();
                System.err.println("        >>>>>> Object " + pathEntry);
                InputStream stream;
                if (pathEntry instanceof File) {
                    File directory = (File)pathEntry;
                    if (!new File(directory, resourceName).isFile()) {
                        continue;
                    }
                    stream = new FileInputStream(new File(directory, resourceName));
                } else {
                    ZipFile zipFile = (ZipFile)pathEntry;
                    if (zipFile.getEntry(resourceName) == null) {
                        continue;
                    }
                    stream = zipFile.getInputStream(zipFile.getEntry(resourceName));
                }

                // The buffer size comes from available() and is filled completely.
                code = new byte[stream.available()];
                new DataInputStream(stream).readFully(code);
                stream.close();
            }

            // Still null when no entry had the class, which loadClass turns into
            // ClassNotFoundException.
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public synchronized Class loadClass(String className, boolean resolve) throws ClassNotFoundException {
        System.err.println("        >>>>>> Load class : " + className);
        // A cache hit returns at once, without resolving, whatever resolve says.
        Class clazz = (Class)this.classes.get(className);
        if (clazz != null) {
            System.err.println("        >>>>>> returning cached result.");
            return clazz;
        } else {
            // The LAX class itself is always loaded through this loader.
            if (!className.equals("com.zerog.lax.LAX")) {
                try {
                    // Delegates to the system class loader, so classes on the CLASSPATH take
                    // precedence over the dynamic path.
                    clazz = super.findSystemClass(className);
                    System.err.println("        >>>>>> returning system class (in CLASSPATH).");
                    return clazz;
                } catch (ClassNotFoundException e) {
                    System.err.println("        >>>>>> Not a system class.");
                }
            }

            byte[] classCode = this.getClassCode(className);
            if (classCode == null) {
                throw new ClassNotFoundException();
            } else {
                // No name is passed, so the name comes from the bytes, while the cache key is the
                // requested name.
                clazz = this.defineClass(classCode, 0, classCode.length);
                if (clazz == null) {
                    throw new ClassFormatError();
                } else {
                    if (resolve) {
                        this.resolveClass(clazz);
                    }

                    // Caching stops a second loadClass for the same name from defining the class
                    // again, which defineClass would reject.
                    this.classes.put(className, clazz);
                    System.err.println("        >>>>>> Returning newly loaded class.");
                    return clazz;
                }
            }
        }
    }
}
