/*
 * Subclass of PropertyEntry whose constructor passes key, label and component straight through.
 */
package unnamed;

import java.awt.Component;

public class PropertyItem extends PropertyEntry {
	public PropertyItem(String key, String label, Component component) {
		super(key, label, component);
	}
}
