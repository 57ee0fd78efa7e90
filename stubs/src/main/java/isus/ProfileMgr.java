/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

/** Profile data is not collected or uploaded here. */
public class ProfileMgr implements IProfileMgr {
	public void collectDefaultData(String productCode, boolean overwrite) {
	}

	public void setValue(String productCode, String section, String key, String value) {
	}

	public void uploadCollection(String productCode) {
	}
}
