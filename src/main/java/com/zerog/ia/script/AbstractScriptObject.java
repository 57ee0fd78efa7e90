package com.zerog.ia.script;

/**
 * Base of the objects that the project file persists. Each carries a reference id that names it
 * inside the project.
 */
public class AbstractScriptObject implements Cloneable, java.io.Serializable {
	private String referenceID;

	public String getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}

	/** Forgets the reference id, so that a copy does not share it with its original. */
	public void releaseReferenceID() {
		// Release comes before clearing so that the manager stops counting the id as used; a null
		// id is passed on unchanged.
		NameManager.getInstance().release(referenceID);
		referenceID = null;
	}
}
