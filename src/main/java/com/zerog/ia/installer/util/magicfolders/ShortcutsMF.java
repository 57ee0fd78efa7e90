package com.zerog.ia.installer.util.magicfolders;

/**
 * The shortcut folder (158), set per platform.
 */
public class ShortcutsMF extends MagicFolder {
}
