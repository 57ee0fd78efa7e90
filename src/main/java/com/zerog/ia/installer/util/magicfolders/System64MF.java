package com.zerog.ia.installer.util.magicfolders;

/**
 * The 64-bit system folder (972).
 */
public class System64MF extends MagicFolder {
}
