package unnamed;

import java.awt.Image;

/**
 * The images a ZGTaskButton paints: the "up" image when idle, the "over" image under the mouse and
 * the "down" image when selected.
 */
public class TaskButtonImages {
	private Image normalImage;
	private Image hoverImage;
	private Image selectedImage;

	/**
	 * Arguments come in the order over, down, up, and they map to hover, selected and normal.
	 */
	public TaskButtonImages(String over, String down, String up, String downSelected, String overSelected) {
		this.hoverImage = ImageLoader.loadImage(over);
		this.selectedImage = ImageLoader.loadImage(down);
		this.normalImage = ImageLoader.loadImage(up);
	}

	public Image getNormalImage() {
		return this.normalImage;
	}

	public Image getHoverImage() {
		return this.hoverImage;
	}

	public Image getSelectedImage() {
		return this.selectedImage;
	}
}
