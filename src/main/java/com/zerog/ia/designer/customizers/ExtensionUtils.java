/*
 * Gets a file's extension as the text after its last dot, lower-cased, and defines the four
 * certificate extensions the filter accepts.
 */
package com.zerog.ia.designer.customizers;

import java.io.File;

public class ExtensionUtils
{
    public final static String cer = "cer";
    public final static String crt = "crt";
    public final static String pem = "pem";
    public final static String der = "der";

    public static String getExtension(File f)
    {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        // Returns null when there is no dot, when the only dot comes first (".pem") or when the
        // name ends in a dot; for example, "Cert.PEM" gives "pem".
        if (i > 0 && i < s.length() - 1)
            ext = s.substring(i+1).toLowerCase();
        return ext;
    }
}
