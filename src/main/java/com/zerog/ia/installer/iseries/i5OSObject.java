package com.zerog.ia.installer.iseries;

/**
 * Saves objects of a type from a library at build time and restores them into the target library
 * on the target system.
 */
public class i5OSObject extends i5OSLibrary {
	public static final String DESCRIPTION = "i5/OS: Save/Restore Objects";
	public static final String SOURCE_OBJECT_FIELD = "sourceObjects";
	public static final String OBJECT_TYPE_FIELD = "objectType";
	/**
	 * Both default to the special value *ALL, so a new action covers every object of every type in
	 * the library until narrowed.
	 */
	private String sourceObjects = "*ALL";
	private String objectType = "*ALL";

	public String getSourceObjects() {
		return sourceObjects;
	}

	public void setSourceObjects(String sourceObjects) {
		this.sourceObjects = sourceObjects;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
}
