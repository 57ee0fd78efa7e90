/*
 * DesignerButton created from its label text, with nothing else added.
 */
package unnamed;

public class DetailsButton extends DesignerButton {
	public DetailsButton(String text) {
		super(text);
	}
}
