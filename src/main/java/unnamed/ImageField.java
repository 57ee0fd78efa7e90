/*
 * A DesignerTextField built empty, with nothing of its own added.
 */
package unnamed;

public class ImageField extends DesignerTextField {
	public ImageField() {
		super();
	}
}
