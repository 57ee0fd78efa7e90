package com.zerog.ia.auto.project.actions;

/**
 * Base of the actions that install or handle a file.
 */
public abstract class FileAction extends Action {
}
