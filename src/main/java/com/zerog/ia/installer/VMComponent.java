package com.zerog.ia.installer;

/**
 * The component that installs the bundled Java VM.
 */
public class VMComponent extends InstallComponent {

}
