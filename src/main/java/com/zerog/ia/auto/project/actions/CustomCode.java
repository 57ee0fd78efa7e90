package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.DependencyProperty;

import java.io.File;
import java.util.Vector;

/**
 * CustomCode is  the superclass from which all interpreted custom code actions should inherit.
 *
 */
public abstract class CustomCode extends com.zerog.ia.auto.project.actions.Action{
    private String resourceName;
    private String resourcePath;
    /**
     * Null until setDependencies is called, and getDependencies returns that same Vector.
     */
    private Vector<DependencyProperty> dependencies;
    private boolean archivesSigned;

    protected String getResourcePath() {
        return resourcePath;
    }
    protected String getResourceName() {
        return resourceName;
    }

    protected void setResourceName(String name){
        this.resourceName = name;
    }

    protected void setResourcePath(String path){
        this.resourcePath = path;
    }

    public void setDependencies(Vector<DependencyProperty>dependencies){
        this.dependencies = dependencies;
    }

    public Vector<DependencyProperty> getDependencies(){
        return this.dependencies;
    }

    /**
     * This method gets whether or the archives for this custom code
     * have been signed or not
     * @return boolean
     */

    public boolean getArchivesSigned(){
        return archivesSigned;
    }

    /**
     * This method sets whether or not the archives for this custom code
     * have been signed
     * @param ArchivesSigned boolean
     */

    public void setArchivesSigned(boolean ArchivesSigned){
        this.archivesSigned = ArchivesSigned;
    }

    /**
     * Splits the given path into resource name and resource path; a directory
     * is stored as the path with an empty name.
     */
    public void setSourceFile(String path) {
        // The directory test reads the file system when called, so a path that does not exist yet
        // is split as a file.
        File file = new File(path);
        if( file.isDirectory()) {
            setResourceName("");
            // A directory is kept whole as the path, with an empty name.
            setResourcePath(path);
        } else {
            setResourceName(file.getName());
            // For "/opt/app/run.jar" this stores name "run.jar" and path "/opt/app/" plus the
            // separator; a bare name has no parent and keeps a null path.
            String parent = file.getParent();
            setResourcePath( parent == null ? null : parent + File.separator );
        }
    }

    public String getSourceFile() {
        // Rebuilds the path from both parts; with an empty name it gives the directory itself.
        // Before a source is set, this returns null.
        if (getResourceName() == null) {
            return null;
        }
        File file = new File(getResourcePath(), getResourceName());
        // A relative stored path is resolved against the current working directory.
        return file.getAbsolutePath();
    }



}
