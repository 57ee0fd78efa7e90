/*
 * A DesignerButton whose only constructor passes its text straight through.
 */
package unnamed;

public class BrowseButton extends DesignerButton {
	public BrowseButton(String text) {
		super(text);
	}
}
