package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;

import unnamed.ObjectFilter;

/**
 * Accepts file actions that install a plain file. Executables, shortcuts, make-executable,
 * directory-content, expand and NT service actions are excluded.
 */
public class Ai5OSFiles$4 implements ObjectFilter {
    public boolean isObjectAcceptable(Object obj) {
        if(
            obj instanceof FileAction
              && !(obj instanceof ExecFile)
              && !(obj instanceof CreateShortcut)
              && !(obj instanceof MakeExecutable)
              && !(obj instanceof InstallDirCont)
              && !(obj instanceof ExpandFile)
              && !(obj instanceof InstallNTService)
        )
            return true;
        return false;
    }
}
