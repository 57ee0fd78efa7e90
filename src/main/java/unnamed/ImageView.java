/*
 * Paints one image at its natural size from the top-left corner, or nothing when the image is
 * null; setPreviewImage does the same as setImage.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/** Shows an image (or nothing) at its own size, top left. */
public class ImageView extends JComponent {
	private Image image;

	public ImageView(Image image) {
		setImage(image);
	}

	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			// A width or height of -1, given while the image is still loading, is clamped to 0; a
			// null image keeps the old preferred size.
			setPreferredSize(new Dimension(Math.max(image.getWidth(this), 0), Math.max(image.getHeight(this), 0)));
		}
		repaint();
	}

	public void setPreviewImage(Image image) {
		setImage(image);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}
}
