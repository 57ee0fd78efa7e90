/*
 * Subclass of PropertyCategory whose constructor passes key, label and component straight through.
 */
package unnamed;

import java.awt.Component;

public class PropertyGroup extends PropertyCategory {
	public PropertyGroup(String key, String label, Component component) {
		super(key, label, component);
	}
}
