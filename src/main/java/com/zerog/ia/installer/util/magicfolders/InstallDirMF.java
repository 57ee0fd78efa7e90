package com.zerog.ia.installer.util.magicfolders;

/**
 * The install folder (155), set per platform.
 */
public class InstallDirMF extends MagicFolder {
}
