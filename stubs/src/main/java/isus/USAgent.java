/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

import java.util.HashMap;
import java.util.Map;

public class USAgent implements IUSAgent {
	private final Map values = new HashMap();

	public void setValue(String productCode, String key, String value) {
		values.put(productCode + "/" + key, value);
	}

	/** The value set in this session, or "" (never null). */
	public String getValue(String productCode, String key) {
		String value = (String) values.get(productCode + "/" + key);
		return value == null ? "" : value;
	}

	public void register(String product, String version, String locale, String serverUrl, String profile) {
		setValue(product, "Version", version);
	}

	public String getNotificationServerURL(String productCode) {
		return getValue(productCode, "Server");
	}

	public void setNotificationServerURL(String productCode, String url) {
		setValue(productCode, "Server", url);
	}

	public void setProductBaseDir(String dir) {
	}

	public boolean isConnectedToNotificationServer(String productCode) {
		return false;
	}

	public INotificationCollection getNotificationCollection(String productCode) {
		return new INotificationCollection() {
			public int getCount() {
				return 0;
			}

			public Notification item(int index) {
				throw new IndexOutOfBoundsException("no notifications");
			}
		};
	}

	public void showNotifications(String productCode, int flags) {
	}
}
