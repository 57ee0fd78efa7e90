package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;

import unnamed.ObjectFilter;

/**
 * Accepts only directory-like installer objects: install directories, ghost directories and
 * directory-content actions.
 */
public class Ai5OSFiles$3 implements ObjectFilter {
    public boolean isObjectAcceptable(Object obj) {
        if(
            obj instanceof InstallDirectory
            || obj instanceof GhostDirectory || obj instanceof InstallDirCont
        )
            return true;
        return false;
    }
}
