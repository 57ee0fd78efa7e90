package com.mirebex.ia.vi.vmware.util;

/**
 * The Enum CDRomDeviceType.
 */
public enum CDRomDeviceType {

	/** The CLIENT_DEVICE. */
	CLIENT_DEVICE("Client Device", 1),
	
	/** The HOST_DEVICE. */
	HOST_DEVICE("Host Device", 2),
	
	/** The DATASTORE_ISO_FILE. */
	DATASTORE_ISO_FILE("Datastore ISO File", 3);
	
	/** The device name. */
	private String deviceName;
	
	/** The type. */
	private int type;
	
	/**
	 * Instantiates a new cD rom device type.
	 *
	 * @param deviceName the device name
	 * @param type the type
	 */
	CDRomDeviceType(String deviceName, int type){
		// type is the number createCdromSpec compares with its deviceType argument to pick the
		// backing, e.g. 3 selects an ISO file.
		this.deviceName = deviceName;
		this.type = type;
	}
	
	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		// Returns the display name, not the numeric type.
		return deviceName;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
}
