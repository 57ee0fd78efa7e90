/*
 * A PropertyRow that forwards key, label and component to super and adds nothing.
 */
package unnamed;

import java.awt.Component;

public class PropertyEntry extends PropertyRow {
	public PropertyEntry(String key, String label, Component component) {
		super(key, label, component);
	}
}
