/*
 * Keeps the source, destination and uninstall settings of a tar expansion action, in the same
 * layout as Expand7zipArchive. The source location is split into sourcePath and sourceName.
 * setInstalledFile fills both from one path, and getInstalledFile joins them into an absolute
 * path, so the two fields must stay consistent.
 */
package com.zerog.ia.auto.project.actions;

import com.zerog.ia.auto.project.FileType;

import java.io.File;

public final class ExpandTarArchive extends Action implements OSHostable {
    private FileType sourceFileType;
    private String sourceName;
    private String sourcePath;
    private String existingFilePath;
    private boolean shouldUninstall = true;
    /**
     * Starts at -1, which no real file length takes, until setSizeOfArchive stores a size.
     */
    private long sizeOfArchive = -1;
    private String destinationName;

    public FileType getSourceFileType() {
        return this.sourceFileType;
    }

    public void setSourceFileType(FileType sourceFileType) {
        this.sourceFileType = sourceFileType;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String SourceName) {
        this.sourceName = SourceName;
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(String SourcePath) {
        this.sourcePath = SourcePath;
    }

    public String getExistingFilePath() {
        return this.existingFilePath;
    }

    public void setExistingFilePath(String ExistingFilePath) {
        this.existingFilePath = ExistingFilePath;
    }

    public boolean getShouldUninstall() {
        return this.shouldUninstall;
    }

    public void setShouldUninstall(boolean ShouldUninstall) {
        this.shouldUninstall = ShouldUninstall;
    }

    public long getSizeOfArchive() {
        return this.sizeOfArchive;
    }

    public void setSizeOfArchive(long SizeOfArchive) {
        this.sizeOfArchive = SizeOfArchive;
    }

    public String getDestinationName() {
        return this.destinationName;
    }

    public void setDestinationName(String DestinationName) {
        this.destinationName = DestinationName;
    }

    /**
     * The directory check reads the disk when called, so a missing path is treated as a file.
     * Example: /data/x.tar stores name x.tar and path /data/, while an existing directory /data
     * stores name "" and path /data.
     */
    public void setInstalledFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            this.setSourceName("");
            this.setSourcePath(path);
        } else {
            this.setSourceName(file.getName());
            // If the path has no parent, getParent() returns null and the stored path stays null.
            String parent = file.getParent();
            this.setSourcePath(parent == null ? null : parent + File.separator);
        }
    }

    /**
     * Joins path and name, so /data/ and x.tar give /data/x.tar, and "" after /data gives /data. A
     * null name, as before any setter runs, makes the File constructor throw NullPointerException.
     * A null path resolves the name against the working directory.
     */
    public String getInstalledFile() {
        File file = new File(this.getSourcePath(), this.getSourceName());
        return file.getAbsolutePath();
    }
}
