package com.zerog.ia.installer.util.magicfolders;

/**
 * The 64-bit programs folder (974).
 */
public class ProgramsDir64MF extends MagicFolder {
}
