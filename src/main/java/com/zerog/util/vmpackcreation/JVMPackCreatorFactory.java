/*
 * Hands out a pack's creator by delegating entirely to VmPackBuilderFactory.createBuilder.
 */
package com.zerog.util.vmpackcreation;

import unnamed.VmPackBuilderFactory;

public class JVMPackCreatorFactory {
	public static JVMPackCreator getJVMPackCreator(JVMPack pack) {
		return VmPackBuilderFactory.createBuilder(pack);
	}
}
