/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

public interface IUSAgent {
	void setValue(String productCode, String key, String value);

	String getValue(String productCode, String key);

	void register(String product, String version, String locale, String serverUrl, String profile);

	String getNotificationServerURL(String productCode);

	void setNotificationServerURL(String productCode, String url);

	void setProductBaseDir(String dir);

	boolean isConnectedToNotificationServer(String productCode);

	INotificationCollection getNotificationCollection(String productCode);

	void showNotifications(String productCode, int flags);
}
