/*
 * Holds the settings of an action that runs SQL scripts, one for install and one for uninstall.
 * Each script has a statement delimiter, a file type, an existing-file path, and a resource path
 * and file name. Connection values and a create-database flag complete it. The two script groups
 * are parallel and independent, and each has its own pair of methods that split a full path into
 * its resource fields and join them back. Connection values are kept as plain strings exactly as
 * set, with no parsing or validation.
 */
package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.FileType;

import java.io.File;

public final class RunSQLScript extends Action implements DBHostable {
    /**
     * Both delimiters default to a semicolon; changing one leaves the other as it was.
     */
    private String installScriptDelimiter = ";";
    private String uninstallScriptDelimiter = ";";
    private String installScriptExistingFile;
    private String installScriptResourcePath;
    private String installScriptResourceFile;
    /**
     * Both script types start as FileType.INSTALLED rather than null, while the existing-file and
     * resource fields all start null.
     */
    private FileType installScriptType = FileType.INSTALLED;
    private String uninstallScriptExistingFile;
    private String uninstallScriptResourcePath;
    private String uninstallScriptResourceFile;
    private FileType uninstallScriptType = FileType.INSTALLED;
    private String customConnectionString;
    /**
     * Kept as a String, so empty or non-numeric text is stored without error; nothing here
     * converts it to a number.
     */
    private String port;
    private String databaseName;
    private String serverPath;
    private String username;
    private String password;
    private boolean createDatabase = false;

    public String getInstallScriptDelimiter() {
        return this.installScriptDelimiter;
    }

    public void setInstallScriptDelimiter(String delimiter) {
        this.installScriptDelimiter = delimiter;
    }

    public String getUninstallScriptDelimiter() {
        return this.uninstallScriptDelimiter;
    }

    public void setUninstallScriptDelimiter(String uninstallScriptDelimiter) {
        this.uninstallScriptDelimiter = uninstallScriptDelimiter;
    }

    public String getInstallScriptExistingFile() {
        return this.installScriptExistingFile;
    }

    public void setInstallScriptExistingFile(String existingFile) {
        this.installScriptExistingFile = existingFile;
    }

    protected String getInstallScriptResourcePath() {
        return this.installScriptResourcePath;
    }

    protected String getInstallScriptResourceFile() {
        return this.installScriptResourceFile;
    }

    protected void setInstallScriptResourcePath(String installScriptResourcePath) {
        this.installScriptResourcePath = installScriptResourcePath;
    }

    protected void setInstallScriptResourceFile(String installScriptResourceFile) {
        this.installScriptResourceFile = installScriptResourceFile;
    }

    public FileType getInstallScriptType() {
        return this.installScriptType;
    }

    public void setInstallScriptType(FileType installScriptType) {
        this.installScriptType = installScriptType;
    }

    public String getUninstallScriptExistingFile() {
        return this.uninstallScriptExistingFile;
    }

    public void setUninstallScriptExistingFile(String uninstallScriptExistingFilePath) {
        this.uninstallScriptExistingFile = uninstallScriptExistingFilePath;
    }

    protected String getUninstallScriptResourcePath() {
        return this.uninstallScriptResourcePath;
    }

    protected void setUninstallScriptResourcePath(String uninstallScriptResourcePath) {
        this.uninstallScriptResourcePath = uninstallScriptResourcePath;
    }

    protected String getUninstallScriptResourceFile() {
        return this.uninstallScriptResourceFile;
    }

    protected void setUninstallScriptResourceFile(String uninstallScriptResourceFile) {
        this.uninstallScriptResourceFile = uninstallScriptResourceFile;
    }

    public FileType getUninstallScriptType() {
        return this.uninstallScriptType;
    }

    public void setUninstallScriptType(FileType uninstallScriptType) {
        this.uninstallScriptType = uninstallScriptType;
    }

    public String getCustomConnectionString() {
        return this.customConnectionString;
    }

    public void setCustomConnectionString(String customConnectionString) {
        this.customConnectionString = customConnectionString;
    }

    public void setPort(String serverPort) {
        this.port = serverPort;
    }

    public String getDatabaseName() {
        return this.databaseName;
    }

    public String getPort() {
        return this.port;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getServerPath() {
        return this.serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isCreateDatabase() {
        return this.createDatabase;
    }

    public void setCreateDatabase(boolean createDatabase) {
        this.createDatabase = createDatabase;
    }

    /**
     * Fills only the install-script resource fields. For /sql/setup.sql it stores file setup.sql
     * and path /sql/ with a trailing separator; for an existing directory it stores file "" and
     * the path unchanged. isDirectory reads the disk when called, so a path not yet created is
     * split as a file. A bare name such as setup.sql has no parent and leaves the path null.
     */
    public void setInstallScriptInstalledFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            this.setInstallScriptResourceFile("");
            this.setInstallScriptResourcePath(path);
        } else {
            this.setInstallScriptResourceFile(file.getName());
            String parent = file.getParent();
            this.setInstallScriptResourcePath(parent == null ? null : parent + File.separator);
        }
    }

    /**
     * Joins the install path and file, so /sql/ and setup.sql give /sql/setup.sql. A null path
     * resolves the file name against the working directory. A null file name, as before either
     * install setter runs, makes the File constructor throw NullPointerException.
     */
    public String getInstallScriptInstalledFile() {
        File file = new File(this.getInstallScriptResourcePath(), this.getInstallScriptResourceFile());
        return file.getAbsolutePath();
    }

    /**
     * Mirrors setInstallScriptInstalledFile but writes only the uninstall resource fields, so
     * setting one script's location never moves the other.
     */
    public void setUninstallScriptInstalledFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            this.setUninstallScriptResourceFile("");
            this.setUninstallScriptResourcePath(path);
        } else {
            this.setUninstallScriptResourceFile(file.getName());
            String parent = file.getParent();
            this.setUninstallScriptResourcePath(parent == null ? null : parent + File.separator);
        }
    }

    /**
     * Performs the same join for the uninstall pair. It needs setUninstallScriptInstalledFile or
     * setUninstallScriptResourceFile to have run first, or the null file name makes the File
     * constructor throw.
     */
    public String getUninstallScriptInstalledFile() {
        File file = new File(this.getUninstallScriptResourcePath(), this.getUninstallScriptResourceFile());
        return file.getAbsolutePath();
    }
}
