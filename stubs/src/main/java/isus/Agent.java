/*
 * Stand-in for the update-service agent library (isus, shipped as us.jar with the product; no Maven
 * registry serves it). No network: it reports not connected, holds settings only in memory and
 * returns empty collections.
 */
package isus;

import java.util.HashMap;
import java.util.Map;

public class Agent {
	private final Map properties = new HashMap();
	private String[] categoryFilter = new String[0];

	public void setProperty(String productCode, String key, String value) {
		properties.put(productCode + "/" + key, value);
	}

	public void setMsgCategoryFilter(String[] categories) {
		categoryFilter = categories;
	}

	/** No update server is reachable, so there are never any messages. */
	public IMessages GetMessages(String productCode) {
		return new IMessages() {
			public int getlength() {
				return 0;
			}

			public IMessage item(int index) {
				throw new IndexOutOfBoundsException("no messages");
			}
		};
	}
}
