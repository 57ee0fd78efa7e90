/*
 * CompositeIcon subclass that hands its Vector of icons straight to the superclass constructor.
 */
package unnamed;

import java.util.Vector;

public class MirebexCompositeIcon extends CompositeIcon {
	public MirebexCompositeIcon(Vector icons) {
		super(icons);
	}
}
