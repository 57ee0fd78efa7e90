package com.mirebex.ia.vi.vmware.util;

/**
 * VM power state constants
 * 
 */
public interface VAppUtilConstants 
{
	
	/** poweredOn */
	String POWER_ON = "poweredOn";
	/** poweredOff */
	String POWER_OFF = "poweredOff";
	/** suspended */
	String SUSPENDED = "suspended";
}
