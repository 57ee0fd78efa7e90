package com.zerog.ia.platform;

import com.zerog.util.ZGUtil;

/**
 * Platform queries. With no native library in this build the architecture comes from the JVM.
 */
public class Sys {
	/** "INTEL", "IA64" or "AMD64" (or the JVM's os.arch for others). */
	public static String getNativeArchitecture() {
		// Short form of the name; an unknown architecture code falls back to os.arch.
		return ZGUtil.getZGArchitectureName(ZGUtil.ARCHITECTURE, false);
	}
}
