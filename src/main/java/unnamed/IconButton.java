package unnamed;

import java.awt.Insets;

import javax.swing.Icon;

/**
 * A button that shows an icon, or a short label, with a narrow margin.
 */
public class IconButton extends DesignerButton {
	public IconButton(String text) {
		super(text);
		// Same two-pixel margin on every side as the icon constructor below.
		setMargin(new Insets(2, 2, 2, 2));
	}

	public IconButton(Icon icon) {
		super();
		setIcon(icon);
		setMargin(new Insets(2, 2, 2, 2));
	}
}
