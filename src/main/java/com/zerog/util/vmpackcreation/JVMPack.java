package com.zerog.util.vmpackcreation;

import unnamed.VmPackageSettings;

/**
 * The VM pack settings as the JRE VM pack wizard names them.
 */
public class JVMPack extends VmPackageSettings {
}
