package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.FileType;

import java.io.File;

/**
 * Defines an <EM>Action</EM> that deploys an archive file.
 *
 * @see com.zerog.ia.auto.project.FileType
 * @see com.zerog.ia.auto.project.actions.Action
 *
 */
public final class DeployAppArchive extends com.zerog.ia.auto.project.actions.Action implements
        JEEHostable{

    /**
     * The name of the application
     * @serial
     */
    private String applicationName;

    /**
     *  The full source path, without filename.
     *  @serial
     */
    private String sourcePath;

    /**
     *  The name of the source file, with no path componenets
     *  @serial
     */
    private String sourceName;

    /**
     * If the source archive exists on the filesystem at install
     * time, this is the path to it.
     * @serial
     */
    private String existingFile;

    /**
     *  The type of existing file. Defaults to <CODE>INSTALLED</CODE>.
     *  @serial
     */
    private FileType fileType = FileType.INSTALLED;

    /**
     *  This is a flag that indicates if we undeploy the
     *  application during uninstall.
     */
    private boolean undeployOnUninstall;

    /**
     * Kept as free text; this class gives no meaning to its values.
     */
    private String deploymentOptionChoice;
    private String tomcatServerPath;
    private String tomcatHostName;
    /**
     * Kept as a String, so the port is not checked as a number here.
     */
    private String tomcatPort;
    private String tomcatUsername;
    /**
     * Kept as a plain String and returned unchanged by getTomcatPassword.
     */
    private String tomcatPassword;
    private String tomcatSSLConnectionStatus;
    private boolean restartTomcat;

    /**
     * Stored separately from planName and planPath; setDeploymentPlanFile does not change it.
     */
    private String deploymentPlanExistingFile;
    /**
     *  The name of the deployment plan, with no path componenets
     *  @serial
     */
    private String planName;

    /**
     *  The full deployment plan path, without filename.
     *  @serial
     */
    private String planPath;

    /**
     *  The type of deployment plan file. Defaults to <CODE>INSTALLED</CODE>.
     *  @serial
     */
    private FileType deploymentPlanFileType = FileType.INSTALLED;

    /**
     *  The manager class to be used for deployment of this archive
     */
    private String managerClass;


    /**
     * Returns the name of the application
     * @return gets the application name
     */
    public String getApplicationName() {
        return this.applicationName;
    }

    /**
     * Set the name of the application
     */
    public void setApplicationName(String name) {
        this.applicationName = name;
    }

    protected String getSourcePath() {
        return sourcePath;
    }

    protected void setSourcePath( String sourcePath ) {
        this.sourcePath = sourcePath;
    }

    protected String getSourceName()
    {
      return sourceName;
    }

    protected void setSourceName( String name )
    {
      sourceName = name;
    }

    public String getExistingFile() {
        return this.existingFile;
    }

    public void setExistingFile(String existingPath) {
        this.existingFile = existingPath;
    }

    public FileType getFileType() {
        return this.fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    /**
     *  Returns undeploy on uninstall flag.
     */
    public boolean getUndeployOnUninstall(){
        return undeployOnUninstall;
    }

    /**
     * Sets undeploy on uninstall flag.
     */
    public void setUndeployOnUninstall(boolean undeployOnUninstall){
        this.undeployOnUninstall = undeployOnUninstall;
    }

    /**
     *  Returns the deploymentOptionChoice flag.
     */
    public String getDeploymentOptionChoice(){
        return deploymentOptionChoice;
    }

    /**
     * Sets deploymentOptionChoice flag.
     */
    public void setDeploymentOptionChoice(String deploymentOptionChoice){
        this.deploymentOptionChoice = deploymentOptionChoice;
    }

    /**
     *  Returns the tomcatServerPath.
     */
    public String getTomcatServerPath(){
        return tomcatServerPath;
    }

    /**
     * Sets tomcatServerPath.
     */
    public void setTomcatServerPath(String tomcatServerPath){
        this.tomcatServerPath = tomcatServerPath;
    }

    /**
     *  Returns the tomcatHostName.
     */
    public String getTomcatHostName(){
        return tomcatHostName;
    }

    /**
     * Sets tomcatHostName.
     */
    public void setTomcatHostName(String tomcatHostName){
        this.tomcatHostName = tomcatHostName;
    }

    /**
     *  Returns the tomcatPort.
     */
    public String getTomcatPort(){
        return tomcatPort;
    }

    /**
     * Sets tomcatPort.
     */
    public void setTomcatPort(String tomcatPort){
        this.tomcatPort = tomcatPort;
    }

    /**
     *  Returns the tomcatUsername.
     */
    public String getTomcatUsername(){
        return tomcatUsername;
    }

    /**
     * Sets tomcatUsername.
     */
    public void setTomcatUsername(String tomcatUsername){
        this.tomcatUsername = tomcatUsername;
    }

    /**
     *  Returns the tomcatPassword.
     */
    public String getTomcatPassword(){
        return tomcatPassword;
    }

    /**
     * Sets tomcatPassword.
     */
    public void setTomcatPassword(String tomcatPassword){
        this.tomcatPassword = tomcatPassword;
    }

    /**
     *  Returns the tomcatSSLConnectionStatus.
     */
    public String getTomcatSSLConnectionStatus(){
        return tomcatSSLConnectionStatus;
    }

    /**
     * Sets tomcatSSLConnectionStatus.
     */

    public void setTomcatSSLConnectionStatus(String tomcatSSLConnectionStatus){
        this.tomcatSSLConnectionStatus = tomcatSSLConnectionStatus;
    }

    /**
     *  Returns the Boolean restartTomcat.
     */
    public boolean getRestartTomcat(){
        return restartTomcat;
    }

    /**
     * Sets restartTomcat.
     */
    public void setRestartTomcat(boolean restartTomcat){
        this.restartTomcat = restartTomcat;
    }

    /**
     * Returns the deployment plan input file, as specified by the user
     */
    public String getDeploymentPlanExistingFile() {
        return deploymentPlanExistingFile;
    }

    /**
     * Sets the input for the deployment plan to the content specified.
     */
    public void setDeploymentPlanExistingFile(String deploymentPlanExistingFile) {
        this.deploymentPlanExistingFile = deploymentPlanExistingFile;
    }

    /**
     *  Returns the deployment Plan name
     */
    protected String getPlanName() {
        return this.planName;
    }

    /**
     * Set the name of the deployment plan
     */
    protected void setPlanName(String name) {
        this.planName = name;
    }

    /**
     * Returns the deployment plan path
     */
    protected String getPlanPath() {
        return planPath;
    }

    /**
     * Sets the deployment plan path.
     */
    protected void setPlanPath( String planPath ) {
        this.planPath = planPath;
    }

    /**
     * Get the file type of the deployment plan that will be used
     * during InstallAnywhere installation time.
     *
     * @return the type of the deployment plan destination file.
     * <UL>
     * <LI>@see com.zerog.ia.auto.project.FileType</LI>
     * </UL>
     */
    public FileType getDeploymentPlanFileType() {
        return deploymentPlanFileType;
    }

    /**
     * Set the file type for the deployment plan that will be used during
     * InstallAnywhere installation time.
     */
    public void setDeploymentPlanFileType(FileType planFileType) {
        this.deploymentPlanFileType = planFileType;
    }

    /**
     * Get the manager class that this deploy archive should be
     * used for
     * @return the name of the manager class used for this deploy
     * archive
     */
    public String getManagerClass() {
        return managerClass;
    }

    /**
     * Set the manager class that this deploy archive should be
     * used for
     * @param ManagerClass the name of the manager class used for this
     * deploy archive
     */

    public void setManagerClass(String ManagerClass) {
        managerClass = ManagerClass;
    }

    /**
     * Sets the source file for deploying the archive. This method determines whether the
     * source file is a directory or file. If the path represents a file then the
     * file name and file path are divided and stored in separate variables.
     * @param path The absolute path of the source archive.
     */
    public void setSourceFile( String path ) {
        // The directory test reads the file system when called, so a path that does not exist yet
        // is split as a file.
        File file = new File(path);
        if( file.isDirectory() ) {
            setSourceName("");
            // A directory is kept whole as the path, with an empty name.
            setSourcePath( path );
        } else{
            setSourceName( file.getName() );
            // For "/opt/app.war" this stores name "app.war" and path "/" plus the separator; a
            // path with no parent keeps a null path.
            String parent = file.getParent();
            setSourcePath( parent == null ? null : parent + File.separator );
        }
    }

    /**
     * Returns the source file for deploying the archive The returned value is the
     * absolute path of the file or directory containing the source.
     * @return The absolute path of the source file or directory.
     */
    public String getSourceFile() {
        // With an empty name this gives the directory itself; a null path makes File resolve the
        // name alone. Before a source is set, this returns null.
        if (getSourceName() == null) {
            return null;
        }
        File file = new File(getSourcePath(), getSourceName());
        // A relative path is resolved against the current working directory.
        return file.getAbsolutePath();
    }


    /**
     * Sets the deployment plan file. This method determines whether the
     * deployment plan file is a directory or file. If the path represents a file then
     * the file name and file path are divided and stored in separate variables.
     * @param path The absolute path to deployment plan file.
     */
    public void setDeploymentPlanFile( String path ) {
        // Split the same way as setSourceFile, but into planName and planPath.
        File file = new File(path);
        if( file.isDirectory() ) {
            setPlanName("");
            setPlanPath( path );
        } else{
            setPlanName( file.getName() );
            // For "/cfg/plan.xml" this stores "plan.xml" and "/cfg" plus the separator.
            String parent = file.getParent();
            setPlanPath( parent == null ? null : parent + File.separator );
        }
    }

    /**
     * Gets the path to the deployment plan file or directory containing the source.
     * @return The absolute path to the deployment plan file or directory.
     */
    public String getDeploymentPlanFile() {
        // Before setDeploymentPlanFile runs, both parts are null and this returns null.
        if (getPlanName() == null) {
            return null;
        }
        File file = new File(getPlanPath(), getPlanName());
        return file.getAbsolutePath();
    }
}
