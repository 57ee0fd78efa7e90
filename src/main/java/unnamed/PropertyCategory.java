package unnamed;

import java.awt.Component;
import java.util.Vector;

/** A row that heads other rows (properties or categories); the sheet can fold it. */
public class PropertyCategory extends PropertyRow {
	protected final Vector<PropertyRow> children = new Vector<PropertyRow>();
	/**
	 * Categories start unfolded.
	 */
	protected boolean expanded = true;

	public PropertyCategory(String key, String label, Component component) {
		super(key, label, component);
	}

	public void addProperty(PropertyRow row) {
		// Rows keep the order they were added in, and duplicates are kept; addChild and addItem
		// land here.
		children.add(row);
	}

	public void addChild(PropertyRow row) {
		addProperty(row);
	}

	public void addItem(PropertyRow row) {
		addProperty(row);
	}
}
