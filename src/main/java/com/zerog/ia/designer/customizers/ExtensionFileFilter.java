/*
 * Lets a file chooser show directories and files with the extension cer, crt, pem or der (in any
 * letter case), and labels the filter as X.509 certificate files. Files with no extension are
 * rejected.
 */
package com.zerog.ia.designer.customizers;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter
{
    public boolean accept(File f)
    {
        // Directories are accepted so that the user can browse into them.
        if (f.isDirectory())
            return true;
        String extension = ExtensionUtils.getExtension(f);
        if (extension != null)
        {
            if (extension.equals(ExtensionUtils.cer) ||
                extension.equals(ExtensionUtils.crt) ||
                extension.equals(ExtensionUtils.pem) ||
                extension.equals(ExtensionUtils.der))
                return true;
            else
                return false;
        }
        return false;
    }

    public String getDescription()
    {
        return "X.509 Certificate Files";
    }
}
