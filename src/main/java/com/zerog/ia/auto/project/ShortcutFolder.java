/*
 * Holds a shortcut destination as a DestinationFolder plus a subfolder name for each of the Unix,
 * Mac, Mac OS and Windows platforms, and a subfolder name alone for OS400. Each accessor stores or
 * returns its field directly, with no validation or defaults apart from id. The Mac and OS400
 * accessors are protected, while the Unix, Mac OS and Windows ones are public.
 */
package com.zerog.ia.auto.project;

/**
 * This class represents properties present on Destination Folder panel 
 * of Build Settings Editor
 */
public final class ShortcutFolder extends ProjectObject implements DestinationFolder
{
    private DestinationFolder unixMagicFolder;
    private DestinationFolder macMagicFolder;
    private DestinationFolder macOSMagicFolder;
    private DestinationFolder windowsMagicFolder;
    private String unixSubFolder;
    private String macSubFolder;
    private String macOSSubFolder;
    private String windowsSubFolder;
    private String OS400SubFolder;
    /**
     * id starts at 158 and keeps that value unless setId replaces it; nothing in this class checks
     * or derives it.
     */
    private int id=158; 
    
    protected ShortcutFolder()
    {
    }

    public void setUnixMagicFolder(DestinationFolder magicFolder)
    {
        this.unixMagicFolder = magicFolder;
    }

    /**
     * Mac and Mac OS are kept in separate fields, so setting one does not change what the other's
     * getter returns.
     */
    protected void setMacMagicFolder(DestinationFolder magicFolder)
    {
        this.macMagicFolder = magicFolder;
    }
    
    public void setMacOSMagicFolder(DestinationFolder magicFolder)
    {
        this.macOSMagicFolder = magicFolder;
    }

    public void setWindowsMagicFolder(DestinationFolder magicFolder)
    {
        this.windowsMagicFolder = magicFolder;
    }

    public void setUnixSubFolder(String folderName)
    {
        this.unixSubFolder = folderName;
    }

    protected void setMacSubFolder(String folderName)
    {
        this.macSubFolder = folderName;
    }
    
    public void setMacOSSubFolder(String folderName)
    {
        this.macOSSubFolder = folderName;
    }

    public void setWindowsSubFolder(String folderName)
    {
        this.windowsSubFolder = folderName;
    }

    /**
     * OS400 has a subfolder but no DestinationFolder field, and like the Mac accessors it is
     * reachable only from the package or from subclasses.
     */
    protected void setOS400SubFolder(String folderName)
    {
        this.OS400SubFolder = folderName;
    }

    public DestinationFolder getUnixMagicFolder()
    {
        return this.unixMagicFolder;
    }

    protected DestinationFolder getMacMagicFolder()
    {
        return this.macMagicFolder;
    }
    
    public DestinationFolder getMacOSMagicFolder()
    {
        return this.macOSMagicFolder;
    }

    public DestinationFolder getWindowsMagicFolder()
    {
        return this.windowsMagicFolder;
    }

    protected String getOS400SubFolder()
    {
        return this.OS400SubFolder;
    }

    public String getUnixSubFolder()
    {
        return this.unixSubFolder;
    }

    protected String getMacSubFolder()
    {
        return this.macSubFolder;
    }
    
    public String getMacOSSubFolder()
    {
        return this.macOSSubFolder;
    }

    public String getWindowsSubFolder()
    {
        return this.windowsSubFolder;
    }

    public int getId()
    {
        return this.id;
    }

    public void setId(int Id)
    {
        this.id = Id;
    }    
}
