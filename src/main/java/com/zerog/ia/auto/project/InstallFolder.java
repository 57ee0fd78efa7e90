/*
 * Describes an install destination per platform: for Unix, Mac OS and Windows it keeps a magic
 * folder, which is a DestinationFolder, and a subfolder name. It also keeps an OS400 subfolder
 * name and a numeric id. Because the class itself implements DestinationFolder, one install folder
 * can be passed as another's magic folder.
 */
package com.zerog.ia.auto.project;

public final class InstallFolder extends ProjectObject implements DestinationFolder {
  /**
   * Protected, so only same-package code can create one; each new folder holds id 155 until setId
   * changes it.
   */
  protected InstallFolder() {
    this.id = 155;
  }

  public void setUnixMagicFolder(DestinationFolder magicFolder) {
    unixMagicFolder = magicFolder;
  }

  public void setMacOSMagicFolder(DestinationFolder magicFolder) {
    macOSMagicFolder = magicFolder;
  }

  public void setWindowsMagicFolder(DestinationFolder magicFolder) {
    windowsMagicFolder = magicFolder;
  }

  public void setUnixSubFolder(String folderName) {
    unixSubFolder = folderName;
  }

  public void setMacOSSubFolder(String folderName) {
    macOSSubFolder = folderName;
  }

  public void setWindowsSubFolder(String folderName) {
    windowsSubFolder = folderName;
  }

  /**
   * The OS400 accessors are protected while the others are public, so only this package can read
   * or set that subfolder.
   */
  protected void setOS400SubFolder(String folderName) {
    OS400SubFolder = folderName;
  }

  public DestinationFolder getUnixMagicFolder() {
    return unixMagicFolder;
  }

  public DestinationFolder getMacOSMagicFolder() {
    return macOSMagicFolder;
  }

  public DestinationFolder getWindowsMagicFolder() {
    return windowsMagicFolder;
  }

  protected String getOS400SubFolder() {
    return OS400SubFolder;
  }

  public String getUnixSubFolder() {
    return unixSubFolder;
  }

  public String getMacOSSubFolder() {
    return macOSSubFolder;
  }

  public String getWindowsSubFolder() {
    return windowsSubFolder;
  }

  public int getId() {
    return this.id;
  }

  public void setId(int Id) {
    this.id = Id;
  }

  private DestinationFolder unixMagicFolder;
  private DestinationFolder macOSMagicFolder;
  private DestinationFolder windowsMagicFolder;
  private String unixSubFolder;
  private String macOSSubFolder;
  private String windowsSubFolder;
  private String OS400SubFolder;
  private int id;
}
