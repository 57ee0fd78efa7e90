/*
 * A CompositeIcon built from the given vector of icons, with nothing added.
 */
package unnamed;

import java.util.Vector;

public class InstanceIcon extends CompositeIcon {
	public InstanceIcon(Vector icons) {
		super(icons);
	}
}
