package com.zerog.ia.installer.uninstall;

import com.zerog.ia.installer.InstallPiece;

/**
 * Root of the uninstaller's tree: the uninstall categories and their actions are its visual children.
 */
public class UninstallHost extends InstallPiece {

}
