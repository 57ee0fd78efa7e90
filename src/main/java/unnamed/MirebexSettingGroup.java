/*
 * Passes key, label and component to PropertyGroup's constructor; adds nothing.
 */
package unnamed;

import java.awt.Component;

public class MirebexSettingGroup extends PropertyGroup {
	public MirebexSettingGroup(String key, String label, Component component) {
		super(key, label, component);
	}
}
