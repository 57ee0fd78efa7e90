/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

public interface IProfileMgr {
	void collectDefaultData(String productCode, boolean overwrite);

	void setValue(String productCode, String section, String key, String value);

	void uploadCollection(String productCode);
}
