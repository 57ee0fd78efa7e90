package com.zerog.ia.auto.project.actions;

/**
 * Creates a launcher for a Java program on the target machine.
 */
public final class CreateLaunchAnywhere extends FileAction {
}
