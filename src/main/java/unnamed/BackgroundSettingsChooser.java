/*
 * A ColorChooser subclass passing label and owner straight to its constructor.
 */
package unnamed;

import java.awt.Component;

public class BackgroundSettingsChooser extends ColorChooser {
	public BackgroundSettingsChooser(String label, Component owner) {
		super(label, owner);
	}
}
