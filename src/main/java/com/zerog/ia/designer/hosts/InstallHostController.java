/*
 * Edits the installer's list of install hosts. It adds hosts through addVisualChild and removes or
 * reorders them directly in the vector from getInstallHosts. For [A,B,C], moveUp(2) removes C to
 * give [A,B], then inserts it at index 1, which gives [A,C,B]. moveUp(0) and moveDown on the last
 * index leave the list unchanged.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.util.Vector;

public class InstallHostController {
    private Installer installer;

    public InstallHostController(Installer installer_) {
        this.installer = installer_;
    }

    public void add(InstallPiece instPiece) {
        this.installer.addVisualChild(instPiece);
    }

    public void remove(InstallPiece instPiece) {
        this.installer.getInstallHosts().remove(instPiece);
    }

    public void moveUp(int index) {
        if (index != 0) {
            Vector installHosts = this.installer.getInstallHosts();
            Object obj = installHosts.get(index);
            installHosts.remove(index);
            this.installer.getInstallHosts().insertElementAt(obj, index - 1);
        }
    }

    public void moveDown(int index) {
        if (index != this.installer.getInstallHosts().size() - 1) {
            Vector installHosts = this.installer.getInstallHosts();
            Object obj = installHosts.get(index);
            installHosts.remove(index);
            this.installer.getInstallHosts().insertElementAt(obj, index + 1);
        }
    }
}
