/*
 * IconButton subclass that passes its icon straight to the superclass constructor.
 */
package unnamed;

import javax.swing.Icon;

public class MirebexIconButton extends IconButton {
	public MirebexIconButton(Icon icon) {
		super(icon);
	}
}
