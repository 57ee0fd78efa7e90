package com.zerog.ia.installer.actions;

/**
 * Marks the file actions that pack a folder's files, chosen by include and exclude patterns, at
 * build time.
 */
public interface PatternMatchingZipper {
}
