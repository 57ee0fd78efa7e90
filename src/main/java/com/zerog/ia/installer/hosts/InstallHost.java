package com.zerog.ia.installer.hosts;

import com.zerog.ia.installer.InstallPiece;

/**
 * A machine that the installer installs to: the target system itself or a server on it. The
 * actions for the host are its visual children.
 */
public class InstallHost extends InstallPiece {
}
