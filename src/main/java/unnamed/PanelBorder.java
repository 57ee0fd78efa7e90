package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The thin group-box line that the designer draws around its sections, usually under a title
 * (BorderFactory.createTitledBorder(new PanelBorder(), title, ...)).
 */
public class PanelBorder extends AbstractBorder {

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(DesignerColors.getBorderColor());
		// Width and height less one, since drawRect covers width + 1 by height + 1 pixels.
		g.drawRect(x, y, width - 1, height - 1);
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(4, 4, 4, 4);
	}

	/**
	 * Must agree with the overload above; this one fills the given object instead of making one.
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(4, 4, 4, 4);
		return insets;
	}
}
